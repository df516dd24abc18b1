/*
 * Holds the current user's loyalty-card display values as observable data-binding properties, all
 * derived from one AAdvantageData source. The source is taken from the current user when the
 * instance is created, and the constructor fills the derived fields through the private initialize
 * methods without sending any change notifications. setAAdvantageData swaps in a new source and
 * calls the public no-argument setters. Each setter reruns its initializer and then fires
 * notifyPropertyChanged with its BR id, so bound views refresh. Some fields are computed from
 * others, so the order of recomputation matters.
 */
package com.aa.android.account.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.account.BR;
import com.aa.android.account.R;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.EliteStatus;

import java.text.DecimalFormat;

import org.joda.time.DateTime;

public class AAdvantageCardModel extends BaseObservable {
    private String mNameProperCase;
    private String mAAdvantageNumber;
    private String mAwardMileage;
    private boolean mIsEnrollmentSuccess;
    private boolean mHasEliteStatus;
    private String mLastActivityStr;
    private String mEliteStatusExprStr;
    private boolean mHasMillionMiler;
    /**
     * Both start empty; mEliteStatus keeps its current value whenever initializeEliteStatus
     * matches no case.
     */
    private String mEliteStatus = "";
    private String mMillionMiler = "";
    private int mCardDrawableId;

    /**
     * Because this is a field initializer, it is set before the constructor body runs, which is
     * what lets the constructor read from it straight away.
     */
    private AAdvantageData mAAdvantageData = AAUser.getCurrentUser().getAAData();

    /**
     * initializeEliteStatus must stay after initializeHasEliteStatus, because it branches on
     * mHasEliteStatus.
     */
    public AAdvantageCardModel() {
        mNameProperCase = mAAdvantageData.getNameProperCase();
        mAAdvantageNumber = mAAdvantageData.getAadvantageNum();
        initializeAwardMileage();
        initializeHasEliteStatus();
        initializeLastActivityStr();
        initializeEliteStatusExprStr();
        initializeHasMillionMiler();
        initializeEliteStatus();
        initializeMillionMiler();
        initializeCardDrawableId();
    }


    /**
     * The enrollment flag is set only from outside and is not derived from the data, so
     * setAAdvantageData leaves it untouched.
     */
    public void setEnrollmentSuccess(boolean isEnrollmentSuccess) {
        this.mIsEnrollmentSuccess = isEnrollmentSuccess;
        notifyPropertyChanged(BR.enrollmentSuccess);
    }

    @Bindable
    public boolean getEnrollmentSuccess() {
        return mIsEnrollmentSuccess;
    }

    /**
     * Same order rule as the constructor: setHasEliteStatus has to run before setEliteStatus. The
     * card drawable is recomputed last, with no notification.
     */
    public void setAAdvantageData(AAdvantageData data) {
        mAAdvantageData = data;
        setNameProperCase(mAAdvantageData.getNameProperCase());
        setAAdvantageNumber(mAAdvantageData.getAadvantageNum());
        setAwardMileage();
        setHasEliteStatus();
        setLastActivityStr();
        setEliteStatusExprStr();
        setHasMillionMiler();
        setEliteStatus();
        setMillionMiler();
        initializeCardDrawableId();
    }


    @Bindable
    public String getNameProperCase() {
        return mNameProperCase;
    }

    public void setNameProperCase(String nameProperCase) {
        mNameProperCase = nameProperCase;
        notifyPropertyChanged(BR.nameProperCase);
    }

    @Bindable
    public String getAAdvantageNumber() {
        return mAAdvantageNumber;
    }

    public void setAAdvantageNumber(String advantageNumber) {
        mAAdvantageNumber = advantageNumber;
        notifyPropertyChanged(BR.aAdvantageNumber);
    }

    private void initializeAwardMileage() {
        // The "#,###" pattern groups thousands using the default locale's separator, so 1234567
        // becomes "1,234,567".
        DecimalFormat formatter = new DecimalFormat("#,###");
        String awardMileage = formatter.format(mAAdvantageData.getTotalAwardMileage());
        if (awardMileage == null) {
            awardMileage = String.valueOf(mAAdvantageData.getProgToDateMiles());
        }
        mAwardMileage = awardMileage;
    }

    @Bindable
    public String getAwardMileage() {
        return mAwardMileage;
    }

    /**
     * Takes no value: it recomputes from mAAdvantageData, so a new source has to be in place
     * first.
     */
    public void setAwardMileage() {
        initializeAwardMileage();
        notifyPropertyChanged(BR.awardMileage);
    }

    @Bindable
    public boolean isHasEliteStatus() {
        return mHasEliteStatus;
    }

    public void setHasEliteStatus() {
        initializeHasEliteStatus();
        notifyPropertyChanged(BR.hasEliteStatus);
    }

    private void initializeHasEliteStatus() {
        // True for every status that is not NONE, including statuses that the switch in
        // initializeEliteStatus does not list.
        mHasEliteStatus = !EliteStatus.NONE.equals(mAAdvantageData.getStatus());
    }

    private void initializeLastActivityStr() {
        // The pattern only tells the parser how the stored string is laid out. The card always
        // shows "MM/dd/yy", or null if the value is missing or cannot be parsed.
        mLastActivityStr = formatDateStringForCard(mAAdvantageData.getLastActivity(), "EEEEE, MMMMM dd, yyyy");
    }

    @Bindable
    public String getLastActivityStr() {
        return mLastActivityStr;
    }

    public void setLastActivityStr() {
        initializeLastActivityStr();
        notifyPropertyChanged(BR.lastActivityStr);
    }

    private void initializeEliteStatusExprStr() {
        mEliteStatusExprStr = formatDateStringForCard(mAAdvantageData.getStatusExpr(), "MMM dd, yyyy");
    }

    @Bindable
    public String getEliteStatusExprStr() {
        return mEliteStatusExprStr;
    }

    public void setEliteStatusExprStr() {
        initializeEliteStatusExprStr();
        notifyPropertyChanged(BR.eliteStatusExprStr);
    }

    private void initializeHasMillionMiler() {
        // Any level code above zero counts as a million miler.
        mHasMillionMiler = mAAdvantageData.getMillionMilerLevelCode() > 0;
    }

    @Bindable
    public boolean isHasMillionMiler() {
        return mHasMillionMiler;
    }

    public void setHasMillionMiler() {
        initializeHasMillionMiler();
        notifyPropertyChanged(BR.hasMillionMiler);
    }

    private void initializeEliteStatus() {
        // With no elite status, or a status that no case lists, the field keeps its prior value,
        // which is empty on a fresh model.
        if (mHasEliteStatus) {
            switch (mAAdvantageData.getStatus()) {
                case GOLD:
                    mEliteStatus = AALibUtils.get().getContext().getString(R.string.gold);
                    break;
                case EXECUTIVE_PLATINUM:
                    mEliteStatus = AALibUtils.get().getContext().getString(R.string.exec_plat);
                    break;
                case PLATINUM_PRO:
                    mEliteStatus = AALibUtils.get().getContext().getString(R.string.platinum_pro);
                    break;
                case CONCIERGEKEY:
                    mEliteStatus = AALibUtils.get().getContext().getString(R.string.conciergekey);
                    break;
                case PLATINUM:
                    mEliteStatus = AALibUtils.get().getContext().getString(R.string.platinum);
                    break;
            }
        }
    }

    @Bindable
    public String getEliteStatus() {
        return mEliteStatus;
    }

    public void setEliteStatus() {
        initializeEliteStatus();
        notifyPropertyChanged(BR.eliteStatus);
    }

    private void initializeMillionMiler() {
        String baseMillionMilerString = AALibUtils.get().getString(R.string.Million_miller);
        // A level code above one is prefixed with its number: a code of 3 gives "3 " followed by
        // the base text, while 1 or 0 gives the base text alone.
        mMillionMiler = mAAdvantageData.getMillionMilerLevelCode() > 1 ?  mAAdvantageData.getMillionMilerLevelCode() +
                " " +
                baseMillionMilerString :
                baseMillionMilerString;
    }

    @Bindable
    public String getMillionMiler() {
        return mMillionMiler;
    }

    public void setMillionMiler() {
        initializeMillionMiler();
        notifyPropertyChanged(BR.millionMiler);
    }

    private void initializeCardDrawableId() {
        // NONE and any status not listed here both fall back to the blue card.
        switch (mAAdvantageData.getStatus()) {
            case NONE:
                mCardDrawableId = R.drawable.aadvantage_blue_card;
                break;
            case PLATINUM:
                mCardDrawableId = R.drawable.aadvantage_plat_card;
                break;
            case PLATINUM_PRO:
                mCardDrawableId = R.drawable.aadvantage_plat_pro_card;
                break;
            case EXECUTIVE_PLATINUM:
                mCardDrawableId = R.drawable.aadvantage_exec_plat_card;
                break;
            case GOLD:
                mCardDrawableId = R.drawable.aadvantage_gold_card;
                break;
            case CONCIERGEKEY:
                mCardDrawableId = R.drawable.aadvantage_ck_card;
                break;
            default:
                mCardDrawableId = R.drawable.aadvantage_blue_card;
        }
    }

    public int getCardDrawableId() {
        return mCardDrawableId;
    }

    @Nullable
    private String formatDateStringForCard(@Nullable String dateString, @NonNull String pattern) {
        // A null or empty input and an unparseable string both return null, so the bound date text
        // can be null.
        if (!Objects.isNullOrEmpty(dateString)) {
            DateTime parsedDateTime = AADateTimeUtils.parseDate(pattern, dateString);
            if (parsedDateTime != null) {
                return AADateTimeUtils.formatDate(parsedDateTime, "MM/dd/yy");
            }
        }
        return null;
    }

}
