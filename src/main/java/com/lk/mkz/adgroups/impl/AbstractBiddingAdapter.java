package com.lk.mkz.adgroups.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lanralio.AdRequest2;
import com.lanralio.DelegatingAdCallback;
import com.lk.mkz.t.adgroups.ad.AdBridge;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

/**
 * An ad network's adapter. requestBid loads the ad; in bidding, askPrice loads it first and
 * reports its price (startBidding), and the winner's requestBid then serves that ad from the cache.
 */
public abstract class AbstractBiddingAdapter implements AdBridge {
    /**
     * Set by startBidding and taken at most once by serveFromCache.
     */
    private CallbackResult cachedResult;
    private View adView;
    /** Hears the events of the ad that askPrice loads: none while it bids, then the winner's requestBid callback. */
    public final DelegatingAdCallback cachedAdEvents = new DelegatingAdCallback(null);

    public abstract boolean requestBid(AdRequest2 request, AdCallback callback);

    public boolean askPrice(AdRequest2 request, final AdCallback callback) {
        // The ad loads through requestBid. Its load outcome goes to the bidding calls on callback;
        // all other events go through cachedAdEvents.
        return requestBid(request, new DelegatingAdCallback(cachedAdEvents) {
            @Override
            public void onAdLoaded(CallbackResult result) {
                startBidding(result, callback, RequestListener.class);
            }

            @Override
            public void onAdError(int code, String message, CallbackResult result) {
                callback.onAskPriceError(code, message, result);
            }
        });
    }

    protected boolean serveFromCache(AdRequest2 request, AdCallback callback) {
        CallbackResult result = cachedResult;
        // Nothing is served when the request is ready or no bid result is cached.
        if (request.isReady() || result == null) {
            return false;
        }
        // Cleared before delivery, so one bid result is served at most once.
        cachedResult = null;
        // From here the cached ad's later events reach this request's callback.
        cachedAdEvents.setDelegate(callback);
        callback.onAdLoaded(result);
        return true;
    }

    public void startBidding(CallbackResult result, AdCallback callback, Class<? extends RequestListener> notifierType) {
        Logger.info(getClass().getSimpleName(), "%s %s", result.ECPM, notifierType.getSimpleName());
        // Cached before onAskPriceSuccess, so a requestBid issued from inside that callback can
        // already serve it.
        cachedResult = result;
        callback.onAskPriceSuccess(result);
    }

    public void renderInView(AdRequest2 request, View view) {
        adView = view;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public boolean show(Activity activity) {
        return false;
    }

    @Override
    public boolean show(Activity activity, ViewGroup container) {
        return show(container);
    }

    @Override
    public boolean show(ViewGroup container) {
        View view = getAdView();
        if (container == null) {
            return false;
        }
        if (view != null) {
            container.removeAllViews();
            container.addView(view);
        }
        return container.getChildCount() > 0; // a subclass may have placed its own view first
    }
}
