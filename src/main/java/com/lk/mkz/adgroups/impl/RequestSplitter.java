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

        loadWithFallback(firstRequest, fallbackRequest);
    }

    private void loadWithFallback(AdRequest request, final AdRequest fallback) {
        if (request == null) {
            return;
        }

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
        List<AdItem> kindZero = new ArrayList<>();
        List<AdItem> kindOne = new ArrayList<>();
        //根据排序类型放入到对应类型的集合里面
        for (int i = 0; i < count; i++) {
            final AdItem item = list.get(i);
            if (item.isKindZero()) {
                kindZero.add(item);
            } else if (item.isKindOne()) {
                kindOne.add(item);
            }
        }
        int KindZeroP = 0;
        int KindOneP = 0;
        AdRequest KindZero = null;
        AdRequest KindOne = null;

        if (kindZero.size() > 0 ){
            AdGroupConfig2 cfg = new AdGroupConfig2(adSourceConfigList);
            cfg.setItems(kindZero);
            KindZero = AdRequest.copy(request);
            KindZero.setAdOrderType(ResultCode.NONE);
            KindZero.adSourceConfigList =cfg ;
            KindZeroP = kindZero.get(0).getPriority();
            Log.i(TAG, StringDecoder.decode("",
                    "") + KindZero.adSourceConfigList.getItems().size() + StringDecoder.decode("",
                    "") + KindZeroP);
        }
        if (kindOne.size() > 0 ){
            AdGroupConfig2 cfg = new AdGroupConfig2(adSourceConfigList);
            cfg.setItems(kindOne);

            KindOne = AdRequest.copy(request);
            KindOne.setAdOrderType(ResultCode.READY);
            KindOne.adSourceConfigList =cfg ;

            KindOneP= kindOne.get(0).getPriority();
            Log.i(TAG, StringDecoder.decode("",
                    "") + KindOne.adSourceConfigList.getItems().size() + StringDecoder.decode("",
                    "") + KindOneP);
        }

        // 选路并打印
        if (KindZero == null || (KindOne != null && KindOneP >= KindZeroP)) {
            firstRequest    = KindOne;
            fallbackRequest = KindZero;
        } else {
            firstRequest    = KindZero;
            fallbackRequest = KindOne;
        }
        Log.i(TAG, StringDecoder.decode("",
                "") + firstRequest + StringDecoder.decode("",
                "") + fallbackRequest);
    }
}
