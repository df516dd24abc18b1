package com.welsanix.sky.grabsdk;

/**
 * Host app hook registered through Grab.setOnPartnerLoginCreatedListener; no SDK code calls it.
 */
public interface OnPartnerLoginCreatedListener {
}
