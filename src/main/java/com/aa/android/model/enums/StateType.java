package com.aa.android.model.enums;

/**
 * Which state list to load: the US states or the Canadian provinces.
 */
public enum StateType {
    USA_STATES("STATESUSA"),
    CANDADA_STATES("STATESCANADA");

    private final String queryParam;

    StateType(String queryParam) {
        this.queryParam = queryParam;
    }

    /** The list type that asks the web services for this state list. */
    public String getQueryParam() {
        return queryParam;
    }
}
