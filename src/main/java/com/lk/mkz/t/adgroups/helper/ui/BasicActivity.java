package com.lk.mkz.t.adgroups.helper.ui;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

public class BasicActivity extends AppCompatActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return dispatchTouchEventBase(motionEvent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (shouldInitAds()) {
            AdInitializer.initialize(this);
        }
        super.onCreate(bundle);
        onCreateHook(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyBase();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseBase();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeBase();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onStopBase();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return onTouchEventBase(motionEvent);
    }

    protected boolean onTouchEventBase(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    protected boolean dispatchTouchEventBase(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    protected void onDestroyBase() {}

    protected void onResumeBase() {}

    protected void onStopBase() {}

    protected void onPauseBase() {}

    protected void onCreateHook(Bundle bundle) {}

    protected boolean shouldInitAds() {
        return false;
    }
}
