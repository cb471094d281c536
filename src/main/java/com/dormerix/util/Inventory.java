package com.dormerix.util;

import java.util.HashMap;
import java.util.Map;

/** What the user owns, by sku, as IabHelper.queryInventoryAsync found it. */
public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }
    /**
     * A later purchase of the same sku replaces the earlier one.
     */
    void addPurchase(Purchase p) { mPurchaseMap.put(p.getSku(), p); }
}
