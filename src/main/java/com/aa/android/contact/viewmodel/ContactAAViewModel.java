/*
 * Backs the contact screen: it sends the screen's analytics actions, decides whether the Twitter
 * feedback entry shows, and fetches contact numbers through ContactInfoApi. Successful results are
 * cached per elite status in mContactInfoMap, so haveContactInfoForStatus is true only after
 * getContactInfo has stored data for the current user's status. A null status counts as NONE both
 * when storing and when looking up, so the two use the same key.
 */
package com.aa.android.contact.viewmodel;

import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.appinfo.R;
import com.aa.android.contact.network.api.ContactInfoApi;
import com.aa.android.feature.user.AAFeatureTwitterFeedback;
import com.aa.android.model.ContactInfoData;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.listeners.RxRequestListener;

import java.util.EnumMap;

public class ContactAAViewModel extends ViewModel {

    private static final String TAG = ContactAAViewModel.class.getCanonicalName();

    private ContactInfoApi mContactInfoApi = new ContactInfoApi();
    /**
     * Holds one result per elite status for the life of this ViewModel; a member whose status
     * changes finds no entry until a fetch for the new status succeeds.
     */
    private EnumMap<AAdvantageData.EliteStatus, ContactInfoData> mContactInfoMap = new EnumMap<>(AAdvantageData.EliteStatus.class);

    public void sendMoreNumbersAnalytics() {
        AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_moreNumbers, null);
    }

    public void sendFlightBookingsAnalytics() {
        AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_flightBookings, null);
    }

    public void sendAADeskAnalytics() {
        AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_flightAADesk, null);
    }

    public void sendAppIssueAnalytics() {
        AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_mobileAppIssue, null);
    }

    public boolean shouldShowTwitterFeedback() {
        final AAUser user = AAUser.getCurrentUser();
        final AAFeatureTwitterFeedback twitterFeedback = AAFeatureTwitterFeedback.INSTANCE;

        // Any relevancy above zero shows the entry; zero or below hides it.
        return twitterFeedback.getRelevancy(user) > 0;
    }

    private ContactInfoData findContactInfo(AAdvantageData.EliteStatus status) {
        final AAdvantageData.EliteStatus actualStatus = status == null ? AAdvantageData.EliteStatus.NONE : status;
        return mContactInfoMap.get(actualStatus);
    }

    public boolean haveContactInfoForStatus() {
        final AAdvantageData aaData = AAUser.getCurrentUser().getAAData();
        final AAdvantageData.EliteStatus status = aaData == null ? null : aaData.getStatus();

        // A cached null value also reads as missing here, because EnumMap stores the null and get
        // returns it.
        return findContactInfo(status) != null;
    }

    public void sendContactAAAnalytics() {
        AAnalytics.trackState(AALibUtils.get().getContext(), R.string.screen_contactAA, null);
    }

    public void getContactInfo(final RxRequestListener<ContactInfoData> listener) {
        final AAdvantageData aaData = AAUser.getCurrentUser().getAAData();
        final AAdvantageData.EliteStatus status = aaData == null ? null : aaData.getStatus();

        final RxRequestListener<ContactInfoData> wrappedListener = new RxRequestListener<ContactInfoData>() {
            @Override
            public void onSuccess(final ContactInfoData data) {
                /* EnumMap rejects null keys; a missing status is cached as NONE */
                mContactInfoMap.put(status == null ? AAdvantageData.EliteStatus.NONE : status, data);
                // The cache is filled before the caller is told, so inside the caller's onSuccess
                // the current status already has its entry.
                if(listener != null) {
                    listener.onSuccess(data);
                }
            }
        };

        // The API gets the raw status, which may be null; only the cache key is changed to NONE.
        mContactInfoApi.getContactInfo(status, wrappedListener);
    }
}
