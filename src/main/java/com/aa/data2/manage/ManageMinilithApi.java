/*
 * A single-method contract: implementers answer shouldUseMinilith with a boolean.
 */
package com.aa.data2.manage;

public interface ManageMinilithApi {
    boolean shouldUseMinilith();
}
