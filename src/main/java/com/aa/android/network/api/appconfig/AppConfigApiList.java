/*
 * Builds the fixed registry of app config datasets, pairing each app config name with a factory
 * for its store callable. get switches to the application context and returns an unmodifiable list
 * of 15 entries in the order they are added. Callers read getName and call createApi when they
 * need a dataset. Each call builds a fresh API object and store callable from the context and
 * ReturnType captured by the creators. LIST_SIZE matches the current entry count but only sets
 * initial capacity.
 */
package com.aa.android.network.api.appconfig;

import android.content.Context;

import com.aa.android.model.appconfig.AircraftList;
import com.aa.android.model.appconfig.Airports;
import com.aa.android.model.appconfig.AppStrings;
import com.aa.android.model.appconfig.ContactNumbers;
import com.aa.android.model.appconfig.CountryCodes;
import com.aa.android.model.appconfig.CountryPhoneCodes;
import com.aa.android.model.appconfig.MobileConstants;
import com.aa.android.model.appconfig.MobileLinks;
import com.aa.android.model.appconfig.RegularExpressions;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.appconfig.StateCodes;
import com.aa.android.model.appconfig.SuffixList;
import com.aa.android.model.appconfig.TextableCountryPhoneCodes;
import com.aa.android.model.enums.StateType;
import com.aa.android.model.payment.PaymentTypeInfoList;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.api.callable.StoreCallable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppConfigApiList {
    /**
     * Initial capacity only; it equals the 15 entries added in getInternal, and more would still
     * fit because ArrayList grows.
     */
    private static final int LIST_SIZE = 15;

    private AppConfigApiList() {

    }

    public static List<AppConfigApiEntry<?>> get(final Context context, final ReturnType returnType) {
        // Converting here means every creator closure captures the application context rather than
        // the caller's context. The unmodifiable wrapper stops callers from adding or removing
        // entries.
        return Collections.unmodifiableList(getInternal(context.getApplicationContext(), returnType));
    }

    private static List<AppConfigApiEntry<?>> getInternal(final Context context, final ReturnType returnType) {
        // Entries keep insertion order, so the returned list follows the order of the add calls
        // below.
        final List<AppConfigApiEntry<?>> list = new ArrayList<>(LIST_SIZE);
        list.add(new AppConfigApiEntry<>("MOBILE_LINKS", new AppConfigApiCreator<MobileLinks>() {
            @Override
            public StoreCallable<MobileLinks, ?> create() {
                return MobileLinksApi.create().withStore(context, returnType);
            }
        }));
        list.add(new AppConfigApiEntry<>("STRING_LIST", new AppConfigApiCreator<AppStrings>() {
            @Override
            public StoreCallable<AppStrings, ?> create() {
                return StringsApi.create().withStore(context, returnType);
            }
        }));
        list.add(new AppConfigApiEntry<>("COUNTRY_CODE", new AppConfigApiCreator<CountryCodes>() {
            @Override
            public StoreCallable<CountryCodes, ?> create() {
                return CountryCodesApi.create().withStore(context, returnType);
            }
        }));
        list.add(new AppConfigApiEntry<>("COUNTRY_PHONE_CODES_LIST", new AppConfigApiCreator<CountryPhoneCodes>() {
            @Override
            public StoreCallable<CountryPhoneCodes, ?> create() {
                return CountryPhoneCodesApi.create().withStore(context, returnType);
            }
        }));
        list.add(new AppConfigApiEntry<>("REGULAREXPRESSION", new AppConfigApiCreator<RegularExpressions>() {
            @Override
            public StoreCallable<RegularExpressions, ?> create() {
                return RegularExpressionsApi.create().withStore(context, returnType);
            }
        }));
        list.add(new AppConfigApiEntry<>("TEXTSUPPORTEDCOUNTRYPHONECODE", new AppConfigApiCreator<TextableCountryPhoneCodes>() {
            @Override
            public StoreCallable<TextableCountryPhoneCodes, ?> create() {
                return TextableCountryPhoneCodesApi.create().withStore(context, returnType);
            }
        }));
        // Registers the complete airport list: the no-argument create marks the instance as
        // complete, which turns on its preferences record and the superclass withStore path.
        list.add(new AppConfigApiEntry<>(AirportApi.NAME, new AppConfigApiCreator<Airports>() {
            @Override
            public StoreCallable<Airports, ?> create() {
                return AirportApi.create().withStore(context, returnType);
            }
        }));
        list.add(new AppConfigApiEntry<>("NAME_SUFFIX_LIST", new AppConfigApiCreator<SuffixList>() {
            @Override
            public StoreCallable<SuffixList, ?> create() {
                return SuffixListApi.create().withStore(context, returnType);
            }
        }));
        list.add(new AppConfigApiEntry<>("STATE_CODE", new AppConfigApiCreator<StateCodes>() {
            @Override
            public StoreCallable<StateCodes, ?> create() {
                // Two entries share StateCodesApi and differ only by StateType, giving separate
                // datasets for USA_STATES and CANDADA_STATES under their own names.
                return StateCodesApi.create(StateType.USA_STATES).withStore(context, returnType);
            }
        }));
        list.add(new AppConfigApiEntry<>("CANADA_STATES_LIST", new AppConfigApiCreator<StateCodes>() {
            @Override
            public StoreCallable<StateCodes, ?> create() {
                return StateCodesApi.create(StateType.CANDADA_STATES).withStore(context, returnType);
            }
        }));
        list.add(new AppConfigApiEntry<>("VALID_PAYMENT_TYPES", new AppConfigApiCreator<PaymentTypeInfoList>() {
            @Override
            public StoreCallable<PaymentTypeInfoList, ?> create() {
                return ValidPaymentTypesApi.create().withStore(context, returnType);
            }
        }));
        list.add(new AppConfigApiEntry<>("MOBILE_CONSTANTS", new AppConfigApiCreator<MobileConstants>() {
            @Override
            public StoreCallable<MobileConstants, ?> create() {
                return MobileConstantsApi.create().withStore(context, returnType);
            }
        }));
        list.add(new AppConfigApiEntry<>("FLEET_SETS", new AppConfigApiCreator<ResourceSets>() {
            @Override
            public StoreCallable<ResourceSets, ?> create() {
                // ResourceSetsApi is the only creator here that also receives the context at
                // creation time.
                return ResourceSetsApi.create(context).withStore(context, returnType);
            }
        }));
        // Uses the constant from AircraftListApi, so the registered name is the same string that
        // API caches under.
        list.add(new AppConfigApiEntry<>(AircraftListApi.NAME, new AppConfigApiCreator<AircraftList>() {
            @Override
            public StoreCallable<AircraftList, ?> create() {
                return AircraftListApi.create().withStore(context, returnType);
            }
        }));

        list.add(new AppConfigApiEntry<>("AA_CONTACT_NUMBERS", new AppConfigApiCreator<ContactNumbers>() {
            @Override
            public StoreCallable<ContactNumbers, ?> create() {
                return ContactNumbersApi.create().withStore(context, returnType);
            }
        }));
        return list;
    }

    /**
     * Defers construction: no API object or store callable exists until createApi runs create.
     */
    private interface AppConfigApiCreator<T> {
        StoreCallable<T, ?> create();
    }

    public static final class AppConfigApiEntry<T> {
        private final String mName;
        private final AppConfigApiCreator<T> mCreator;

        private AppConfigApiEntry(final String name, final AppConfigApiCreator<T> creator) {
            mName = name;
            mCreator = creator;
        }

        public String getName() {
            return mName;
        }

        /**
         * Each call runs the creator again and returns a new StoreCallable; a caller that needs
         * one shared instance must keep it.
         */
        public StoreCallable<T, ?> createApi() {
            return mCreator.create();
        }
    }
}
