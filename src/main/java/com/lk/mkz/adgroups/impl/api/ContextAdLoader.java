package com.lk.mkz.adgroups.impl.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.AdView;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.ad.SdkView;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lanralio.impl.api.manager.AdCallback2;
import com.lanralio.impl.api.manager.VastAdDispatcher;

public class ContextAdLoader extends AdLoader {
    private static final String adKey = StringDecoder.decode("", "");

    @Override
    protected void doLoad(final AdRequest2 adRequest2, final AdCallback adCallback, final AdGroup adGroup) {
        final Context context = adRequest2.getContext();
        AppExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final CallbackResult result = new CallbackResult();
                VastAdDispatcher.dispatchAd(context, adGroup.getPrimaryItem(), new AdCallback2() {
                    @Override
                    public void onDrawn(View view) {
                        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""), new Object[0]);
                        adCallback.onAdShowed(result);
                    }

                    @Override
                    public void onLoaded(final SdkView sdkView) {
                        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""), new Object[0]);
                        AdView wrapper = new AdView() {
                            @Override
                            public View getView() {
                                return sdkView;
                            }

                            @Override
                            public void render(Activity activity) {
                                adCallback.onAdRenderSuccess(result);
                            }

                            @Override
                            public boolean sendWindowStatus(int status) {
                                return false;
                            }
                        };
                        result.response = wrapper;
                        result.adMessenger = ContextAdLoader.this;
                        adCallback.onAdLoaded(result);
                    }


                    @Override
                    public void onClick(View view) {
                        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""), new Object[0]);
                        adCallback.onAdClicked(result);
                    }
                }, 2);

            }
        });
    }
}
