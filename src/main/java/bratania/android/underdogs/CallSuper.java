package bratania.android.underdogs;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a constructor or a method to be called by all subclasses.
 */
@Documented
@Target({ ElementType.CONSTRUCTOR, ElementType.METHOD })
public @interface CallSuper {
}
