/*
 * Mutable holder for one app's row data: icon, package and display name, last-use time, a use
 * count, a flow string and a preformatted time string, all set and read through plain accessors
 * with no checks.
 */
package com.master.onelockscreen.bean;

import android.graphics.drawable.Drawable;

public final class MyAppEntity {

    private Drawable icon;

    private String packageName;

    private String appName;

    //最后一次使用时间
    private long time;

    //次数
    private int useCount = -1;

    //流量
    private String flow;

    /**
     * Stored apart from time, and setTime does not touch it, so the two change only through their
     * own setters.
     */
    private String timeStr;

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public long getTime() {
        return time;
    }

    /**
     * Boxes the int into an Integer, so it never returns null; the value stays at -1 until
     * setUseCount is called.
     */
    public Integer getUseCount() {
        return useCount;
    }

    public String getFlow() {
        return flow;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setIcon(Drawable temp){
        this.icon = temp;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setAppName(String temp){
        this.appName = temp;
    }

    public void setPackageName(String temp){
        this.packageName = temp;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
