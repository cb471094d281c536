package com.lk.mkz.t.adgroups.helper.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.lanralio.EdgeSDK;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lk.mkz.t.adgroups.nativeview.AdGroupManager;

import java.util.concurrent.atomic.AtomicInteger;

public class ScreenUtil {
  public static class Stopwatch {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public static final int STATE_DEFAULT = STATE_IDLE;

    public long startTime = 0L;
    public long endTime = 0L;
    public long pauseStart = 0L;
    public long pauseEnd = 0L;
    public long firstMark = 0L;
    public long lastMark = 0L;
    public int errorCount = 0;
    public int resultCode = 0;
    public int loadCount = 0;


    public long getElapsed() {
      if (startTime == 0L || endTime == 0L) return 0L;
      return endTime - startTime;
    }

    public Stopwatch() {
      // initialize fields to default
      reset();
    }

    public void reset() {
      startTime = 0L;
      endTime = 0L;
      pauseStart = 0L;
      pauseEnd = 0L;

      errorCount = 0;
      resultCode = 0;
      loadCount = 0;

    }

    public long getPausedDuration() {
      if (pauseStart == 0L || pauseEnd == 0L) return 0L;
      return pauseEnd - pauseStart;
    }

    public long getTotalDuration() {
      if (startTime == 0L || lastMark == 0L) return 0L;
      return lastMark - startTime;
    }
  }

  static final String LOG_TAG = "";

  private static final AtomicInteger idCounter = new AtomicInteger(1);
  static final int ID_MAX = 0x00FFFFFF;

  public static int nextId() {
    for (;;) {
      int cur = idCounter.get();
      int next = cur + 1;
      if (next > ID_MAX) next = 1; // защита от переполнения
      if (idCounter.compareAndSet(cur, next)) {
        return cur;
      }
      // else retry
    }
  }

  public static boolean isActivityGone(Context context) {
    if (context == null || !(context instanceof Activity)) {
      return false;
    }
    Activity activity = (Activity) context;
    if (activity.isFinishing()) {
      return true;
    }
    return activity.isDestroyed();
  }

  public static Stopwatch unsupportedStub () {
    throw new RuntimeException(StringDecoder.decode("", ""));
  }

  public static int dpToPx(Context context, double dpValue) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    return (int) (dpValue * displayMetrics.density + 0.5); // +0.5 for rounding
  }

  public static int getStatusBarHeight(Context context) {
    int result = 0;
    int resourceId = context.getResources().getIdentifier(StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }
    Log.e(StringDecoder.decode("", ""), "" + result);

    return result;
  }

  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  public static String getOrientationName(Context context) {
    int orientation = getOrientation(context);
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      return StringDecoder.decode("", "");
    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      return StringDecoder.decode("", "");
    } else {
      return StringDecoder.decode("", "");
    }
  }

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenWidthDp(Context context) {
    float density = context.getResources().getDisplayMetrics().density;
    float widthInPixels = getScreenWidth(context);
    return (int) (widthInPixels / density);
  }

  public static int getOrientation(Context context) {
    Configuration configuration = context.getResources().getConfiguration();
    return configuration.orientation;
  }

  public static boolean isFullscreen(Activity activity) {
    if (activity == null) {
      return false;
    }
    int flags = activity.getWindow().getAttributes().flags;
    int isFullscreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
    return (flags & isFullscreenFlag) == isFullscreenFlag;
  }


  public static int withAlpha(int color, float alpha) {
    int alphaInt = 0;
    alphaInt = Math.round(Color.alpha(color) * alpha);
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);
    return Color.argb(alphaInt, red, green, blue);
  }

  public static int getDensityDpi(Context context) {
    return context.getResources().getDisplayMetrics().densityDpi;
  }
  public static Rect computeGravityRectSquare(
          int widthDp,
          int heightDp,
          int marginDp,
          int gravity
  ) {
    return computeGravityRect(widthDp, heightDp, marginDp, marginDp, gravity);
  }

  public static Rect computeGravityRect(
          int widthDp,
          int heightDp,
          int marginYDp,
          int marginXDp,
          int gravity
  ) {
    Context context = EdgeSDK.getContext();
    int widthPx   = dpToPx(context, widthDp);
    int heightPx  = dpToPx(context, heightDp);

    // default to top-right corner
    int left, top;
    if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
      left = dpToPx(context, marginXDp);
    } else /*Gravity.RIGHT*/ {
      left = AdGroupManager.SCREEN_WIDTH - dpToPx(context, marginXDp) - widthPx;
    }
    int right = left + widthPx;

    if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
      top = AdGroupManager.SCREEN_HEIGHT - dpToPx(context, marginYDp) - heightPx;
    } else /*Gravity.TOP*/ {
      top = dpToPx(context, marginYDp);
    }
    int bottom = top + heightPx;

    return new Rect(left, top, right, bottom);
  }

  public static Rect computeLoggedRect(int widthDp,
                                        int heightDp,
                                        int marginYDp,
                                        int marginXDp,
                                        int gravity) {
    Context context = EdgeSDK.getContext();
    int widthPx   = dpToPx(context, widthDp);
    int heightPx  = dpToPx(context, heightDp);

    // default to top-right corner
    int left, top;
    if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
      left = dpToPx(context, marginXDp);
    } else /*Gravity.RIGHT*/ {
      left = AdGroupManager.SCREEN_WIDTH - dpToPx(context, marginXDp) - widthPx;
    }
    int right = left + widthPx;

    if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
      top = AdGroupManager.SCREEN_HEIGHT - dpToPx(context, marginYDp) - heightPx;
    } else /*Gravity.TOP*/ {
      top = dpToPx(context, marginYDp);
    }
    int bottom = top + heightPx;

    Rect result = new Rect(left, top, right, bottom);

    Logger.prefixedInfo(
            LOG_TAG,
            StringDecoder.decode("", "") + result.left
                    + StringDecoder.decode("", "") + result.top
                    + StringDecoder.decode("", "") + right
                    + StringDecoder.decode("", "") + result.bottom
                    + StringDecoder.decode("", "") + AdGroupManager.SCREEN_WIDTH
                    + StringDecoder.decode("", "") + AdGroupManager.SCREEN_HEIGHT
    );
    return result;

  }

  public static void showDialogSafely(Activity activity, Dialog dialog) {
    try {
      if (activity != null && dialog != null && !activity.isDestroyed() && !dialog.isShowing()) {
        dialog.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void dismissDialogSafely(Activity activity, Dialog dialog) {
    try {
      if (activity != null && dialog != null && !activity.isDestroyed() && dialog.isShowing()) {
        dialog.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
