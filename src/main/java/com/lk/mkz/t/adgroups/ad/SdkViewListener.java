package com.lk.mkz.t.adgroups.ad;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class SdkViewListener {
    public void dispatchDraw(Canvas canvas) {
    }

    public void dispatchTouchEvent(MotionEvent event) {
    }
}
