package ir.tapsell.utils.common.rx;

import static org.junit.Assert.assertEquals;

import ir.tapsell.CoreWait;
import ir.tapsell.utils.common.LifecycleState;
import ir.tapsell.utils.common.TimeKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

public class RelayTest {
    /**
     * Synchronized because debounce and throttle deliver from another thread.
     */
    private final List<Object> got = Collections.synchronizedList(new ArrayList<>());
    private final List<Throwable> errors = new ArrayList<>();

    private <T> void collect(Relay<T> relay) {
        relay.subscribe(null, e -> { errors.add(e); return Unit.INSTANCE; }, v -> { got.add(v); return Unit.INSTANCE; });
    }

    @Test
    public void debounceDeliversOnlyTheLastElementAfterAQuietInterval() throws Exception {
        PublishRelay<Integer> relay = new PublishRelay<>();
        // Elements arrive at 0, 0 and 600 ms. At 1200 ms a second has passed since the first but
        // not since the last, so nothing is out yet, and only 3 follows.
        collect(relay.debounce(TimeKt.seconds(1)));
        relay.accept(1);
        relay.accept(2);
        Thread.sleep(600);
        relay.accept(3);
        Thread.sleep(600); // past a second from the first element, well within one from the last
        assertEquals(List.of(), got);
        CoreWait.until(() -> !got.isEmpty());
        assertEquals(List.of(3), got);
    }

    @Test
    public void throttleLastDeliversTheLatestElementOncePerInterval() throws Exception {
        PublishRelay<Integer> relay = new PublishRelay<>();
        // 1 and 2 share a window and only 2 comes out; 3 and 4 share the next, giving 4.
        collect(relay.throttleLast(TimeKt.millis(500)));
        relay.accept(1);
        relay.accept(2);
        assertEquals(List.of(), got);
        CoreWait.until(() -> got.size() == 1);
        relay.accept(3);
        relay.accept(4);
        CoreWait.until(() -> got.size() == 2);
        Thread.sleep(1000); // the next tick finds nothing and ends the window
        relay.accept(5);
        CoreWait.until(() -> got.size() == 3);
        assertEquals(List.of(2, 4, 5), got);
    }

    @Test
    public void filtersBulkCountReplayAndErrorsApplyPerSubscriber() {
        BehaviorRelay<Integer> relay = new BehaviorRelay<>(null);
        // Evens 2, 4, 6 and 8 pass the filter, and every second one goes out: 4 and 8.
        collect(relay.filter(v -> v % 2 == 0).emitEvery(2));
        // Each throw goes to this subscriber's own error callback (8 in all). The other subscriber
        // still gets its elements.
        relay.subscribe(null, e -> { errors.add(e); return Unit.INSTANCE; }, v -> { throw new IllegalStateException("v" + v); });
        for (int i = 1; i <= 8; i++) relay.accept(i);
        assertEquals(Arrays.asList(4, 8), got);
        assertEquals(8, errors.size());
        got.clear();
        // A new subscriber gets the latest element, 8, at once.
        collect(relay);
        assertEquals(List.of(8), got);
    }

    @Test
    public void lifecycleStateRunsWaitersOnceOnCompletionAndLateOnesAtOnce() {
        LifecycleState state = new LifecycleState();
        state.wait(() -> { got.add("early"); return Unit.INSTANCE; });
        state.complete();
        // A second complete() runs no waiter again; a waiter added after completion runs at once.
        state.complete();
        state.wait(() -> { got.add("late"); return Unit.INSTANCE; });
        assertEquals(List.of("early", "late"), got);
    }
}
