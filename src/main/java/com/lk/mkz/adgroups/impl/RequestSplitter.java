package com.lk.mkz.adgroups.impl;

import android.util.Log;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.AdRequest;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lanralio.impl.data.AdGroupConfig2;
import com.lanralio.impl.data.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a request into two sub-requests by the kind of its ad sources.
 * The one whose first source has the higher priority runs first; the other
 * is loaded only when the first one fails.
 */
public class RequestSplitter {
    private static final String TAG = StringDecoder.decode("", "");
    private AdRequest firstRequest;
    private AdRequest fallbackRequest;
    private AdCallback originalCallback;
    
    public void start(AdRequest request) throws RequestProcessorException {
        originalCallback = request.getAd().getAdCallback();

        splitByOrder(request);
        if (firstRequest == null) {
            throw new RequestProcessorException("no waterfall or bidding item");
        }

        loadWithFallback(firstRequest, fallbackRequest);
    }

    private void loadWithFallback(AdRequest request, final AdRequest fallback) {
        AdCallback adCallback = request.getAd().getAdCallback();
        request.getAd().setAdCallback(new com.lanralio.DelegatingAdCallback(adCallback) {
            @Override
            public void onAdError(int errorCode, String errorMessage, CallbackResult data) {
                if (fallback != null) {
                    fallback.getAd().setAdCallback(originalCallback);
                    loadWithFallback(fallback, null);
                } else {
                    originalCallback.onAdError(errorCode, errorMessage, data);
                }
            }
        });
        try {
            RequestRouter.dispatch(request);
        } catch (RequestProcessorException e) {
            e.printStackTrace();
        }
    }

    private void splitByOrder(AdRequest request ) {

        final AdGroupConfig2 adSourceConfigList = request.adSourceConfigList;

        final List<AdItem> list = adSourceConfigList.getItems();
        final int count = list.size();
        List<AdItem> waterfallItems = new ArrayList<>();
        List<AdItem> biddingItems = new ArrayList<>();
        //根据排序类型放入到对应类型的集合里面
        for (int i = 0; i < count; i++) {
            final AdItem item = list.get(i);
            if (item.isWaterfall()) {
                waterfallItems.add(item);
            } else if (item.isBidding()) {
                biddingItems.add(item);
            }
        }
        int waterfallPriority = 0;
        int biddingPriority = 0;
        AdRequest waterfallRequest = null;
        AdRequest biddingRequest = null;

        if (waterfallItems.size() > 0 ){
            AdGroupConfig2 cfg = new AdGroupConfig2(adSourceConfigList);
            cfg.setItems(waterfallItems);
            waterfallRequest = AdRequest.copy(request);
            waterfallRequest.setAdOrderType(ResultCode.NONE);
            waterfallRequest.adSourceConfigList =cfg ;
            waterfallPriority = waterfallItems.get(0).getPriority();
            Log.i(TAG, StringDecoder.decode("",
                    "") + waterfallRequest.adSourceConfigList.getItems().size() + StringDecoder.decode("",
                    "") + waterfallPriority);
        }
        if (biddingItems.size() > 0 ){
            AdGroupConfig2 cfg = new AdGroupConfig2(adSourceConfigList);
            cfg.setItems(biddingItems);

            biddingRequest = AdRequest.copy(request);
            biddingRequest.setAdOrderType(ResultCode.READY);
            biddingRequest.adSourceConfigList =cfg ;

            biddingPriority= biddingItems.get(0).getPriority();
            Log.i(TAG, StringDecoder.decode("",
                    "") + biddingRequest.adSourceConfigList.getItems().size() + StringDecoder.decode("",
                    "") + biddingPriority);
        }

        // 选路并打印
        if (waterfallRequest == null || (biddingRequest != null && biddingPriority >= waterfallPriority)) {
            firstRequest    = biddingRequest;
            fallbackRequest = waterfallRequest;
        } else {
            firstRequest    = waterfallRequest;
            fallbackRequest = biddingRequest;
        }
        Log.i(TAG, StringDecoder.decode("",
                "") + firstRequest + StringDecoder.decode("",
                "") + fallbackRequest);
    }
}
