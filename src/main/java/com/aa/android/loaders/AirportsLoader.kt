/*
 * Loads every stored Airport row sorted by code ascending, running the query on the IO scheduler
 * and delivering the list on the Android main thread. Both factory methods build the same Single.
 */
package com.aa.android.loaders

import com.aa.android.database.DbUtils
import com.aa.android.model.appconfig.Airport
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AirportsLoader {

    companion object{
        @JvmStatic
        fun createFlightStatusList(): Single<List<Airport>>{
            // fromCallable defers the query, so it runs again on each subscription rather than
            // when this Single is created.
            return Single.fromCallable { DbUtils.query(Airport::class.java, DbUtils.QueryHelper<Airport> { builder -> builder.orderBy("code", true).prepare() }) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        @JvmStatic
    fun create(): Single<List<Airport>> {
        return Single.fromCallable { DbUtils.query(Airport::class.java, DbUtils.QueryHelper<Airport> { builder -> builder.orderBy("code", true).prepare() }) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    }
}
