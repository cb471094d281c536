package com.lanralio.impl.data;

/**
 * 广告组中的一项
 */
public class AdItem {

    /**
     * 名称
     */
    private String name;

    private String iconUrl;
    /**
     * 链接
     */
    private String url;

    private int platformType;

    private int kind;

    private String description;
    /**
     * 广告的优先级
     */
    private int priority;

    private String title;

    private String packageName;

    private int width;

    public AdItem subItem;

    public AdItem() {
    }

    //==================== getter && setter =================

    public boolean isWaterfall() {

        return kind == 0;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBidding() {
        return kind == 1;
    }

    public int getPlatformType() {
        return platformType;
    }

    public int getWidth() {
        return width;
    }


    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setPackageName(String target) {
        this.packageName = target;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setIconUrl(String url) {
        this.iconUrl = url;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getKind() {
        return kind;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPriority() {
        return priority;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {

        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setSubItem(AdItem subItem) {
        this.subItem = subItem;
    }

    public AdItem(AdItem source) {
        this.name = source.name;
        this.packageName = source.packageName;
        this.iconUrl = source.iconUrl;
        this.priority = source.priority;
        this.width = source.width;
        this.description = source.description;
        this.platformType = source.platformType;
        this.url = source.url;
        this.title = source.title;
        this.kind = source.kind;
        this.subItem = source.subItem;
    }

}
