package com.aa.android.aabase.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads fields and finds methods that a class does not make public (searching its superclasses
 * too). Failures are reported as {@link ReflectionException}.
 */
public final class ReflectionUtils {

    /** A field or method could not be found or read. */
    public static class ReflectionException extends Exception {
        public ReflectionException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private ReflectionUtils() {
    }

    /** The value of the named field of obj, declared in its class or a superclass. */
    public static Object getFieldValue(Object obj, String name) throws ReflectionException {
        try {
            Field field = findField(obj.getClass(), name);
            field.setAccessible(true);
            return field.get(obj);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new ReflectionException("cannot read field " + name, e);
        }
    }

    /** The value of the named static int field of the class. */
    public static int getIntFieldValue(Class<?> type, String name) throws ReflectionException {
        try {
            Field field = findField(type, name);
            field.setAccessible(true);
            return field.getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            throw new ReflectionException("cannot read int field " + name, e);
        }
    }

    /** Sets the named int field of obj, declared in its class or a superclass. */
    public static void setIntFieldValue(Object obj, String name, int value) throws ReflectionException {
        try {
            Field field = findField(obj.getClass(), name);
            field.setAccessible(true);
            field.setInt(obj, value);
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            throw new ReflectionException("cannot set int field " + name, e);
        }
    }

    /** The named method of the class (or a superclass) taking the given parameter types, made accessible. */
    public static Method getMethod(Class<?> type, String name, Class<?>... parameterTypes) throws ReflectionException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new ReflectionException("cannot find method " + name, new NoSuchMethodException(name));
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
