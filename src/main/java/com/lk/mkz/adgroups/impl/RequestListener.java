package com.lk.mkz.adgroups.impl;

/**
 * Receives the start and the end of an ad request.
 */
public interface RequestListener {
    void onRequestStart(AdLoadParams params);

    void onRequestEnd(AdLoadParams params);

    int STATE_IDLE = 100;
    int STATE_LOADING = 101;
    int STATE_FAILED = 102;

    RequestListener NO_OP = new RequestListener() {
        @Override
        public void onRequestStart(AdLoadParams params) {}

        @Override
        public void onRequestEnd(AdLoadParams params) {}
    };
}
