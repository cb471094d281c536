package com.lanralio.impl.api.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanralio.R;
import com.lk.mkz.t.adgroups.ad.SdkView;
import com.lk.mkz.t.adgroups.ad.SdkViewListener;
import com.lanralio.StringDecoder;
import com.lanralio.helper.DeviceUtils;
import com.lk.mkz.adgroups.helper.net.BaseRequest2;
import com.lk.mkz.adgroups.helper.net.HttpClient;
import com.lk.mkz.adgroups.helper.net.ImageRequest;
import com.lk.mkz.adgroups.helper.net.Response2;
import com.lk.mkz.adgroups.impl.api.AdGroup;
import com.lk.mkz.adgroups.impl.api.UrlPrefetcher;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lk.mkz.t.adgroups.impl.vww.WebViewActivity;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdViewFactory {

    private static final String logTag = StringDecoder.decode("", "");

    public static class NativeRenderer extends SdkViewListener implements View.OnClickListener {

        private final AtomicBoolean drawn = new AtomicBoolean(false);
        private Context context;
        private AdGroup.AdConfig2 config;
        private AdCallback2 callback;
        private SdkView sdkView;

        public NativeRenderer(Context context, AdGroup.AdConfig2 config, AdCallback2 callback) {
            this.context = context;
            this.config = config;
            this.callback = callback;
        }

        private boolean openDeepLink(Context context, String deeplink) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(deeplink));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(StringDecoder.decode("", ""));
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        private boolean openInWebView(Context context, String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            WebViewActivity.launch(
                    context,
                    "",
                    url,
                    WebViewActivity.OnCloseListener.NONE
            );
            return true;
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!drawn.get()) {
                drawn.set(true);
                UrlPrefetcher.prefetch(context, StringDecoder.decode("", ""), config.keywords);
                if (callback != null) {
                    callback.onDrawn(sdkView);
                }
            }
        }

        @Override
        public void onClick(View v) {
            AdGroup.Targeting targeting = config.getTargetingOrEmpty();
            Logger.prefixedInfo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    targeting.toString()
            );
            if (!targeting.isEmpty()) {
                if (!openDeepLink(context, targeting.label)) {
                    if (!TextUtils.isEmpty(targeting.value)) {
                        openInWebView(context, targeting.value);
                    }
                }
                UrlPrefetcher.prefetch(context, StringDecoder.decode("", ""), targeting.tags);
            }
            if (callback != null) {
                callback.onClick(v);
            }
        }

        public void setView(SdkView sdkView) {
            this.sdkView = sdkView;
        }

        boolean isInstalled(Context context, String packageName) {
            boolean flag;
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                flag = (info != null);
            } catch (PackageManager.NameNotFoundException e) {
                flag = false;
            }
            return flag;
        }
    }

    public static boolean loadAd(Context context, AdGroup.AdConfig2 config, AdCallback2 callback, int adFormat) {
        Logger.info(logTag, StringDecoder.decode("", ""), adFormat);
        AdGroup.Token token = config.getPrimaryToken();
        if (!token.isEmpty()) {
            AdGroup.Beacon beacon = new AdGroup.Beacon();
            beacon.url = token.value;
            return AdLauncher.show(context, beacon, callback, adFormat);
        }
        if (adFormat == 1) {
            return loadSingleImageAd(context, config, callback, new NativeRenderer(context, config, callback));
        } else if (adFormat == 2) {
            return loadDoubleImageAd(context, config, callback, new NativeRenderer(context, config, callback));
        }
        return false;
    }

    private static boolean loadSingleImageAd(Context context, AdGroup.AdConfig2 config, AdCallback2 callback, NativeRenderer renderer) {
        AdGroup.Slot slot = config.getFallbackSlot();
        String title = config.getActiveKey();
        String desc = config.buildSummary();
        Logger.info(logTag, StringDecoder.decode("", ""), slot, title, desc);
        AppExecutors.taskThread.postTask(new BitmapLoader(context, slot, title, desc, renderer, callback));
        return true;
    }

    private static boolean loadDoubleImageAd(Context context, AdGroup.AdConfig2 config, AdCallback2 callback, NativeRenderer renderer) {
        AdGroup.Slot slot = config.getFallbackSlot();
        AdGroup.Slot doubleSlot = config.getBestPlacementSlot();
        String title = config.getActiveKey();
        String desc = config.buildSummary();
        Logger.info(logTag, StringDecoder.decode("", ""), slot, doubleSlot);
        AppExecutors.taskThread.postTask(new LargeBitmapLoader(context, slot, doubleSlot, title, desc, renderer, callback));
        return true;
    }

    public static Bitmap fetchBitmap(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        BaseRequest2 request = ImageRequest.create(url);
        request.setEnabled(false);
        Future<Response2> result = HttpClient.DEFAULT_PROVIDER.getClient().submit(request, HttpClient.Priority.HIGH);
        try {
            Response2 response = result.get();
            Bitmap inputBitmap = response.getBitmap();
            Logger.prefixedInfo(logTag, StringDecoder.decode("", ""), inputBitmap);
            return inputBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static SdkView buildLargeAdView(Context context, Bitmap image,
                                int width, int height,
                                String title, String desc,
                                Bitmap image2, int width2, int height2,
                                NativeRenderer renderer) {
        SdkView view = (SdkView) LayoutInflater.from(context).inflate(R.layout.edge_activity_api_feedlist_large_image2, null);

        ImageView imageView = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_image);
        imageView.setOnClickListener(renderer);
        ImageView imageView2 = view.findViewById(R.id.big_image);
        imageView2.setOnClickListener(renderer);
        TextView descView = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_desc);
        descView.setOnClickListener(renderer);
        TextView titleView = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_title);
        titleView.setOnClickListener(renderer);
        view.setSdkViewListener(renderer);

        if (image != null) {
            imageView.setImageBitmap(image);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = DeviceUtils.dpToPx(width <= 0 ? 50.0F : width, context);
            params.height = DeviceUtils.dpToPx(height <= 0 ? 50.0F : height, context);
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (image2 != null) {
            imageView2.setImageBitmap(image2);
            ViewGroup.LayoutParams params2 = imageView2.getLayoutParams();
            params2.width = width2 <= 0 ? DeviceUtils.dpToPx(ApiConfig.largeImageSize.getWidth(), context) : width2;
            params2.height = height2 <= 0 ? DeviceUtils.dpToPx(ApiConfig.largeImageSize.getHeight(), context) : height2;
        } else {
            imageView2.setVisibility(View.GONE);
        }

        descView.setText(desc);
        titleView.setText(title);
        return view;
    }

    static SdkView buildSmallAdView(Context context, Bitmap image, int width, int height, String title, String desc, NativeRenderer renderer) {
        SdkView view = (SdkView) LayoutInflater.from(context).inflate(R.layout.edge_activity_api_feedlist_left_image2, null);

        ImageView imageView = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_image);
        imageView.setOnClickListener(renderer);
        TextView descView = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_desc);
        descView.setOnClickListener(renderer);
        TextView titleView = view.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_title);
        titleView.setOnClickListener(renderer);
        view.setSdkViewListener(renderer);

        if (image != null) {
            imageView.setImageBitmap(image);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = DeviceUtils.dpToPx(width <= 0 ? 50.0F : width, context);
            params.height = DeviceUtils.dpToPx(height <= 0 ? 50.0F : height, context);
        } else {
            imageView.setVisibility(View.GONE);
        }

        descView.setText(desc);
        titleView.setText(title);
        return view;
    }
}
