package ir.tapsell.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ir.tapsell.mediation.ad.AdFillInfo;
import ir.tapsell.mediation.ad.AdType;
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.ad.request.AdRequestMediator;
import ir.tapsell.mediation.adnetwork.AdNetwork;
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig;
import ir.tapsell.mediation.adnetwork.AdOptions;
import ir.tapsell.utils.common.TimeKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The rules a request rests on: the waterfall's order, its end, late answers and the timeout. */
public class RequestRulesTest {
    private final List<AdFillInfo> fills = new ArrayList<>();
    private final List<RequestResult> results = new ArrayList<>();

    private RequestStateHolder holder() {
        RequestStateHolder holder = new RequestStateHolder(new RequestStateStore());
        // Fills and results are recorded in arrival order, so the indexes in the asserts follow
        // call order.
        holder.fillInfos().subscribe(null, e -> null, fill -> { fills.add(fill); return null; });
        holder.results().subscribe(null, e -> null, result -> { results.add(result); return null; });
        return holder;
    }

    private List<String> request(RequestStateHolder holder, int count, AdNetwork.Name... names) {
        // count is how many ads are asked for. One id comes back per ad, and each network's config
        // lists the ids still open.
        return holder.addNewRequest("req", "zone", AdType.REWARDED, "w-1", Arrays.asList(names), NetworkType2.Wifi, "config-1", count);
    }

    @Test
    public void networksAreAskedInTurnAndTheRequestEndsWithAFillOrWhenNoneIsLeft() {
        RequestStateHolder holder = holder();
        List<String> ids = request(holder, 2, AdNetwork.Name.Legacy, AdNetwork.Name.Unknown);
        AdNetworkRequestConfig first = holder.getNextAdNetworkConfig("req");
        assertEquals(AdNetwork.Name.Legacy, first.getAdNetwork());
        assertEquals(ids, first.getIds());
        // a failure leaves the next network to try; the fill of the other id ends that one
        holder.requestFailed(ids.get(0), AdNetwork.Name.Legacy, "no fill", Collections.<AdNetworkFillResponse>emptyList());
        holder.requestFilled(ids.get(1), AdNetwork.Name.Legacy, AdOptions.Rewarded.INSTANCE, Collections.<AdNetworkFillResponse>emptyList());
        assertTrue(results.get(0).getFilled());
        assertEquals(ids.get(1), fills.get(0).getRequestId());
        assertEquals(AdNetwork.Name.Legacy, holder.getFilledAdNetworkName("req"));
        AdNetworkRequestConfig second = holder.getNextAdNetworkConfig("req");
        assertEquals(AdNetwork.Name.Unknown, second.getAdNetwork());
        assertEquals(Collections.singletonList(ids.get(0)), second.getIds());
        // The waterfall has two networks, so null marks its end.
        assertNull(holder.getNextAdNetworkConfig("req"));
        // a late fill is not handed out; the last failure ends the request unfilled
        holder.requestFilled(ids.get(1), AdNetwork.Name.Unknown, AdOptions.Rewarded.INSTANCE, Collections.<AdNetworkFillResponse>emptyList());
        holder.requestFailed(ids.get(0), AdNetwork.Name.Unknown, "no fill", Collections.<AdNetworkFillResponse>emptyList());
        assertEquals(1, fills.size());
        assertEquals(2, results.size());
        assertFalse(results.get(1).getFilled());
        // Index 1 is the second network's attempt, which holds its error message.
        assertEquals("no fill", results.get(1).getWaterfallResult().get(1).getErrorMessage());
    }

    @Test
    public void aNetworkThatDoesNotAnswerInTimeFailsTheRequestAndALateAnswerIsIgnored() throws Exception {
        List<String> failed = new ArrayList<>();
        // The timeout is 50 ms over ids a and b. A fails at once and b never answers, so well
        // within the 500 ms sleep b is failed with the timeout message.
        AdRequestMediator.RequestCollector collector = new AdRequestMediator.RequestCollector(TimeKt.millis(50), Arrays.asList("a", "b")) {
            // Throwing here makes any success that reached the fill path fail the test.
            @Override protected AdRequestMediator getMediator() { throw new AssertionError("no fill expected"); }
            @Override protected AdNetworkRequestConfig getAdNetworkRequestConfig() { return null; }
            @Override protected AdNetworkAdConfig getAdConfig() { return null; }
            @Override public void handleFailure(String id, String message, List<AdNetworkFillResponse> sub) {
                synchronized (failed) { failed.add(id + " " + message); }
            }
        };
        collector.onFailure("a", "no fill", Collections.<AdNetworkFillResponse>emptyList());
        Thread.sleep(500);
        synchronized (failed) { assertEquals(Arrays.asList("a no fill", "b Tapsell timeout"), failed); }
        // B has already timed out, so both its success and its failure are ignored and the count
        // stays at two.
        collector.onSuccess("b", Collections.<AdNetworkFillResponse>emptyList());
        collector.onFailure("b", "late", Collections.<AdNetworkFillResponse>emptyList());
        assertEquals(2, failed.size());
    }
}
