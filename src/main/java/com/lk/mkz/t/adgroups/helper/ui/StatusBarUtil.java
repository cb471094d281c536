package com.lk.mkz.t.adgroups.helper.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.lanralio.StringDecoder;
import com.lanralio.helper.DeviceUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Статус-бар утилиты: цвет, тёмная/светлая иконка, полупрозрачность и т.д.
 */
public class StatusBarUtil {
	private static int cachedMode;

	private static final int MODE_NONE = 0;
	private static final int MODE_MIUI = 1;
	private static final int MODE_FLYME = 2;
	private static final int MODE_ANDROID_M = 3;

	@Retention(RetentionPolicy.SOURCE)
	private @interface Mode {}

	private StatusBarUtil() {
		throw new UnsupportedOperationException(StringDecoder.decode("", ""));
	}

	public static void applyDefaultStatusBar(Window window) {
		applyStatusBarColor(window, 0x40000000);
	}

	public static void applyDefaultStatusBarToActivity(Activity activity) {
		Window window = activity.getWindow();
		applyDefaultStatusBar(window);
	}

	public static void applyStatusBarColorToActivity(Activity activity, int color) {
		Window window = activity.getWindow();
		applyStatusBarColor(window, color);
	}

	public static void applyStatusBarStyle(Activity activity, boolean dark, int color) {
		applyStatusBarColorToActivity(activity, color);
		if (dark) {
			StatusBarUtil.setStatusBarDarkMode(activity);
		} else {
			StatusBarUtil.applyStatusBarDarkMode(activity);
		}
	}

	public static void applyStatusBarColor(Window window, int color) {
		boolean isSupported = isStatusBarSupported();
		if (!isSupported) {
			return;
		}

		if (isAndroidPOrLater()) {
			applyCutoutWhenAttached(window);
		}

		if (applyDefaultStatusBarColor(window)) return;

		int sdk = Build.VERSION.SDK_INT;
		int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		window.getDecorView().setSystemUiVisibility(flags);
		if (sdk >= Build.VERSION_CODES.M && hasCustomRom()) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		}
	}

	private static boolean isStatusBarSupported() {
		int sdk = Build.VERSION.SDK_INT;
		return !DeviceUtils.RomUtils.isBrandMatch() || sdk >= Build.VERSION_CODES.O;
	}

	public static boolean isAndroidPOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
	}

	// Falls back to a translucent status bar where coloring is not available
	private static boolean applyDefaultStatusBarColor(Window window) {
		if (DeviceUtils.RomUtils.isBoardOrRomMark()
				|| (DeviceUtils.RomUtils.hasRomVersion() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			return true;
		}
		return false;
	}

	public static boolean hasCustomRom() {
		return !DeviceUtils.RomUtils.isModelMarkTwo() && !DeviceUtils.RomUtils.isModelMarkOne();
	}

	private static void applyCutoutWhenAttached(Window window) {
		View decor = window.getDecorView();
		if (decor != null) {
			if (ViewCompat.isAttachedToWindow(decor)) {
				applyCutoutMode(window, decor);
			} else {
				decor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
					@Override
					public void onViewAttachedToWindow(View v) {
						v.removeOnAttachStateChangeListener(this); // снимаем слушатель
						applyCutoutMode(window, v);
					}

					@Override
					public void onViewDetachedFromWindow(View v) {
						// no-op
					}
				});
			}
		}
	}

	private static void applyCutoutMode(Window window, View decor) {
		WindowInsets insets = decor.getRootWindowInsets();
		if (insets != null && insets.getDisplayCutout() != null) {
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			window.setAttributes(lp);
		}
	}

	public static boolean setMiuiDarkMode(Window window, boolean darkmode) {
		boolean result = false;
		if (window != null) {
			Class<? extends Window> clazz = window.getClass();
			try {
				int darkModeFlag = 0;
				Class<?> layoutParams = Class.forName(StringDecoder.decode("", ""));
				Field field = layoutParams.getField(StringDecoder.decode("", ""));
				darkModeFlag = field.getInt(layoutParams);
				Method extraFlagField =
						clazz.getMethod(StringDecoder.decode("", ""), int.class, int.class);
				if (darkmode) {
					extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
				} else {
					extraFlagField.invoke(window, 0, darkModeFlag);
				}
				result = true;
			} catch (Exception e) {

			}
		}
		return result;
	}

	private static boolean applyByMode(Activity activity, @Mode int mode) {
		if (mode == MODE_MIUI) {
			return setMiuiDarkMode(activity.getWindow(), true);
		} else if (mode == MODE_FLYME) {
			return setFlymeDarkMode(activity.getWindow(), true);
		} else if (mode == MODE_ANDROID_M) {
			return setDecorVisibility(activity.getWindow(), true);
		}
		return false;
	}

	public static boolean setStatusBarDarkMode(Activity activity) {
		if (activity == null) return false;


		@Mode int mode = cachedMode;
		if (mode == MODE_NONE) return true; // считаем, что тут все в порядке

		if (mode == MODE_MIUI) {
			return setMiuiDarkMode(activity.getWindow(), false);
		} else if (mode == MODE_FLYME) {
			return setFlymeDarkMode(activity.getWindow(), false);
		} else if (mode == MODE_ANDROID_M) {
			return setDecorVisibility(activity.getWindow(), false);
		}
		return true;
	}

	public static boolean applyStatusBarDarkMode(Activity activity) {
		if (activity == null) return false;
		if (DeviceUtils.RomUtils.isModelMarkOne()) return false;

		@Mode int mode = cachedMode;
		if (mode != MODE_NONE) {
			return applyByMode(activity, mode);
		}

		int sdk = Build.VERSION.SDK_INT;
		if (needsCustomRomCheck() && setMiuiDarkMode(activity.getWindow(), true)) {
			cachedMode = MODE_MIUI;
		} else if (setFlymeDarkMode(activity.getWindow(), true)) {
			cachedMode = MODE_FLYME;
		} else if (sdk >= Build.VERSION_CODES.M) {
			setDecorVisibility(activity.getWindow(), true);
			cachedMode = MODE_ANDROID_M;
		} else {
			return false;
		}
		return true;
	}

	private static boolean needsCustomRomCheck() {
		if (!DeviceUtils.RomUtils.isRomVersionA() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!DeviceUtils.RomUtils.isRomTypeThree()
					&& !DeviceUtils.RomUtils.isRomTypeFive()
					&& !DeviceUtils.RomUtils.isRomTypeSix()
					&& !DeviceUtils.RomUtils.isRomTypeFour()) {
				return false;
			}
			return true;
		}
		return true;
	}

	private static boolean setDecorVisibility(Window window, boolean darkMode) {
		window.getDecorView().setSystemUiVisibility(applyVisibilityFlags(window, darkMode ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
		if (DeviceUtils.RomUtils.isRomVersionA()) {
			setMiuiDarkMode(window, darkMode);
		}
		return true;
	}
	// Keeps the layout/visibility flags that are already set on the decor view
	private static int applyVisibilityFlags(Window window, int baseFlag) {
		int flag = addFlagIfSet(window, baseFlag, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		flag = addFlagIfSet(window, flag, View.SYSTEM_UI_FLAG_FULLSCREEN);
		flag = addFlagIfSet(window, flag, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		flag = addFlagIfSet(window, flag, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		flag = addFlagIfSet(window, flag, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		flag = addFlagIfSet(window, flag, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		return flag;
	}

	public static int addFlagIfSet(Window window, int flag, int uiFlag) {
		return (window.getDecorView().getSystemUiVisibility() & uiFlag) == uiFlag?flag | uiFlag:flag;
	}

	public static boolean setFlymeDarkMode(Window window, boolean darkMode) {
		if (window != null) {
			setDecorVisibility(window, darkMode);
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class
						.getDeclaredField(StringDecoder.decode("", ""));
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField(StringDecoder.decode("", ""));
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);

				if (darkMode) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				window.setAttributes(lp);
				return true;
			} catch (Exception e) {

			}
		}
		return false;
	}
}
