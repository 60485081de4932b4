package bratania.android.underdogs;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Describes a parameter, such as an intent extra, that a key constant names.
 */
@Documented
@Target(ElementType.FIELD)
public @interface Param {

    /**
     * Direction of a parameter.
     */
    enum Type {
        INPUT, OUTPUT
    }

    /**
     * Whether the parameter is input or output.
     */
    Type type();

    /**
     * Accepted data types.
     */
    Class[] dataTypes();

    /**
     * Whether the parameter must be given.
     */
    boolean required() default false;
}
