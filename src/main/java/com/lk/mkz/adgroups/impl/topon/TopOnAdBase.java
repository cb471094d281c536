package com.lk.mkz.adgroups.impl.topon;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdBridge;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.adgroups.impl.AbstractBiddingAdapter;
import com.lk.mkz.adgroups.impl.ErrorReporter;
import com.lk.mkz.adgroups.impl.TrackingAdCallback;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TopOnAdBase extends AbstractBiddingAdapter implements AdBridge {
    
    private static final String logTag = StringDecoder.decode("", "");
    private static final AtomicBoolean sdkInitialized = new AtomicBoolean(false);
    
    @Override
    public boolean requestBid(AdRequest2 request, AdCallback callback) {
        request.setReady(false);
        final AdCallback call = callback == null ? AdCallback.EMPTY : callback;
        final AdCallback newCall = new TrackingAdCallback(request, call);
        String appId = request.getPlacement();
        String appKey = request.getSlotId();
        initSdk(request.getContext(), appId, appKey, new ErrorReporter() {
            @Override
            public void report(Object data) {
                super.report(data);
                if (serveFromCache(request, callback)) {
                    return;
                }
                try {
                    doLoad(request, newCall);
                } catch (Exception e) {
                    newCall.onAdError(-10000, e.getMessage(), CallbackResult.EMPTY);
                }
            }
            
            @Override
            public void report(int code, String error) {
                super.report(code, error);
                newCall.onAdError(code, error, CallbackResult.EMPTY);
            }
        });
        return true;
    }
    
    protected abstract void doLoad(AdRequest2 request, AdCallback callback);
    
    
    protected void applyAdStatus(ATAdStatusInfo statusInfo, CallbackResult result) {
        if (statusInfo == null || !statusInfo.isReady()) {
            return;
        }
        final ATAdInfo atTopAdInfo = statusInfo.getATTopAdInfo();
        if (atTopAdInfo == null || result == null) {
            return;
        }
        Logger.info(logTag, StringDecoder.decode("", "") + atTopAdInfo.getEcpm());
        result.ECPM = atTopAdInfo.getEcpm();
        result.setBidResultNotifier(new TopOnAdStatusListener(statusInfo));
    }
    
    @Override
    public boolean askPrice(AdRequest2 request, AdCallback callback) {
        request.setReady(true);
        String appId = request.getPlacement();
        String appKey = request.getSlotId();
        initSdk(request.getContext(), appId, appKey, new SdkInitListener(this, request, callback));
        return true;
    }
    
    // Initializes the TopOn SDK only once; later calls report success right away.
    public static void initSdk(Context context, String sdkName, String sdkKey, ErrorReporter listener) {
        if (sdkInitialized.get()) {
            listener.report(null);
            return;
        }
        ATSDK.init(context, sdkName, sdkKey);
        sdkInitialized.set(true);
        listener.report(null);
    }
    
}
