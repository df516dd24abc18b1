/*
 * Serves the string lists that forms offer as choices: US and Canadian state codes, resident card
 * types, phone codes and country codes, keyed by the integer form types at the bottom. getData
 * routes through internalGetData to one loader per type. Each loader answers at once if the
 * in-memory map holds the type; otherwise it loads the data, stores an unmodifiable list and hands
 * that list to the listener. Resident card types come from a string array resource; the others
 * come from RoboSpice requests with a store and answer later in the request callback. setContext
 * and setSpicyManager must be called before getData needs a load.
 */
package com.aa.android.util;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.aa.android.bridge.R;
import com.aa.android.forms.FormDataListener;
import com.aa.android.forms.FormDataManager;
import com.aa.android.model.appconfig.CountryCodes;
import com.aa.android.model.appconfig.CountryPhoneCodes;
import com.aa.android.model.appconfig.StateCodes;
import com.aa.android.model.enums.StateType;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.appconfig.CountryCodesApi;
import com.aa.android.network.api.appconfig.CountryPhoneCodesApi;
import com.aa.android.network.api.appconfig.StateCodesApi;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager implements FormDataManager
{
    /**
     * Eager singleton; the context and request manager it uses are set afterwards through the
     * setters.
     */
    private static final DataManager INSTANCE = new DataManager();

    private Context mContext;
    private AASpicyManager mSpicy;
    /**
     * Maps each form type to its cached read-only list. Entries are only added, never removed, so
     * the first successful load stays for the life of the instance. Failures store nothing, so a
     * later call retries.
     */
    private Map<Integer, List<String>> data = null;

    private DataManager() {
        data = new HashMap<>();
    }

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setSpicyManager(AASpicyManager spicyManager) {
        mSpicy = spicyManager;
    }

    @Override
    public void getData(int formType, FormDataListener listener) {
        internalGetData(mContext, mSpicy, formType, listener);
    }

    /**
     * Public so a caller can pass its own context and request manager. An unknown form type
     * matches no case, and the listener is never called.
     */
    public void internalGetData(@NonNull Context context, AASpicyManager spicyManager, int formType,
                                FormDataListener listener) {
        switch (formType) {
            case USStates:
                getStates(context, spicyManager, StateType.USA_STATES, listener);
                break;
            case CAStates:
                getStates(context, spicyManager, StateType.CANDADA_STATES, listener);
                break;
            case ResidentCardType:
                getResidentCardType(context, listener);
                break;
            case PhoneCodesData:
                getPhoneCodes(context, spicyManager, listener);
                break;
            case CountryCodesData:
                getCountryCodes(context, spicyManager, listener);
                break;
            default:
                break;
        }
    }

    private void getStates(@NonNull Context context,  AASpicyManager spicyManager, @NonNull final StateType stateType, final FormDataListener listener) {
        // A null listener returns before any load, so nothing gets cached either.
        if (listener == null) {
            return;
        }

        if (stateType == StateType.USA_STATES && data.containsKey(USStates)) {
            listener.onDataReceived(data.get(USStates));
            return;
        }

        if (stateType == StateType.CANDADA_STATES && data.containsKey(CAStates)) {
            listener.onDataReceived(data.get(CAStates));
            return;
        }

        // Runs only when the cache lacks the type. Two calls made before the first request answers
        // both miss the cache and start separate requests; each success overwrites the entry.
        StateCodesApi.create(stateType).withStore(context.getApplicationContext()).execute(spicyManager, new RequestListener<StateCodes>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Any state type other than Canada is reported as USStates.
                int formType = USStates;
                if (stateType == StateType.CANDADA_STATES) {
                    formType = CAStates;
                }
                listener.onErrorReceived(formType, spiceException);
            }

            @Override
            public void onRequestSuccess(StateCodes stateCodes) {
                // Only the two known state types store a result. For any other, formType stays -1
                // and the listener is not called.
                int formType = -1;
                if (stateType == StateType.USA_STATES) {
                    formType = USStates;
                } else if (stateType == StateType.CANDADA_STATES) {
                    formType = CAStates;
                }
                if (formType >= 0) {
                    // Keeps only the keys of the returned map, in that map's iteration order; its
                    // values are dropped.
                    List<String> temp = new ArrayList<>(stateCodes.getMap().keySet());
                    // Read-only so no listener can change the list that later callers share.
                    temp = Collections.unmodifiableList(temp);
                    data.put(formType, temp);
                    listener.onDataReceived(data.get(formType));
                }
            }
        });
    }

    private void getResidentCardType(@NonNull Context context, FormDataListener listener) {
        if (listener == null) {
            return;
        }

        if (data.containsKey(ResidentCardType)) {
            listener.onDataReceived(data.get(ResidentCardType));
            return;
        }

        // Loaded from a local resource, so this loader answers synchronously and never reports
        // through onErrorReceived.
        String[] values = context.getResources().getStringArray(R.array.resident_card_types);
        List<String> temp = new ArrayList<>();
        for (int i = 0; i<values.length; i++) {
            temp.add(values[i]);
        }
        temp = Collections.unmodifiableList(temp);
        data.put(ResidentCardType, temp);
        listener.onDataReceived(data.get(ResidentCardType));
    }

    private void getPhoneCodes(@NonNull Context context, AASpicyManager spicyManager, final FormDataListener listener) {
        if (listener == null) {
            return;
        }

        if (data.containsKey(PhoneCodesData)) {
            listener.onDataReceived(data.get(PhoneCodesData));
            return;
        }

        CountryPhoneCodesApi.create().withStore(context.getApplicationContext()).execute(spicyManager, new RequestListener<CountryPhoneCodes>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                listener.onErrorReceived(PhoneCodesData, spiceException);
            }

            @Override
            public void onRequestSuccess(CountryPhoneCodes countryPhoneCodes) {
                // Stores the codes list wrapped read-only and passes the cached entry to the
                // listener.
                data.put(PhoneCodesData, Collections.unmodifiableList(countryPhoneCodes.getCodes()));
                listener.onDataReceived(data.get(PhoneCodesData));
            }
        });
    }

    private void getCountryCodes(@NonNull Context context, AASpicyManager spicyManager, final FormDataListener listener) {
        if (listener == null) {
            return;
        }

        if (data.containsKey(CountryCodesData)) {
            listener.onDataReceived(data.get(CountryCodesData));
            return;
        }

        CountryCodesApi.create().withStore(context.getApplicationContext()).execute(spicyManager, new RequestListener<CountryCodes>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                listener.onErrorReceived(CountryCodesData, spiceException);
            }

            @Override
            public void onRequestSuccess(CountryCodes countryCodes) {
                // Works like the phone codes, but the list comes from the country codes model's
                // getKeys.
                data.put(CountryCodesData, Collections.unmodifiableList(countryCodes.getKeys()));
                listener.onDataReceived(data.get(CountryCodesData));
            }
        });
    }

    /**
     * The form type values, also used as keys of the cache map and as the type passed to
     * onErrorReceived.
     */
    private static final int USStates = 0;
    private static final int CAStates = 1;
    private static final int ResidentCardType = 2;
    private static final int PhoneCodesData = 3;
    private static final int CountryCodesData = 4;

    /**
     * Source-retained, so only lint checks a form type against these values; getData itself takes
     * a plain int.
     */
    @IntDef({USStates, CAStates, ResidentCardType, PhoneCodesData, CountryCodesData})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FormType {}
}
