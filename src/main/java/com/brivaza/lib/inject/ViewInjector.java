/*
 * Fills annotated fields of a target object by reflection. Both inject methods wrap their source
 * in a ViewFinder and call injectFields. injectFields collects the declared fields of the target's
 * class and every superclass below Object. A ViewInject field whose type is View or a subclass
 * receives the found view and any requested listeners. Any field not handled that way, including a
 * ViewInject field of a non-View type, is checked for ResInject and gets a resource value of the
 * declared type.
 */
package com.brivaza.lib.inject;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

public final class ViewInjector
{
    public static void inject(Object target, Activity src)
    {
        // The activity is both the view source and the object the listeners are taken from.
        injectFields(target, new ActivitySourceFinder(src), src);
    }

    /**
     * The listeners come from obj, which can differ from the target whose fields are filled.
     */
    public static void inject(Object target, View src, Object obj)
    {
        injectFields(target, new ViewSourceFinder(src), obj);
    }

    private static void injectFields(Object target, ViewFinder src, Object obj)
    {
        ArrayList<Field> fields = new ArrayList<Field>();
        // Walking up the superclasses also injects fields declared in base classes. The loop stops
        // before Object.
        for(Class clazz = target.getClass(); clazz != Object.class; clazz = clazz.getSuperclass())
        {
            Field fs[] = clazz.getDeclaredFields();
            if(fs != null)
                fields.addAll(Arrays.asList(fs));
        }

        // Resources come from the source's Context once, and every ResInject field uses them.
        Resources resources = src.getContext().getResources();

        for(Field field : fields)
        {
            ViewInject view = field.getAnnotation(ViewInject.class);
            if(view != null && (View.class == field.getType() || View.class.isAssignableFrom(field.getType())))
            {
                // setAccessible lets private fields be written.
                if(!field.isAccessible())
                    field.setAccessible(true);
                // If no view has this id, the field is set to null and no listeners are attached.
                View v = src.findViewById(view.viewId());
                try
                {
                    // A failed assignment is only printed, so the listeners below are still
                    // attached to the view.
                    field.set(target, v);
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                if(v != null)
                {
                    if(view.click())
                        v.setOnClickListener(castTo(View.OnClickListener.class, obj));
                    if(view.longClick())
                        v.setOnLongClickListener(castTo(View.OnLongClickListener.class, obj));
                    if(view.touch())
                        v.setOnTouchListener(castTo(View.OnTouchListener.class, obj));
                    if(view.key())
                        v.setOnKeyListener(castTo(View.OnKeyListener.class, obj));
                    if(view.focusChange())
                        v.setOnFocusChangeListener(castTo(View.OnFocusChangeListener.class, obj));
                    if(view.createContextMenu())
                        v.setOnCreateContextMenuListener(castTo(View.OnCreateContextMenuListener.class, obj));
                }
                // A field handled as a view is never also treated as a resource.
                continue;
            }

            ResInject res = field.getAnnotation(ResInject.class);
            if(res != null)
            {
                if(!field.isAccessible())
                    field.setAccessible(true);
                try
                {
                    String name = field.getName();
                    int id = res.resId();
                    Object fieldValue;
                    // Only four resource types are handled. The IllegalArgumentException from
                    // default is not caught here, so it leaves inject and the remaining fields
                    // stay unset.
                    switch(res.type())
                    {
                    case String:
                        fieldValue = resources.getString(id);
                        break;

                    case StringArray:
                        fieldValue = resources.getStringArray(id);
                        break;

                    case Integer:
                        // The int result is boxed here, and Field.set unboxes it into an int
                        // field.
                        fieldValue = resources.getInteger(id);
                        break;

                    case IntArray:
                        fieldValue = resources.getIntArray(id);
                        break;

                    default:
                        throw new IllegalArgumentException("" + name + "");
                    }
                    field.set(target, fieldValue);
                }
                catch(IllegalAccessException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Tests the runtime class of obj. Example: an activity that implements OnClickListener but not
     * OnTouchListener gets a cast object for click and null for touch.
     */
    private static <T> T castTo(Class<T> type, Object obj)
    {
        if(type.isAssignableFrom(obj.getClass()))
            return type.cast(obj);
        else
            return null;
    }
}
