package com.lanralio.impl.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanralio.StringDecoder;

/**
 * 广告组配置2.
 */
public class AdGroupConfig2 {

    static final String TAG = StringDecoder.decode(
            "",
            "");
    private final List<AdItem> items = new ArrayList<AdItem>();
    private String groupName;
    private AdGroupConfig config = AdGroupConfig.EMPTY;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isEmpty() {
        return getItems() == null || getItems().size() == 0;
    }

    public boolean hasItems() {
        return getItems() != null && getItems().size() > 0;
    }

    public AdGroupConfig getConfig() {
        return config;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<AdItem> getItems() {
        return items;
    }

    public void setItems(List<AdItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public static AdGroupConfig2 fromJson(String rawJson) throws JSONException {
        AdGroupConfig2 adConfig = new AdGroupConfig2();

        JSONObject jsonObject = new JSONObject(rawJson);
        if (jsonObject.has(StringDecoder.decode("", ""))) {
            JSONArray items = jsonObject.getJSONArray(StringDecoder.decode("", ""));
            if (items.length() > 0) {
                JSONArray adItems = jsonObject.getJSONArray(StringDecoder.decode("", ""));
                List<AdItem> items2 = new ArrayList<AdItem>();
                for (int i = 0; i < adItems.length(); ++i) {
                    JSONObject objItem = (JSONObject) adItems.get(i);
                    AdItem adItem = new AdItem();
                    if (objItem.has(StringDecoder.decode("", ""))) {
                        adItem.setName(objItem.getString(StringDecoder.decode("", "")));
                        adItem.setPlatformType(objItem.getInt(StringDecoder.decode("", "")));
                    }
                    if (objItem.has(StringDecoder.decode("", ""))) {
                        adItem.setPackageName(objItem.getString(StringDecoder.decode("", "")));
                    }
                    if (objItem.has(StringDecoder.decode("", ""))) {
                        adItem.setKind(objItem.optInt(StringDecoder.decode("", ""), 0));
                    }
                    if (objItem.has(StringDecoder.decode("", ""))) {
                        adItem.setTitle(objItem.getString(StringDecoder.decode("", "")));
                    } else if (objItem.has(StringDecoder.decode("", ""))) {
                        adItem.setTitle(objItem.getString(StringDecoder.decode("", "")));
                    }
                    if (objItem.has(StringDecoder.decode("", ""))) {
                        adItem.setIconUrl(objItem.getString(StringDecoder.decode("", "")));
                    }
                    if (objItem.has(StringDecoder.decode("", ""))) {
                        adItem.setPriority(objItem.getInt(StringDecoder.decode("", "")));
                    }
                    if (objItem.has(StringDecoder.decode("", ""))) {
                        adItem.setWidth(objItem.getInt(StringDecoder.decode("", "")));
                    }
                    if (objItem.has(StringDecoder.decode("", ""))) {
                        adItem.setDescription(objItem.getString(StringDecoder.decode("", "")));
                    }
                    if (objItem.has(StringDecoder.decode("", ""))) {
                        adItem.setUrl(objItem.getString(StringDecoder.decode("", "")));
                    }
                    items2.add(adItem);
                }
                adConfig.setItems(items2);
            }
        }
        //parse configs
        if (jsonObject.has(StringDecoder.decode("", ""))) {
            JSONObject configObj = jsonObject.getJSONObject(StringDecoder.decode("", ""));
            AdGroupConfig config = AdGroupConfig.parse(configObj);
            adConfig.setConfig(config);
        }

        if (jsonObject.has(StringDecoder.decode("", ""))) {
            adConfig.setGroupName(jsonObject.getString(StringDecoder.decode("", "")));
        }

        return adConfig;
    }

    public AdGroupConfig2() {
    }

    public AdGroupConfig2(AdGroupConfig2 source) {
        groupName = source.groupName;
        config = source.config;

        items.clear();
        items.addAll(source.items);
    }

    //创建新实例但修改广告列表
    public AdGroupConfig2(AdGroupConfig2 source, List<AdItem> items) {
        this(source);
        this.items.clear();
        this.items.addAll(items);
    }

    public void setConfig(AdGroupConfig config) {
        this.config = config;
    }
}
