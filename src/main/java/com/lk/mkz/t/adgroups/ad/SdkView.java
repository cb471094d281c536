package com.lk.mkz.t.adgroups.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SdkView extends FrameLayout {
    private Object customTag;
    private SdkViewListener sdkViewListener;

    public SdkView(Context context) {
        super(context);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SdkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        SdkViewListener listener = this.sdkViewListener;
        if (listener != null) {
            listener.dispatchDraw(canvas);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        SdkViewListener listener = this.sdkViewListener;
        if (listener != null) {
            listener.dispatchTouchEvent(event);
        }

        return super.dispatchTouchEvent(event);
    }

    public Object getCustomTag() {
        return this.customTag;
    }

    public void setCustomTag(Object customTag) {
        this.customTag = customTag;
    }

    public void setSdkViewListener(SdkViewListener sdkViewListener) {
        this.sdkViewListener = sdkViewListener;
    }
}
