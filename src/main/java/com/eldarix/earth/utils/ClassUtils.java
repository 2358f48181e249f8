package com.eldarix.earth.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtils {
    /**
     * The class that a screen names as its first type argument, e.g. StreetViewModel for
     * MapFragment extends BaseFragment&lt;StreetViewModel&gt;.
     */
    public static Class getActualTypeArgument(Class clazz) {
        Type type = clazz.getGenericSuperclass();
        return (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
