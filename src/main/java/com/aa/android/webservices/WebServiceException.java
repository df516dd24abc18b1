package com.aa.android.webservices;

/**
 * Thrown when a web service response carries an error; holds the error's title and description.
 */
public class WebServiceException extends Exception {

    private final ServiceErrorInfo errorInfo;

    public WebServiceException(ServiceErrorInfo errorInfo) {
        super(errorInfo == null ? null : errorInfo.getDescription());
        this.errorInfo = errorInfo;
    }

    public WebServiceException(String title, String description) {
        this(new ServiceErrorInfo(title, description));
    }

    public ServiceErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
