/*
 * Immutable login request data. All three constructors funnel into the five-argument one, and the
 * fields have no setters, so an instance never changes after construction.
 */
package com.aa.android.network.domain;

import com.aa.android.model.user.AAUser;

/**
 * The DTO used to send data to the login endpoint
 */
public final class UserLoginInfo {
    private final String loginId;
    private final String aaNumber;
    private final String lastName;
    private final String password;
    private final boolean keepMeLoggedIn;

    /**
     * Copies the user's fields, taking keepMeLoggedIn from canAutoLogin().
     */
    public UserLoginInfo(AAUser aaUser) {
        this(aaUser.getLoginId(), aaUser.getAANumber(), aaUser.getLastName(), aaUser.getPassword(), aaUser.canAutoLogin());
    }

    /**
     * For callers without an aaNumber; that field is left null.
     */
    public UserLoginInfo(String loginId, String lastName, String password, boolean keepMeLoggedIn) {
        this(loginId, null, lastName, password, keepMeLoggedIn);
    }

    /**
     * Stores the values as given, with no null or format checks, so callers must supply what the
     * login endpoint needs.
     */
    public UserLoginInfo(String loginId, String aaNumber, String lastName, String password, boolean keepMeLoggedIn) {
        this.loginId = loginId;
        this.aaNumber = aaNumber;
        this.lastName = lastName;
        this.password = password;
        this.keepMeLoggedIn = keepMeLoggedIn;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getAaNumber() {
        return aaNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPassword() {
        return password;
    }

    public boolean isKeepMeLoggedIn() {
        return keepMeLoggedIn;
    }
}
