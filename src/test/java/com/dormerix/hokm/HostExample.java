package com.dormerix.hokm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.calvetec.purchase.MainActivity;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.calvetec.purchase.StoreApp;
import com.unity3d.player.UnityPlayer;

import ir.tapsell.internal.init.TapsellInitProvider;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import standin.MediationServer;

/**
 * The host example: does the engine's part. It launches MainActivity, then makes one static call a
 * line of standard input, {@code Class method arg...}, as the engine does, and prints what came back.
 * Run by ./start with JUnitCore (not named *Test, so Surefire leaves it alone).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<Notification> printed = new ArrayList<>();
    private final List<Activity> screens = new ArrayList<>();
    private final Set<UUID> works = new HashSet<>();
    private int toasts, heard;
    /** What the engine keeps of the messages it was sent: the last value of each top-level JSON key. */
    private final Map<String, String> kept = new HashMap<>();

    @Test
    public void run() throws Exception {
        phone();
        screens.add(Robolectric.buildActivity(MainActivity.class).setup().get());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            try {
                if (line.startsWith("tap ")) tap(line.substring(4).trim());
                else if (line.startsWith("wait ")) waitFor(Double.parseDouble(line.substring(5)));
                else call(kept(words(line)));
            } catch (Exception e) {
                System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
            }
            answers();
        }
        for (int i = 0; i < 4; i++) answers(); // answers still on their way (the ad mediation's) come in two more seconds
    }

    /** Lets s seconds pass on the main looper's clock and on the wall clock (the one alarms are set by). */
    private void waitFor(double s) throws Exception {
        long end = System.currentTimeMillis() + (long) (1000 * s);
        for (int i = 1; i < 2 * s; i++) answers();
        Thread.sleep(Math.max(0, end - System.currentTimeMillis()));
    }

    /** What a user's phone has: the permissions the manifest asks for, the app's APK, and a few other apps. */
    private void phone() throws Exception {
        PackageInfo own = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(own.requestedPermissions);
        for (String name : new String[] {"com.android.chrome", "org.telegram.messenger"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        StoreApp.install(true);
        for (PackageInfo info : app.getPackageManager().getInstalledPackages(0)) // each app's own APK
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(info.packageName)
                .applicationInfo.sourceDir = "/data/app/" + info.packageName + "/base.apk";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d6e7f");
        // the ad mediation: WorkManager (its provider is not created by Robolectric), the mediator's
        // server (the stand-in, on 127.0.0.1) in the config, and the library's provider
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        String server = MediationServer.start();
        app.getSharedPreferences("tapsell_store", 0).edit().putString("sdk-config", "{\"apiBaseUrl\":\"" + server
            + "\",\"sentryBaseUrl\":\"" + server + "\",\"ntpServer\":\"127.0.0.1\"}").apply();
        Robolectric.setupContentProvider(TapsellInitProvider.class);
    }

    /** A user's tap on the button that shows the word, on the screen on top (the last unfinished activity). */
    private void tap(String word) {
        Activity top = null;
        for (Activity screen : screens) if (!screen.isFinishing()) top = screen;
        View button = find(top.getWindow().getDecorView(), word);
        if (button == null) throw new IllegalStateException("no button " + word + " on " + top.getClass().getName());
        button.performClick();
    }

    private static View find(View view, String word) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(word)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null) return found;
        }
        return null;
    }

    /** A word $key stands for the value the engine kept under that key (as $adId, the last ad filled). */
    private List<String> kept(List<String> words) {
        words.replaceAll(w -> w.startsWith("$") && kept.containsKey(w.substring(1)) ? kept.get(w.substring(1)) : w);
        return words;
    }

    static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (m.find()) words.add(m.group(1) != null ? m.group(1) : m.group(2));
        return words;
    }

    /** One static call, the method found by name and argument count, as the engine makes it. */
    static Object call(List<String> words) throws Exception {
        int n = words.size() - 2;
        for (Method method : Class.forName(words.get(0)).getMethods()) {
            if (!method.getName().equals(words.get(1)) || method.getParameterCount() != n) continue;
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[n];
            for (int i = 0; i < n; i++) args[i] = convert(words.get(i + 2), types[i]);
            return method.invoke(null, args);
        }
        throw new NoSuchMethodException(words.get(0) + "." + words.get(1) + " with " + n + " arguments");
    }

    private static Object convert(String text, Class<?> type) {
        if (type == int.class || type == Integer.class) return Integer.parseInt(text);
        if (type == long.class || type == Long.class) return Long.parseLong(text);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(text);
        if (type == float.class || type == Float.class) return Float.parseFloat(text);
        if (type == double.class || type == Double.class) return Double.parseDouble(text);
        return text;
    }

    /** Lets the main looper run and does the system's part, then prints what came back. */
    private void answers() throws Exception {
        for (int round = 0; round < 10; round++) { // half a second of the looper's clock; the app's threads run meanwhile
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            systemPart();
            Thread.sleep(10);
        }
        synchronized (UnityPlayer.messages) {
            for (; heard < UnityPlayer.messages.size(); heard++) {
                String text = UnityPlayer.messages.get(heard)[2];
                if (!text.startsWith("{")) continue;
                JSONObject json = new JSONObject(text);
                for (String key : (Iterable<String>) json::keys) if (json.get(key) instanceof String) kept.put(key, json.getString(key));
            }
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        }
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (printed.contains(n)) continue;
            printed.add(n);
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /** Starts the app's own activities and services, stops services, fires due alarms, runs new work. */
    private void systemPart() throws Exception {
        for (WorkInfo work : WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
            if (works.add(work.getId())) WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
            System.out.println("activity started: " + describe(intent));
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                screens.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
            }
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
            if (intent.getComponent() == null) { // bound by action: the store's billing service, which the phone binds
                System.out.println("service bound: " + describe(intent));
                continue;
            }
            System.out.println("service started: " + describe(intent));
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                services.put(name, service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null;) {
            System.out.println("service stopped: " + describe(intent));
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) service.destroy();
        }
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.type == AlarmManager.RTC_WAKEUP && alarm.triggerAtTime <= java.util.Calendar.getInstance().getTimeInMillis()) {
                alarms.fireAlarm(alarm);
            }
        }
    }

    static String describe(Intent intent) {
        StringBuilder s = new StringBuilder();
        if (intent.getComponent() != null) s.append(intent.getComponent().getClassName()).append(' ');
        s.append("action=").append(intent.getAction()).append(" data=").append(intent.getData());
        if (intent.getType() != null) s.append(" type=").append(intent.getType());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                s.append(' ').append(key).append('=').append(value instanceof String[] ? String.join(",", (String[]) value)
                        : value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
            }
        }
        return s.toString();
    }
}
