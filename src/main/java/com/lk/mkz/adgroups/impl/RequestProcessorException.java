package com.lk.mkz.adgroups.impl;

public class RequestProcessorException extends Exception {
    public RequestProcessorException(String message) {
        super(message);
    }
}
