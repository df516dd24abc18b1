/*
 * Two backend kinds, used to choose the host returned by NetworkHostProvider.getHost.
 */
package com.aa.util2.image;

public enum NetworkType {
    MWS,
    BFF;
}
