package bratania.android.underdogs;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks an annotation to be kept.
 */
@Documented
@Target(ElementType.ANNOTATION_TYPE)
public @interface Keep {
}
