package com.lk.mkz.adgroups.impl.topon;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;

public class TopOnAdSourceListener implements ATAdSourceStatusListener {
    private String tag;
    private String placementId;
    private AdCallback callback;

    public TopOnAdSourceListener(String placementId, AdCallback callback) {
        this(StringDecoder.decode("", ""), placementId, callback);
    }

    public TopOnAdSourceListener(String tag, String placementId, AdCallback callback) {
        StringDecoder.decode("", "");
        this.tag = tag;
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    public void onAdSourceAttempt(ATAdInfo atAdInfo) {
        Log.i(tag, StringDecoder.decode("", "") + placementId + StringDecoder.decode("", "") + atAdInfo.toString());
    }

    @Override
    public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
        Log.i(tag, StringDecoder.decode("", "") + placementId + StringDecoder.decode("", "") + atAdInfo.toString());
    }

    @Override
    public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
        Log.i(tag, StringDecoder.decode("", "") + atAdInfo.toString());
        if (adError != null) {
            Log.i(tag, StringDecoder.decode("", "") + adError.getFullErrorInfo());
        }

    }

    @Override
    public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
        Log.i(tag, StringDecoder.decode("", "") + placementId + StringDecoder.decode("", "") + atAdInfo.getEcpm() + StringDecoder.decode("", "") + atAdInfo.getChannel());
        Log.i(tag, StringDecoder.decode("", "") + placementId + StringDecoder.decode("", "") + atAdInfo.toString());

    }

    @Override
    public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError error) {
        Log.i(tag, StringDecoder.decode("", "") + placementId + StringDecoder.decode("", "") + atAdInfo.toString());
        Log.i(tag, StringDecoder.decode("", "") + placementId + StringDecoder.decode("", "") + error.getFullErrorInfo());
    }

    @Override
    public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
        Log.i(tag, StringDecoder.decode("", "") + placementId + StringDecoder.decode("", "") + atAdInfo.getEcpm() + StringDecoder.decode("", "") + atAdInfo.getChannel());
        Log.i(tag, StringDecoder.decode("", "") + placementId + StringDecoder.decode("", "") + atAdInfo.toString());

    }

}
