/*
 * Receives a fired alarm broadcast and posts it as a notification. The text comes from default
 * shared preferences, under keys suffixed with the intent's "requestcode" extra. onReceive reads
 * the slot number and its stored title and body, then hands them to
 * generateNotificationNormalJelly, which builds the notification and posts it with that same
 * number as its id. The key prefixes come from MyBroadcastReceiver, which also schedules these
 * broadcasts. A missing extra falls back to slot 0, and missing strings fall back to empty text.
 */
package com.calvetec.purchase;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

public class AlarmHandler extends BroadcastReceiver {
    /**
     * Static and reassigned on every broadcast, so it only caches whatever context last delivered
     * one.
     */
    private static SharedPreferences preferences;

    @Override
    public void onReceive( Context context, Intent intent) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(MyBroadcastReceiver.hasAlarmString, false);
        editor.commit();
        // The slot number set by the scheduler; 0 when the extra is absent.
        int request=intent.getIntExtra("requestcode", 0);
        try {
            // For slot 7 the keys are alarmTitleData + "7" and alarmBodyData + "7". Passing false
            // means the sound branch below always runs.
            generateNotificationNormalJelly(context, preferences.getString(MyBroadcastReceiver.alarmTitleData  + String.valueOf( request), ""), preferences.getString(MyBroadcastReceiver.alarmBodyData +String.valueOf( request), ""), request, false);
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown only by the package lookup for this app's own icon; when it happens no
            // notification is posted.
            e.printStackTrace();
        }
    }


    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    private void generateNotificationNormalJelly(Context context, String title, String body, int requestcode, boolean disableNotificationSounds)
            throws PackageManager.NameNotFoundException {
        String ns = context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
        Resources res = context.getResources();
        final String packageName = context.getPackageName();
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        // The small icon is the application icon declared in the manifest.
        final int appIcon = applicationInfo.icon;

        String app_logo_name = "ic_launcher";
        int app_logo_id = res.getIdentifier(
                app_logo_name,
                "drawable",
                context.getApplicationContext().getPackageName());

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the notification opens MainActivity, and the flags bring an existing instance
        // forward instead of stacking another one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        Notification.Builder builder = new Notification.Builder(context);

        builder.setContentIntent(contentIntent)
                .setSmallIcon(appIcon)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setLights(Color.CYAN, 500, 3000)
                .setContentText(body)
                .setStyle(new Notification.BigTextStyle().bigText(body));

        if (!disableNotificationSounds) {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(soundUri);
        }
        Notification noti = builder.build();

        // The slot number doubles as the notification id, so a later alarm for the same slot
        // replaces the earlier notification while different slots appear side by side.
        mNotificationManager.notify(requestcode, noti);
    }

}
