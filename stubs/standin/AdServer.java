// Stand-in for the ad networks' own servers (Huawei, Mintegral, Pangle, Bigo, TopOn), which can't be had
// here; the SDK stand-ins in stubs/ ask it for ads. Every slot has an ad unless setNoFill named it; a slot
// bids the price setPrice gave it (0 if none). Answers come on the main thread, as the SDKs give them;
// win/loss notices are kept in `notices` and printed.
package standin;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class AdServer {
    public static final int NO_FILL = 204;
    /** Every bid notice sent so far, oldest first, as "network win|loss slot detail". */
    public static final List<String> notices = new CopyOnWriteArrayList<>();
    private static final Map<String, Double> prices = new ConcurrentHashMap<>();
    private static final Set<String> empty = ConcurrentHashMap.newKeySet();

    public static void setPrice(String slot, double price) { prices.put(slot, price); }

    public static void setNoFill(String slot) { empty.add(slot); }

    public static double price(String slot) { return slot == null ? 0 : prices.getOrDefault(slot, 0d); }

    /** Asks for an ad for the slot; later, on the main thread, runs filled or gives unfilled the reason. */
    public static void load(String slot, Runnable filled, Consumer<String> unfilled) {
        later(() -> {
            if (slot == null || slot.isEmpty()) unfilled.accept("no slot id");
            else if (empty.contains(slot)) unfilled.accept("no fill for " + slot);
            else filled.run();
        });
    }

    public static void notice(String network, String kind, String slot, String detail) {
        String text = network + " " + kind + " " + slot + " " + detail;
        notices.add(text);
        System.out.println(text);
    }

    public static void later(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /** Runs r once, when the ad's view is first on screen (its impression). */
    public static void whenOnScreen(View view, Runnable r) {
        if (view.isAttachedToWindow()) { later(r); return; }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                later(r);
            }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
    }
}
