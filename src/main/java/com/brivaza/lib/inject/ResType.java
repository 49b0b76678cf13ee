/*
 * Resource kinds for ResInject. ViewInjector accepts only String, StringArray, Integer and
 * IntArray and throws on the rest.
 */
package com.brivaza.lib.inject;

//enum 对应 res文件类型
public enum ResType
{
    String, StringArray, Integer, IntArray, Boolean, Drawable, Color, ColorStateList, Dimension, getDimensionPixelOffset, DimensionPixelSize, Text, TextArray, Movie, Xml;
}
