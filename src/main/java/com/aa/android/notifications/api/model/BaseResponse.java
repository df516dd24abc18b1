/*
 * Shared status types for the notification API replies. Status holds the raw code and message
 * strings that Gson reads, and StatusCode turns the code into one of four fixed outcomes.
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    public enum StatusCode {

        SUCCESS("0", "Success"),
        FAILURE("1", "Failure"),
        FAILURE_NO_RETRY("2", "Failure, No Retry"),
        UNKNOWN("-1", "Uknown");

        private final String num;
        private final String friendlyName;

        StatusCode(String num, String friendlyName) {
            this.num = num;
            this.friendlyName = friendlyName;
        }

        public String getNum() {
            return this.num;
        }

        public String getFriendlyName() {
            return this.friendlyName;
        }

        /**
         * Accepts either the constant name or its number, ignoring case: "2" and
         * "failure_no_retry" both give FAILURE_NO_RETRY. Null or any unmatched string, such as
         * "3", gives UNKNOWN, because equalsIgnoreCase returns false for null.
         */
        public static StatusCode fromString(String nameOrCode) {

            for (StatusCode value : StatusCode.values()) {
                if (value.name().equalsIgnoreCase(nameOrCode) || value.getNum().equalsIgnoreCase(nameOrCode)) {
                    return value;
                }
            }

            return UNKNOWN;
        }
    }

    public class Status {

        @SerializedName("code")
        private String code;
        @SerializedName("message")
        private String message;

        public Status() {
        }

        public Status(String code) {
            this.code = code;
        }

        public Status(String code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Converts the string on every call instead of storing an enum, so a missing code field
         * yields UNKNOWN rather than null.
         */
        public StatusCode getCode() {
            return StatusCode.fromString(code);
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
