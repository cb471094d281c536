/*
 * Unity-facing activity with two static helpers that script calls. StartGame stores the current
 * time in seconds under lastOpenGameTime in the default shared preferences. startScene relaunches
 * the current Unity activity with its own launching intent.
 */
package com.calvetec.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class    MainActivity extends UnityPlayerActivity {
    private static SharedPreferences preferences ;
    public static Context mContext;
    static AsyncTask<Void, Void, Void> mRegisterTask;
    public static boolean   isPrepared =false;
    private  static Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;


    }

    public static void StartGame(){
       Log.d("game started", "steam");
            preferences = PreferenceManager.getDefaultSharedPreferences(UnityPlayer.currentActivity);
            preferences.edit();
            SharedPreferences.Editor editor = preferences.edit();
            // The value is whole seconds: for example, 12345678 ms is stored as 12345.
            editor.putLong("lastOpenGameTime", System.currentTimeMillis()/1000);
            // commit writes synchronously and returns whether the write succeeded; that result is
            // not checked.
            editor.commit();

    }
    public static void startScene(){UnityPlayer.currentActivity.startActivity(UnityPlayer.currentActivity.getIntent()); }

}
