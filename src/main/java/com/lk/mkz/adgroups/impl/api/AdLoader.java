package com.lk.mkz.adgroups.impl.api;

import android.text.TextUtils;

import com.lanralio.AdRequest2;
import com.lanralio.ErrorCode;
import com.lanralio.impl.data.DeviceInfo;
import com.lanralio.impl.data.EndpointConfig;
import com.lk.mkz.adgroups.helper.net.BaseRequest2;
import com.lk.mkz.adgroups.helper.net.HttpClient;
import com.lk.mkz.adgroups.helper.net.JsonRequest;
import com.lk.mkz.adgroups.impl.AbstractBiddingAdapter;
import com.lk.mkz.adgroups.impl.PayloadDecoder;
import com.lk.mkz.adgroups.impl.TrackingAdCallback;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;

import org.json.JSONObject;

/** The API network (99): fetches the ad from the ad server's primary url, then renders it in doLoad. */
public abstract class AdLoader extends AbstractBiddingAdapter {

    @Override
    public boolean requestBid(final AdRequest2 request, AdCallback callback) {
        // A cached ad is delivered through the caller's own callback, and no request goes out.
        if (serveFromCache(request, callback)) {
            return true;
        }
        // From here on, every result and every exception on the worker reaches the caller through
        // this tracking wrapper.
        final AdCallback tracking = new TrackingAdCallback(request, callback);
        AppExecutors.executeCached(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = DeviceInfo.buildEventJson(request.getContext(), request.getAdSlot(), request.getAdType());
                    BaseRequest2 httpRequest = JsonRequest.create(EndpointConfig.INSTANCE.getPrimaryUrl(), body);
                    httpRequest.setEnabled(false);
                    // get() blocks until the reply arrives, which is why the whole request runs on
                    // the cached executor.
                    String reply = HttpClient.DEFAULT_PROVIDER.getClient().submit(httpRequest, HttpClient.Priority.HIGH).get().getString();
                    if (TextUtils.isEmpty(reply)) {
                        tracking.onAdError(ErrorCode.ERROR_SERVER_RESPONSE_EMPTY, ErrorCode.NO_AD, CallbackResult.EMPTY);
                        return;
                    }
                    // The reply is decoded before it is parsed, and a decode or JSON failure lands
                    // in the catch below as ERROR_AD_PROCESS.
                    AdGroup group = AdGroup.parse(new JSONObject(PayloadDecoder.decode(reply)));
                    if (group.getPrimaryItem().isEmptyItem()) {
                        tracking.onAdError(ErrorCode.INVALID_AD_LOAD, ErrorCode.NO_AD, CallbackResult.EMPTY);
                        return;
                    }
                    doLoad(request, tracking, group);
                } catch (Exception e) {
                    tracking.onAdError(ErrorCode.ERROR_AD_PROCESS, String.valueOf(e.getMessage()), CallbackResult.EMPTY);
                }
            }
        });
        // True means the request was accepted; the outcome comes later through the callback.
        return true;
    }

    protected abstract void doLoad(AdRequest2 request, AdCallback callback, AdGroup group);
}
