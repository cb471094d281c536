package com.lk.mkz.adgroups.impl;

/**
 * Told whether a bid won or lost.
 */
public interface RequestListener {
    void notifyWin(AdLoadParams params);

    void notifyLoss(AdLoadParams params);

    int STATE_IDLE = 100;
    int STATE_LOADING = 101;
    int STATE_FAILED = 102;

    RequestListener NO_OP = new RequestListener() {
        @Override
        public void notifyWin(AdLoadParams params) {}

        @Override
        public void notifyLoss(AdLoadParams params) {}
    };
}
