package com.calvetec.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;

import com.android.vending.billing.StoreBillingService;
import com.dormerix.util.IabHelper;
import com.dormerix.util.Inventory;
import com.unity3d.player.UnityPlayer;

import ir.tapsell.CoreWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    static KeyPair keys;
    static String publicKey;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The key pair is made once and kept in statics, because RSA generation is slow. Every
        // test signs and checks with the same pair.
        if (keys == null) {
            keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        }
        // Each test starts with no signing key. A test that wants paid purchases sets one itself.
        StoreBillingService.payWith(null);
        main = Robolectric.setupActivity(MainActivity.class);
        // Cleared here so last() sees only this test's messages.
        UnityPlayer.messages.clear();
    }

    /** Lets the main looper's clock run, 100 ms a step, while the helper's threads work, until done. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        CoreWait.until(() -> {
            // Advancing the clock lets the helper's delayed main-looper posts run. Calling idle()
            // alone would not run them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The engine's call, then the started Consume activity comes up, as the OS would bring it, until it shows the pay screen or ends. */
    Consume buy(String sku, String key, boolean consume, boolean withCheck, boolean after) throws InterruptedException {
        BuyActivity.OpenActivityForPurchase(sku, key, consume, withCheck, after);
        // This is the activity that OpenActivityForPurchase started from main.
        Consume activity = Robolectric.buildActivity(Consume.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // It stops when the activity gives up early, or when it has launched the store's pay
        // intent.
        settle(() -> activity.isFinishing() || shadowOf(activity).getLastIntentSenderRequest() != null);
        return activity;
    }

    /** What the store's pay screen returns for the last buy intent the activity started (the stand-in's, once paid). */
    static Intent payScreen(Activity activity) {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        return shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
    }

    static void pay(Consume activity) {
        shadowOf(activity).callOnActivityResult(Consume.RC_REQUEST, Activity.RESULT_OK, payScreen(activity));
    }

    static String last() {
        // Each message is object, method and argument. A failure's argument ends in an empty field
        // after the comma.
        String[] m = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        return m[0] + " " + m[1] + " " + m[2];
    }

    /** Asks the store through the game's helper whether sku is owned, again for ten seconds while it answers otherwise. */
    static void assertOwned(String sku, boolean owned) throws InterruptedException {
        // 100 tries with 100 ms between them, about ten seconds, because consuming is
        // asynchronous.
        for (int i = 0; i < 100; i++) {
            Inventory[] inventory = new Inventory[1];
            // A new helper for each try, so every query asks the store again.
            IabHelper helper = new IabHelper(RuntimeEnvironment.getApplication(), publicKey);
            helper.startSetup(r -> helper.queryInventoryAsync((result, inv) -> inventory[0] = inv));
            settle(() -> inventory[0] != null);
            if ((inventory[0].getPurchase(sku) != null) == owned) return;
            Thread.sleep(100);
        }
        fail(sku + " owned: " + !owned);
    }

    @Test
    public void purchaseJob() throws Exception {
        // Before install there is no store package, so only a toast appears and no activity
        // starts.
        BuyActivity.OpenActivityForPurchase("coins", publicKey, true, false, false);
        assertEquals("برنامه کافه بازار نصب نیست", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        StoreApp.install(true);
        Consume unpaid = buy("coins", publicKey, true, false, false);
        assertEquals("خطا در تراکنش", ShadowToast.getTextOfLatestToast());
        assertEquals("AndroidBridge PurhcaseFailed coins,", last());
        assertTrue(unpaid.isFinishing());

        Consume cancel = buy("coins", publicKey, true, false, false);
        UnityPlayer.messages.clear();
        ((ViewGroup) ((ViewGroup) cancel.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals("AndroidBridge PurhcaseFailed coins,", last());
        assertTrue(cancel.isFinishing());

        StoreBillingService.payWith(keys.getPrivate());
        Consume paid = buy("coins", publicKey, true, false, false);
        pay(paid);
        assertEquals("خرید با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        // After the SKU comes a 36-character token of hex digits and dashes.
        assertTrue(last().matches("AndroidBridge PurhcaseSucceed coins,[-0-9a-f]{36}"));
        assertOwned("coins", false);
    }

    @Test
    public void consumeBranches() throws Exception {
        StoreApp.install(true);
        StoreBillingService.payWith(keys.getPrivate());
        // With consume false, the purchase stays owned.
        pay(buy("kept", publicKey, false, false, false));
        pay(buy("checked", publicKey, true, true, false));
        assertTrue(last().startsWith("AndroidBridge PurhcaseSucceed checked,"));
        assertOwned("kept", true);
        assertOwned("checked", true);
        StoreBillingService.payWith(null);
        // With after set and no key, the purchase already owned is consumed without paying again.
        buy("checked", publicKey, true, true, true);
        assertOwned("checked", false);
    }

    @Test
    public void failedSetup() throws Exception {
        StoreApp.install(false);
        buy("coins", publicKey, true, false, false);
        assertEquals("خطا در تراکنش", ShadowToast.getTextOfLatestToast());
        assertEquals("AndroidBridge PurhcaseFailed coins,", last());
    }

    @Test
    public void failureResultCodes() throws Exception {
        StoreApp.install(true);
        StoreBillingService.payWith(keys.getPrivate());
        String otherKey = Base64.encodeToString(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        // The helper checks signatures against a key the store did not sign with.
        IabHelper helper = new IabHelper(main, otherKey);
        helper.startSetup(null);
        // Setup binds asynchronously, so it has to finish before a flow is launched.
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> codes = new ArrayList<>();
        IabHelper.OnIabPurchaseFinishedListener listener = (result, purchase) -> codes.add(result.getResponse());
        helper.launchPurchaseFlow(main, "gems", 2, listener, "");
        assertTrue(helper.handleActivityResult(2, Activity.RESULT_CANCELED, null));
        helper.launchPurchaseFlow(main, "gold", 2, listener, "");
        assertTrue(helper.handleActivityResult(2, Activity.RESULT_OK, payScreen(main)));
        // One code for the cancel, then one for the signature check, in launch order.
        assertEquals(List.of(-1005, -1003), codes);
    }
}
