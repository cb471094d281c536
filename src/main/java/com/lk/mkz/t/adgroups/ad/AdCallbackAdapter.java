package com.lk.mkz.t.adgroups.ad;

public class AdCallbackAdapter extends AdCallback {
    public AdCallbackAdapter() {
    }

    @Override
    public void onAdClicked(CallbackResult result) {
    }

    @Override
    public void onAdCompleted(CallbackResult result) {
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
    public void onAdRenderSuccess(CallbackResult result) {
    }

    @Override
    public void onAdRequest(CallbackResult result) {
    }

    @Override
    public void onAdReward(CallbackResult result) {
    }

    @Override
    public void onAdShowed(CallbackResult result) {
    }
}
