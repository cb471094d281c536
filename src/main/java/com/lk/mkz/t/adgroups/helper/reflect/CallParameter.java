package com.lk.mkz.t.adgroups.helper.reflect;

import java.util.ArrayList;
import java.util.List;

public class CallParameter {

    public static CallParameter create() {
        return new CallParameter();
    }

    private final List<Class<?>> paramTypeList = new ArrayList<>();
    private final List<Object> paramValueList = new ArrayList<>();

    public CallParameter addParam(Class<?> type, Object value) {
        paramTypeList.add(type);
        paramValueList.add(value);
        return this;
    }

    public Class<?>[] getParamTypeArray() {
        return paramTypeList.toArray(new Class[0]);
    }

    public Object[] getParamValueArray() {
        return paramValueList.toArray(new Object[0]);
    }

    public void reset() {
        paramTypeList.clear();paramValueList.clear();
    }

}
