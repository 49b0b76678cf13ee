/*
 * Marks a field to receive the view with viewId. Each true flag makes ViewInjector attach the
 * matching listener, taken from the listener object, and every flag defaults to false.
 */
package com.brivaza.lib.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ViewInject
{
    int viewId();

    boolean click() default false;

    boolean longClick() default false;

    boolean touch() default false;

    boolean key() default false;

    boolean focusChange() default false;

    boolean createContextMenu() default false;
}
