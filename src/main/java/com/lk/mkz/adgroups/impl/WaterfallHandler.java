package com.lk.mkz.adgroups.impl;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.AdRequest;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lanralio.impl.data.AdGroupConfig;
import com.lanralio.impl.data.AdGroupConfig2;
import com.lanralio.impl.data.AdItem;

import java.util.Iterator;
import java.util.List;

/**
 * Implements waterfall ad loading mechanism.
 * Iterates through ad sources in list order until one loads or the list is used up.
 */
public class WaterfallHandler implements RequestHandler {
    private static final String TAG = StringDecoder.decode("",
            "");
    private String errorMessage = "";
    private int errorCode;

    /**
     * Starts loading the request's ad sources one after another.
     * Reports an error and returns false when there are none.
     */
    public boolean dispatchWaterfall(final AdRequest request) {
        final AdGroupConfig2 adSourceConfigList = request.adSourceConfigList;
        final List<AdItem> list = adSourceConfigList.getItems();
        if (list.size() <= 0) {
            request.notifyError(-99, StringDecoder.decode("",
                    ""));
            return false;
        }

        // Load first item.
        loadNext(request, list.iterator(), adSourceConfigList.getConfig());

        return true;
    }

    @Override
    public boolean handle(final AdRequest request) throws RequestProcessorException {
        AppExecutors.executeCached(new Runnable() {
            @Override
            public void run() {
                dispatchWaterfall(request);
            }
        });
        return true;
    }

    private void loadNext(final AdRequest request, final Iterator<AdItem> iterator, final AdGroupConfig config) {
        if (iterator.hasNext()) {
            final AdItem adItem = iterator.next();
            int platformType = adItem.getPlatformType();
            int adType = request.getAd().getAdType();
            final AdCallback adCallback = request.getAd().getAdCallback();

            com.lanralio.AdRequest2 adRequest2 = new com.lanralio.AdRequest2(request.getContext(), adItem.getPackageName(), adItem.getTitle(), adItem.getDescription());
            adRequest2.setPlatformType(platformType);
            adRequest2.setAdUnitId(request.getAd().getCodeId());
            adRequest2.setAdType(adType);
            adRequest2.setAdSlot(adItem.getUrl());
            adRequest2.setStatus(config);

            final AbstractBiddingAdapter adapter = AdapterFactory.createAdapter(platformType, adType);
            if (adapter != null) {
                adapter.requestBid(adRequest2, new com.lanralio.DelegatingAdCallback(adCallback) {
                    @Override
                    public void onAdLoaded(CallbackResult data) {
                        adCallback.onAdLoaded(data);
                    }

                    @Override
                    public void onAdError(int errorCode, String errorMessage, CallbackResult data) {
                        WaterfallHandler.this.errorCode = errorCode;
                        WaterfallHandler.this.errorMessage = errorMessage;
                        loadNext(request, iterator, config);
                    }
                });
            } else {
                loadNext(request, iterator, config);
            }
        } else {
            request.getAd().getAdCallback().onAdError(errorCode, errorMessage, CallbackResult.EMPTY);
            errorCode = 0;
            errorMessage = "";
        }
    }
}
