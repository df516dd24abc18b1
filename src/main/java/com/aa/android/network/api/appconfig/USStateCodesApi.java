/*
 * Turns the US state code list into ReferenceListItems for RoboSpice listeners. callNetwork runs
 * StateCodesApi synchronously with a store bound to the application context, so valid cached codes
 * are reused. It then turns each map entry into an item. Failures are rethrown, so the request
 * fails instead of returning an empty list.
 */
package com.aa.android.network.api.appconfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.model.ReferenceListItem;
import com.aa.android.model.ReferenceListItems;
import com.aa.android.model.appconfig.StateCodes;
import com.aa.android.model.enums.StateType;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.BaseRestCallable;
import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.exceptions.AAErrorException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.Map;

public final class USStateCodesApi extends BaseRestCallable<ReferenceListItems> {
    private final Context mContext;

    private USStateCodesApi(Context context) {
        super(ReferenceListItems.class);
        // Keeping only the application context means a long-running request does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
    }

    public static void getUSStates(@NonNull Context context, @NonNull AASpicyManager spicyManager,
                                   @Nullable RequestListener<ReferenceListItems> listener) {
        USStateCodesApi.create(context).execute(spicyManager, listener);
    }

    public static USStateCodesApi create(Context context) {
        return new USStateCodesApi(context);
    }

    @Override
    protected ReferenceListItems callNetwork() throws Exception {
        CallableResult<StateCodes> callableResult = StateCodesApi.create(StateType.USA_STATES)
                .withStore(mContext)
                .executeSync();
        // A success that carries null data is treated as a failure.
        if (callableResult.isSuccess() && callableResult.getData() != null) {

            // The list is presized to the map size. Items follow the map's iteration order, each
            // built from the key, the value and a false flag.
            ArrayList<ReferenceListItem> refItems = new ArrayList<>(callableResult.getData()
                    .getMap().size());
            for (Map.Entry<String, String> entry : callableResult.getData().getMap().entrySet()) {
                refItems.add(new ReferenceListItem(entry.getKey(), entry.getValue(), false));
            }
            return new ReferenceListItems(refItems);

        } else {
            AAErrorException exception = callableResult.getException();
            if (exception != null) {
                // The callable's own error is preferred; a plain AAErrorException covers a failure
                // that carries none.
                throw exception;
            } else {
                throw new AAErrorException();
            }
        }
    }
}
