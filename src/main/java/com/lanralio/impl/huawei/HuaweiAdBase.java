package com.lanralio.impl.huawei;

import android.content.Context;
import android.view.View;

import com.huawei.hms.ads.HwAds;
import com.lk.mkz.t.adgroups.ad.AdBridge;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.adgroups.impl.AbstractBiddingAdapter;
import com.lk.mkz.adgroups.impl.ErrorReporter;
import com.lk.mkz.adgroups.impl.TrackingAdCallback;
import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HuaweiAdBase extends AbstractBiddingAdapter implements AdBridge {
    private static final String TAG6 = StringDecoder.decode("", "");
    private final static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initSdk(Context context, String appid, String placement, ErrorReporter errorReporter) {
        if (initialized.get()) {
            errorReporter.report(null);
            return;
        }
        HwAds.init(context);
        if (errorReporter != null) {
            errorReporter.report(null);
        }
    }

    @Override
    public boolean requestBid(AdRequest2 adRequest2, AdCallback callback) {
        callback = callback == null ? AdCallback.EMPTY : callback;
        AdCallback trackingCallback = new TrackingAdCallback(adRequest2, callback);
        initSdk(adRequest2.getContext(), adRequest2.getPlacement(), adRequest2.getSlotId(), new ErrorReporter() {
            @Override
            public void report(Object o) {
                super.report(o);
                try {
                    HuaweiAdBase.this.loadAd(adRequest2, trackingCallback);
                } catch (Exception e) {
                    trackingCallback.onAdError(-10000, e.getMessage(), CallbackResult.EMPTY);
                }
            }

            @Override
            public void report(int code, String msg) {
                super.report(code, msg);
                trackingCallback.onAdError(code, msg, CallbackResult.EMPTY);
            }
        });
        return false;
    }

    protected abstract void loadAd(AdRequest2 adRequest, AdCallback callback);

    // Hook called with the loaded ad; does nothing by default.
    protected void onResult(Object ad, CallbackResult<View> callbackResult) {

    }

}
