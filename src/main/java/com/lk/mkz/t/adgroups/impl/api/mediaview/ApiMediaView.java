package com.lk.mkz.t.adgroups.impl.api.mediaview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.impl.api.webview.ApiWebView;

import org.json.JSONObject;

public class ApiMediaView extends FrameLayout {


    private static final String logTag = StringDecoder.decode("", "");
    private ImageView imageView;
    private ApiWebView webView;


    private MediaClickListener clickListener;


    private MediaContent mediaContent;
    private boolean loaded = false;
    private boolean attached = false;
    private boolean urlLoaded = false;


    public ApiMediaView(Context context) {
        super(context);
        initView(context, null);
    }

    private void loadUrlIfReady() {

        if (!urlLoaded && attached && mediaContent != null) {

            //load url
            try {
                Log.i(logTag, StringDecoder.decode("", "") + mediaContent.getUrl());
                webView.loadUrl(mediaContent.getUrl());
                urlLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView(Context context, AttributeSet attrs) {


        //tag
        super.setTag(StringDecoder.decode("", ""));


        //content view
        webView = new ApiWebView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        addView(webView);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        Log.i(logTag, StringDecoder.decode("", ""));
        attached = true;

        loadUrlIfReady();
        onVisible();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Log.i(logTag, StringDecoder.decode("", ""));
        attached = false;
        onInvisible();
    }

    @Override
    public void setTag(Object tag) {

    }

    @Override
    public void setTag(int key, Object tag) {

    }

    public void onVisible() {


    }

    public void onInvisible() {

    }

    public ApiMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ApiMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void show() {
        loaded = true;
        onInvisible();
    }

    public void setMediaClickListener(MediaClickListener clickListener) {

        this.clickListener = clickListener;
    }

    public void setMediaContent(MediaContent mediaContent) {

        this.mediaContent = mediaContent;
        loadUrlIfReady();
    }

    public void dispatchJsEvent(String eventName, JSONObject eventData) {

        if (StringDecoder.decode("", "").equals(eventName)) {

            if (clickListener != null) {
                clickListener.onClick();
            }
        } else if (StringDecoder.decode("", "").equals(eventName)) {

            if (clickListener != null) {
                clickListener.onClose();
            }
        } else if (StringDecoder.decode("", "").equals(eventName)) {

            String id = eventData.optString(StringDecoder.decode("", ""));
            String value = eventData.optString(StringDecoder.decode("", ""));

            if (clickListener != null) {
                clickListener.onEvent(id, value);
            }
        } else if (StringDecoder.decode("", "").equals(eventName)) {

            int progress = eventData.optInt(StringDecoder.decode("", ""), -1);
            if (clickListener != null) {
                clickListener.onProgress(progress);
            }
        }

    }

    /**
     * 动作事件
     */
    public interface MediaClickListener {


        void onProgress(int progress);

        void onClose();

        void onClick();

        void onPlay();

        void onEvent(String type, String value);
    }
}
