package com.tl.uic.model;

/**
 * The capture id a web page reported, with the web view it came from and the layout holding that
 * web view.
 */
public class DCID {
    private final String dcid;
    private final String webviewId;
    private final String parentLayoutId;

    public DCID(String dcid, String webviewId, String parentLayoutId) {
        this.dcid = dcid;
        this.webviewId = webviewId;
        this.parentLayoutId = parentLayoutId;
    }

    public String getDcid() {
        return dcid;
    }

    public String getWebviewId() {
        return webviewId;
    }

    public String getParentLayoutId() {
        return parentLayoutId;
    }
}
