package com.dormerix.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store returns it (its JSON, checked against its signature by IabHelper). */
public class Purchase {
    String mSku;
    String mToken;

    /**
     * Throws JSONException when productId or purchaseToken is missing; no other field is read.
     */
    Purchase(String jsonPurchaseInfo) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mSku = o.getString("productId");
        mToken = o.getString("purchaseToken");
    }
    public String getSku() { return mSku; }
    public String getToken() { return mToken; }
}
