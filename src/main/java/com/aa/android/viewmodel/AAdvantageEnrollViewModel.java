/*
 * A ViewModel for enrollment that sends the form through an EnrollApi it owns, reports success or
 * failure to analytics, works out a user's age from a birthday, and checks whether the GDPR/COPPA
 * rule applies.
 */
package com.aa.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.enrollment.R;
import com.aa.android.feature.enrollment.AAFeatureGDPRCoppaRule;
import com.aa.android.model.user.AadvantageEnrollment;
import com.aa.android.network.api.EnrollApi;
import com.aa.android.network.listeners.RxRequestListener;

import java.util.Calendar;
import java.util.Map;

public class AAdvantageEnrollViewModel extends ViewModel {

    private static final String TAG = AAdvantageEnrollViewModel.class.getSimpleName();

	private EnrollApi mEnrollApi = new EnrollApi();

    public void enroll(final Map<String, String> formData, RxRequestListener<AadvantageEnrollment> listener) {
        mEnrollApi.enroll(formData, listener);
    }

    public void sendFailedEnrollmentAnalytics() {
        AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_aadvantageEnrollUnsuccessfull, null);
    }

    public void sendSuccessfulEnrollmentAnalytics() {
        AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_aadvantageEnrollSuccessfull, null);
    }

    /**
     * Starts from the year difference and subtracts one if this year's birthday, compared by month
     * and then by day, is still ahead; a year difference of 30 with the birthday later this month
     * gives 29.
     */
    public int getUserAge(final Calendar birthday) {
        Calendar today = Calendar.getInstance();

        int age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);

        if (birthday.get(Calendar.MONTH) > today.get(Calendar.MONTH) ||
                (birthday.get(Calendar.MONTH) == today.get(Calendar.MONTH) && birthday.get(Calendar.DATE) > today.get(Calendar.DATE))) {
            age--;
        }

        return age;
    }

	public boolean isGDPRCoppaRuleEnabled() {
        AAFeatureGDPRCoppaRule rule = AAFeatureGDPRCoppaRule.getNativeInstance();

        // The rule counts as enabled only for a relevancy of 90 or more, so 89 returns false.
        return rule.getGDPRCoppaRuleRelevancy() >= 90;
    }
}
