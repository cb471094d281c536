package com.lanralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lk.mkz.t.adgroups.nativeview.AdGroupManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** EdgeSDK.init runs once; report builds the ad JSON with the caller's parameters. */
@RunWith(RobolectricTestRunner.class)
public class EdgeSdkTest {

    @Test
    public void initOnceThenReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(EdgeSDK.init(app));
        assertFalse(EdgeSDK.init(app));
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, AdGroupManager.SCREEN_WIDTH);
        JSONObject sent = EdgeSDK.report(app, new JSONObject().put("placement", "home"), "banner");
        assertEquals("home", sent.getString("placement"));
    }
}
