package com.lk.mkz.adgroups.impl.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.lanralio.AdRequest2;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.ad.NativeInfo;
import com.lk.mkz.t.adgroups.ad.SdkView;
import com.lk.mkz.t.adgroups.impl.api.mediaview.ImageMediaView;
import com.lanralio.impl.api.manager.AdViewFactory;

import java.util.List;

class ApiNativeInfo implements NativeInfo {
    final ApiNativeAd apiNativeAd;
    final Bitmap iconBitmap;
    final Bitmap imageBitmap;
    final AdGroup.Slot iconSlot;
    final AdGroup.Slot imageSlot;
    final String title;
    final String desc;
    final ImageMediaView mediaView;

    final Context context;
    final AdRequest2 request;
    final AdGroup.AdConfig2 config;
    final AdCallback callback;

    ApiNativeInfo(ApiNativeAd adNativeApiInfo, Bitmap iconBitmap, Bitmap imageBitmap, AdGroup.Slot iconSlot, AdGroup.Slot imageSlot, String title, String desc, ImageMediaView mediaView, Context context, AdRequest2 request, AdGroup.AdConfig2 config, AdCallback callback) {
        this.apiNativeAd = adNativeApiInfo;
        this.iconBitmap = iconBitmap;
        this.imageBitmap = imageBitmap;
        this.iconSlot = iconSlot;
        this.imageSlot = imageSlot;
        this.title = title;
        this.desc = desc;
        this.mediaView = mediaView;

        this.context = context;
        this.request = request;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    @Override
    public String getIconUrl() {
        return iconSlot.url;
    }

    @Override
    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    @Override
    public String getImageUrl() {
        return imageSlot.url;
    }

    @Override
    public View getMediaView() {
        return mediaView;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void render(final View view, List<View> clickViews) {
        final CallbackResult result = new CallbackResult();
        SdkView sdkView = new SdkView(context);
        AdViewFactory.NativeRenderer renderer = new AdViewFactory.NativeRenderer(request.getContext(), config, new ApiNativeClickListener(this, result, view));
        renderer.setView(sdkView);
        sdkView.setSdkViewListener(renderer);
        for (int i = 0; i < clickViews.size(); i++) {
            View clickView = clickViews.get(i);
            if (clickView != null) {
                clickView.setOnClickListener(renderer);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup adContainer = (ViewGroup) view;
            adContainer.addView(sdkView);
        }
    }
}
