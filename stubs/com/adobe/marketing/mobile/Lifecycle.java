// Stand-in for the Adobe Experience Platform SDK (com.adobe.marketing.mobile), which no registry
// here serves: registering the Lifecycle extension does nothing.
package com.adobe.marketing.mobile;

public final class Lifecycle {
    private Lifecycle() {
    }

    public static void registerExtension() {
    }
}
