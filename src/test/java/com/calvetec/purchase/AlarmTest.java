package com.calvetec.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nortara.nativecode.AndroidNative;
import com.nortara.nativecode.MyService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private SharedPreferences prefs;

    @Before
    public void launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    private void boot() {
        new MyBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
    }

    @Test
    public void alarmIsStoredFiresANotificationAndCancels() {
        long before = System.currentTimeMillis();
        // Two alarms with different ids, 60 and 120 seconds ahead. Each one gets its own title and
        // body in the preferences.
        AndroidNative.SetAlarm(3, "Title", "Body", 60);
        AndroidNative.SetAlarm(4, "Other", "Text", 120);
        assertTrue(prefs.getBoolean(MyBroadcastReceiver.hasAlarmString + "3", false));
        assertEquals("Title", prefs.getString(MyBroadcastReceiver.alarmTitleData + "3", null));
        assertEquals("Other", prefs.getString(MyBroadcastReceiver.alarmTitleData + "4", null));
        // Both are scheduled, so arming the second one did not replace the first.
        assertEquals(2, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // A delay of 60 means due 60 000 ms after the call. The lower bound allows one second
        // less, in case the time is rounded to whole seconds.
        assertTrue(alarm.triggerAtTime >= before + 59_000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60_000);

        alarms.fireAlarm(alarm);
        // The receiver runs on the main looper, so the notification exists only after idling.
        shadowOf(app.getMainLooper()).idle();
        // The notification takes the alarm's id, 3.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        assertEquals("Title", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Alarm 3 has already fired, so cancelling 4 has to leave nothing scheduled.
        AndroidNative.CancenlAlarm(4);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void bootRearmsFutureAlarmsClearsPastOnesAndKeepsTheStopFlag() {
        // This is the stored date format, with two spaces and whole seconds only.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd  HH:mm:ss");
        long future = System.currentTimeMillis() + 3_600_000;
        prefs.edit().putBoolean(MyBroadcastReceiver.hasAlarmString + "1", true)
                .putString(MyBroadcastReceiver.alarmDateString + "1", format.format(new Date(future)))
                .putBoolean(MyBroadcastReceiver.hasAlarmString + "2", true)
                .putString(MyBroadcastReceiver.alarmDateString + "2", format.format(new Date(System.currentTimeMillis() - 60_000)))
                .commit();

        boot();
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The format drops the milliseconds, so only the seconds are compared.
        assertEquals(future / 1000, alarms.getScheduledAlarms().get(0).triggerAtTime / 1000);
        assertTrue(prefs.getBoolean(MyBroadcastReceiver.hasAlarmString + "1", false));
        // An alarm whose time has passed gets its flag cleared instead of being armed again.
        assertFalse(prefs.getBoolean(MyBroadcastReceiver.hasAlarmString + "2", true));
        assertNull("a service never started stays stopped", shadowOf(app).getNextStartedService());

        AndroidNative.StartTimerService();
        shadowOf(app).clearStartedServices();
        // After StartTimerService, boot restarts the service and clears this flag, whatever the
        // flag says.
        MyService.isStopped = true;
        boot();
        assertFalse(MyService.isStopped);
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        AndroidNative.StopTimerService();
        shadowOf(app).clearStartedServices();
        // After StopTimerService, boot starts nothing.
        boot();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
