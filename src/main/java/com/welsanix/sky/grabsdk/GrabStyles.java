/*
 * Holds fifteen colour ints that the host sets through setters and the SDK's screens read through
 * getters. Each field starts at Java's default 0 and changes only when its own setter runs; no
 * field is derived from another. The class is a plain mutable holder with no validation, so any
 * int can be stored, and a colour whose value is 0 reads the same as one never set.
 */
package com.welsanix.sky.grabsdk;

/**
 * Colours the host app gives the SDK's screens. 0 means "not set": screens then keep their own
 * colours.
 */
public class GrabStyles {

    /**
     * No field is final, so an instance can still be changed after it is handed to the SDK; a
     * getter returns whatever the last setter stored.
     */
    private int activityViewBackgroundColor;
    private int foodRetailServicesButtonBackgroundColor;
    private int foodRetailServicesButtonTextColor;
    private int grabHighlightedTextColor;
    private int menuFeaturedItemBackgroundColor;
    private int navigationControllerBackgroundColor;
    private int navigationControllerTextColor;
    private int storeMenuCategoryButtonBackgroundColor;
    /**
     * Category buttons have separate background and text fields for each highlight state; setting
     * one of a pair does not fill in the other.
     */
    private int storeMenuCategoryButtonBackgroundColorNonHighlighted;
    private int storeMenuCategoryButtonTextColor;
    private int storeMenuCategoryButtonTextColorNonHighlighted;
    private int storeMenuInfoBackgroundColor;
    private int menuOptionSelectionColor;
    private int grabContinueButtonBackgroundColor;
    private int grabWebServiceModalActivityViewBackgroundColor;

    /**
     * Leaves every colour at 0, so a new instance is fully unset until setters run.
     */
    public GrabStyles() {
    }

    public int getActivityViewBackgroundColor() {
        return activityViewBackgroundColor;
    }

    /**
     * Stores the int unchanged, with no range check; passing 0 makes this colour unset again.
     */
    public void setActivityViewBackgroundColor(int activityViewBackgroundColor) {
        this.activityViewBackgroundColor = activityViewBackgroundColor;
    }

    public int getFoodRetailServicesButtonBackgroundColor() {
        return foodRetailServicesButtonBackgroundColor;
    }

    public void setFoodRetailServicesButtonBackgroundColor(int foodRetailServicesButtonBackgroundColor) {
        this.foodRetailServicesButtonBackgroundColor = foodRetailServicesButtonBackgroundColor;
    }

    public int getFoodRetailServicesButtonTextColor() {
        return foodRetailServicesButtonTextColor;
    }

    public void setFoodRetailServicesButtonTextColor(int foodRetailServicesButtonTextColor) {
        this.foodRetailServicesButtonTextColor = foodRetailServicesButtonTextColor;
    }

    public int getGrabHighlightedTextColor() {
        return grabHighlightedTextColor;
    }

    public void setGrabHighlightedTextColor(int grabHighlightedTextColor) {
        this.grabHighlightedTextColor = grabHighlightedTextColor;
    }

    public int getMenuFeaturedItemBackgroundColor() {
        return menuFeaturedItemBackgroundColor;
    }

    public void setMenuFeaturedItemBackgroundColor(int menuFeaturedItemBackgroundColor) {
        this.menuFeaturedItemBackgroundColor = menuFeaturedItemBackgroundColor;
    }

    public int getNavigationControllerBackgroundColor() {
        return navigationControllerBackgroundColor;
    }

    public void setNavigationControllerBackgroundColor(int navigationControllerBackgroundColor) {
        this.navigationControllerBackgroundColor = navigationControllerBackgroundColor;
    }

    public int getNavigationControllerTextColor() {
        return navigationControllerTextColor;
    }

    public void setNavigationControllerTextColor(int navigationControllerTextColor) {
        this.navigationControllerTextColor = navigationControllerTextColor;
    }

    public int getStoreMenuCategoryButtonBackgroundColor() {
        return storeMenuCategoryButtonBackgroundColor;
    }

    public void setStoreMenuCategoryButtonBackgroundColor(int storeMenuCategoryButtonBackgroundColor) {
        this.storeMenuCategoryButtonBackgroundColor = storeMenuCategoryButtonBackgroundColor;
    }

    public int getStoreMenuCategoryButtonBackgroundColorNonHighlighted() {
        return storeMenuCategoryButtonBackgroundColorNonHighlighted;
    }

    public void setStoreMenuCategoryButtonBackgroundColorNonHighlighted(int storeMenuCategoryButtonBackgroundColorNonHighlighted) {
        this.storeMenuCategoryButtonBackgroundColorNonHighlighted = storeMenuCategoryButtonBackgroundColorNonHighlighted;
    }

    public int getStoreMenuCategoryButtonTextColor() {
        return storeMenuCategoryButtonTextColor;
    }

    public void setStoreMenuCategoryButtonTextColor(int storeMenuCategoryButtonTextColor) {
        this.storeMenuCategoryButtonTextColor = storeMenuCategoryButtonTextColor;
    }

    public int getStoreMenuCategoryButtonTextColorNonHighlighted() {
        return storeMenuCategoryButtonTextColorNonHighlighted;
    }

    public void setStoreMenuCategoryButtonTextColorNonHighlighted(int storeMenuCategoryButtonTextColorNonHighlighted) {
        this.storeMenuCategoryButtonTextColorNonHighlighted = storeMenuCategoryButtonTextColorNonHighlighted;
    }

    public int getStoreMenuInfoBackgroundColor() {
        return storeMenuInfoBackgroundColor;
    }

    public void setStoreMenuInfoBackgroundColor(int storeMenuInfoBackgroundColor) {
        this.storeMenuInfoBackgroundColor = storeMenuInfoBackgroundColor;
    }

    public int getMenuOptionSelectionColor() {
        return menuOptionSelectionColor;
    }

    public void setMenuOptionSelectionColor(int menuOptionSelectionColor) {
        this.menuOptionSelectionColor = menuOptionSelectionColor;
    }

    public int getGrabContinueButtonBackgroundColor() {
        return grabContinueButtonBackgroundColor;
    }

    public void setGrabContinueButtonBackgroundColor(int grabContinueButtonBackgroundColor) {
        this.grabContinueButtonBackgroundColor = grabContinueButtonBackgroundColor;
    }

    public int getGrabWebServiceModalActivityViewBackgroundColor() {
        return grabWebServiceModalActivityViewBackgroundColor;
    }

    /**
     * Like every setter here, keeps no history: a second call simply replaces the first value.
     */
    public void setGrabWebServiceModalActivityViewBackgroundColor(int grabWebServiceModalActivityViewBackgroundColor) {
        this.grabWebServiceModalActivityViewBackgroundColor = grabWebServiceModalActivityViewBackgroundColor;
    }
}
