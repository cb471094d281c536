package com.lanralio.impl.mintegral;

import android.graphics.Bitmap;

import com.mbridge.msdk.out.Campaign;
import com.lanralio.impl.api.manager.AdViewFactory;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;

// Fetches the icon and image bitmaps, then reports the load on the main thread.
class BitmapLoadTask implements Runnable {
    final NativeLoadListener listener;
    final Campaign campaign;

    BitmapLoadTask(NativeLoadListener listener, Campaign campaign) {
        this.listener = listener;
        this.campaign = campaign;
    }

    @Override
    public void run() {
        Bitmap iconBitmap = AdViewFactory.fetchBitmap(listener.context, campaign.getIconUrl());
        Bitmap imageBitmap = AdViewFactory.fetchBitmap(listener.context, campaign.getImageUrl());
        MintegralNativeAd.NativeInfoImpl nativeInfo = listener.nativeAd
                .new NativeInfoImpl(listener.request, iconBitmap, imageBitmap, campaign, listener.callback);
        listener.nativeAd.nativeResult.response = nativeInfo;
        AppExecutors.runOnMainThread(new LoadedNotifier(this));
    }
}
