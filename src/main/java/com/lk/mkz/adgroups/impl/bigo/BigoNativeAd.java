package com.lk.mkz.adgroups.impl.bigo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanralio.AdRequest2;
import com.lanralio.R;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;

import java.util.Arrays;

import sg.bigo.ads.api.AdIconView;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;
import sg.bigo.ads.api.NativeAdView;

public class BigoNativeAd extends BigoAdBase {
    private static final String TAG4 = StringDecoder.decode("", "");
    View adView;
    NativeAd nativeAd;

    public BigoNativeAd() {
    }

    @Override
    protected void doLoad(AdRequest2 request, AdCallback callback) {
        Context context = request.getContext();

        callback.onAdRequest(CallbackResult.EMPTY);

        String slotId = request.getRequestToken();
        NativeAdRequest adRequest = new NativeAdRequest.Builder()
                .withSlotId(slotId)
                .build();
        new NativeAdLoader.Builder().withAdLoadListener(new NativeLoadListener(this, context, callback))
                .build()
                .loadAd(adRequest);
    }

    final void inflateAdView(Context context) {
        if (adView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode("", ""));
            View view = inflater.inflate(R.layout.edge_bigo_feedlist_big, null, true);

            NativeAdView nativeAdView = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_root);
            TextView title = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_title);
            title.setTag(2);
            title.setText(nativeAd.getTitle());

            AdIconView icon = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_image);
            TextView desc = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_desc);
            desc.setTag(6);
            desc.setText(nativeAd.getDescription());

            // Register clickable views
            nativeAd.registerViewForInteraction(nativeAdView, null, icon, null, Arrays.asList(title, desc, icon));

            this.adView = view;
        }
    }
}
