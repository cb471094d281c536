package com.lk.mkz.adgroups.impl.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.ad.NativeInfo;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lk.mkz.t.adgroups.impl.api.mediaview.ImageMediaView;
import com.lk.mkz.t.adgroups.impl.api.mediaview.MediaContent;
import com.lanralio.impl.api.manager.AdViewFactory;

/**
 * 信息流广告
 */
public class ApiNativeAd extends AdLoader {

    private static final String logTag = StringDecoder.decode("", "");

    @Override
    protected void doLoad(AdRequest2 request, final AdCallback callback, AdGroup group) {
        AdGroup.AdItem primaryItem = group.getPrimaryItem();
        AdGroup.AdConfig2 config = primaryItem.parseJson();
        AdGroup.Slot iconSlot = config.getFallbackSlot();
        AdGroup.Slot imageSlot = config.resolveSlot();
        String title = config.getActiveKey();
        String desc = config.buildSummary();
        final Context context = request.getContext();
        Bitmap iconBitmap = AdViewFactory.fetchBitmap(context, iconSlot.url);
        Bitmap imageBitmap = AdViewFactory.fetchBitmap(context, imageSlot.url);
        final ImageMediaView mediaView = new ImageMediaView(context);
        mediaView.setMediaContent(new MediaContent() {
            @Override
            public String getUrl() {
                return imageSlot.url;
            }
        });
        final NativeInfo nativeInfo = new ApiNativeInfo(this, iconBitmap, imageBitmap, iconSlot, imageSlot, title, desc, mediaView, context, request, config, callback);
        AppExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CallbackResult callbackResult = new CallbackResult();
                callbackResult.response = nativeInfo;
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                callback.onAdLoaded(callbackResult);
            }
        });
    }

}
