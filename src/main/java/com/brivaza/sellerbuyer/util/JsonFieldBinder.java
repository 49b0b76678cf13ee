/*
 * Copies values from a Gson JsonObject into the fields of an existing object by reflection. It
 * covers fields declared on the object's class and on each superclass below Object. Each field
 * finds its JSON key through its JsonAlias list, then its SerializedName or its own name, and Gson
 * converts the element to the field's declared type.
 */
package com.brivaza.sellerbuyer.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 将 JSON 对象绑定到一个 Java 对象的字段上, 包括其父类中声明的字段.
 */
public final class JsonFieldBinder {

    /**
     * 将 JSON 对象的数据绑定到 <code>obj</code> 及其父类的非 static、非 final 字段上,
     * 按字段声明的类型用 Gson 解析.
     * @param obj 接收反射数据的 Java Object
     * @param jsonObject 被反射的 JSON
     * @param gson {@link Gson} 解析引擎
     * @throws IllegalAccessException 字段不可以被访问
     */
    public static void bindJson(Object obj, JsonObject jsonObject, Gson gson)
            throws IllegalAccessException {
        ArrayList<Field> fieldList = new ArrayList<Field>();
        Class<?> tmpClass = obj.getClass();
        // Subclass fields come before superclass fields; a superclass field sharing a subclass
        // field's name is bound separately.
        for (; tmpClass != Object.class; tmpClass = tmpClass.getSuperclass()) {
            Field[] currFields = tmpClass.getDeclaredFields();
            if(currFields != null) {
                fieldList.addAll(Arrays.asList(currFields));
            }
        }
        for(Field field : fieldList) {
            int modifiers = field.getModifiers();
            if ((modifiers & Modifier.STATIC) > 0 || (modifiers & Modifier.FINAL) > 0) {
                continue;
            }

            Expose expose = field.getAnnotation(Expose.class);
            // Fields marked @Expose(deserialize = false) are skipped; fields without @Expose are
            // still bound.
            if(expose != null && !expose.deserialize()) {
                continue;
            }

            JsonElement el = null;
            JsonAlias aliasAnnotation = field.getAnnotation(JsonAlias.class);
            if(aliasAnnotation != null) {
                for(String alias : aliasAnnotation.aliases()) {
                    // The first alias present wins, e.g. aliases {"id", "uid"} with only "uid" in
                    // the JSON read "uid"; if none is present, the usual name is tried.
                    if((el = jsonObject.get(alias)) != null) {
                        break;
                    }
                }
            }
            if(el == null) {
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                el = jsonObject.get(serializedName != null ? serializedName.value() : field.getName());
            }
            if(el == null) {
                // A missing key leaves the field's current value untouched.
                continue;
            }
            // A generic type such as List<String> is passed whole so Gson can build the element
            // types; otherwise the raw class is used.
            Object value = gson.fromJson(el, field.getGenericType() instanceof ParameterizedType
                    ? field.getGenericType() : field.getType());
            field.setAccessible(true);
            field.set(obj, value);
        }
    }

}
