/*
 * Fetches the name suffix list from the app config service under the NAME_SUFFIX_LIST config name,
 * using the base callable's default store.
 */
package com.aa.android.network.api.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.model.appconfig.SuffixList;

import retrofit.http.GET;

public class SuffixListApi extends AppConfigEntryCallable<SuffixList, SuffixListApi.SuffixListService> {
    public static final String NAME = "NAME_SUFFIX_LIST";

    public static SuffixListApi create() {
        return new SuffixListApi();
    }

    private SuffixListApi() {
        super(SuffixList.class, SuffixListService.class);
    }

    @Override
    @NonNull
    protected String getAppConfigName() {
        return NAME;
    }

    @Override
    protected SuffixList call(SuffixListService service) {
        return service.get();
    }

    @Override
    protected boolean isCacheValid(SuffixList cached) {
        // An empty suffix list counts as invalid, which forces a refetch.
        return cached != null && cached.getSuffixes().size() > 0;
    }

    interface SuffixListService {
        /**
         * The list type is fixed in the path, so call passes no arguments.
         */
        @GET("/list?listType=NAMESUFFIXES")
        SuffixList get();
    }
}
