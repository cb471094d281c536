package ir.tapsell.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import ir.tapsell.moshi.TapsellMoshi;
import ir.tapsell.utils.common.Time;
import ir.tapsell.utils.common.TimeKt;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TapsellStorageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new storage over the same application, so a second instance sees only
     * what the first one persisted.
     */
    private TapsellStorage newStorage() {
        return new TapsellStorage(new TapsellMoshi(), app);
    }

    @Test
    public void storedValuesListsAndMapsSurviveANewStorage() {
        TapsellStorage storage = newStorage();
        PersistedItem<Integer> count = storage.storedInt("count", -1);
        assertEquals(-1, (int) count.get());
        count.set(3);
        storage.storedString("id", "").set("abc");
        List<Time> times = storage.createStoredList("times", Time.class);
        times.add(TimeKt.seconds(2));
        times.add(TimeKt.minutes(1));
        // Removing index 0 drops the two-second entry and leaves the minute, so the reread list
        // shows that removals persist as well as additions.
        times.remove(0);
        Map<String, Time> map = storage.createStoredMap("map", Time.class);
        map.put("a", TimeKt.hours(1));
        map.put("b", TimeKt.millis(5));
        map.remove("b");

        TapsellStorage again = newStorage();
        assertEquals(3, (int) again.storedInt("count", -1).get());
        assertEquals("abc", again.storedString("id", "").get());
        assertEquals(Arrays.asList(TimeKt.minutes(1)), again.createStoredList("times", Time.class));
        assertEquals(Map.of("a", TimeKt.hours(1)), again.createStoredMap("map", Time.class));
    }

    @Test
    public void mapEntriesPutWithAnExpirationTimeExpire() {
        PersistedMap<String> map = newStorage().createStoredMap("waterfalls", String.class);
        // A zero expiration is already past, so this entry is never visible, even before the
        // reread.
        map.put("gone", "x", TimeKt.millis(0));
        map.put("kept", "y", TimeKt.days(1));
        map.put("plain", "z");
        assertFalse(map.containsKey("gone"));
        assertEquals(2, map.size());

        PersistedMap<String> again = newStorage().createStoredMap("waterfalls", String.class);
        assertEquals(Map.of("kept", "y", "plain", "z"), again);
        // A plain put on a key that had an expiration replaces its value in storage, as the third
        // storage's read shows.
        again.put("kept", "y2");
        assertEquals("y2", newStorage().createStoredMap("waterfalls", String.class).get("kept"));
    }
}
