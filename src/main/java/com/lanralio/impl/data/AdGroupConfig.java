package com.lanralio.impl.data;

import android.util.Log;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdGroupConfig {
    static final String TAG = StringDecoder.decode("", "");
    public static String KEY_PLATFORM = StringDecoder.decode("", "");
    public static String KEY_AD_TYPE = StringDecoder.decode("", "");
    private String name = "";
    private float ratio = 0f;
    private float ecpm = 0f;
    private float ctr = 0f;
    private float cvr = 0f;
    private float score = 0f;
    private float budget = 0f;
    private float cap = 0f;
    private int platformId = -1;
    private int adType = -1;
    private int sortOrder = -1;
    volatile int status = 0;
    private int priority;
    private float weight;
    private float timeout = 0f;
    volatile int type = 0;
    volatile float bidRate;
    volatile float minPrice;
    volatile float maxPrice;
    public static Map<String, AdGroupConfig> parseAll(JSONArray response) {
        Map<String, AdGroupConfig> adGroups = new HashMap<String, AdGroupConfig>();
        try {
            int len = response.length();
            Logger.prefixedInfo(TAG, StringDecoder.decode("", "")+len);
            for (int i  = 0; i < len; i ++) {
                Object item = response.get(i);
                if (item == null) {
                    Logger.prefixedInfo(TAG, StringDecoder.decode("", ""));
                } else {
                    JSONObject o = (JSONObject) item;
                    AdGroupConfig adGroupData = AdGroupConfig.parse(o);
                    Logger.prefixedInfo(TAG, adGroupData.toString());
                    adGroups.put(adGroupData.getName(), adGroupData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adGroups;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public void setBidRate(float bidRate) {
        this.bidRate = bidRate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public float getBidRate() {
        return bidRate;
    }

    public int getType() {
        return type;
    }

    public void setTimeout(float timeout) {
        this.timeout = timeout;
    }

    public float getTimeout() {
        return timeout;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setEcpm(float ecpm) {
        this.ecpm = ecpm;
    }


    public void setScore(float score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getRatio() {
        return ratio;
    }

    public float getEcpm() {
        return ecpm;
    }

    public float getScore() {
        return score;
    }

    public float getCap() {
        return cap;
    }

    public int getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCtr(float ctr) {
        this.ctr = ctr;
    }

    public void setCvr(float cvr) {
        this.cvr = cvr;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getCvr() {
        return cvr;
    }

    public float getCtr() {
        return ctr;
    }
    public int getPlatformId() {
        return platformId;
    }

    public int getAdType() {
        return adType;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setBudget(float budget) {
        this.budget = budget;
    }

    public void setCap(float cap) {
        this.cap = cap;
    }

    public float getBudget() {
        return budget;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public float getWeight() {
        return weight;
    }
    public boolean isEmpty() {
        return this == EMPTY;
    }
    public static String join(String key, String subKey) {
        return key + StringDecoder.decode("", "") + subKey;
    }
    public static AdGroupConfig parse(JSONObject o) throws JSONException {
        if (o == null) {
            return AdGroupConfig.EMPTY;
        }

        AdGroupConfig result = new AdGroupConfig();
        // The name alone does not make the object count as a valid config
        boolean isAccept = false;

        if (o.has(StringDecoder.decode("", ""))) {
            result.setName(o.getString(StringDecoder.decode("", "")));
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setRatio(Float.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setEcpm(Float.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setCtr(Float.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }


        if (o.has(StringDecoder.decode("", ""))) {
            result.setCvr(Float.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setBudget(Float.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setCap(Float.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setScore(Float.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setStatus(o.getInt(StringDecoder.decode("", "")));
            isAccept = true;
        }


        if (o.has(StringDecoder.decode("", ""))) {
            String weightStr = o.getString(StringDecoder.decode("", ""));
            result.setWeight(Float.valueOf(weightStr));
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "")+weightStr);
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setScore(Float.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setTimeout(Float.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setPriority(Integer.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            // The value is read but not stored
            o.getInt(StringDecoder.decode("", ""));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setType(o.getInt(StringDecoder.decode("", "")));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setMinPrice(Float.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setMaxPrice(Float.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }

        if (o.has(StringDecoder.decode("", ""))) {
            result.setBidRate(Float.valueOf(o.getString(StringDecoder.decode("", ""))));
            isAccept = true;
        }

        if (o.has(AdGroupConfig.KEY_PLATFORM)) {
            result.setPlatformId(o.getInt(AdGroupConfig.KEY_PLATFORM));
            isAccept = true;
        }


        if (o.has(AdGroupConfig.KEY_AD_TYPE)) {
            result.setAdType(o.getInt(AdGroupConfig.KEY_AD_TYPE));
            isAccept = true;
        }

        return isAccept ? result : AdGroupConfig.EMPTY;
    }


    @Override
    public String toString() {
        return StringDecoder.decode("", "") + name + "'"
                + StringDecoder.decode("", "") + ratio
                + StringDecoder.decode("", "") + ecpm
                + StringDecoder.decode("", "") + ctr
                + StringDecoder.decode("", "") + priority
                + StringDecoder.decode("", "") + cvr
                + StringDecoder.decode("", "") + platformId
                + StringDecoder.decode("", "") + adType
                + '}';
    }

    public static final AdGroupConfig EMPTY = new AdGroupConfig() {
        @Override
        public String toString() {
            return StringDecoder.decode("", "");
        }
    };


}
