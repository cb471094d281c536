package com.lk.mkz.adgroups.impl;

public class ErrorReporter {

    public void report(Object msg) {

    }

    public void report(int code, String msg) {
    }
}
