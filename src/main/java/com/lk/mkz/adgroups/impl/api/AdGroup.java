package com.lk.mkz.adgroups.impl.api;

import static com.lanralio.StringDecoder.decode;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed ad configuration: a group holds sources, each source holds items. Every nested type has a
 * shared EMPTY, and isEmpty() is true only for that instance, never for a parsed one with blank
 * fields.
 */
public class AdGroup {
    private static final int DEFAULT_INT = -1;
    private static final double DEFAULT_DOUBLE = 0.0;
    private static final String DEFAULT_STRING = null;

    public static final AdGroup EMPTY = new AdGroup();

    public String displayName;
    public String groupId;
    public String key;
    public int status;
    public String subtitle;
    public final List<AdSource> items = new ArrayList<>();
    public JSONObject rawJson;

    public AdGroup() {
    }

    public boolean isActive() {
        // Status 0 is active. parse stores -1 when the key is missing, so such a group is
        // inactive.
        return status == 0;
    }

    public boolean isEmpty() {
        // Identity with EMPTY; a parsed group with no items is not empty by this test.
        return this == EMPTY;
    }

    public String getKey() {
        return key;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns EMPTY when there is no source or the first source has no items, even if later
     * sources have items.
     */
    public AdItem getPrimaryItem() {
        if (items.size() > 0) {
            AdSource group = items.get(0);
            if (group.items.size() > 0) {
                return group.items.get(0);
            }
        }
        return AdItem.EMPTY;
    }

    /**
     * Missing strings become "" and a missing status -1. Array entries that are not objects are
     * skipped; the rest keep their order. A RuntimeException from an item's list fields is not
     * caught here.
     */
    public static AdGroup parse(JSONObject json) {
        AdGroup ps = new AdGroup();
        ps.rawJson = json;

        ps.key = json.optString(decode("", ""), "");
        ps.subtitle = json.optString(decode("", ""), "");
        ps.groupId = json.optString(decode("", ""), "");
        ps.status = json.optInt(decode("", ""), -1);
        final JSONArray arr = json.optJSONArray(decode("", ""));
        if (arr != null) {
            final int length = arr.length();
            for (int i = 0; i < length; i++) {
                try {
                    AdSource adSource = AdSource.parse(arr.getJSONObject(i));
                    ps.items.add(adSource);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return ps;
    }

    public static class AdSource {
        public final List<AdItem> items = new ArrayList<>();
        public String name;
        public JSONObject json;
        public int priority;
        public EmptyHolder holder;

        public AdSource() {
        }

        /**
         * Missing name becomes "" and missing priority -1. Entries that are not objects are
         * skipped.
         */
        public static AdSource parse(JSONObject json) {
            AdSource adSource = new AdSource();
            adSource.json = json;
            adSource.name = json.optString(decode("", ""), "");
            adSource.priority = json.optInt(decode("", ""), -1);

            JSONArray arr = json.optJSONArray(decode("", ""));
            if (arr != null) {
                int length = arr.length();
                for (int i = 0; i < length; i++) {
                    try {
                        AdItem adItem = AdItem.parse(arr.getJSONObject(i));
                        adSource.items.add(adItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            return adSource;
        }
    }

    public static class AdConfig2 {
        public static final AdConfig2 EMPTY = new AdConfig2();
        public com.lanralio.impl.api.manager.Dimension mediator;
        public final List<Placement> placements;
        /**
         * activePlacements and inactivePlacements split placements by isEnabled(). parse and
         * partitionPlacements are the only code that fills them.
         */
        public final List<Placement> activePlacements;
        public final List<Placement> inactivePlacements;
        public final List<String> keywords;
        public Targeting targeting;

        public AdConfig2() {
            placements = new ArrayList<Placement>();
            activePlacements = new ArrayList<Placement>();
            inactivePlacements = new ArrayList<Placement>();
            keywords = new ArrayList<String>();
        }

        /**
         * targeting stays null when its key is absent; getTargetingOrEmpty covers that case.
         * Placements keep their array order.
         */
        public static AdConfig2 parse(JSONObject json) {
            AdConfig2 adConfig = new AdConfig2();

            if (json.has(decode("", ""))) {
                adConfig.targeting = Targeting.parse(json.optJSONObject(decode("", "")));
            }

            readStrings(json.optJSONArray(decode("", "")), adConfig.keywords);

            if (json.has(decode("", ""))) {
                JSONArray arr = json.optJSONArray(decode("", ""));
                if (arr != null && arr.length() > 0) {
                    int length = arr.length();
                    for (int i = 0; i < length; ++i) {
                        try {
                            Placement placement = Placement.parse(arr.getJSONObject(i));
                            adConfig.placements.add(placement);
                            if (placement.isEnabled()) {
                                adConfig.activePlacements.add(placement);
                                // continue skips the inactive add, so each placement lands in
                                // exactly one of the two lists.
                                continue;
                            }
                            adConfig.inactivePlacements.add(placement);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return adConfig;
        }

        public boolean isEmpty() {
            return this == EMPTY;
        }

        /**
         * Rebuilds both lists from placements in order. Call it after editing placements, or the
         * lookups below read the old split.
         */
        public void partitionPlacements() {
            int size = placements.size();
            activePlacements.clear();
            inactivePlacements.clear();

            for (int i = 0; i < size; i++) {
                Placement pl = placements.get(i);
                if (pl.isEnabled()) {
                    activePlacements.add(pl);
                } else {
                    inactivePlacements.add(pl);
                }
            }
        }

        /**
         * The lookups below search enabled placements first and disabled ones only when the
         * enabled give nothing. Here that means the first slot of height 3.
         */
        public Slot getBestPlacementSlot() {
            Slot sl = findSlotThree(activePlacements);
            if (sl.isEmpty()) {
                sl = findSlotThree(inactivePlacements);
            }
            return sl;
        }

        public String getActiveKey() {
            Code cd = findCode(activePlacements);
            if (cd.isEmpty()) {
                cd = findCode(inactivePlacements);
            }
            // "" when no placement has a code.
            return cd.isEmpty() ? "" : cd.value;
        }

        public Token getPrimaryToken() {
            Token tk = findToken(activePlacements);
            if (tk.isEmpty()) {
                tk = findToken(inactivePlacements);
            }
            return tk;
        }

        public Targeting getTargetingOrEmpty() {
            if (targeting == null) {
                return Targeting.EMPTY;
            }
            return targeting;
        }

        /**
         * The first placement in list order that has a token wins.
         */
        public Token findToken(List<Placement> placements) {
            int size = placements.size();
            for (int i = 0; i < size; i++) {
                Placement placement = placements.get(i);
                if (placement.hasToken()) {
                    return placement.token == null ? Token.EMPTY : placement.token;
                }
            }
            return Token.EMPTY;
        }

        public String getLabelColor() {
            Label label = findLabel(activePlacements);
            if (label.isEmpty()) {
                label = findLabel(inactivePlacements);
            }
            // "" when no placement has a special label.
            return label.isEmpty() ? "" : label.color;
        }

        /**
         * Prefers a height-1 slot; failing that, any slot. Each step searches enabled placements,
         * then disabled ones.
         */
        public Slot getFallbackSlot() {
            Slot slot = getSecondarySlot();
            if (slot.isEmpty()) {
                slot = getLabelSlot();
            }
            return slot;
        }

        /**
         * Colors of labels that are not special, trimmed, without blanks or duplicates, each
         * followed by a newline. Example: " a", "a", "" gives "a\n". HashSet order is unspecified,
         * so the line order with several colors may vary.
         */
        public String joinLabels(List<Placement> placements) {
            StringBuffer sb = new StringBuffer("");
            int size = placements.size();

            // 使用 Set 存储 label.color 去重（自动去重）
            Set<String> uniqueColors = new HashSet<>();

            for (int i = 0; i < size; i++) {
                Placement pl = placements.get(i);
                if (!pl.hasLabel() || pl.isSpecialLabel()) {
                    continue;
                }

                String color = pl.label.color;
                if (!TextUtils.isEmpty(color)) {
                    uniqueColors.add(color.trim()); // 添加到 Set 中
                }
            }

            // 遍历 Set 输出结果
            for (String color : uniqueColors) {
                sb.append(color).append("\n");
            }

            return sb.toString();
        }

        public Code findCode(List<Placement> placements) {
            int size = placements.size();
            for (int i = 0; i < size; i++) {
                Placement placement = placements.get(i);
                if (placement.hasCode()) {
                    return placement.code == null ? Code.EMPTY : placement.code;
                }
            }
            return Code.EMPTY;
        }

        /**
         * The special label's color comes first on its own line, then the enabled placements'
         * colors. The disabled placements' colors are used only when the enabled give none.
         * Example: special "A", enabled none, disabled "B" gives "A\nB\n".
         */
        public String buildSummary() {
            StringBuffer sb = new StringBuffer();

            String labelColor = getLabelColor();
            String activeTexts = joinLabels(activePlacements);

            if (!TextUtils.isEmpty(labelColor)) {
                sb.append(labelColor).append("\n");
            }

            if (!TextUtils.isEmpty(activeTexts)) {
                sb.append(activeTexts);
            } else {
                sb.append(joinLabels(inactivePlacements));
            }

            return sb.toString();
        }

        /**
         * The first placement whose label isSpecialLabel wins.
         */
        public Label findLabel(List<Placement> placements) {
            int size = placements.size();
            for (int i = 0; i < size; i++) {
                Placement placement = placements.get(i);
                if (placement.isSpecialLabel()) {
                    return placement.label == null ? Label.EMPTY : placement.label;
                }
            }
            return Label.EMPTY;
        }

        public Slot findSlotThree(List<Placement> placements) {
            int size = placements.size();
            for (int i = 0; i < size; i++) {
                Placement placement = placements.get(i);
                if (placement.hasSlot() && placement.isSlotThree()) {
                    return placement.slot == null ? Slot.EMPTY : placement.slot;
                }
            }
            return Slot.EMPTY;
        }

        /**
         * The first slot of height 1, in list order.
         */
        public Slot findSlotOfKind(List<Placement> placements) {
            int size = placements.size();
            for (int i = 0; i < size; i++) {
                Placement placement = placements.get(i);
                if (placement.hasSlot() && placement.isSlotOne()) {
                    return placement.slot == null ? Slot.EMPTY : placement.slot;
                }
            }
            return Slot.EMPTY;
        }

        public Slot getSecondarySlot() {
            Slot slot = findSlotOfKind(activePlacements);
            if (slot.isEmpty()) {
                slot = findSlotOfKind(inactivePlacements);
            }
            return slot;
        }

        /**
         * Every placement with a slot, enabled or not, in parse order. Each call builds a new
         * list.
         */
        public List<Placement> getSlotPlacements() {
            List<Placement> slots = new ArrayList<Placement>();
            int size = placements.size();
            for (int i = 0; i < size; i++) {
                Placement placement = placements.get(i);
                if (placement.hasSlot()) {
                    slots.add(placement);
                }
            }
            return slots;
        }

        /**
         * The first slot of any height.
         */
        public Slot findSlot(List<Placement> placements) {
            int size = placements.size();
            for (int i = 0; i < size; i++) {
                Placement placement = placements.get(i);
                if (placement.hasSlot()) {
                    return placement.slot == null ? Slot.EMPTY : placement.slot;
                }
            }
            return Slot.EMPTY;
        }

        public Slot getLabelSlot() {
            Slot s = findSlot(activePlacements);
            if (s.isEmpty()) {
                s = findSlot(inactivePlacements);
            }
            return s;
        }

        /**
         * Prefers a height-3 slot, else any slot; unlike getFallbackSlot, no height-1 slot is
         * preferred.
         */
        public Slot resolveSlot() {
            Slot s = getBestPlacementSlot();
            if (s.isEmpty()) {
                s = getLabelSlot();
            }
            return s;
        }
    }

    public static class AdItem {
        public static final AdItem EMPTY = new AdItem();

        public int duration;
        public String network;
        public String format;
        public int minCount;
        public int maxCount;
        public int sizeWidth;
        public int sizeHeight;
        public EmptyHolder extra;
        public int impressions;
        public String trackingId;
        public final List<String> tags = new ArrayList<>();
        public String uri;
        public String clickUrl;
        public String impressionUrl;
        public String description;
        public String videoUrl;
        public String landingUrl;
        public String pkg;
        public float rating;
        public String iconUrl;
        public int flags;
        public String payload;
        public List<String> imageUrls = new ArrayList<>();
        public List<Integer> sizes = new ArrayList<>();
        public JSONObject raw;

        /**
         * Missing strings become "", missing numbers -1, missing rating 0. A sizes entry that is
         * not a number makes readInts throw RuntimeException, which leaves this method.
         */
        public static AdItem parse(JSONObject json) {
            AdItem item = new AdItem();
            item.raw = json;

            item.pkg = json.optString(decode("", ""), "");
            item.landingUrl = json.optString(decode("", ""), "");
            item.rating = (float) json.optDouble(decode("", ""), 0d);
            item.iconUrl = json.optString(decode("", ""), "");
            item.description = json.optString(decode("", ""), "");
            item.videoUrl = json.optString(decode("", ""), "");
            item.payload = json.optString(decode("", ""), "");
            item.impressionUrl = json.optString(decode("", ""), "");

            readStrings(json.optJSONArray(decode("", "")), item.tags);

            item.clickUrl = json.optString(decode("", ""), "");
            item.uri = json.optString(decode("", ""), "");
            item.network = json.optString(decode("", ""), "");
            item.format = json.optString(decode("", ""), "");

            readStrings(json.optJSONArray(decode("", "")), item.imageUrls);
            readInts(json.optJSONArray(decode("", "")), item.sizes);

            item.impressions = json.optInt(decode("", ""), -1);
            item.sizeHeight = json.optInt(decode("", ""), -1);
            item.trackingId = json.optString(decode("", ""), "");
            item.sizeWidth = json.optInt(decode("", ""), -1);
            item.duration = json.optInt(decode("", ""), -1);
            item.flags = json.optInt(decode("", ""), -1);
            item.maxCount = json.optInt(decode("", ""), -1);
            item.minCount = json.optInt(decode("", ""), -1);

            return item;
        }

        public boolean isEmptyItem() {
            return this == EMPTY;
        }

        /**
         * Rewrites this.payload in place before copying it, so the item keeps the replaced text.
         * Dimensions are set only when sizeWidth and duration are both positive; the Dimension
         * takes sizeWidth as width and duration as height, e.g. 320 and 15 give 320 by 15.
         */
        public Tracker cloneResolved() {
            Tracker adData = new Tracker();
            this.payload = replaceMacro(payload);
            adData.url = payload;
            if (sizeWidth > 0 && duration > 0) {
                adData.dimensions = new com.lanralio.impl.api.manager.Dimension(sizeWidth, duration);
            }
            return adData;
        }

        /**
         * payload must not be null; parse stores "" for a missing key.
         */
        public boolean isImage() {
            return payload.startsWith(decode("", "")) || payload.startsWith(decode("", ""));
        }

        public boolean isAudio() {
            return payload.startsWith(decode("", ""));
        }

        public boolean isVideo() {
            return payload.startsWith(decode("", ""));
        }

        /**
         * Same rewrite and size rule as cloneResolved.
         */
        public Beacon toBeacon() {
            Beacon beacon = new Beacon();
            this.payload = replaceMacro(payload);
            beacon.url = payload;
            if (sizeWidth > 0 && duration > 0) {
                beacon.dimensions = new com.lanralio.impl.api.manager.Dimension(sizeWidth, duration);
            }
            return beacon;
        }

        /**
         * Returns the shared EMPTY when payload is not JSON, lacks the config key, or that key is
         * not an object. VastAdDispatcher reads EMPTY as "not a JSON ad". payload is rewritten
         * even when parsing fails.
         */
        public AdConfig2 parseJson() {
            try {
                this.payload = replaceMacro(payload);
                JSONObject json = new JSONObject(payload);
                if (json.has(decode("", ""))) {
                    return AdConfig2.parse(json.getJSONObject(decode("", "")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return AdConfig2.EMPTY;
        }

        /**
         * Replaces every regex match with the rating as text: rating 4.5 gives "4.5" and 4 gives
         * "4.0". A null or empty payload comes back unchanged.
         */
        public String replaceMacro(String payload) {
            String regex = decode(
                    "",
                    ""
            );
            // String.valueOf(float) has no '$' or '\', which replaceAll would treat as special in
            // a replacement.
            String replacement = String.valueOf(rating);

            // 空值保护
            if (TextUtils.isEmpty(payload)) {
                return payload;
            }

            // 替换所有匹配项
            return payload.replaceAll(regex, replacement);
        }
    }

    public static class Beacon {
        public static final Beacon EMPTY = new Beacon();

        public String url;
        public com.lanralio.impl.api.manager.Dimension dimensions;

        public boolean isEmpty() {
            return this == EMPTY;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Code {
        public static final Code EMPTY = new Code();

        public String value;

        public boolean isEmpty() {
            return this == EMPTY;
        }

        /**
         * A missing value becomes "".
         */
        public static Code parse(JSONObject json) {
            Code adData = new Code();
            adData.value = json.optString(decode("", ""), "");
            return adData;
        }
    }

    public static class Label {
        public static final Label EMPTY = new Label();

        public int size;
        public String text;
        public String color;

        public boolean isEmpty() {
            return this == EMPTY;
        }

        /**
         * Missing size becomes -1; missing text and color become "".
         */
        public static Label parse(JSONObject json) {
            Label adData = new Label();
            adData.size = json.optInt(decode("", ""), -1);
            adData.text = json.optString(decode("", ""), "");
            adData.color = json.optString(decode("", ""), "");
            return adData;
        }
    }

    public static class Placement {
        /**
         * A subclass only to override toString; isEmpty() still tests identity.
         */
        public static final Placement EMPTY = new Placement() {
            public String toString() {
                return decode("", "");
            }
        };

        public int enabledFlag;
        public Slot slot;
        public Label label;
        public Token token;
        public Code code;
        public int kind;

        public boolean isEnabled() {
            // Only 1 enables. A missing flag is -1 and counts as disabled.
            return enabledFlag == 1;
        }

        public boolean hasToken() {
            return token != null;
        }

        public boolean hasCode() {
            return code != null;
        }

        public boolean hasSlot() {
            return slot != null;
        }

        public boolean hasLabel() {
            return label != null;
        }

        public boolean isTenLabel() {
            return hasLabel() && label.size == 10;
        }

        public boolean isEmpty() {
            return this == EMPTY;
        }

        public boolean isSlotOne() {
            return hasSlot() && slot.height == 1;
        }

        /**
         * True for either of two fixed texts or a label of size 2. False without a label.
         */
        public boolean isSpecialLabel() {
            if (!hasLabel()) {
                return false;
            } else if (decode("", "").equals(this.label.text)) {
                return true;
            } else if (decode("", "").equals(this.label.text)) {
                return true;
            } else {
                return label.size == 2;
            }
        }

        public boolean isSlotThree() {
            return hasSlot() && slot.height == 3;
        }

        /**
         * Each part stays null when its key is absent, and the has...() checks test that null.
         * kind and enabledFlag default to -1.
         */
        public static Placement parse(JSONObject json) {
            Placement placement = new Placement();
            placement.kind = json.optInt(decode("", ""), -1);
            placement.enabledFlag = json.optInt(decode("", ""), -1);

            if (json.has(decode("", ""))) {
                placement.code = Code.parse(json.optJSONObject(decode("", "")));
            }

            if (json.has(decode("", ""))) {
                placement.slot = Slot.parse(json.optJSONObject(decode("", "")));
            }

            if (json.has(decode("", ""))) {
                placement.label = Label.parse(json.optJSONObject(decode("", "")));
            }

            if (json.has(decode("", ""))) {
                placement.token = Token.parse(json.optJSONObject(decode("", "")));
            }

            return placement;
        }
    }

    public static class Slot {
        public static final Slot EMPTY = new Slot() {
            public String toString() {
                return decode("", "");
            }
        };

        public int height;
        public String url;
        public int width;
        public int priority;

        public boolean isEmpty() {
            return this == EMPTY;
        }

        /**
         * Missing url becomes "" and missing numbers -1. The AdConfig2 lookups select slots by
         * height 1 or 3.
         */
        public static Slot parse(JSONObject json) {
            Slot slot = new Slot();
            slot.url = json.optString(decode("", ""), "");
            slot.width = json.optInt(decode("", ""), -1);
            slot.priority = json.optInt(decode("", ""), -1);
            slot.height = json.optInt(decode("", ""), -1);
            return slot;
        }

        public String toString() {
            StringBuffer sb = new StringBuffer(decode("", ""));
            sb.append(decode("", "")).append(url).append('\'');
            sb.append(decode("", "")).append(width);
            sb.append(decode("", "")).append(priority);
            sb.append(decode("", "")).append(height);
            sb.append('}');
            return sb.toString();
        }


    }

    public static class Targeting {
        public static final Targeting EMPTY = new Targeting() {
            public String toString() {
                return decode("", "");
            }
        };

        public String label;
        public String value;
        public final List<String> tags;

        public Targeting() {
            tags = new ArrayList<>();
        }

        public String toString() {
            StringBuffer sb = new StringBuffer(decode("", ""));
            sb.append(decode("", "")).append(value).append('\'');
            sb.append(decode("", "")).append(label).append('\'');
            sb.append(decode("", "")).append(tags.size());
            sb.append('}');
            return sb.toString();
        }

        public boolean isEmpty() {
            return this == EMPTY;
        }

        /**
         * Missing strings become ""; a missing tag list leaves tags empty.
         */
        public static Targeting parse(JSONObject json) {
            Targeting t = new Targeting();
            t.label = json.optString(decode("", ""), "");
            t.value = json.optString(decode("", ""), "");
            readStrings(json.optJSONArray(decode("", "")), t.tags);
            return t;
        }
    }

    public static class Token {
        public static final Token EMPTY = new Token();

        public String value;

        public boolean isEmpty() {
            return this == EMPTY;
        }

        public static Token parse(JSONObject json) {
            Token adData = new Token();
            adData.value = json.optString(decode("", ""), "");
            return adData;
        }
    }

    public static class Tracker {
        public static final Tracker EMPTY = new Tracker();

        public String url;
        public com.lanralio.impl.api.manager.Dimension dimensions;


        public boolean isEmpty() {
            return this == EMPTY;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A null array adds nothing, and entries are appended after what out already holds. A failing
     * entry throws RuntimeException wrapping the JSONException, with the earlier entries already
     * added.
     */
    private static void readStrings(JSONArray arr, List<String> out) {
        if (arr != null) {
            int length = arr.length();
            for (int i = 0; i < length; ++i) {
                try {
                    out.add(arr.getString(i));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * getInt accepts numbers and numeric strings: [320, "50"] adds 320 and 50, while ["x"] throws
     * RuntimeException.
     */
    private static void readInts(JSONArray arr, List<Integer> out) {
        if (arr != null) {
            int length = arr.length();
            for (int i = 0; i < length; ++i) {
                try {
                    out.add(arr.getInt(i));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public static class EmptyHolder {
    }
}
