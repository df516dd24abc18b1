/*
 * Holds one BOARDING_TIME and one USER_LOCATION as a reference pair. equals and hashCode make the
 * pair usable as a map key. As a Comparator it ranks one boarding time and one user location,
 * passed in either argument order, against the stored pair rather than against each other.
 * Boarding-time ordinal decides first, and the location ordinal breaks ties.
 */
package com.aa.android.util;

import java.util.Comparator;

public class PresenceMatrixEnumPair implements Comparator {

    /**
     * Compared by identity in equals; may be null, which hashCode allows for.
     */
    private RelevancyManager.BOARDING_TIME boarding_timeEnum;
    private RelevancyManager.USER_LOCATION user_locationEnum;

    public PresenceMatrixEnumPair(RelevancyManager.BOARDING_TIME boarding_timeEnum, RelevancyManager.USER_LOCATION user_locationEnum) {
        this.boarding_timeEnum = boarding_timeEnum;
        this.user_locationEnum = user_locationEnum;
    }

    @Override
    public int compare(Object one, Object two) {
        // With a stored pair of ordinals (2, 1), compare(time 2, location 0) gives -1,
        // compare(time 2, location 1) gives 0, and compare(time 3, any location) gives 1.
        if (one instanceof RelevancyManager.BOARDING_TIME) {
            if (two instanceof RelevancyManager.USER_LOCATION) {
                if (((RelevancyManager.BOARDING_TIME) one).ordinal() == boarding_timeEnum.ordinal()) {
                    if (((RelevancyManager.USER_LOCATION) two).ordinal() == user_locationEnum.ordinal()) {
                        return 0;
                    } else if (((RelevancyManager.USER_LOCATION) two).ordinal() < user_locationEnum.ordinal()) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else if (((RelevancyManager.BOARDING_TIME) one).ordinal() < boarding_timeEnum.ordinal()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        } else if (one instanceof RelevancyManager.USER_LOCATION) {
            // Same ranking as the branch above, with the arguments swapped.
            if (two instanceof RelevancyManager.BOARDING_TIME) {
                if (((RelevancyManager.BOARDING_TIME) two).ordinal() == boarding_timeEnum.ordinal()) {
                    if (((RelevancyManager.USER_LOCATION) one).ordinal() == user_locationEnum.ordinal()) {
                        return 0;
                    } else if (((RelevancyManager.USER_LOCATION) one).ordinal() < user_locationEnum.ordinal()) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else if (((RelevancyManager.BOARDING_TIME) two).ordinal() < boarding_timeEnum.ordinal()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
        // Any other combination, such as two values of the same enum, a null or another type,
        // gives -1.
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PresenceMatrixEnumPair that = (PresenceMatrixEnumPair) o;
        if (boarding_timeEnum != that.boarding_timeEnum) return false;
        if (user_locationEnum != that.user_locationEnum) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Null fields hash to 0; the factor 31 mixes the two enum hashes in order.
        int result = (boarding_timeEnum != null ? boarding_timeEnum.hashCode() : 0);
        result = 31 * result + (user_locationEnum != null ? user_locationEnum.hashCode() : 0);
        return result;
    }
}
