package com.lk.mkz.adgroups.helper.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lanralio.StringDecoder;

public final class NetworkMonitor {

  private static final String TAG = StringDecoder.decode("",
          "");
  private final Context context;

  private boolean registered;
  boolean connected;

  private ConnectivityListener listener;

  public NetworkMonitor(Context context, ConnectivityListener listener) {
    this.context = context.getApplicationContext();
    this.listener = (listener == null ? ConnectivityListener.NO_OP : listener);
  }



  public static NetworkMonitor startMonitoring(Context context, ConnectivityListener listener){
    NetworkMonitor monitor = new NetworkMonitor(context,listener);
    monitor.start();
    return monitor;
  }

  private void unregister() {
    if (!registered) {
      return;
    }

    context.unregisterReceiver(receiver);
    registered = false;
  }

  public void stop(){
    unregister();
  }

  public static NetworkMonitor create(Context context, ConnectivityListener listener) {
    return new NetworkMonitor(context, listener);
  }

  private void register() {
    if (registered) {
      return;
    }

    connected = isNetworkConnected(context);

    try {
      context.registerReceiver(receiver,
              new IntentFilter(StringDecoder.decode("",
                      "")));
      registered = true;
    } catch (SecurityException e) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        Log.w(TAG, StringDecoder.decode("",
                ""), e);
      }
    }
  }

  public void start() {
    register();
  }

  private final BroadcastReceiver receiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      boolean wasConnected = connected;
      connected = isNetworkConnected(context);
      if (wasConnected == connected) {
        return;
      }

      if (Log.isLoggable(StringDecoder.decode("",
              ""), Log.DEBUG)) {
        Log.d(StringDecoder.decode("",
                ""),
                StringDecoder.decode("",
                "") + connected);
      }
      listener.onConnectivityChanged(connected);
    }
  };


  public static boolean isNetworkConnected(Context context) {
    try {
      ConnectivityManager cm = (ConnectivityManager) context
              .getSystemService(StringDecoder.decode("",
                      ""));
      NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
      return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    } catch (RuntimeException e) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        Log.w(TAG, StringDecoder.decode("",
                ""), e);
      }
    }
    return true;
  }
}
