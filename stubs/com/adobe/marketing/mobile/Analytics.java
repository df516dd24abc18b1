// Stand-in for the Adobe Experience Platform SDK (com.adobe.marketing.mobile), which no registry
// here serves: registering the Analytics extension does nothing.
package com.adobe.marketing.mobile;

public final class Analytics {
    private Analytics() {
    }

    public static void registerExtension() {
    }

    private static String visitorIdentifier;

    public static void setVisitorIdentifier(String identifier) {
        visitorIdentifier = identifier;
    }

    public static void sendQueuedHits() {
    }
}
