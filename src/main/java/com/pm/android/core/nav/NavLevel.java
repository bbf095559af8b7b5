package com.pm.android.core.nav;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * If not specified, assumed to be <b>Descendant</b>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface NavLevel {

    /**
     * If not specified, assumed to be <b>Descendant</b>
     */
    enum Level {
        /**
         * Read at runtime from the class annotation; classes without it count as Descendant.
         */
        Root,
        TopLevel,
        Descendant
    }


    /**
     * If not specified, assumed to be <b>Descendant</b>
     */
    Level level() default Level.Descendant;

}
