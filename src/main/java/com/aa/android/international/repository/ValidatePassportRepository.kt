/*
 * Wraps a passport data provider's single lookup in an RxJava Observable.
 */
package com.aa.android.international.repository

import com.aa.android.international.model.PassportDataSource

import io.reactivex.Observable

class ValidatePassportRepository() {

    /**
     * The provider is called again for each subscriber, and a null result completes with no item.
     */
    fun fetchData(provider: ValidatePassportDataProvider): Observable<PassportDataSource> =
        Observable.create { emitter ->
            provider.getPassportData()?.let {
                emitter.onNext(it)
            } ?: run {
                emitter.onComplete()
            }
        }
}
