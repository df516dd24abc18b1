/*
 * Read-only view of a loyalty account: mileage and upgrade balances, the member's tier, their name
 * and number, and the full AAdvantageData record. Both expiries are offered as text and as a
 * DateTime, and any of the four may be null.
 */
package com.aa.android.model.account;

import androidx.annotation.Nullable;

import com.aa.android.model.user.AAdvantageData;

import org.joda.time.DateTime;

public interface Account {
    int getMillionMilerBalance();

    int getAvailableAwardMiles();

    int getTotal500MileUpgradeBalance();

    int getNextMilesTowards500Upgrade();

    String getAdvantageTierString();

    AAdvantageTier getAdvantageTier();

    @Nullable
    String getAdvantageTierExpiry();

    @Nullable
    DateTime getAdvantageTierExpiryDate();

    @Nullable
    DateTime getAvailableAwardMilesExpiryDate();

    @Nullable
    String getAvailableAwardMilesExpiry();

    String getLastName();

    String getFirstName();

    String getFullName();

    String getAdvantageNumber();

    AAdvantageData getAAdvantageData();
}
