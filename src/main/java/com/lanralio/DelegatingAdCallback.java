package com.lanralio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;

public class DelegatingAdCallback extends AdCallback {
    private AdCallback delegate;
    public DelegatingAdCallback(AdCallback delegate){
        this.delegate = delegate == null? AdCallback.EMPTY : delegate;
    }

    public void setDelegate(AdCallback delegate) {
        this.delegate = delegate == null ? AdCallback.EMPTY : delegate;
    }

    @Override
    public void onAdClicked(@NonNull CallbackResult result) {
        this.delegate.onAdClicked(result);
    }

    @Override
    public void onAdCompleted(@NonNull CallbackResult result) {
        this.delegate.onAdCompleted(result);
    }

    @Override
    public void onAdDismissed(@NonNull CallbackResult result) {
        this.delegate.onAdDismissed(result);
    }

    @Override
    public void onAdError(int code, @Nullable String message, @NonNull CallbackResult result) {
        this.delegate.onAdError(code, message, result);
    }

    @Override
    public void onAdLoaded(@NonNull CallbackResult result) {
        this.delegate.onAdLoaded(result);
    }

    @Override
    public void onAdRenderSuccess(@NonNull CallbackResult result) {
        this.delegate.onAdRenderSuccess(result);
    }

    @Override
    public void onAdRequest(@NonNull CallbackResult result) {
        this.delegate.onAdRequest(result);
    }

    @Override
    public void onAdReward(@NonNull CallbackResult result) {
        this.delegate.onAdReward(result);
    }

    @Override
    public void onAdShowed(@NonNull CallbackResult result) {
        this.delegate.onAdShowed(result);
    }

    @Override
    public void onAdSkip(@NonNull CallbackResult result) {
        this.delegate.onAdSkip(result);
    }

    @Override
    public void onAskPriceError(int code, @Nullable String message, @NonNull CallbackResult result) {
        this.delegate.onAskPriceError(code, message, result);
    }

    @Override
    public void onAskPriceSuccess(@NonNull CallbackResult result) {
        this.delegate.onAskPriceSuccess(result);
    }

    @Override
    public void onOtherEvent(@NonNull CallbackResult result) {
        this.delegate.onOtherEvent(result);
    }
}
