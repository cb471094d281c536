package com.lanralio.impl.pangle;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdBridge;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lanralio.AdRequest2;
import com.lk.mkz.adgroups.impl.AbstractBiddingAdapter;
import com.lk.mkz.adgroups.impl.ErrorReporter;
import com.lk.mkz.adgroups.impl.TrackingAdCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PangleBaseAd extends AbstractBiddingAdapter implements AdBridge {
    private static final String TAG14 = StringDecoder.decode("", "");
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initSdk(Context context, String appId, String codeId, final ErrorReporter dl) {
        if (initialized.get()) {
            dl.report(null);
            return;
        }
        PAGSdk.init(context, new PAGConfig.Builder().setPackageName(context.getPackageName())
            .useTextureView(true)
            .supportMultiProcess(false)
            .appId(appId).build(), new PAGSdk.PAGInitCallback() {
            @Override
            public void fail(int code, String msg) {
                dl.report(code, msg);
            }

            @Override
            public void success() {
                Log.i(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                initialized.set(true);
                dl.report(null);
            }
        });
    }

    /**
     * Initializes the SDK if needed, then loads the ad; errors go to the wrapped callback.
     */
    @Override
    public boolean requestBid(AdRequest2 request, AdCallback callback) {
        if (callback == null) callback = AdCallback.EMPTY;
        final AdCallback trackingCallback = new TrackingAdCallback(request, callback);
        String appId = request.getPlacement();
        String codeId = request.getSlotId();
        initSdk(request.getContext(), appId, codeId, new ErrorReporter() {

            @Override
            public void report(Object o) {
                super.report(o);
                try {
                    doLoad(request, trackingCallback);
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

    protected abstract void doLoad(AdRequest2 adRequest, AdCallback callback);


}
