/*
 * Reads stored RecentSearch rows from the local database through DbUtils, newest first by
 * last_updated_date. Flight-number searches and city or airport searches are separated by whether
 * flight_number is null. The query is wrapped in an Rx Single, so nothing runs until it is
 * subscribed. It then runs on the IO scheduler and delivers its result on the Android main thread.
 */
package com.aa.android.flightinfo.recentSearches;

import androidx.annotation.IntDef;

import com.aa.android.database.DbUtils;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.network.api.callable.Callable;
import com.aa.android.network.exceptions.AAErrorException;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecentSearchesUtils {

    /**
     * The two accepted search types, which the IntDef restricts at compile time for callers that
     * use the SearchType annotation.
     */
    public static final int FLIGHT_NUMBER_SEARCH = 0;
    public static final int CITY_AIRPORT_SEARCH = 1;

    private static final String TAG = "RecentSearchesUtils";

    @IntDef({FLIGHT_NUMBER_SEARCH, CITY_AIRPORT_SEARCH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchType {
    }

    public static Single<List<RecentSearch>> getRecentSearches(@SearchType final int searchType) {
        return Single
                .fromCallable(new Callable<List<RecentSearch>>() {
                    @Override
                    public List<RecentSearch> call() throws AAErrorException {
                        return DbUtils.query(RecentSearch.class, new DbUtils.QueryHelper<RecentSearch>() {
                            @Override
                            public PreparedQuery<RecentSearch> buildQuery(QueryBuilder<RecentSearch, ?> queryBuilder) throws Exception {
                                // A false second argument sorts descending, so the most recently
                                // updated search comes first.
                                queryBuilder.orderBy("last_updated_date", false);
                                // Any other int value adds no filter, so that query returns every
                                // row.
                                if (searchType == FLIGHT_NUMBER_SEARCH) {
                                    queryBuilder.where().isNotNull("flight_number");
                                } else if (searchType == CITY_AIRPORT_SEARCH) {
                                    queryBuilder.where().isNull("flight_number");
                                }
                                return queryBuilder.prepare();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
