// Stand-in for the store app's in-app billing interface (version 3, an AIDL interface the store app
// ships; the store is not rebuilt): only the methods IabHelper calls. Stub.asInterface hands back the
// service object itself, as a binder in the same process does (StoreBillingService is that service).
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() { attachInterface(this, DESCRIPTOR); }

        public static IInAppBillingService asInterface(IBinder obj) {
            // A binder from another process gives null here, whereas generated AIDL code would
            // wrap it in a proxy.
            return obj == null ? null : (IInAppBillingService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() { return this; }
    }
}
