package com.lk.mkz.adgroups.impl.topon;

import com.lanralio.AdRequest2;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.adgroups.impl.ErrorReporter;

class SdkInitListener extends ErrorReporter {
    final TopOnAdBase outer;
    final AdRequest2 request;
    final AdCallback callback;
    
    SdkInitListener(TopOnAdBase outer, AdRequest2 request, AdCallback callback) {
        this.outer = outer;
        this.request = request;
        this.callback = callback;
    }
    
    @Override
    public void report(Object data) {
        super.report(data);
        try {
            outer.doLoad(request, new PriceCallbackAdapter(this));
        } catch (Exception e) {
            callback.onAskPriceError(-10000, e.getMessage(), CallbackResult.EMPTY);
        }
    }
    
    @Override
    public void report(int code, String error) {
        super.report(code, error);
        callback.onAskPriceError(code, error, CallbackResult.EMPTY);
    }
}
