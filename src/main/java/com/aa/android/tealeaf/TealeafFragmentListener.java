/*
 * Supplies Tealeaf delegates for fragments, built from per-fragment options.
 */
package com.aa.android.tealeaf;

public interface TealeafFragmentListener {
    TealeafDelegate newTealeafFragmentDelegate(TealeafOptions options);
}
