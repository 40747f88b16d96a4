package com.meltara.speech.voicereadsdk.senduobus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a one-argument method that Senduobus calls with each posted event of its parameter type. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /** Called on the posting thread. */
    int POSTING = 0;
    /** Called on the main thread. */
    int MAIN = 1;
    /** Called off the main thread: on a pool when posted from the main thread, else inline. */
    int BACKGROUND = 2;
    /** Always called on a pool thread. */
    int ASYNC = 3;

    /**
     * Takes one of the constants above; any other value is run as POSTING.
     */
    int threadMode() default POSTING;
}
