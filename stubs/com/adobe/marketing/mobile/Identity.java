// Stand-in for the Adobe Experience Platform SDK (com.adobe.marketing.mobile), which no registry
// here serves: with no identity service there is no visitor id, so both lookups answer "".
package com.adobe.marketing.mobile;

public final class Identity {
    private Identity() {
    }

    public static void registerExtension() {
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        callback.call("");
    }

    public static void getUrlVariables(AdobeCallback<String> callback) {
        callback.call("");
    }
}
