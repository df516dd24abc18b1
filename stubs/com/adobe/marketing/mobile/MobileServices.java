// Stand-in for the Adobe Experience Platform SDK (com.adobe.marketing.mobile), which no registry
// here serves: registering the MobileServices extension does nothing.
package com.adobe.marketing.mobile;

public final class MobileServices {
    private MobileServices() {
    }

    public static void registerExtension() {
    }
}
