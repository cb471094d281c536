package com.lk.mkz.t.adgroups.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.lanralio.MainThreadAdCallback;
import com.lanralio.StringDecoder;

public abstract class BaseAd implements MainThreadAdCallback.LoadListener {
    private static final String TAG = StringDecoder.decode("", "");
    private AdCallback adCallback = AdCallback.EMPTY;
    private ADParameters adParameters = new ADParameters();
    AdBridge adMessenger;
    private AdRequest adRequest;
    ViewGroup adContainer;
    private Context context;
    private String codeId;
    private int adType;

    public BaseAd(Context context, String codeId, int adType) {
        this.context = context;
        this.codeId = codeId;
        this.adType = adType;
    }

    private void startRequest() {
        this.adRequest = new AdRequest();
        this.adRequest.setAd(this);
        this.adRequest.adContainer = this.adContainer;
        this.adRequest.start();
    }

    public AdCallback getAdCallback() {
        return this.adCallback;
    }

    public int getAdType() {
        return this.adType;
    }

    public String getAdTypeName() {
        return AdType.getAdTypeName(this.adType);
    }

    public String getCodeId() {
        return this.codeId;
    }

    public Context getContext() {
        return this.context;
    }

    public ADParameters getExtParameters() {
        return this.adParameters;
    }

    public boolean isAdReady() {
        return this.adMessenger != null;
    }

    public boolean isReady() {
        return true;
    }

    public void load(AdCallback callback) {
        this.setAdCallback(new MainThreadAdCallback(callback, this));
        this.startRequest();
    }

    @Override
    public void onLoaded(CallbackResult result) {
        Log.i(TAG, StringDecoder.decode("", ""));
        if (result != null) {
            this.adMessenger = result.adMessenger;
        }

    }

    public void setAdCallback(AdCallback callback) {
        if (callback == null) {
            callback = AdCallback.EMPTY;
        }

        this.adCallback = callback;
    }

    public void setAdCallbackInterface(AdCallbackInterface callbackInterface) {
        this.setAdCallback(new AdCallbackWrapper(callbackInterface));
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public boolean show(Activity activity) {
        AdBridge messenger = this.adMessenger;
        return messenger != null ? messenger.show(activity) : false;
    }

    public void load() {
        if (this.adCallback != null) {
            this.setAdCallback(new MainThreadAdCallback(this.adCallback, this));
        }

        this.startRequest();
    }

    public boolean show(ViewGroup container) {
        AdBridge messenger = this.adMessenger;
        return messenger != null ? messenger.show(container) : false;
    }
}
