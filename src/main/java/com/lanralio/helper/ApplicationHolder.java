package com.lanralio.helper;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;

import com.lanralio.StringDecoder;

import java.lang.ref.SoftReference;

public class ApplicationHolder {
    private static final String TAG = StringDecoder.decode("", "");

    private SoftReference<Application> applicationRef = null;

    public static ApplicationHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 反射获取Application
     */
    private Application findApplicationByReflection() {
        try {
            return (Application) (Class.forName(StringDecoder.decode("",
                    ""))
                    .getMethod(StringDecoder.decode("",
                            ""))
                    .invoke(null));
        } catch (Throwable e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    private Application findApplicationByReflectionAlt() {
        try {
            return (Application) (Class.forName(StringDecoder.decode("",
                    ""))
                    .getMethod(StringDecoder.decode("",
                            ""))
                    .invoke(null));
        } catch (Throwable e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    public Application getApplication() {
        if (null == applicationRef || applicationRef.get() == null) {
            Application application = findApplicationByReflectionAlt();
            if (null == application) {
                application = findApplicationByReflection();
            }
            applicationRef = new SoftReference<>(application);
        }

        return applicationRef.get();
    }

    public void setImmersiveMode(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏虚拟按键
                        | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏状态栏
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
    private ApplicationHolder() {
    }

    private static final class SingletonHolder {
        private static final ApplicationHolder INSTANCE = new ApplicationHolder();
    }
}
