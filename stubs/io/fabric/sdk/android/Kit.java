// Stand-in for the Fabric SDK (io.fabric.sdk.android), which no registry here serves: the base of
// the crash-reporting kits that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
