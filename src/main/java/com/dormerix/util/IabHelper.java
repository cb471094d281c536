package com.dormerix.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * The game's in-app billing helper (billing API version 3): binds the store app's billing service,
 * lists what is owned, runs the purchase flow through the store's buy intent and consumes purchases.
 * A purchase is trusted only when its signature (SHA1withRSA over its JSON) verifies with the
 * base64 public key given. One async operation runs at a time; listeners are called on the main thread.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    /**
     * The bind intent is limited to this package, so only this app's billing service can be bound.
     */
    static final String STORE_PACKAGE = "com.farsitel.bazaar";
    static final String BIND_ACTION = "ir.cafebazaar.pardakht.InAppBillingService.BIND";
    static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Index equals the store response code: "0:OK" sits at 0 and "8:Item Not Owned" at 8.
     * getResponseDesc relies on this order.
     */
    private static final String[] STORE_DESCS = ("0:OK/1:User Canceled/2:Service Unavailable/3:Billing Unavailable/"
            + "4:Item Unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item Not Owned").split("/");
    /**
     * Index is -1001 - code, so -1001 maps to 0 and -1006 to 5. New helper codes must be appended
     * in this order.
     */
    private static final String[] HELPER_DESCS = ("-1001:Remote exception/-1002:Bad response received/"
            + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
            + "-1006:Unknown purchase response").split("/");

    Context mContext;
    String mSignatureBase64;
    IInAppBillingService mService;
    ServiceConnection mServiceConn;
    boolean mSetupDone, mDisposed, mAsyncInProgress;
    /**
     * Empty while idle. It is named in the exception thrown when a second operation starts.
     */
    String mAsyncOperation = "";
    IabResult mSetupFailure;
    /**
     * Request code of the pending purchase flow. handleActivityResult ignores results with any
     * other code.
     */
    int mRequestCode;
    OnIabPurchaseFinishedListener mPurchaseListener;
    /**
     * Bound to the main looper, so async listeners run on the main thread whichever worker
     * finishes.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
    public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }
    public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }
    public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }

    public IabHelper(Context ctx, String base64PublicKey) {
        // One application context is used for bind, unbind and package name, not the caller's
        // activity.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public static String getResponseDesc(int code) {
        // Example: -1003 gives HELPER_DESCS[2]; -1010 gives "-1010:Unknown IAB Helper Error";
        // codes from -1000 up to -1, or above 8, give "<code>:Unknown".
        if (code <= -1001) return -1001 - code < HELPER_DESCS.length ? HELPER_DESCS[-1001 - code] : code + ":Unknown IAB Helper Error";
        return code >= 0 && code < STORE_DESCS.length ? STORE_DESCS[code] : code + ":Unknown";
    }

    /** Binds the store's billing service and checks that it supports in-app items. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (mSetupDone) throw new IllegalStateException("IabHelper is already set up.");
        ServiceConnection conn = new ServiceConnection() {
            public void onServiceDisconnected(ComponentName name) { mService = null; }
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection that arrives after dispose() is ignored, so no listener hears of
                // setup after disposal.
                if (mDisposed) return;
                mService = IInAppBillingService.Stub.asInterface(service);
                try {
                    // 3 is the billing API version; every call below passes the same version.
                    int response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        setupFailed(listener, new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                } catch (RemoteException e) {
                    setupFailed(listener, new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                    return;
                }
                // Set only after the support check passes. The purchase, query and consume calls
                // require it.
                mSetupDone = true;
                if (listener != null) listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        };
        Intent intent = new Intent(BIND_ACTION).setPackage(STORE_PACKAGE);
        // Binding is tried only when a service answers the bind action. Otherwise, or when
        // bindService returns false, the listener hears BILLING_UNAVAILABLE at once on the calling
        // thread.
        if (!mContext.getPackageManager().queryIntentServices(intent, 0).isEmpty()
                && mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            // Kept only when bound, so dispose() unbinds only a connection that was made.
            mServiceConn = conn;
        } else {
            setupFailed(listener, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    void setupFailed(OnIabSetupFinishedListener listener, IabResult result) {
        // Remembered so that launchPurchaseFlow reports this failure through its listener instead
        // of throwing.
        mSetupFailure = result;
        if (listener != null) listener.onIabSetupFinished(result);
    }

    /**
     * Unbinds and clears state. A second call does not unbind again because the connection is
     * cleared. Afterwards the other calls throw IllegalStateException, and handleActivityResult
     * returns false because no listener is left.
     */
    public void dispose() {
        mSetupDone = false;
        if (mServiceConn != null) mContext.unbindService(mServiceConn);
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
        mDisposed = true;
    }

    /**
     * Asks the store for the buy intent and starts it; the result comes back through
     * handleActivityResult. Throws IllegalStateException while setup or another operation is under way;
     * after a failed setup the listener gets that failure.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        // Checked before checkSetupDone, so after a failed setup the caller gets the failure
        // rather than an exception.
        if (mSetupFailure != null) {
            if (listener != null) listener.onIabPurchaseFinished(mSetupFailure, null);
            return;
        }
        checkSetupDone("launchPurchaseFlow");
        // Marks the operation before the remote call. Every failure below ends it again; a started
        // flow ends it in handleActivityResult.
        flagStartAsync("launchPurchaseFlow");
        IabResult result;
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = getResponseCode(buyIntentBundle);
            if (response == BILLING_RESPONSE_RESULT_OK) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // Both are stored before the flow starts, because handleActivityResult matches on
                // them.
                mRequestCode = requestCode;
                mPurchaseListener = listener;
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            result = new IabResult(response, "Unable to buy item");
        } catch (IntentSender.SendIntentException e) {
            result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
        } catch (RemoteException e) {
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
        }
        // Cleared on failure, so a later result with the same request code is not taken as this
        // flow's.
        mPurchaseListener = null;
        flagEndAsync();
        if (listener != null) listener.onIabPurchaseFinished(result, null);
    }

    /** Takes the store's answer to the purchase flow; false when the result is not the flow's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for another request code, or with no flow pending, are left to the caller.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared and ended before the result is examined, so every outcome below, errors
        // included, frees the helper.
        mPurchaseListener = null;
        flagEndAsync();
        IabResult result;
        Purchase purchase = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
        } else if (resultCode != Activity.RESULT_OK) {
            result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
        } else if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
        } else if (getResponseCode(data.getExtras()) != BILLING_RESPONSE_RESULT_OK) {
            result = new IabResult(getResponseCode(data.getExtras()), "Problem purchasing item.");
        } else {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            // Only JSON that verifies against its signature is parsed and passed on. A null
            // signature fails verification.
            if (!verifyPurchase(purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
                result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
            } else {
                try {
                    purchase = new Purchase(purchaseData);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                }
            }
        }
        if (listener != null) listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /** Lists the purchases owned (each one verified) on a background thread. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        // Read on the calling thread, so the worker keeps the service that was bound at start even
        // if dispose() clears mService.
        final IInAppBillingService service = mService;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inv = new Inventory();
                final IabResult result = queryPurchases(service, inv);
                // Ended on the worker before the listener is posted, so the listener may start the
                // next operation.
                flagEndAsync();
                if (listener != null) mHandler.post(new Runnable() {
                    @Override
                    public void run() { listener.onQueryInventoryFinished(result, inv); }
                });
            }
        }).start();
    }

    /**
     * Reads owned items page by page. The first failing page, bad signature or unparsable JSON
     * ends the query with that error. The inventory keeps what was added before it.
     */
    IabResult queryPurchases(IInAppBillingService service, Inventory inv) {
        String continueToken = null;
        try {
            do {
                // A null token asks for the first page; each later page passes the token from the
                // previous reply.
                Bundle owned = service.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
                int response = getResponseCode(owned);
                if (response != BILLING_RESPONSE_RESULT_OK) return new IabResult(response, "Error refreshing inventory (querying owned items).");
                ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                if (data == null || signatures == null) return new IabResult(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
                // Each data entry is paired with the signature at the same index.
                for (int i = 0; i < data.size(); i++) {
                    if (!verifyPurchase(data.get(i), signatures.get(i))) return new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
                    inv.addPurchase(new Purchase(data.get(i)));
                }
                // The loop ends when the token is null or empty.
                continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(continueToken));
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            return new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    /** Consumes the purchase on a background thread, so that it can be bought again. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("consume");
        flagStartAsync("consume");
        // Captured for the same reason as in queryInventoryAsync.
        final IInAppBillingService service = mService;
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                try {
                    int response = service.consumePurchase(3, mContext.getPackageName(), purchase.getToken());
                    result = response == BILLING_RESPONSE_RESULT_OK ? new IabResult(response, "Successful consume of sku " + purchase.getSku())
                            : new IabResult(response, "Error consuming sku " + purchase.getSku());
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming sku " + purchase.getSku());
                }
                // Ended whatever the outcome, before the listener is posted.
                flagEndAsync();
                final IabResult consumeResult = result;
                if (listener != null) mHandler.post(new Runnable() {
                    @Override
                    public void run() { listener.onConsumeFinished(purchase, consumeResult); }
                });
            }
        }).start();
    }

    /** True when the signature is the base64 SHA1withRSA signature of signedData under the game's key. */
    boolean verifyPurchase(String signedData, String signature) {
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT))));
            // getBytes() uses the platform default charset, UTF-8 on Android. The bytes must be
            // the ones the store signed.
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) { // a missing or unreadable key, data or signature proves nothing
            return false;
        }
    }

    static int getResponseCode(Bundle b) {
        // A null bundle and a missing key both give OK. A value that is not a Number throws
        // ClassCastException.
        Object o = b == null ? null : b.get("RESPONSE_CODE");
        return o == null ? BILLING_RESPONSE_RESULT_OK : ((Number) o).intValue();
    }

    void checkNotDisposed() {
        if (mDisposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    void checkSetupDone(String operation) {
        if (!mSetupDone) throw new IllegalStateException("IabHelper is not set up. Can't perform operation: " + operation);
    }

    /**
     * Synchronized with flagEndAsync, because worker threads end operations while the main thread
     * may start the next.
     */
    synchronized void flagStartAsync(String operation) {
        if (mAsyncInProgress) throw new IllegalStateException("Can't start async operation (" + operation
                + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        mAsyncOperation = operation;
        mAsyncInProgress = true;
    }

    /**
     * Ends the operation without clearing the purchase listener, so a pending flow's result is
     * still handled when it comes back.
     */
    public synchronized void flagEndAsync() {
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }
}
