package com.xuexiang.xrouter.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for XRouter's TypeWrapper: an anonymous subclass keeps the generic type it is made for.
 */
public class TypeWrapper<T> {
    private final Type type;

    protected TypeWrapper() {
        Type superClass = getClass().getGenericSuperclass();
        type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }

    /** Same as {@link #getType()}. */
    public Type a() {
        return type;
    }
}
