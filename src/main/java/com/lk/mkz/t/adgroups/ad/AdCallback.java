package com.lk.mkz.t.adgroups.ad;

public abstract class AdCallback implements AdCallbackInterface {
    public static final AdCallback EMPTY = new AdCallback() {
        @Override
        public void onAdClicked(CallbackResult result) {
        }

        @Override
        public void onAdDismissed(CallbackResult result) {
        }

        @Override
        public void onAdError(int code, String message, CallbackResult result) {
        }

        @Override
        public void onAdLoaded(CallbackResult result) {
        }

        @Override
        public void onAdShowed(CallbackResult result) {
        }
    };

    public boolean isEmpty() {
        return this == EMPTY;
    }

    @Override
    public void onAdCompleted(CallbackResult result) {
    }

    @Override
    public abstract void onAdError(int code, String message, CallbackResult result);

    @Override
    public void onAdRenderSuccess(CallbackResult result) {
    }

    @Override
    public void onAdRequest(CallbackResult result) {
    }

    @Override
    public void onAdReward(CallbackResult result) {
    }

    @Override
    public void onAdSkip(CallbackResult result) {
    }

    @Override
    public void onAskPriceError(int code, String message, CallbackResult result) {
    }

    @Override
    public void onAskPriceSuccess(CallbackResult result) {
    }

    @Override
    public void onOtherEvent(CallbackResult result) {
    }
}
