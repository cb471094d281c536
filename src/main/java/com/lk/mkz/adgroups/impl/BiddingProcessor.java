package com.lk.mkz.adgroups.impl;

import android.text.TextUtils;
import android.util.Log;

import com.lanralio.AdLoadThread;
import com.lanralio.AdRequest2;
import com.lanralio.DelegatingAdCallback;
import com.lanralio.StringDecoder;
import com.lanralio.impl.data.AdGroupConfig;
import com.lanralio.impl.data.AdGroupConfig2;
import com.lanralio.impl.data.AdItem;
import com.lanralio.impl.data.AdType2;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.AdRequest;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BiddingProcessor implements RequestHandler {
    private static final String TAG = StringDecoder.decode("","");
    private int errorCode;
    private String errorMessage = "";

    /**
     * 同步执行竞价
     */
    private boolean runBidding(AdRequest request) {
        AdGroupConfig2 adGroupConfig = request.adSourceConfigList;
        final List<AdItem> adItemList = adGroupConfig.getItems();
        // 校验广告组策略数量大于0
        final int adGroupSize = adItemList.size();
        Log.i(TAG, StringDecoder.decode("","") + adGroupSize);
        if (adGroupSize <= 0) {
            request.notifyError(-99, StringDecoder.decode("",""));
            return false;
        }
        // 广告类型
        final int nAdTypeKind = request.getAd().getAdType();
        final String adTypeStr = request.getAd().getAdTypeName();
        Log.i(TAG, StringDecoder.decode("","") + nAdTypeKind + StringDecoder.decode("","") + adTypeStr);
        final List<CallbackResult> callbackResult = new ArrayList<>();
        List<AdLoadThread> tasks = new ArrayList<>();
        // 处理进入广告组竞价策略回调
        final AdCallback mAdCallback = request.getAd().getAdCallback();
        final CountDownLatch latch = new CountDownLatch(adGroupSize);
        AdGroupConfig configGen = adGroupConfig.getConfig();
        for (int index = 0; index < adGroupSize; index++) {
            AdItem adItem = adItemList.get(index);
            int platformType = adItem.getPlatformType();
            // 获取广告起播加载策略
            AbstractBiddingAdapter adapter = AdapterFactory.createAdapter(platformType, nAdTypeKind);
            Log.i(TAG, StringDecoder.decode("","") + adapter);
            if (adapter == null) {
                latch.countDown();
                continue;
            }
            // 广告类型
            final StringBuilder sb = new StringBuilder();
            AdType2 adType = AdType2.fromCode(platformType);
            sb.append(StringDecoder.decode("","")).append(adType.getLabel()).append(StringDecoder.decode("","")).append(StringDecoder.decode("","")).append(adTypeStr).append(StringDecoder.decode("","")).append(StringDecoder.decode("","")).append(adapter.getClass().getName());
            final AdRequest2 loadParameter = new AdRequest2(request.getContext(), adItem.getPackageName(), adItem.getTitle(), adItem.getDescription());
            loadParameter.setReady(true);
            loadParameter.setAdUnitId(request.getAd().getCodeId());
            loadParameter.setPlatformType(platformType);
            loadParameter.setAdType(nAdTypeKind);
            loadParameter.setAdSlot(adItem.getUrl());
            loadParameter.setStatus(configGen);

            AdLoadThread poolTask = new AdLoadThread(adapter, loadParameter, new DelegatingAdCallback(mAdCallback) {
                @Override
                public void onAskPriceSuccess(CallbackResult result) {
                    Log.i(StringDecoder.decode("",""), StringDecoder.decode("", "")+ sb.toString() + StringDecoder.decode("",""));
                    result.onAskPriceSuccess(adapter, loadParameter);
                    callbackResult.add(result);
                    latch.countDown();
                }

                @Override
                public void onAskPriceError(int code, String message, CallbackResult result) {
                    Log.i(StringDecoder.decode("",""), StringDecoder.decode("","") + sb.toString() + StringDecoder.decode("","")+ code + StringDecoder.decode("","") + message);
                    errorCode = code;
                    errorMessage = message;
                    latch.countDown();
                }
            });
            tasks.add(poolTask);
            poolTask.load();
            Log.i(TAG, StringDecoder.decode("","") + sb.toString() + StringDecoder.decode("",""));
        }

        //获取最终返回胜利者
        try {
            Log.i(TAG, StringDecoder.decode("",""));
            latch.await(3 , TimeUnit.MINUTES);
            if (callbackResult.size() > 0) {
                Collections.sort(callbackResult, new Comparator<CallbackResult>() {
                    @Override
                    public int compare(CallbackResult o1, CallbackResult o2) {
                        return Double.compare(o2.ECPM, o1.ECPM);
                    }
                });
                final int resultSize = callbackResult.size();
                CallbackResult group = callbackResult.get(0);
                AdLoadParams adLoadParams = new AdLoadParams(request.getContext());
                adLoadParams.bidPrice = group.ECPM;
                for (int i = 0; i < resultSize; i++) {
                    CallbackResult result = callbackResult.get(i);
                    String mAdGroupCode = result.getLoadParameter().getPlatformLabel();
                    double ecpm = 0d;
                    Log.i(TAG, StringDecoder.decode("","") + i + StringDecoder.decode("","") + mAdGroupCode + StringDecoder.decode("","") + result.ECPM + StringDecoder.decode("","") + ecpm);
                    if (i == 0) {
                        adLoadParams.unitId = result.biddingToken;
                        if (ecpm > result.ECPM) {
                            request.notifyError(-102, StringDecoder.decode("",""));
                            continue;
                        }
                        AbstractBiddingAdapter adLoader = result.getAdLoader();
                        AdRequest2 loadParameter = result.getLoadParameter();
                        if (adLoader != null && loadParameter != null) {
                            if (!loadParameter.hasStatus()) {
                                loadParameter.setStatus(configGen);
                            }
                            result.getBidResultNotifier().notifyWin(adLoadParams);
                            Log.i(TAG, StringDecoder.decode("", "") + mAdGroupCode + StringDecoder.decode("",""));
                            adLoader.requestBid(loadParameter, mAdCallback);
                        }
                    } else {
                        adLoadParams.setLevel(RequestListener.LOSS_PRICE_NOT_HIGHEST);
                        adLoadParams.unitId = result.biddingToken;
                        result.getBidResultNotifier().notifyLoss(adLoadParams);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(errorMessage)) {
                    Log.i(TAG, StringDecoder.decode("","") + errorCode + StringDecoder.decode("","") + errorMessage);
                    request.notifyError(errorCode, errorMessage);
                } else {
                    Log.i(TAG, StringDecoder.decode("",""));
                    request.notifyError(-101, StringDecoder.decode("",""));
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.i(TAG, StringDecoder.decode("",""));
            request.notifyError(-100, StringDecoder.decode("",""));
        } finally {
            releaseAll(tasks);
        }
        return true;
    }

    @Override
    public boolean handle(AdRequest request) throws RequestProcessorException {
        AppExecutors.executeCached(new Runnable() {
            @Override
            public void run() {
                runBidding(request);
            }
        });
        return true;
    }

    private static void releaseAll(List<AdLoadThread> tasks) {
        if (tasks == null || tasks.size() <= 0) {
            return;
        }
        for (int i = 0; i < tasks.size(); i++) {
            AdLoadThread thread = tasks.get(i);
            thread.quitSafely();
        }
    }
}
