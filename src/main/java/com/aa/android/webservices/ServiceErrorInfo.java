package com.aa.android.webservices;

import android.content.Context;

/**
 * Title and description of an error the web services reported.
 */
public class ServiceErrorInfo {

    private final String title;
    private final String description;

    public ServiceErrorInfo(String title, String description) {
        this.title = title;
        this.description = description;
    }

    /**
     * Splits the service's error text into title and description the way AAWebServiceClient
     * parses error messages.
     */
    public static ServiceErrorInfo create(Context context, String error, boolean showViewErrorCaption) {
        return AAWebServiceClient.parseErrorMessage(context, error, showViewErrorCaption);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return title + ": " + description;
    }
}
