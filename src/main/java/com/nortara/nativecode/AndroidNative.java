/*
 * Static entry points that Unity calls through UnityPlayer.currentActivity. They record when play
 * started, start and stop the counting MyService and read its counter back, and wrap platform
 * intents for toasts, SMS, email, rating, APK sharing, alarms and a device ID. Results go back to
 * Unity with UnitySendMessage to the "AndroidBridge" object. MyService shares state with these
 * methods through the default SharedPreferences keys "timerCounter" and "isStopService" and the
 * static MyService.isStopped flag. Every method except onCreate needs UnityPlayer.currentActivity
 * to be set, so the Unity activity must be running.
 */
package com.nortara.nativecode;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.calvetec.purchase.AlarmHandler;
import com.calvetec.purchase.MyBroadcastReceiver;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class AndroidNative extends UnityPlayerActivity {

	
	//SHARED PREFS <------
	private static SharedPreferences preferences;
	/**
	 * Static handle to this activity, set in onCreate.
	 */
	public static Context mContext;
	
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        mContext=this;
    }
	
	/**
	 * Stores whole seconds since the epoch, since dividing by 1000 drops the remainder (1999 ms
	 * becomes 1), then starts the counting service.
	 */
	public static void StartGame()
	{
		 preferences = PreferenceManager
				.getDefaultSharedPreferences(UnityPlayer.currentActivity);
		preferences.edit();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("lastOpenGameTime", System.currentTimeMillis()/1000);
		
		editor.commit();
		
		StartTimerService();
	}
	
	public static void StartTimerService()
	{
		Intent intent=new Intent(UnityPlayer.currentActivity, MyService.class);
		// Cleared before the service starts so that RUN does not cancel the new timer task on its
		// first tick; the preference keeps the same flag across process restarts.
		MyService.isStopped = false;
		 preferences = PreferenceManager
					.getDefaultSharedPreferences(UnityPlayer.currentActivity);
			preferences.edit();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("isStopService", false);
			
			editor.commit();
		UnityPlayer.currentActivity.startService(intent);
	}
	
	public static void StopTimerService()
	{
		Intent intent=new Intent(UnityPlayer.currentActivity, MyService.class);
		// Set before stopService, so a tick that runs before onDestroy sees the flag in RUN and
		// cancels the timer task; it also stops onTaskRemoved from scheduling a restart.
		MyService.isStopped = true;
		 preferences = PreferenceManager
					.getDefaultSharedPreferences(UnityPlayer.currentActivity);
			preferences.edit();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("isStopService", true);

			editor.commit();
		UnityPlayer.currentActivity.stopService(intent);
	}
	
	public static void ResetTimer()
	{
		 preferences = PreferenceManager
				.getDefaultSharedPreferences(UnityPlayer.currentActivity);
		preferences.edit();
		SharedPreferences.Editor editor = preferences.edit();
		// Zeroes the counter that MyService.RUN increments, so the next tick writes 1.
		editor.putLong("timerCounter", 0);
		
		editor.commit();
	}
	
	public static void GetTimer()
	{
		 preferences = PreferenceManager
				.getDefaultSharedPreferences(UnityPlayer.currentActivity);
		preferences.edit();
		
		// Sends the counter as a decimal string, or "0" if MyService has never written it.
		UnityPlayer.UnitySendMessage("AndroidBridge", 
				"TimerFunction", Long.valueOf(preferences.getLong("timerCounter", 0)).toString());
		
	}

	public static void ShowToast(final String inText) {
		// Posts to the UI thread because Toast must be shown there, whatever thread Unity calls
		// from.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(UnityPlayer.currentActivity, inText,
						Toast.LENGTH_LONG).show();
			}
		});
	}

	public static void HasApplication(String PackageName)
	{
	    List<ApplicationInfo> packages;
	    PackageManager pm;
	    String found = "0";
	    pm = UnityPlayer.currentActivity.getPackageManager();
	    packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
	    for (ApplicationInfo packageInfo : packages) {  
	    	// Substring match, so "com.foo" also matches "com.foo.bar". An empty name matches the
	    	// first installed package and reports "1".
	    	if(packageInfo.packageName.contains(PackageName))
	    	{
	    		found = "1";
	    		break;
	    	}
	    }
		
		UnityPlayer.UnitySendMessage("AndroidBridge", 
				"HasApplication", found);
	}

	public static void SendSms(String number, String messageText) {

		// The smsto URI opens a messaging app with the recipient and body filled in; the user
		// still sends the message.
		Uri uri = Uri.parse("smsto:" + number);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", messageText);
		UnityPlayer.currentActivity.startActivity(it);
	}
	
	public static void SendEmail(String to,String subject,String message) 
	{
	   final Intent intent = new Intent(Intent.ACTION_SEND);
	   intent.setType("text/plain");
	   intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
	   intent.putExtra(Intent.EXTRA_SUBJECT, subject);
	   intent.putExtra(Intent.EXTRA_TEXT, message);
	   // The chooser lets the user pick which mail app handles the plain-text message.
	   UnityPlayer.currentActivity.startActivity(Intent.createChooser(intent, "Send Email"));
	}
	
	public static void Rate(String link){
		
		Intent rateIntent = new Intent(Intent.ACTION_EDIT, Uri.parse(link));
		UnityPlayer.currentActivity.startActivity(rateIntent);
	}
	
    public static void SendAPK(String packagename) {
        PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
        List<ApplicationInfo> appInfo = pm.getInstalledApplications(0);

        String uri = null;
        
        // Updated system apps and system apps are skipped. The first other app whose APK path
        // contains the given text wins.
        for(ApplicationInfo app1 : appInfo){
             if((app1.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0){
             }
             else if((app1.flags & ApplicationInfo.FLAG_SYSTEM) == 1){

             }
             else{
             if (app1.sourceDir.contains(packagename)) {
                 uri = app1.sourceDir;
                 break;
            }
            }
            }

        // With no match nothing is launched and Unity gets no reply.
        if (uri == null) {
            return;
        }
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/*");
        // Shares the APK as a file URI under the MIME type set above.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(uri)));
        UnityPlayer.currentActivity.startActivity(share);
        }
    
    public static void SetAlarm(int id,String title,String body,int second) 
    {
         Calendar cal = Calendar.getInstance();
         Log.d("loggg", "a");
         Log.d("loggg2", UnityPlayer.currentActivity+"");
         // Adds the delay to the current wall-clock time, so second = 60 fires one minute from
         // now.
         cal.add(Calendar.SECOND,second);
         Intent intent = new Intent(UnityPlayer.currentActivity, AlarmHandler.class);
         intent.putExtra("requestcode",id);
         // The id is the request code, so each id gets its own PendingIntent. Extras are not part
         // of PendingIntent matching, which lets CancenlAlarm rebuild it without the extra.
         PendingIntent pi =  PendingIntent.getBroadcast(UnityPlayer.currentActivity, id,
        		 intent,PendingIntent.FLAG_ONE_SHOT);

         AlarmManager am = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
         // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
         am.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), pi);
         
         // Pattern gives year, month and day, two spaces, then 24-hour time with seconds.
         DateFormat df = new SimpleDateFormat("yyyyMMdd  HH:mm:ss");
         String alarmDate = df.format(cal.getTime());

         
         preferences = PreferenceManager
					.getDefaultSharedPreferences(UnityPlayer.currentActivity);
			preferences.edit();
			SharedPreferences.Editor editor = preferences.edit();
			// Four values are saved for each alarm under MyBroadcastReceiver prefixes followed by
			// the id: date, has-alarm flag, title and body. For id 3 each key ends in "3". Each
			// value is committed separately.
			editor.putString(MyBroadcastReceiver.alarmDateString + String.valueOf(id), alarmDate);
			
			editor.commit();
			
			 preferences = PreferenceManager
		 			.getDefaultSharedPreferences(UnityPlayer.currentActivity);
					editor = preferences.edit();
					editor.putBoolean(MyBroadcastReceiver.hasAlarmString + String.valueOf(id), true);
					
					editor.commit();
					
					
			preferences = PreferenceManager
		 			.getDefaultSharedPreferences(UnityPlayer.currentActivity);
					editor = preferences.edit();
					editor.putString(MyBroadcastReceiver.alarmTitleData + String.valueOf(id), title);
					
					editor.commit();
					
					preferences = PreferenceManager
				 			.getDefaultSharedPreferences(UnityPlayer.currentActivity);
							editor = preferences.edit();
							editor.putString(MyBroadcastReceiver.alarmBodyData + String.valueOf(id), body);
							
							editor.commit();
    }
    
    public static void CancenlAlarm(int id) 
    {
    	   Intent intent = new Intent(UnityPlayer.currentActivity, AlarmHandler.class);

    	   // Same component and request code as SetAlarm, so this matches the PendingIntent for
    	   // that id and the alarm manager drops its alarm.
    	   PendingIntent sender = PendingIntent.getBroadcast(UnityPlayer.currentActivity, id, intent, PendingIntent.FLAG_ONE_SHOT);

    	   AlarmManager alarmManager = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
    	   alarmManager.cancel(sender);
    }
    
    public static void GetUniqueId()
    {
    	final TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

    	final String tmDevice, tmSerial, androidId;
    	// Concatenating with "" turns a null result into the text "null", so hashCode never meets
    	// a null.
    	tmDevice = "" + tm.getDeviceId();
    	tmSerial = "" + tm.getSimSerialNumber();
    	androidId = "" + android.provider.Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(),
    	android.provider.Settings.Secure.ANDROID_ID);

    	// The ID depends only on the three strings' hashes, so repeated calls on the same device
    	// and SIM give the same UUID string.
    	UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
    	String deviceId = deviceUuid.toString();
		UnityPlayer.UnitySendMessage("AndroidBridge", 
				"SetDeviceID", deviceId);
    }
}
