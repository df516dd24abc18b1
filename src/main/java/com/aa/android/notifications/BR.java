package com.aa.android.notifications;

/**
 * Ids of the data-binding properties that this package's bindings use; the numbers are the
 * app-wide ones, as in the other packages' BR classes.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewmodel = 199;
}
