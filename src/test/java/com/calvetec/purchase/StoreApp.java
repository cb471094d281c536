package com.calvetec.purchase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.vending.billing.StoreBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Does the phone's part for the store app: installs its package and binds its billing service stand-in. */
public class StoreApp {
    public static final String PACKAGE = "com.farsitel.bazaar";

    public static void install(boolean withBillingService) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(PACKAGE, StoreBillingService.class.getName());
        // Added even without billing, so the package looks installed but binding to it fails.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        if (!withBillingService) return;
        Intent bind = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND").setPackage(PACKAGE);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(bind.getAction()));
        // A bind to this action and package returns the service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service,
                Robolectric.setupService(StoreBillingService.class).onBind(bind));
    }
}
