/*
 * Bridges Unity script calls to the native purchase screen. OpenActivityForPurchase checks that a
 * hard-coded package is installed, then starts Consume with the SKU, public key and three mode
 * flags as intent extras; if the package is absent it shows a toast instead. Consume later reports
 * the outcome through SendMessageToUnity, which sends to the AndroidBridge game object. The static
 * helpers rely on UnityPlayer.currentActivity, so they need a running Unity activity.
 */
package com.calvetec.purchase;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

public class BuyActivity extends UnityPlayerActivity {
    public static Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

    }

    public static void Init(final BuyActivity currentActivity){
        mContext = currentActivity;
    }
    /**
     * The extra keys must match the names Consume.onCreate reads; a missing boolean extra falls
     * back to false there.
     */
    public static void OpenActivityForPurchase(final String SKU,final String Base64,final boolean isConsume,final boolean isConsumeWithCheck,final boolean isAfterSuccessfulPurchase){
        if (HasApplication("com.farsitel.bazaar")) {
            Intent intent = new Intent(UnityPlayer.currentActivity, Consume.class);
            intent.putExtra("SKU", SKU);
            intent.putExtra("Base64", Base64);
            intent.putExtra("isConsume", isConsume);
            intent.putExtra("isConsumeWithCheck", isConsumeWithCheck);
            intent.putExtra("isAfterSuccessfulPurchase", isAfterSuccessfulPurchase);
            UnityPlayer.currentActivity.startActivity(intent);
        }else {
            // Posted through runOnUiThread so the toast is shown on the UI thread, whatever thread
            // the caller is on.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(UnityPlayer.currentActivity, "برنامه کافه بازار نصب نیست", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    /**
     * The payload is the SKU and the token joined by a comma. For example, SKU coins100 with token
     * abc gives "coins100,abc". Consume passes an empty token on failure, which gives "coins100,".
     */
    public static void SendMessageToUnity(final String SKU_NAME,final boolean isSucceed, final String token){
        if (isSucceed)
            UnityPlayer.UnitySendMessage("AndroidBridge","PurhcaseSucceed",SKU_NAME+","+token);
        else
            UnityPlayer.UnitySendMessage("AndroidBridge","PurhcaseFailed",SKU_NAME+","+token);
    }
    public static void ToastMaker(final String _in){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, _in, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Scans every installed application and matches by substring, so any package whose name
     * contains PackageName counts. Returns false only after the whole list has been checked.
     */
    public static boolean HasApplication(String PackageName){

        final PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.contains(PackageName)) {
                return true;
            }
        }
        return false;

    }
}
