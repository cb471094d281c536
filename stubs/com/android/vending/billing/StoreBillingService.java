// Stand-in for the store app's (com.farsitel.bazaar) in-app billing service, which the game binds; the
// store and its pay screen are not rebuilt. It answers unpaid: nothing is owned and a buy request comes
// back as not paid (1, user canceled). It carries no key: only a test's own call, payWith(the test's own
// private key), makes it take payment; each purchase is then owned until consumed, signed with that key
// (SHA1withRSA over the purchase JSON), and its buy intent carries what the pay screen returns.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import org.json.JSONObject;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class StoreBillingService extends Service {
    private static PrivateKey payKey;
    /** sku -> {purchase JSON, signature, token} */
    private static final Map<String, String[]> owned = new LinkedHashMap<>();

    /** A test's own call: take payment from now on, signing with key; null makes it unpaid again. */
    public static synchronized void payWith(PrivateKey key) { payKey = key; }

    @Override
    public IBinder onBind(Intent intent) {
        return new IInAppBillingService.Stub() {
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
            }

            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                Bundle bundle = new Bundle();
                synchronized (StoreBillingService.class) {
                    if (owned.containsKey(sku)) { bundle.putInt("RESPONSE_CODE", 7); return bundle; }
                    if (payKey == null) { bundle.putInt("RESPONSE_CODE", 1); return bundle; }
                    try {
                        String token = UUID.randomUUID().toString();
                        String json = new JSONObject().put("orderId", "order." + token).put("packageName", packageName)
                                .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                                .put("developerPayload", developerPayload).put("purchaseToken", token).toString();
                        Signature signer = Signature.getInstance("SHA1withRSA");
                        signer.initSign(payKey);
                        signer.update(json.getBytes());
                        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
                        owned.put(sku, new String[] {json, signature, token});
                        Intent paid = new Intent().putExtra("RESPONSE_CODE", 0)
                                .putExtra("INAPP_PURCHASE_DATA", json).putExtra("INAPP_DATA_SIGNATURE", signature);
                        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(StoreBillingService.this, 0, paid,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        bundle.putInt("RESPONSE_CODE", 0);
                    } catch (Exception e) {
                        bundle.putInt("RESPONSE_CODE", 6);
                    }
                }
                return bundle;
            }

            // Ignores packageName, type and continuationToken and returns every owned purchase in
            // one page. The real service answers per calling package.
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                ArrayList<String> data = new ArrayList<>(), signatures = new ArrayList<>();
                synchronized (StoreBillingService.class) {
                    for (String[] purchase : owned.values()) { data.add(purchase[0]); signatures.add(purchase[1]); }
                }
                Bundle bundle = new Bundle();
                bundle.putInt("RESPONSE_CODE", 0);
                bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
                bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                return bundle;
            }

            // Ignores packageName, so a matching token is consumed whatever package asks.
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                synchronized (StoreBillingService.class) {
                    for (Iterator<String[]> it = owned.values().iterator(); it.hasNext(); ) {
                        if (it.next()[2].equals(purchaseToken)) { it.remove(); return 0; }
                    }
                }
                return 8;
            }
        };
    }
}
