package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the real Application class on the {@code $RealApplicationStub} of an application. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    /**
     * Kept at runtime so it can be read by reflection from the annotated class.
     */
    Class<?> value();
}
