// Stand-in for the Adobe Experience Platform SDK (com.adobe.marketing.mobile), which no registry
// here serves: registering the Signal extension does nothing.
package com.adobe.marketing.mobile;

public final class Signal {
    private Signal() {
    }

    public static void registerExtension() {
    }
}
