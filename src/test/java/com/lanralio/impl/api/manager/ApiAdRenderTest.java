package com.lanralio.impl.api.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanralio.R;
import com.lk.mkz.adgroups.impl.api.AdGroup;
import com.lk.mkz.adgroups.impl.api.ApiRewardVideoActivity;
import com.lk.mkz.t.adgroups.ad.SdkView;
import com.lk.mkz.t.adgroups.impl.api.webview.ApiWebView;
import com.lk.mkz.t.adgroups.impl.vww.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The API network's views: an image card, its click, an HTML ad, the video activity. */
@RunWith(RobolectricTestRunner.class)
public class ApiAdRenderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();
    private final AdCallback2 callback = new AdCallback2() {
        @Override public void onLoaded(SdkView view) { events.add(view); }
        @Override public void onClick(View view) { events.add("click"); }
    };

    @Test
    public void imageCardLoadsOnTheMainThreadAndItsClickOpensTheLandingPage() throws Exception {
        AdGroup.Placement placement = new AdGroup.Placement();
        placement.enabledFlag = 1;
        placement.code = new AdGroup.Code();
        placement.code.value = "Card title";
        placement.slot = new AdGroup.Slot();
        placement.slot.height = 1;
        AdGroup.AdConfig2 config = new AdGroup.AdConfig2();
        config.placements.add(placement);
        config.partitionPlacements();
        config.targeting = new AdGroup.Targeting();
        config.targeting.label = "hokm-ad://no-app";
        config.targeting.value = "http://127.0.0.1/landing";

        assertTrue(AdViewFactory.loadAd(app, config, callback, 1));
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SdkView card = (SdkView) events.get(0);
        TextView title = card.findViewById(R.id.kd_jhsdk_api_feedlist_big_ad_title);
        assertEquals("Card title", title.getText().toString());

        shadowOf(app).checkActivities(true); // as on a phone: no app takes the deep link
        title.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("click", events.get(1));
    }

    @Test
    public void htmlAdLoadsInAWebViewAndTheVideoActivityWithoutSessionCloses() {
        AdGroup.Tracker tracker = new AdGroup.Tracker();
        tracker.url = "<html><body>ad</body></html>";
        assertTrue(WebAdFactory.showWebAd(app, tracker, callback, 1));
        SdkView view = (SdkView) events.get(0);
        assertTrue(view.findViewById(R.id.webview) instanceof ApiWebView);

        Intent unknownSession = new Intent(app, ApiRewardVideoActivity.class).putExtra(RewardVideoManager.EXTRA_SESSION_ID, "gone");
        assertTrue(Robolectric.buildActivity(ApiRewardVideoActivity.class, unknownSession).setup().get().isFinishing());
    }
}
