package com.lanralio.impl.pangle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

public class PangleAppOpenAdapter extends PangleBaseAd {
    private static final String LOG_TAG = StringDecoder.decode("",
                      "");

    private PAGAppOpenAd appOpenAd;

    @Override
    protected void doLoad(
            AdRequest2 request,
            AdCallback callback
    ) {
        String slotId = request.getRequestToken();
        Context context = request.getContext();
        Logger.prefixedInfo(
                LOG_TAG, StringDecoder.decode("",
                                              "") + slotId + StringDecoder.decode("",
                                                                                                "") + context);
        PAGAppOpenRequest request1 = new PAGAppOpenRequest();
        request1.setTimeout(5000);
        callback.onAdRequest(CallbackResult.EMPTY);
        PAGAppOpenAd.loadAd(slotId, request1, new PAGAppOpenAdLoadListener() {

            @Override
            public void onError(
                    int code,
                    String message
            ) {
                Logger.info(StringDecoder.decode("",
                                                ""), StringDecoder.decode("",
                                                                                        "") + code + StringDecoder.decode("",
                                                                                                                                        "") + message);
                callback.onAdError(code, message, CallbackResult.EMPTY);
            }

            public void onAdLoaded(PAGAppOpenAd appOpenAd) {
                handleLoaded(appOpenAd);
            }

            protected void handleLoaded(PAGAppOpenAd appOpenAd) {
                PangleAppOpenAdapter.this.appOpenAd = appOpenAd;
                final CallbackResult result = new CallbackResult<>();
                result.adMessenger = PangleAppOpenAdapter.this;
                appOpenAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
                    public void onAdShowed() {
                        Logger.info(StringDecoder.decode("",
                                                        ""),
                                   StringDecoder.decode("",
                                                        ""));
                        callback.onAdShowed(result);
                    }

                    public void onAdClicked() {
                        Logger.info(StringDecoder.decode("",
                                                        ""),
                                   StringDecoder.decode("",
                                                        ""));
                        callback.onAdClicked(result);
                    }

                    public void onAdDismissed() {
                        callback.onAdCompleted(result);
                        callback.onAdDismissed(result);
                    }
                });
                callback.onAdLoaded(result);
            }
        });
    }

    @Override
    public boolean show(Activity activity) {
        if (null != appOpenAd) {
            Log.i(LOG_TAG, StringDecoder.decode("",
                                                ""));
            appOpenAd.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public boolean show(
            Activity activity,
            ViewGroup adContainer
    ) {
        adContainer.setVisibility(View.GONE);
        return show(activity);
    }
}
