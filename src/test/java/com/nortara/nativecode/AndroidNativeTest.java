package com.nortara.nativecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.calvetec.purchase.MainActivity;
import com.unity3d.player.UnityPlayer;

import ir.tapsell.CoreWait;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidNativeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void launch() {
        UnityPlayer.messages.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    private String lastMessage(String method) {
        String[] last = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        assertEquals("AndroidBridge", last[0]);
        assertEquals(method, last[1]);
        return last[2];
    }

    @Test
    public void startGameStoresTheTimeInSecondsAndStartsTheService() {
        long before = System.currentTimeMillis() / 1000;
        MainActivity.StartGame();
        assertTrue(prefs.getLong("lastOpenGameTime", 0) >= before);
        assertEquals(null, shadowOf(app).getNextStartedService());

        prefs.edit().clear().commit();
        AndroidNative.StartGame();
        long stored = prefs.getLong("lastOpenGameTime", 0);
        assertTrue(stored >= before && stored <= System.currentTimeMillis() / 1000);
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        MainActivity.startScene();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timerServiceCountsOnceASecondAndStops() throws Exception {
        AndroidNative.ResetTimer();
        AndroidNative.StartTimerService();
        assertFalse(prefs.getBoolean("isStopService", true));
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
        CoreWait.until(() -> prefs.getLong("timerCounter", 0) >= 2);
        AndroidNative.GetTimer();
        assertEquals(String.valueOf(prefs.getLong("timerCounter", 0)), lastMessage("TimerFunction"));
        assertTrue(prefs.getLong("timerCounter", 0) >= 2);
        assertEquals(lastMessage("TimerFunction"), ShadowToast.getTextOfLatestToast());

        AndroidNative.StopTimerService();
        assertTrue(prefs.getBoolean("isStopService", false));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        long atStop = prefs.getLong("timerCounter", 0);
        CoreWait.until(() -> prefs.getLong("timerCounter", 0) > atStop); // the next tick still counts, and cancels the timer
        long last = prefs.getLong("timerCounter", 0);
        Thread.sleep(2500); // two and a half ticks' time: none comes
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last, prefs.getLong("timerCounter", 0));
        service.destroy();

        AndroidNative.ResetTimer();
        AndroidNative.GetTimer();
        assertEquals("0", lastMessage("TimerFunction"));
    }

    @Test
    public void answersAndIntents() {
        AndroidNative.ShowToast("hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new android.content.pm.ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        other.applicationInfo.sourceDir = "/data/app/com.example.other/base.apk";
        shadowOf(app.getPackageManager()).installPackage(other);
        AndroidNative.HasApplication("com.example.other");
        assertEquals("1", lastMessage("HasApplication"));
        AndroidNative.HasApplication("com.example.missing");
        assertEquals("0", lastMessage("HasApplication"));

        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        AndroidNative.GetUniqueId();
        String id = lastMessage("SetDeviceID");
        assertEquals(id, UUID.fromString(id).toString());

        AndroidNative.SendSms("123", "hi");
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:123"), sms.getData());
        assertEquals("hi", sms.getStringExtra("sms_body"));

        AndroidNative.SendEmail("a@b.c", "subject", "body");
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("a@b.c", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("body", mail.getStringExtra(Intent.EXTRA_TEXT));

        AndroidNative.Rate("market://details?id=x");
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, rate.getAction());
        assertEquals(Uri.parse("market://details?id=x"), rate.getData());

        AndroidNative.SendAPK("com.example.other");
        Intent apk = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, apk.getAction());
        assertEquals(Uri.parse("file:///data/app/com.example.other/base.apk"), apk.getParcelableExtra(Intent.EXTRA_STREAM));
        AndroidNative.SendAPK("com.example.missing"); // no such app: no other app's APK is shared
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
