/*
 * Maps the ticket status text from reservation data to enum constants and to display string
 * resources. fromString accepts only the exact, case-sensitive labels that the constants carry and
 * falls back to UNDEFINED for null, empty or unrecognised text. getResourceId then picks a string
 * resource for the statuses that have one and a sentinel for the rest.
 */
package com.aa.android.model.reservation;

import com.aa.android.aabase.Objects;
import com.aa.android.business.R;

public enum TicketStatus {

    UNDEFINED(""),
    CANCELED("Canceled"),
    TICKETED("Ticketed"),
    UNKNOWN("Unknown"),
    ERROR("Error"),
    HELD("Held"),
    PENDING("Ticket Pending"),
    ON_REQUEST("On request"),
    NON_REV("Non-revenue"),
    NON_REV_CONFIRMED("Non-revenue confirmed"),
    ;

    /**
     * The label returned by getTicketStatus; it must match the case strings in fromString when a
     * constant is added.
     */
    private String ticketStatus;


    TicketStatus(String aString) {
        ticketStatus = aString;
    }

    public static TicketStatus fromString(String ticketStatus) {
        if (Objects.isNullOrEmpty(ticketStatus)) { return UNDEFINED; }
        // Matching is exact, so "ticketed" or "Ticketed " map to UNDEFINED.
        switch (ticketStatus) {
            case "Canceled":
                return CANCELED;
            case "Ticketed":
                return TICKETED;
            case "Unknown":
                return UNKNOWN;
            case "Error":
                return ERROR;
            case "Held":
                return HELD;
            case "Ticket Pending":
                return PENDING;
            case "On request":
                return ON_REQUEST;
            case "Non-revenue":
                return NON_REV;
            case "Non-revenue confirmed":
                return NON_REV_CONFIRMED;
            default:
                return UNDEFINED;
        }
    }

    /**
     * Three kinds of result: a string resource for HELD, PENDING, ON_REQUEST and
     * NON_REV_CONFIRMED, 0 for the other five known statuses, and -1 for UNDEFINED. Neither 0 nor
     * -1 names a real resource, so callers must check the value before resolving it.
     */
    public int getResourceId() {
        switch (this) {
           case HELD:
               return R.string.on_hold;
            case PENDING:
                return R.string.pending;
            case ON_REQUEST:
                return R.string.on_request;
            case NON_REV_CONFIRMED:
                return R.string.non_rev;
            case CANCELED:
            case TICKETED:
            case UNKNOWN:
            case ERROR:
            case NON_REV: {
                return 0;
            }
            case UNDEFINED:
            default:
                return -1; // unlikely to be used as a resourceId.
        }
    }

    public String getTicketStatus() {
        return ticketStatus;
    }
}
