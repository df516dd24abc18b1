/*
 * Loads contact information for an AAdvantage elite tier from /contactinfo and stores it in
 * GlobalData under that tier. create maps the status to a tierLevel query value before it builds
 * the request. The returned request's handleResult stores the result it receives and then returns
 * it unchanged.
 */
package com.aa.android.network.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aa.android.model.ContactInfoData;
import com.aa.android.model.GlobalData;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.listeners.ResponseListener;

import retrofit.http.GET;
import retrofit.http.Query;

public abstract class ContactInfoApi extends RetrofitCallable<ContactInfoData, ContactInfoApi.Service> {

    private ContactInfoApi() {
        super(ContactInfoData.class, Service.class);
    }

    public static void getContactInfo(@NonNull final AASpicyManager spicyManager,@Nullable final AAdvantageData.EliteStatus eliteStatus, @NonNull final ResponseListener<ContactInfoData> listener) {
        create(eliteStatus).execute(spicyManager, listener);
    }

    public static ContactInfoApi create(@Nullable final AAdvantageData.EliteStatus eliteStatus) {

        String level;
        // A null status is treated as NONE, which is not a listed case, so the request is sent
        // with tierLevel "regular".
        AAdvantageData.EliteStatus tmpEliteStatus = eliteStatus == null ? AAdvantageData.EliteStatus.NONE : eliteStatus;

        switch (tmpEliteStatus) {
            case PLATINUM_PRO:
                level = "platinumpro";
                break;
            case EXECUTIVE_PLATINUM:
                level = "executiveplatinum";
                break;
            case CONCIERGEKEY:
                level = "conciergekey";
                break;
            case PLATINUM:
                level = "platinum";
                break;
            case GOLD:
                level = "gold";
                break;
            default:
                level = "regular";
                break;
        }
        // The switch result and the resolved status are copied into final locals so the anonymous
        // subclass can capture them.
        final String tierLevel = level;
        final AAdvantageData.EliteStatus savedEliteStatus = tmpEliteStatus;
        return new ContactInfoApi() {
            @Override
            protected ContactInfoData call(final Service service) throws Exception {
                return service.getContactInfo(tierLevel);
            }

            @Override
            public ContactInfoData handleResult(final ContactInfoData result) throws Exception {
                GlobalData.putContactInfo(savedEliteStatus, result);
                return result;
            }
        };
    }


    interface Service {

        @GET("/contactinfo")
        ContactInfoData getContactInfo(@Query("tierLevel") String tierLevel);
    }
}
