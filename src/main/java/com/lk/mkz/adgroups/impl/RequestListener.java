package com.lk.mkz.adgroups.impl;

/**
 * Told whether a bid won or lost.
 */
public interface RequestListener {
    void notifyWin(AdLoadParams params);

    void notifyLoss(AdLoadParams params);

    int LOSS_PRICE_NOT_HIGHEST = 100;
    int LOSS_TIMEOUT = 101;
    int LOSS_WIN_NOT_SHOWN = 102;

    RequestListener NO_OP = new RequestListener() {
        @Override
        public void notifyWin(AdLoadParams params) {}

        @Override
        public void notifyLoss(AdLoadParams params) {}
    };
}
