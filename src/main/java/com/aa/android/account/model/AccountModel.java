/*
 * Adapts an Account into a data-binding model for the account screens. setAccountData copies the
 * source's fields, and the getters turn them into display text, formatted numbers and visibility
 * flags. Labels are rebuilt on each read from string resources fetched through AALibUtils. Dates
 * go through two static formatters that every constructor resets to the same month-day-year
 * pattern. Only the award-miles expiry label and the 500-mile upgrade balance notify bound views,
 * so other fields reach bindings only when those are rebound. Several checks read the
 * AAdvantageData kept from the last setAccountData call.
 */
package com.aa.android.account.model;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.account.BR;
import com.aa.android.account.R;
import com.aa.android.feature.account.AAFeatureSystemwideUpgrades;
import com.aa.android.model.account.AAdvantageTier;
import com.aa.android.model.account.Account;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.EliteStatus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public class AccountModel extends BaseObservable implements Account {
    /**
     * Both formatters are static and shared by every instance; the LONG style chosen here is
     * overwritten by the pattern the constructor applies.
     */
    private static final SimpleDateFormat tierExpiryDateFormatter =
            (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.US);
    private static final SimpleDateFormat availableAwardMilesExpiryDateFormatter =
            (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.US);
    private String advantageNumber = "";
    private String advantageTierString = "";
    private AAdvantageTier advantageTier = AAdvantageTier.Regular;
    private String advantageTierExpiry = "";
    /**
     * Null means no parsed date, and the expiry getters then fall back to the advantageTierExpiry
     * string.
     */
    private DateTime advantageTierExpiryDate = null;
    private String firstName = "";
    private String lastName = "";
    private int availableAwardMiles = 0;
    private String availableAwardMilesExpiry = "";
    private DateTime availableAwardMilesExpiryDate = null;
    /**
     * Holds the last label text, written both by setAccountData and by
     * getAvailableAwardMilesExpiryLabel; hasAwardMilesExpiryDate reads this field rather than
     * rebuilding the label.
     */
    private String availableAwardMilesExpiryDateLabel = "";
    private int nextMilesTowards500Upgrade = 0;
    private int millionMilerBalance = 0;
    /**
     * isMillionMiler, hasSystemwideUpgrades and isTotal500MileBalanceVisible dereference this
     * without a null check, so setAccountData must have supplied non-null data before they are
     * called.
     */
    private AAdvantageData mAAdvantageData;
    private int total500MileUpgradeBalance;
    private BadgesAndRibbonsData mBadgesAndRibbonsData;

    public AccountModel() {
        // Reapplying the pattern on each construction keeps the shared formatters at an
        // abbreviated US English month, a two-digit day and a four-digit year.
        tierExpiryDateFormatter.applyPattern("MMM dd, yyyy");
        availableAwardMilesExpiryDateFormatter.applyPattern("MMM dd, yyyy");
    }

    public void setAccountData(Account account) {
        // A null account leaves every field unchanged, including the previously stored
        // AAdvantageData.
        if (account != null) {
            advantageNumber = account.getAdvantageNumber();
            advantageTier = account.getAdvantageTier();
            advantageTierString = account.getAdvantageTierString();
            advantageTierExpiry = account.getAdvantageTierExpiry();
            advantageTierExpiryDate = account.getAdvantageTierExpiryDate();
            firstName = account.getFirstName();
            lastName = account.getLastName();
            availableAwardMiles = account.getAvailableAwardMiles();
            availableAwardMilesExpiry = account.getAvailableAwardMilesExpiry();
            // Runs before the expiry date is copied on the next line, so until the label getter is
            // read again the label field holds the raw expiry string without the expires prefix.
            setAvailableAwardMilesExpiryDateLabel(availableAwardMilesExpiry);
            availableAwardMilesExpiryDate = account.getAvailableAwardMilesExpiryDate();
            nextMilesTowards500Upgrade = account.getNextMilesTowards500Upgrade();
            millionMilerBalance = account.getMillionMilerBalance();
            mAAdvantageData = account.getAAdvantageData();
            // Goes through the setter so both bound 500-mile properties are notified; badge data
            // is not taken from the account.
            setTotal500MileUpgradeBalance(account.getTotal500MileUpgradeBalance());
        }
    }

    @Override
    public String getAdvantageNumber() {
        return this.advantageNumber;
    }

    @Override
    public String getAdvantageTierString() {
        // The text comes from the tier enum's string resource, not from the stored
        // advantageTierString.
        return AALibUtils.get().getContext().getString(this.advantageTier.getResourceIdStringLabel());
    }

    @Override
    public AAdvantageTier getAdvantageTier() {
        return this.advantageTier;
    }

    public boolean getAdvantageLabelVisibility() {
        return !Objects.isNullOrEmpty(advantageNumber);
    }

    @Override
    public DateTime getAdvantageTierExpiryDate() {
        return this.advantageTierExpiryDate;
    }

    @Override
    public String getAdvantageTierExpiry() {
        return this.advantageTierExpiry;
    }

    public String getAdvantageTierExpiryLabel() {
        // Gives the through prefix plus the formatted date when a date exists, the prefix plus the
        // raw expiry string when only that exists, and an empty string when neither does.
        if (advantageTierExpiryDate != null || !Objects.isNullOrEmpty(advantageTierExpiry)) {
            return String.format("%s %s",
                    AALibUtils.get().getString(R.string.account_through),
                    advantageTierExpiryDate == null ? advantageTierExpiry : tierExpiryDateFormatter.format(advantageTierExpiryDate.toDate()));
        } else {
            return "";
        }
    }

    public boolean getAdvantageTierExpiryVisibility() {
        // Depends only on the parsed date, so a label built from the raw string alone still
        // reports hidden.
        return advantageTierExpiryDate != null;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getFullName() {
        // Both names must be non-null; they are joined with one space before capitalization, and a
        // missing name yields an empty string.
        if (firstName != null && lastName != null) {
            return AATextUtils.nameCapitalize(String.format("%s %s", firstName, lastName));
        } else {
            return "";
        }
    }

    @Override
    public int getAvailableAwardMiles() {
        return availableAwardMiles;
    }

    @Nullable
    @Override
    public DateTime getAvailableAwardMilesExpiryDate() {
        return availableAwardMilesExpiryDate;
    }

    @Nullable
    @Override
    public String getAvailableAwardMilesExpiry() {
        return availableAwardMilesExpiry;
    }

    @Bindable
    public String getAvailableAwardMilesExpiryLabel() {
        // Uses the same fallback as the tier label but with the expires prefix, and writes the
        // result back into the cached field, so reading this getter changes what
        // hasAwardMilesExpiryDate returns.
        if (availableAwardMilesExpiryDate == null && Objects.isNullOrEmpty(availableAwardMilesExpiry)) {
            availableAwardMilesExpiryDateLabel = "";
        } else {
            availableAwardMilesExpiryDateLabel = String.format("%s %s",
                    AALibUtils.get().getContext().getString(R.string.account_expires),
                    availableAwardMilesExpiryDate == null ? availableAwardMilesExpiry : availableAwardMilesExpiryDateFormatter.format(availableAwardMilesExpiryDate.toDate()));
        }

        return availableAwardMilesExpiryDateLabel;
    }

    public void setAvailableAwardMilesExpiryDateLabel(String availableAwardMilesExpiryDateLabel) {
        this.availableAwardMilesExpiryDateLabel = availableAwardMilesExpiryDateLabel;
        notifyPropertyChanged(BR.availableAwardMilesExpiryLabel);
    }

    public String getAvailableAwardMilesFormatted() {
        return AATextUtils.commaString(availableAwardMiles);
    }

    @Override
    public int getNextMilesTowards500Upgrade() {
        return nextMilesTowards500Upgrade;
    }

    public String getNextMilesTowards500UpgradeFormatted() {
        return AATextUtils.commaString(nextMilesTowards500Upgrade);
    }

    public boolean getNextMilesTowards500UpgradeVisibility() {
        // Only Gold and Platinum show the count; every other tier, including Regular, hides it.
        return advantageTier.equals(AAdvantageTier.Gold) ||
                advantageTier.equals(AAdvantageTier.Platinum);
    }

    @Override
    public int getMillionMilerBalance() {
        return millionMilerBalance;
    }

    public String getMillionMilerBalanceFormatted() {
        return AATextUtils.commaString(millionMilerBalance);
    }

    @Override
    public AAdvantageData getAAdvantageData() {
        return mAAdvantageData;
    }

    public boolean isMillionMiler() {
        // Any level code above zero counts: 1 or 3 gives true, while 0 or a negative code gives
        // false.
        return (getAAdvantageData().getMillionMilerLevelCode() > 0);
    }

    public String getAccountHeader() {
        // Both headers take the member number and the tier label with its words capitalized; only
        // the string resource differs.
        if (isMillionMiler()) {
            return AALibUtils.get().getContext()
                    .getString(R.string.account_activity_header_million_miler, advantageNumber, AATextUtils.capitalizeWords(getAdvantageTierString(), false));
        } else {
            return AALibUtils.get().getContext()
                    .getString(R.string.account_activity_header, advantageNumber, AATextUtils.capitalizeWords(getAdvantageTierString(), false));
        }
    }

    /**
     * @return true if the status relevancy is at least 90 and systemwide data is present
     */
    public boolean hasSystemwideUpgrades() {
        // With a relevancy of 89 this returns false even when systemwide data exists; at 90 or
        // above the result depends on that data being non-empty.
        if (AAFeatureSystemwideUpgrades.getNativeInstance().getSystemWideUpgradesRelevancy(getAAdvantageData().getStatus()) >= 90) {
            return !Objects.isNullOrEmpty(getAAdvantageData().getSystemwideData());
        }

        return false;
    }

    public boolean hasAwardMilesExpiryDate() {
        return !Objects.isNullOrEmpty(availableAwardMilesExpiryDateLabel);
    }

    /**
     * @return total 500 mile upgrade balance as formatted string
     */
    @Bindable
    public String getTotal500MileUpgradeBalanceAsString() {
        return AATextUtils.commaString(total500MileUpgradeBalance);
    }

    @Bindable
    public boolean isTotal500MileBalanceVisible() {
        // A balance of 0 with status NONE hides the row; any positive balance, or any other
        // status, shows it.
        return total500MileUpgradeBalance > 0 || (mAAdvantageData.getStatus() != EliteStatus.NONE);
    }

    @Override
    public int getTotal500MileUpgradeBalance() {
        return total500MileUpgradeBalance;
    }

    /**
     * Notifies both bindables derived from the balance, so the text and its visibility refresh
     * together.
     */
    public void setTotal500MileUpgradeBalance(int balance) {
        total500MileUpgradeBalance = balance;
        notifyPropertyChanged(BR.total500MileUpgradeBalanceAsString);
        notifyPropertyChanged(BR.total500MileBalanceVisible);
    }

    public void setBadgesAndRibbonsData(BadgesAndRibbonsData badgesAndRibbonsData) {
        mBadgesAndRibbonsData = badgesAndRibbonsData;
    }

    public BadgesAndRibbonsData getBadgesAndRibbonsData() {
        return mBadgesAndRibbonsData;
    }

    /**
     * @return true when the member has no elite status, otherwise false
     */
    public boolean shouldHideBuyButton() {
        // With no AAdvantageData this returns false, so the button stays shown.
        if (mAAdvantageData != null) {
            return mAAdvantageData.getStatus() == EliteStatus.NONE;
        }

        return false;
    }
}
