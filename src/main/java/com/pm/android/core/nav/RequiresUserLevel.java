package com.pm.android.core.nav;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * If not specified, assumed to be<br/>
 * <b>Open</b>
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.TYPE } )
public @interface RequiresUserLevel {

    /**
     * <br/>Open<br/>
     * <br/>Authenticated<br/>
     * <br/>Subscribed<br/>
     */
    enum Level {
        /**
         * Ordered from least to most restrictive; classes without the annotation count as Open.
         */
        Open,
        Authenticated,
        Subscribed
    }


    /**
     * If not specified, assumed to be<br/>
     * <b>Open</b>
     */
    Level level() default Level.Open;

}
