package com.welsanix.sky.grabsdk;

/**
 * Navigates with a filter applied for the category at the given position.
 */
public interface CursusMobileShoppingApplyFilterInterface {
    void navigateWithFilter(int categoryPosition);
}
