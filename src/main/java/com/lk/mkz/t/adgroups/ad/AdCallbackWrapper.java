package com.lk.mkz.t.adgroups.ad;

public class AdCallbackWrapper extends AdCallback {
    private AdCallbackInterface adCallbackInterface;

    public AdCallbackWrapper(AdCallbackInterface adCallbackInterface) {
        this.adCallbackInterface = adCallbackInterface;
    }

    @Override
    public void onAdClicked(CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onAdClicked(result);
        }

    }

    @Override
    public void onAdCompleted(CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onAdCompleted(result);
        }

    }

    @Override
    public void onAdDismissed(CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onAdDismissed(result);
        }

    }

    @Override
    public void onAdError(int code, String message, CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onAdError(code, message, result);
        }

    }

    @Override
    public void onAdLoaded(CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onAdLoaded(result);
        }

    }

    @Override
    public void onAdRenderSuccess(CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onAdRenderSuccess(result);
        }

    }

    @Override
    public void onAdRequest(CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onAdRequest(result);
        }

    }

    @Override
    public void onAdReward(CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onAdReward(result);
        }

    }

    @Override
    public void onAdShowed(CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onAdShowed(result);
        }

    }

    @Override
    public void onAdSkip(CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onAdSkip(result);
        }

    }

    @Override
    public void onAskPriceError(int code, String message, CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onAskPriceError(code, message, result);
        }

    }

    @Override
    public void onAskPriceSuccess(CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onAskPriceSuccess(result);
        }

    }

    @Override
    public void onOtherEvent(CallbackResult result) {
        AdCallbackInterface callbackInterface = this.adCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.onOtherEvent(result);
        }

    }
}
