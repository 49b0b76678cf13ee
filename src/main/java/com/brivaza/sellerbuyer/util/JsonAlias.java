/*
 * Runtime field annotation listing alternative JSON keys, tried in order before the field's usual
 * name.
 */
package com.brivaza.sellerbuyer.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface JsonAlias {

    public String[] aliases();

}
