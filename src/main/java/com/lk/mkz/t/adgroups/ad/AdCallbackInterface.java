package com.lk.mkz.t.adgroups.ad;

public interface AdCallbackInterface {
    void onAdClicked(CallbackResult result);

    void onAdCompleted(CallbackResult result);

    void onAdDismissed(CallbackResult result);

    void onAdError(int code, String message, CallbackResult result);

    void onAdLoaded(CallbackResult result);

    void onAdRenderSuccess(CallbackResult result);

    void onAdRequest(CallbackResult result);

    void onAdReward(CallbackResult result);

    void onAdShowed(CallbackResult result);

    void onAdSkip(CallbackResult result);

    void onAskPriceError(int code, String message, CallbackResult result);

    void onAskPriceSuccess(CallbackResult result);

    void onOtherEvent(CallbackResult result);
}
