/*
 * After the device boots, restores alarms kept in default shared preferences, because AlarmManager
 * alarms do not survive a reboot, and optionally restarts MyService. Each of 50 slots, 0 to 49,
 * stores a flag, a date string, a title and a body under the key prefixes below suffixed with the
 * slot number. Future slots are re-armed to broadcast to AlarmHandler with the slot as
 * "requestcode", and past ones have their flag cleared. Any other action is ignored.
 */
package com.calvetec.purchase;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nortara.nativecode.MyService;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyBroadcastReceiver extends BroadcastReceiver {
    private static SharedPreferences preferences ;
    /**
     * Each prefix is combined with a slot index, so slot 3's flag key is hasAlarmString + "3".
     */
    public static String hasAlarmString="alarmString";
    public static String alarmDateString="alarmDateString";
    public static String alarmTitleData="alarmTitleDataaaString";
    public static String alarmBodyData="alarmBodyDataaaString";

    @Override
    public void onReceive( Context context, Intent intent) {

        if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

            // Re-schedule stored alarms that are still in the future, clear the expired ones.
            for (  int i=0;i<50;i++) {

                preferences = PreferenceManager.getDefaultSharedPreferences(context);
                if (preferences.getBoolean(hasAlarmString+String.valueOf(i), false)) {
                    // The pattern contains two spaces between date and time, and a stored string
                    // must match it exactly. On a parse failure the slot is skipped and its flag
                    // stays set.
                    DateFormat df = new SimpleDateFormat("yyyyMMdd  HH:mm:ss");
                    Date startDate;
                    try {
                        startDate = df.parse(preferences.getString(alarmDateString+String.valueOf(i), ""));
                        Calendar c = Calendar.getInstance();
                        c.setTime(startDate);

                        // Milliseconds until the stored time. For example, a time 60000 ms ahead
                        // gives diff 60000 and is re-armed, while zero or a negative value is
                        // treated as expired.
                        long diff = c.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();

                        if (diff > 0) {
                            Intent alarmIntent = new Intent(context, AlarmHandler.class);
                            alarmIntent.putExtra("requestcode", i);
                            // Using the slot as the request code gives each slot its own
                            // PendingIntent, so arming one slot does not replace another.
                            PendingIntent pi = PendingIntent.getBroadcast(context, i, alarmIntent, PendingIntent.FLAG_ONE_SHOT);
                            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            // Wall-clock time that wakes the device when it is reached.
                            am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
                        } else {
                            preferences = PreferenceManager.getDefaultSharedPreferences(context);
                            preferences.edit();
                            SharedPreferences.Editor editor = preferences.edit();
                            // Only the flag is cleared; the title, body and date remain stored.
                            editor.putBoolean(hasAlarmString+String.valueOf(i), false);
                            editor.commit();
                        }


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }



            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Defaults to true, so the service starts only when "isStopService" was explicitly
            // stored as false.
            if (!preferences.getBoolean("isStopService",true)){
                MyService.isStopped=false;
                Intent svcIntent = new Intent(context, MyService.class);
                context.startService(svcIntent);
            }
        }

    }



}
