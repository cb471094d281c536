package ir.tapsell.internal.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import ir.tapsell.CoreWait;
import ir.tapsell.utils.common.TimeKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.TuplesKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TlogTest {
    private final List<TapsellLogger.LogItem> items = new ArrayList<>();
    private final LogHandler handler = items::add;

    @After
    public void removeHandler() {
        Tlog.INSTANCE.removeHandler(handler);
    }

    @Test
    public void callFormsSplitTagsMessageErrorAndDataAndHandlersCanBeRemoved() {
        Tlog.INSTANCE.addHandler(handler);
        Exception e = new Exception("boom");
        // The leading strings become tags and the last string the message. The exception and the
        // pair become the throwable and the data.
        Tlog.INSTANCE.error("Mediator", "Report", "Failed", e, TuplesKt.to("Count", 2));
        // With only a tag and a throwable, the item has no message.
        Tlog.INSTANCE.warn("Utils", e);
        Tlog.INSTANCE.getInfo().message("Built").withTag("A", "B").withData("k", null).reportToSentry().log();
        Tlog.INSTANCE.removeHandler(handler);
        // This is logged after the handler was removed, so it must not arrive. The count of three
        // rests on this.
        Tlog.INSTANCE.debug("Gone", "not handled");

        assertEquals(3, items.size());
        TapsellLogger.LogItem first = items.get(0);
        assertEquals(LogLevel.ERROR, first.getLevel());
        assertEquals(List.of("Mediator", "Report"), first.getTags());
        assertEquals("Failed", first.getMessage());
        assertSame(e, first.getThrowable());
        assertEquals(Map.of("Count", 2), first.getLogData());
        assertEquals(List.of("Utils"), items.get(1).getTags());
        assertNull(items.get(1).getMessage());
        assertEquals(List.of("A", "B"), items.get(2).getTags());
        assertEquals(true, items.get(2).getForceReport());
    }

    @Test
    public void aggregatedItemsBecomeOneItemOverThemAfterTheTime() throws Exception {
        Tlog.INSTANCE.addHandler(handler);
        for (String url : new String[] {"a", "b"}) {
            Tlog.INSTANCE.getWarn().message("Failure").withTag("Proxy").withData("Url", url).doNotReportToSentry()
                .aggregate("proxy", TimeKt.seconds(1), item -> {
                    item.message("Failures").withData("Count", item.getLogs().size());
                    return Unit.INSTANCE;
                }).log();
        }
        // Both items are held back until the one-second window ends. The callback then turns them
        // into one item that keeps the shared tag and the do-not-report flag and counts the two
        // logs.
        assertEquals(0, items.size());
        CoreWait.until(() -> !items.isEmpty());
        assertEquals(1, items.size());
        TapsellLogger.LogItem item = items.get(0);
        assertEquals("Failures", item.getMessage());
        assertEquals(List.of("Proxy"), item.getTags());
        assertEquals(2, item.getLogData().get("Count"));
        assertEquals(true, item.getForceNotReport());
    }
}
