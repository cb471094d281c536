package ir.tapsell.sentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import ir.tapsell.AdvertisingIdFetcher;
import ir.tapsell.internal.TapsellConfig;
import ir.tapsell.internal.TapsellStorage;
import ir.tapsell.internal.log.LogLevel;
import ir.tapsell.internal.log.Tlog;
import ir.tapsell.moshi.TapsellMoshi;
import ir.tapsell.network.ServiceGenerator;
import ir.tapsell.utils.ApplicationInfoHelper;
import ir.tapsell.utils.DeviceIdHelper;
import ir.tapsell.utils.DeviceInfoHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SentryRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private TapsellConfig config;
    private EventPoster poster;
    private SentryLogHandler handler;

    /**
     * Builds the poster chain by hand, without starting the library, with the courier's service
     * pointed at the mock server.
     */
    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        TapsellMoshi moshi = new TapsellMoshi();
        config = new TapsellConfig(moshi, new TapsellStorage(moshi, app));
        NetworkCourier courier = new NetworkCourier(moshi, app);
        courier.setService(ServiceGenerator.INSTANCE.createService(server.url("/").toString(), SentryStoreService.class, moshi, app));
        DeviceInfoHelper deviceInfo = new DeviceInfoHelper(app);
        poster = new EventPoster(app, new DeviceIdHelper(app, new AdvertisingIdFetcher(app)), deviceInfo,
            new MemoryMonitor(app, deviceInfo), new ApplicationInfoHelper(app), courier, config);
        handler = new SentryLogHandler(poster, config);
    }

    @After
    public void tearDown() throws Exception {
        // Tlog is shared, so a handler that applyConfig added would keep getting logs from later
        // tests.
        Tlog.INSTANCE.removeHandler(handler);
        server.shutdown();
    }

    @Test
    public void levelGatesAndReportFlagsDecideWhatIsPosted() throws Exception {
        // With the level at ERROR, a warning is dropped unless reportToSentry() forces it, an
        // error is posted, and doNotReportToSentry() holds back even a wtf. These calls reach the
        // handler directly, not through Tlog.
        config.updateConfig$hokm(Collections.singletonMap("sentryLogLevel", "ERROR"));
        handler.applyConfig();
        handler.onLog(Tlog.INSTANCE.getWarn().message("below the level"));
        handler.onLog(Tlog.INSTANCE.getWarn().message("forced").reportToSentry());
        handler.onLog(Tlog.INSTANCE.getError().message("at the level"));
        handler.onLog(Tlog.INSTANCE.getWtf().message("held back").doNotReportToSentry());
        // switched off, the handler leaves Tlog; switched on again, it comes back
        config.updateConfig$hokm(Collections.singletonMap("sentryLoggingEnabled", false));
        handler.applyConfig();
        Tlog.INSTANCE.getError().message("while off").log();
        config.updateConfig$hokm(Collections.singletonMap("sentryLoggingEnabled", true));
        handler.applyConfig();
        Tlog.INSTANCE.getError().message("on again").log();

        Set<String> posted = new HashSet<>();
        // Exactly three posts are expected. They go into a set because their order is not
        // asserted.
        for (int i = 0; i < 3; i++) {
            posted.add(new JSONObject(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8()).getString("message"));
        }
        assertEquals(Set.of("forced", "at the level", "on again"), posted);
        // No fourth post may arrive within half a second.
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void eventKeepsAtMostFiveCausesAndFallsBackToTheirMessage() throws Exception {
        // The chain runs outer -> inner -> loop -> outer and so on. The walk must stop at 5
        // entries (outer, inner, loop, outer, inner) instead of looping.
        Exception cyclic = new Exception("inner");
        Exception outer = new RuntimeException(null, cyclic);
        cyclic.initCause(new IllegalStateException("loop", outer)); // a cycle
        Buffer body = new Buffer();
        // The call is built but not sent; only its request body is read.
        poster.createEvent(null, LogLevel.TRACE, Collections.<String, Object>emptyMap(), outer).request().body().writeTo(body);
        JSONObject event = new JSONObject(body.readUtf8());
        JSONArray exceptions = event.getJSONArray("sentry.interfaces.Exception");
        assertEquals(5, exceptions.length());
        // outer has no message, so the event takes the first one found down the chain. TRACE is
        // posted as "debug".
        assertEquals("inner", event.getString("message"));
        assertEquals("debug", event.getString("level"));
    }
}
