package com.lk.mkz.t.adgroups.helper.reflect;

import com.lanralio.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public class ReflectHelper {

    /**
     * 调用对象的实例方法
     */
    public static Object callInstanceMethod(Class<?> callClass, Object callObj, String methodName, Class<?>[] paramTypes, Object[] paramValues) throws ReflectException {
        if (callObj == null) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }

        try {
            Method method = callClass.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method.invoke(callObj, paramValues);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ReflectException(e);
        }
    }

    /**
     * 调用对象的实例方法，方法在对象自身的类中查找
     */
    public static Object callInstanceMethod(Object callObj, String methodName, Class<?>[] paramTypes, Object[] paramValues) throws ReflectException {
        if (callObj == null) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }

        try {
            Method method = callObj.getClass().getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method.invoke(callObj, paramValues);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ReflectException(e);
        }
    }

    /**
     * 调用对象的实例方法
     */
    public static Object callInstanceMethod(Object callObj, String methodName, Class<?> paramType1, Object param1) throws ReflectException {
        return callInstanceMethod(callObj, methodName, new Class<?>[]{paramType1}, new Object[]{param1});
    }

    /**
     * 调用对象的实例方法
     */
    public static Object callInstanceMethod(Object callObj, String methodName) throws ReflectException {
        return callInstanceMethod(callObj, methodName, new Class<?>[]{}, new Object[]{});
    }

    /**
     * 调用对象的静态方法
     */
    public static Object callStaticMethod(String callClassName, String methodName, Class<?> paramType1, Object param1) throws ReflectException {
        return callStaticMethod(callClassName, methodName, new Class<?>[]{paramType1}, new Object[]{param1});
    }

    /**
     * 调用对象的静态方法
     */
    public static Object callStaticMethod(String callClassName, String methodName, Class<?>[] paramTypes, Object[] paramValues) throws ReflectException {
        Class<?> callClass = null;
        try {
            callClass = Class.forName(callClassName);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }

        return callStaticMethod(callClass, methodName, paramTypes, paramValues);
    }

    /**
     * 调用对象的静态方法
     */
    public static Object callStaticMethod(String callClassName, String methodName) throws ReflectException {
        return callStaticMethod(callClassName, methodName, new Class<?>[]{}, new Object[]{});
    }

    /**
     * 调用对象的静态方法
     */
    public static Object callStaticMethod(Class<?> callClass, String methodName, Class<?> paramType1, Object param1) throws ReflectException {
        return callStaticMethod(callClass, methodName, new Class<?>[]{paramType1}, new Object[]{param1});
    }

    /**
     * 调用对象的静态方法
     */
    public static Object callStaticMethod(Class<?> callClass, String methodName, Class<?>[] paramTypes, Object[] paramValues) throws ReflectException {
        try {
            Method method = callClass.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method.invoke(null, paramValues);
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    /**
     * 调用对象的静态方法
     */
    public static Object callStaticMethod(Class<?> callClass, String methodName) throws ReflectException {
        return callStaticMethod(callClass, methodName, new Class<?>[]{}, new Object[]{});
    }

    /**
     * 获取类中的静态变量值
     */
    public static Object getStaticFieldValue(String callClassName, String fieldName) throws ReflectException {
        return getFieldValue(callClassName, null, fieldName);
    }

    /**
     * 获取类中的静态变量值
     */
    public static Object getStaticFieldValue(Class<?> callClass, String fieldName) throws ReflectException {
        return getFieldValue(callClass, null, fieldName);
    }

    /**
     * 获取类对象中的变量值
     */
    public static Object getFieldValue(Object callObj, String fieldName) throws ReflectException {
        return getFieldValue(callObj.getClass(), callObj, fieldName);
    }

    /**
     * 获取类对象中的变量值
     */
    public static Object getFieldValue(String callClassName, Object callObj, String fieldName) throws ReflectException {
        Class<?> callClass = null;
        try {
            callClass = Class.forName(callClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return getFieldValue(callClass, callObj, fieldName);
    }

    /**
     * 获取类对象中的变量值
     */
    public static Object getFieldValue(Class<?> callClass, Object callObj, String fieldName) throws ReflectException {
        Field field;
        Object ret = null;
        try {
            field = callClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            ret = field.get(callObj);
        } catch (Exception e) {
            throw new ReflectException(e);
        }

        return ret;
    }

    /**
     * 设置类中的静态变量值
     */
    public static void setStaticFieldValue(String callClassName, String fieldName, Object fieldValue) throws ReflectException {
        setFieldValue(callClassName, null, fieldName, fieldValue);
    }

    /**
     * 设置类中的静态变量值
     */
    public static void setStaticFieldValue(Class<?> callClass, String fieldName, Object fieldValue) throws ReflectException {
        setFieldValue(callClass, null, fieldName, fieldValue);
    }

    /**
     * 设置类对象中的变量值
     */
    public static void setFieldValue(Object callObj, String fieldName, Object fieldValue) throws ReflectException {
        setFieldValue(callObj.getClass(), callObj, fieldName, fieldValue);
    }

    /**
     * 设置类对象中的变量值
     */
    public static void setFieldValue(String callClassName, Object callObj, String fieldName, Object fieldValue) throws ReflectException {
        Class<?> callClass = null;
        try {
            callClass = Class.forName(callClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        setFieldValue(callClass, callObj, fieldName, fieldValue);
    }

    /**
     * 设置类对象中的变量值
     */
    public static void setFieldValue(Class<?> callClass, Object callObj, String fieldName, Object fieldValue) throws ReflectException {
        Field field;
        try {
            field = callClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(callObj, fieldValue);
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    /**
     * 调用Class的无参构造方法
     */
    public static Object newObject(String callClassName) throws ReflectException {
        Class<?>[] paramTypes = {};
        Object[] paramValues = {};
        Class<?> callClass;
        try {
            callClass = Class.forName(callClassName);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }

        return newObject(callClass, paramTypes, paramValues);
    }

    /**
     * 调用Class的无参构造方法
     */
    public static Object newObject(Class<?> callClass) throws ReflectException {
        Class<?>[] paramTypes = {};
        Object[] paramValues = {};
        return newObject(callClass, paramTypes, paramValues);
    }

    /**
     * 调用Class的单参构造方法
     */
    public static Object newObject(String callClassName, Class<?> paramType, Object paramValue) throws ReflectException {
        Class<?>[] paramTypes = {paramType};
        Object[] paramValues = {paramValue};
        Class<?> callClass;
        try {
            callClass = Class.forName(callClassName);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }

        return newObject(callClass, paramTypes, paramValues);
    }

    /**
     * 调用Class的单参构造方法
     */
    public static Object newObject(Class<?> callClass, Class<?> paramType, Object paramValue) throws ReflectException {
        Class<?>[] paramTypes = {paramType};
        Object[] paramValues = {paramValue};
        return newObject(callClass, paramTypes, paramValues);
    }

    /**
     * 调用Class的多参构造方法
     */
    public static Object newObject(String callClassName, Class<?>[] paramTypes, Object[] paramValues) throws ReflectException {
        Class<?> callClass;
        try {
            callClass = Class.forName(callClassName);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }

        return newObject(callClass, paramTypes, paramValues);
    }

    /**
     * 调用Class的多参构造方法
     * @param paramTypes 确定参数顺序
     */
    public static Object newObject(Class<?> callClass, Class<?>[] paramTypes, Object[] paramValues) throws ReflectException {
        try {
            Constructor<?> constructor = callClass.getDeclaredConstructor(paramTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(paramValues);
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    public static boolean result2Boolean(Object result) throws ReflectException {
        if (!(result instanceof Boolean)) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }
        return (Boolean) result;
    }

    public static double result2Double(Object result) throws ReflectException {
        if (!(result instanceof Double)) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }
        return (Double) result;
    }

    public static int result2Integer(Object result) throws ReflectException {
        if (!(result instanceof Integer)) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }
        return (Integer) result;
    }

    public static long result2Long(Object result) throws ReflectException {
        if (!(result instanceof Long)) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }
        return (Long) result;
    }

    public static String result2String(Object result) throws ReflectException {
        if (!(result instanceof String)) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }
        return (String) result;
    }
}
