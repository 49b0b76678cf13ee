/*
 * ViewInjector reads this runtime field annotation and uses its resId and type to load a resource
 * into the field.
 */
package com.brivaza.lib.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//资源注入
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ResInject
{
    int resId();

    ResType type();
}
