/*
 * Background service that ticks once a second. Each tick increments "timerCounter" in the default
 * SharedPreferences and shows the new value in a toast. A static java.util.Timer runs mainTask on
 * its own thread, and the task posts an empty message to a Handler so that RUN executes on the
 * service's main thread. The static isStopped flag, set by AndroidNative, makes RUN cancel the
 * task and stops onTaskRemoved from scheduling a restart one second later.
 */
package com.nortara.nativecode;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.calvetec.purchase.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MyService extends Service {
	
	
	
	/**
	 * Shared by every instance; a cancelled task leaves the Timer's thread in place for the next
	 * task.
	 */
	private static Timer timer = new Timer(); // here I make the main handler/timer of the app
	private static SharedPreferences preferences;
	public static boolean isStopped=false;
	public static mainTask _mainTask;


	/**
	 * Built on the thread that creates the service, so handleMessage, and therefore RUN, runs on
	 * that thread.
	 */
	private final Handler toastHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			RUN();
		}
	};

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		startService();
	}
	
	 private void startService()
	    {
		 isStopped=false;
		 // A TimerTask can be scheduled only once, so an existing task is cancelled and replaced.
		 // The first tick fires at once, then every 1000 ms at a fixed rate.
		 if(_mainTask==null)
			 _mainTask=new mainTask();
		 else
		 {
			 _mainTask.cancel();
			 _mainTask=null;
			 _mainTask=new mainTask();
		 }
		 timer.scheduleAtFixedRate(_mainTask, 0, 1000L);
	    }
	 

	   @SuppressLint("NewApi")
	@Override
	    public void onTaskRemoved(Intent rootIntent){
		   // Schedules a restart of this service one second later on the elapsed-realtime clock
		   // with request code 1, unless StopTimerService set the flag.
		   if(!isStopped)
		   {
		   Intent restartServiceIntent = new Intent(getApplicationContext(),this.getClass());
		   restartServiceIntent.setPackage(getPackageName());
		   
		   PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
		   AlarmManager alarmService = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		   alarmService.set(
		   AlarmManager.ELAPSED_REALTIME_WAKEUP,
		   SystemClock.elapsedRealtime() + 1000,
		   restartServicePendingIntent);
		   
		   super.onTaskRemoved(rootIntent);
		   }
		   }
	   private class mainTask extends TimerTask {
			public void run() {
				// Hands the tick from the Timer thread to the handler's thread.
				toastHandler.sendEmptyMessage(0);
			}
		}

	@Override
	public void onDestroy() {
		if(_mainTask!=null)
		{
			_mainTask.cancel();
			_mainTask=null;
		}
		// Drops queued tick messages so that RUN is not called after the service is destroyed.
		toastHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // The timer starts in onCreate, not here, so repeated startService calls add no extra
        // tasks; START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

	public void RUN() {
        preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
        
        // Cancelling only stops future ticks; this tick still increments and shows the counter
        // below.
        if(isStopped)
        {
        	if(_mainTask!=null)
        	{
        		_mainTask.cancel();
        		_mainTask=null;
        	}

        }
        
        preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
        preferences.edit();
		SharedPreferences.Editor editor = preferences.edit();
		
		// Missing key reads as 0, so the first tick shows 1. A stored 41 becomes 42, which is both
		// written and toasted.
		Long ctr=preferences.getLong("timerCounter",0);
		ctr++;
		editor.putLong("timerCounter", ctr);
		
		editor.commit();
		
        Toast.makeText(this, String.valueOf(ctr), Toast.LENGTH_LONG).show();

	}


	@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
	private void generateNotificationNormalJelly(Context context, String title,
			String body, int id, boolean isSilent) throws PackageManager.NameNotFoundException {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(ns);
		CharSequence tickerText = title;
		long when = System.currentTimeMillis();

		Resources res = context.getResources();

		final String packageName = getPackageName();
		ApplicationInfo info = getPackageManager().getApplicationInfo(
				packageName, PackageManager.GET_META_DATA);
		int appIconResId = info.icon;
		String packName = context.getApplicationContext().getPackageName();
		int iconId = res.getIdentifier("ic_launcher", "drawable", packName);

		Intent notificationIntent = new Intent(context,MainActivity.class);
		
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Tapping the notification opens MainActivity, clearing activities above it or reusing it
		// if it is on top.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);

		

			Notification.Builder noti = new Notification.Builder(context);
			// Dismissed on tap, vibrates by default, cyan light 500 ms on and 3000 ms off, and the
			// big-text style shows the full body.
			noti.setContentIntent(contentIntent).setSmallIcon(appIconResId).setTicker(tickerText).setWhen(when).setAutoCancel(true).setContentTitle(title).setDefaults(Notification.DEFAULT_VIBRATE).setLights(Color.CYAN, 500, 3000).setContentText(body).setStyle(new Notification.BigTextStyle().bigText(body));
			
			// The default notification sound is added only when not silent.
			if (!isSilent)
			{
				Uri soundUri = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				noti.setSound(soundUri);
			}
			Notification noti2 = noti.build();
			
			
		
		// Posting again with the same id replaces the earlier notification.
		mNotificationManager.notify(id, noti2);

	}
}
