/*
 * Runs the purchase flow for one SKU in a full-screen activity and reports the outcome to Unity.
 * onCreate reads the SKU, public key and mode flags from the launching intent into static fields
 * and creates an IabHelper. Once setup succeeds, the helper queries the inventory. onCreate then
 * calls BuyButton to launch the purchase flow, either at once or 3 seconds later when
 * isAfterSuccessfulPurchase is set. The inventory, purchase and consume listeners share one
 * decision over isConsume, isConsumeWithCheck and isAfterSuccessfulPurchase: they either consume
 * the purchase or send success through BuyActivity.SendMessageToUnity. onActivityResult must
 * forward results to the helper for the purchase listener to fire, and onDestroy disposes the
 * helper, which each callback detects as a null mHelper.
 */
package com.calvetec.purchase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.dormerix.util.IabHelper;
import com.dormerix.util.IabResult;
import com.dormerix.util.Inventory;
import com.dormerix.util.Purchase;

import java.util.List;

public class Consume extends Activity {
    IInAppBillingService mService;
    IabHelper mHelper;
    /**
     * These flags are static, and onCreate overwrites all three from every launching intent,
     * defaulting each to false.
     */
    public static boolean isConsume=false;
    public static boolean isConsumeWithCheck=false;
    public static boolean isAfterSuccessfulPurchase=false;
    /**
     * Request code passed to launchPurchaseFlow in BuyButton.
     */
    static final int RC_REQUEST = 2;
    /**
     * On a fresh start this is NewUser; after recreation it is restored from the saved state under
     * STATE_USER.
     */
    private String mUser;
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // After onDestroy has disposed the helper, there is nothing to route the result to.
        if (mHelper == null) return;

        // Results the helper reports as not handled fall through to the default Activity handling.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString(STATE_USER, mUser);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling mHelper is what the listeners' null checks look for, so callbacks that arrive
        // after destroy return without acting.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }
    static final String STATE_USER = "user";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null){
            mUser = savedInstanceState.getString(STATE_USER);
        }else{
            mUser = "NewUser";
        }
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Resources res = getResources();
        // The layout is found by name at runtime instead of through a generated R constant;
        // getIdentifier returns 0 if buy_layout does not exist in the app package.
        int layoutid= res.getIdentifier(
                "buy_layout",
                "layout",
                getApplicationContext().getPackageName());
        setContentView(layoutid);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final Intent intent = getIntent();
        final String base64EncodedPublicKey=intent.getStringExtra("Base64");
        // SKU_NAME is static and is read by all three listeners and by CancelButton.
        SKU_NAME =intent.getStringExtra("SKU");
        isConsume =intent.getBooleanExtra("isConsume",false);
        isConsumeWithCheck =intent.getBooleanExtra("isConsumeWithCheck",false);
        isAfterSuccessfulPurchase =intent.getBooleanExtra("isAfterSuccessfulPurchase",false);

        // In after-purchase mode, the toast is shown first, and the helper setup and BuyButton run
        // 3000 ms later through a Handler on this thread.
        if (isAfterSuccessfulPurchase){
            Toast.makeText(this, "چند لحظه صبر کنید", Toast.LENGTH_LONG).show();
            Handler  handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the package is missing, no helper is created, and BuyButton shows its
                    // not-installed toast instead.
                    if (HasApplication("com.farsitel.bazaar")){

                        Log.d("isFinishConsume1",String.valueOf(isConsume));
                        mHelper = new IabHelper(Consume.this, base64EncodedPublicKey);
                        mHelper.startSetup(new
                                                   IabHelper.OnIabSetupFinishedListener() {
                                                       public void onIabSetupFinished(IabResult result)
                                                       {
                                                           if (!result.isSuccess()) {
                                                               return;
                                                           }
                                                           // Have we been disposed of in the meantime? If so, quit.
                                                           if (mHelper == null) return;
                                                           // The inventory query lets an already owned purchase
                                                           // of SKU_NAME be handled by mGotInventoryListener.
                                                           mHelper.queryInventoryAsync(mGotInventoryListener);
                                                       }
                                                   });

                    }
                    // BuyButton runs as soon as startSetup returns, not inside its callback. If
                    // the helper is still busy, the IllegalStateException catch in BuyButton
                    // retries.
                    BuyButton(null);
                }
            }, 3000);
        }else{
            if (HasApplication("com.farsitel.bazaar")) {
                Log.d("isFinishConsume1", String.valueOf(isConsume));
                mHelper = new IabHelper(Consume.this, base64EncodedPublicKey);
                mHelper.startSetup(new
                                           IabHelper.OnIabSetupFinishedListener() {
                                               public void onIabSetupFinished(IabResult result) {
                                                   if (!result.isSuccess()) {
                                                       return;
                                                   }
                                                   // Have we been disposed of in the meantime? If so, quit.
                                                   if (mHelper == null) return;
                                                   mHelper.queryInventoryAsync(mGotInventoryListener);
                                               }
                                           });
            }
            // As in the delayed branch, BuyButton is called without waiting for setup or the
            // inventory query to finish.
            BuyButton(null);
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    public static ProgressDialog progressBar ;
    boolean userCanceled;
    /**
     * The View argument is not used; onCreate and the retry pass null.
     */
    public void BuyButton(View v) {
        if (HasApplication("com.farsitel.bazaar")) {
            // The developer payload is empty, and none of the listeners reads it.
            String payload = "";
            // With a null helper (package missing at onCreate), nothing is launched and nothing is
            // sent to Unity.
            if (mHelper != null)
                try{
                    mHelper.launchPurchaseFlow(Consume.this, SKU_NAME, RC_REQUEST, mPurchaseFinishedListener, payload);
                }
                catch (IllegalStateException e) {
                    // Another async operation is still running; reset it and retry shortly.
                    mHelper.flagEndAsync();
                    // flagEndAsync clears the helper's busy state first, then the launch is tried
                    // again after 100 ms. There is no retry count, so this repeats until
                    // launchPurchaseFlow stops throwing.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BuyButton(null);
                        }
                    },100);
                }
        }
        else {
           Toast.makeText(Consume.this, "برنامه کافه بازار نصب نیست", Toast.LENGTH_LONG).show();

        }
    }

    public void CancelButton(View v) {
        // Unity receives PurhcaseFailed with an empty token, for example "coins100,".
        BuyActivity.SendMessageToUnity(SKU_NAME,false,"");
        finish();
    }

    /**
     * The empty body makes the back key do nothing; the activity closes through CancelButton or
     * the purchase listener's finish calls.
     */
    public void onBackPressed(){
    }
/**
 * Runs when consumeAsync completes, and a failed consume is dropped with no message. When
 * isConsume is true and either isConsumeWithCheck is false, or both isConsumeWithCheck and
 * isAfterSuccessfulPurchase are true, it calls consumeAsync again with itself as the listener. In
 * every other case it shows the success toast and sends the token to Unity.
 */
IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
        new IabHelper.OnConsumeFinishedListener() {
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                if (mHelper == null)return;


                if (result.isSuccess()) {
                    if (isConsume) {
                        if (isConsumeWithCheck) {
                            if (isAfterSuccessfulPurchase) {
                                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                            } else {
                                Toast.makeText(Consume.this, "خرید با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                                BuyActivity.SendMessageToUnity(SKU_NAME, true, purchase.getToken());
                            }
                        } else {
                            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                        }
                    } else {
                        Toast.makeText(Consume.this, "خرید با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                        BuyActivity.SendMessageToUnity(SKU_NAME, true, purchase.getToken());
                    }
                }

            }
        };
    /**
     * Handles a purchase of SKU_NAME that is already owned when the activity opens. A failed query
     * or no matching purchase leaves the flow to BuyButton.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (mHelper == null) return;

            if (result.isFailure()) {
                return;
            }

            // Check for purchases.
            Purchase purchase;
            purchase = inventory.getPurchase(SKU_NAME);
            if (purchase != null) {
                // Worked cases: with isConsume=false, success is sent. With isConsume=true and
                // isConsumeWithCheck=false, consumption starts and success is sent immediately,
                // without waiting for the consume. With both true and
                // isAfterSuccessfulPurchase=false, success is sent and nothing is consumed.
                if (isConsume) {
                    if (isConsumeWithCheck) {
                        if (isAfterSuccessfulPurchase) {
                            mHelper.consumeAsync(inventory.getPurchase(SKU_NAME), mConsumeFinishedListener);
                        } else {
                            Toast.makeText(Consume.this, "خرید با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                            BuyActivity.SendMessageToUnity(SKU_NAME, true, inventory.getPurchase(SKU_NAME).getToken());
                        }
                    } else {
                        mHelper.consumeAsync(inventory.getPurchase(SKU_NAME), mConsumeFinishedListener);
                        Toast.makeText(Consume.this, "خرید با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                        BuyActivity.SendMessageToUnity(SKU_NAME, true, inventory.getPurchase(SKU_NAME).getToken());
                    }
                } else {
                    Toast.makeText(Consume.this, "خرید با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                    BuyActivity.SendMessageToUnity(SKU_NAME, true, inventory.getPurchase(SKU_NAME).getToken());
                }
            }
        }
    };
    static String SKU_NAME="";
    /**
     * Receives the result of launchPurchaseFlow and applies the same flag decision as the
     * inventory listener, then closes the activity.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result,
                                          Purchase purchase)
        {

            if (mHelper == null)return;

            // A failed flow sends failure with an empty token and closes the activity.
            if (result.isFailure()) {
                Toast.makeText(Consume.this, "خطا در تراکنش", Toast.LENGTH_LONG).show();
                BuyActivity.SendMessageToUnity(SKU_NAME,false,"");
                finish();
                return;
            }
            else if (purchase.getSku().equals(SKU_NAME)) {
                if (isConsume) {
                    if (isConsumeWithCheck) {
                        if (isAfterSuccessfulPurchase) {
                            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                        } else {
                            Toast.makeText(Consume.this, "خرید با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                            BuyActivity.SendMessageToUnity(SKU_NAME, true, purchase.getToken());
                        }
                    } else {
                        mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                        Toast.makeText(Consume.this, "خرید با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                        BuyActivity.SendMessageToUnity(SKU_NAME, true, purchase.getToken());
                    }
                }
                else {
                    Toast.makeText(Consume.this, "خرید با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                    BuyActivity.SendMessageToUnity(SKU_NAME, true, purchase.getToken());
                }
                // finish runs right after consumeAsync has been started. onDestroy then disposes
                // mHelper, and the consume listener returns early on the null helper if it fires
                // after that.
                finish();
            }
        }
    };
    /**
     * Turns the binder into an IInAppBillingService on connect and clears mService on disconnect.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };
    boolean mIsPremium = false;
    /**
     * Same substring scan as BuyActivity.HasApplication, but it uses this activity's
     * PackageManager instead of UnityPlayer.currentActivity.
     */
    public boolean HasApplication(String PackageName){

        final PackageManager pm =getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.contains(PackageName)) {
                return true;
            }
        }
        return false;

    }

}
