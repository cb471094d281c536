package com.lk.mkz.t.adgroups.helper.reflect;

public class ReflectException extends Exception {

    public ReflectException(Throwable throwable){
        super(throwable);
    }

    public ReflectException(String msg){
        super(msg);
    }
}
