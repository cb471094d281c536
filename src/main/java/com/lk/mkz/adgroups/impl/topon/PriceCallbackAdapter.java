package com.lk.mkz.adgroups.impl.topon;

import com.lanralio.StringDecoder;
import com.lanralio.DelegatingAdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;

class PriceCallbackAdapter extends DelegatingAdCallback {
    final SdkInitListener listener;
    
    PriceCallbackAdapter(SdkInitListener listener) {
        super(listener.outer.cachedAdEvents);
        this.listener = listener;
    }
    
    @Override
    public void onAdError(int code, String error, CallbackResult result) {
        super.onAdError(code, error, result);
        listener.callback.onAskPriceError(code, error, result);
    }
    
    @Override
    public void onAdLoaded(CallbackResult result) {
        super.onAdLoaded(result);
        if (result.ECPM >= 0) {
            listener.outer.startBidding(result, listener.callback, TopOnAdStatusListener.class);
        } else {
            listener.callback.onAskPriceError(-9997, StringDecoder.decode("", ""), result);
        }
    }
}
