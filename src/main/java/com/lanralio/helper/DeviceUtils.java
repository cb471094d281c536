package com.lanralio.helper;

import android.content.Context;

import com.lanralio.impl.data.DeviceInfo;
import com.lk.mkz.t.adgroups.helper.ui.ScreenUtil;

import java.util.Random;

/**
 * Static pass-throughs to ScreenUtil and DeviceInfo, plus a shared Random.
 */
public class DeviceUtils {
    private static final Random random = new Random();

    /**
     * The same conversion as dipToPx, with the arguments in the other order.
     */
    public static int dpToPx(float dp, Context context) {
        return ScreenUtil.dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return ScreenUtil.dpToPx(context, dp);
    }

    /** A number from min (inclusive) to max (exclusive). */
    public static int randomInt(int min, int max) {
        // Requires max > min. nextInt throws IllegalArgumentException when max - min is zero,
        // negative or overflows. Example: randomInt(5, 8) gives 5, 6 or 7.
        return min + random.nextInt(max - min);
    }

    public static String getAppName(Context context) {
        return DeviceInfo.getAppName(context);
    }

    public static class ScreenInfo {
        public static int getScreenWidth(Context context) {
            return ScreenUtil.getScreenWidth(context);
        }
    }

    public static class DensityUtils {
        public static int dipToPx(Context context, float dp) {
            return ScreenUtil.dpToPx(context, dp);
        }
    }

    /** Vendor ROM checks of StatusBarUtil; their vendor names are not in the code, so no ROM is recognised. */
    public static class RomUtils {
        public static boolean isBrandMatch() { return false; }
        public static boolean isBoardOrRomMark() { return false; }
        public static boolean hasRomVersion() { return false; }
        public static boolean isModelMarkOne() { return false; }
        public static boolean isModelMarkTwo() { return false; }
        public static boolean isRomVersionA() { return false; }
        public static boolean isRomTypeThree() { return false; }
        public static boolean isRomTypeFour() { return false; }
        public static boolean isRomTypeFive() { return false; }
        public static boolean isRomTypeSix() { return false; }
    }
}
