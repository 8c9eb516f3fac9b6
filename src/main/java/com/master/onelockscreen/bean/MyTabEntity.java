/*
 * Carries one tab's title and its selected and unselected icon ints for the flyco tab layout,
 * which reads them through the CustomTabEntity getters, while the extra getters and setters expose
 * the same three fields.
 */
package com.master.onelockscreen.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Tab model for CustomTabEntity. getTabTitle and getTitle read the same field, so setTitle changes
 * both.
 */
public final class MyTabEntity implements CustomTabEntity {

    private String title;

    /**
     * Shared by getTabSelectedIcon and getSelectedIcon, so setSelectedIcon changes what both
     * return.
     */
    private int selectedIcon;

    /**
     * Shared by getTabUnselectedIcon and getUnSelectedIcon in the same way.
     */
    private int unSelectedIcon;

    public MyTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String temp){
        this.title = temp;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public int getUnSelectedIcon() {
        return unSelectedIcon;
    }

    public void setUnSelectedIcon(int unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }
}
