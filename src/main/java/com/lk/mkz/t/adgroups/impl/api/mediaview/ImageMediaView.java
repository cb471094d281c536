package com.lk.mkz.t.adgroups.impl.api.mediaview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanralio.R;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.SdkView;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lanralio.helper.DeviceUtils;
import com.lanralio.impl.api.manager.AdViewFactory;

public class ImageMediaView extends SdkView {


    private static final String logTag = StringDecoder.decode("", "");
    private ImageView pictureView;
    private TextView labelView;


    private MediaContent content;
    private boolean shown = false;
    private boolean attached = false;
    private ImageView imageView;


    public ImageMediaView(Context context) {
        super(context);
        initView(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i(logTag, StringDecoder.decode("", ""));
        attached = true;

        loadImage();
        onVisible();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Log.i(logTag, StringDecoder.decode("", ""));
        attached = false;
        onInvisible();
    }

    /**
     * 设置图片地址
     */
    public void setMediaContent(MediaContent content) {

        this.content = content;
        loadImage();
    }

    private volatile boolean loading = false;

    private void loadImage() {

        if (!loading && attached && content != null) {

            loading = true;
            AppExecutors.taskThread.postTask(new Runnable() {
                @Override
                public void run() {


                    String url = content.getUrl();
                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url);

                    Bitmap bitmap = AdViewFactory.fetchBitmap(getContext(), url);
                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bitmap);

                    AppExecutors.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {

                            labelView.setVisibility(VISIBLE);
                            pictureView.setImageBitmap(bitmap);
                        }
                    });
                }
            });
        }
    }

    /**
     * 初始化界面
     */
    private void initView(Context context, AttributeSet attrs) {


        //tag
        super.setTag(StringDecoder.decode("", ""));


        //内容视图
        pictureView = new ImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        pictureView.setLayoutParams(lp);
        pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(pictureView);


        //标签视图
        labelView = new TextView(context);
        labelView.setText(StringDecoder.decode("", ""));
        labelView.setVisibility(GONE);
        labelView.setTextSize(8);
        labelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        int horizontalPadding = DeviceUtils.dipToPx(getContext(), 6.0F);
        int verticalPadding = DeviceUtils.dipToPx(getContext(), 1.0F);
        labelView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        labelView.setBackgroundResource(R.drawable.bg14);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        addView(labelView, layoutParams);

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

    public ImageMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImageMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void show() {
        shown = true;
        onInvisible();
    }
}
