package com.lk.mkz.t.adgroups.helper.reflect;

import android.text.TextUtils;

import com.lanralio.StringDecoder;

/**
 * A class to  call reflect.
 */
public class ReflectCall {

    public static ReflectCall create(String callClassName) throws ReflectException {
        try {
            return create(Class.forName(callClassName));
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public static ReflectCall create(Class<?> callClass) {
        return new ReflectCall(callClass);
    }

    public static ReflectCall create(Object callObject) {
        ReflectCall call = new ReflectCall(callObject.getClass());
        call.callObject = callObject;
        return call;
    }

    private final CallParameter callParameter = new CallParameter();
    private Class<?> callClass;
    private Object callObject;
    private Object callResult;
    private Object callNewResult;
    private String callName;

    private ReflectCall(Class<?> callClass) {
        this.callClass = callClass;
    }

    public ReflectCall addParameter(Class<?> type, Object value) {
        callParameter.addParam(type, value);
        return this;
    }

    public ReflectCall callInstanceMethod(Object callObj, String methodName, CallParameter callParameter) throws ReflectException {
        if (callObj == null) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }
        if (TextUtils.isEmpty(methodName)) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }
        if (callParameter == null) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }
        this.callResult = ReflectHelper.callInstanceMethod(callClass, callObj, methodName, callParameter.getParamTypeArray(), callParameter.getParamValueArray());
        return this;
    }

    public ReflectCall callNew() throws ReflectException {
        callNew(callClass, callParameter);
        return this;
    }

    public ReflectCall callNew(CallParameter callParameter) throws ReflectException {
        callNew(callClass, callParameter);
        return this;
    }

    public ReflectCall callNew(Class<?> callClass) throws ReflectException {
        callNew(callClass, callParameter);
        return this;
    }

    public ReflectCall callNew(String callClassName) throws ReflectException {
        try {
            callNew(Class.forName(callClassName), callParameter);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
        return this;
    }

    public ReflectCall callNew(Class<?> callClass, CallParameter callParameter) throws ReflectException {
        this.callResult = ReflectHelper.newObject(callClass, callParameter.getParamTypeArray(), callParameter.getParamValueArray());
        callNewResult = callResult;
        return this;
    }

    public ReflectCall callStaticMethod(String methodName, CallParameter callParameter) throws ReflectException {
        if (callClass == null) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }
        if (TextUtils.isEmpty(methodName)) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }
        if (callParameter == null) {
            throw new ReflectException(StringDecoder.decode("", ""));
        }
        this.callResult = ReflectHelper.callStaticMethod(callClass, methodName, callParameter.getParamTypeArray(), callParameter.getParamValueArray());
        return this;
    }

    public Class<?> getCallClass() {
        return callClass;
    }

    public Object getCallNewResult() {
        return callNewResult;
    }

    public Object getCallResult() {
        return callResult;
    }

    public ReflectCall getInstanceFiledValue() {
        return this;
    }

    public ReflectCall reset() {
        callName = "";
        callResult = null;
        callParameter.reset();
        return this;
    }

    public boolean result2Boolean() throws ReflectException {
        return ReflectHelper.result2Boolean(callResult);
    }

    public double result2Double() throws ReflectException {
        return ReflectHelper.result2Double(callResult);
    }

    public int result2Integer() throws ReflectException {
        return ReflectHelper.result2Integer(callResult);
    }

    public long result2Long() throws ReflectException {
        return ReflectHelper.result2Long(callResult);
    }

    public String result2String() throws ReflectException {
        return ReflectHelper.result2String(callResult);
    }

    public ReflectCall resultObject2CallObject() {
        callObject = callResult;
        return this;
    }

    public ReflectCall resultObjectClass2CallObjectClass() {
        callClass = callResult.getClass();
        return this;
    }

    public ReflectCall setCallName(String callName) {
        this.callName = callName;
        return this;
    }

    public ReflectCall callInstanceMethod(String methodName, CallParameter parameter) throws ReflectException {
        callInstanceMethod(callObject, methodName, parameter);
        return this;
    }

    public ReflectCall callInstanceMethod() throws ReflectException {
        callInstanceMethod(callName, callParameter);
        return this;
    }

    public ReflectCall callInstanceMethod(Object target) throws ReflectException {
        callInstanceMethod(target, callName, callParameter);
        return this;
    }

    public ReflectCall callStaticMethod() throws ReflectException {
        callStaticMethod(callName, callParameter);
        return this;
    }

}
