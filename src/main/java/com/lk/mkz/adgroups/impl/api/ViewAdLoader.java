package com.lk.mkz.adgroups.impl.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanralio.AdRequest2;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.ad.SdkView;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lanralio.impl.api.manager.AdCallback2;
import com.lanralio.impl.api.manager.VastAdDispatcher;

public class ViewAdLoader extends AdLoader {
    SdkView adView;
    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public boolean show(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
            return true;
        }
        return false;
    }
    @Override
    protected void doLoad(final AdRequest2 adRequest2, final AdCallback adCallback, final AdGroup adGroup) {
        AppExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Context context = adRequest2.getContext();
                final CallbackResult result = new CallbackResult();
                VastAdDispatcher.dispatchAd(context, adGroup.getPrimaryItem(), new AdCallback2() {
                    @Override
                    public void onLoaded(SdkView sdkView) {
                        adView = sdkView;
                        result.adMessenger = ViewAdLoader.this;
                        adCallback.onAdLoaded(result);
                    }

                    @Override
                    public void onDrawn(View view) {
                        adCallback.onAdShowed(result);
                    }

                    @Override
                    public void onClick(View view) {
                        adCallback.onAdClicked(result);
                    }
                }, 1);

            }
        });
    }
}
