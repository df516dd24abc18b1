/*
 * Fetches seat inventories for chosen segments of a reservation with GET requests to
 * /seatInventory. There are two variants: one sends an item id, and the other sends an upgrade
 * cabin name without URL-encoding it. Callers describe the request with an immutable Args built by
 * its Builder. Each fetch method copies the Args fields into query parameters, subscribes,
 * forwards the result or error to the optional listener on the main thread, and returns the
 * Subscription. The @Inject constructor lets dagger create the api.
 */
package com.aa.android.network.api;

import com.aa.android.model.seats.SeatInventories;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SeatInventoriesApi extends RxRetrofitCallable<SeatInventories, SeatInventoriesApi.Service> {
    /**
     * Both methods hit the same path and differ only in the last query parameter.
     */
    interface Service {
        @GET("/seatInventory")
        Observable<SeatInventories> get(
                @Query("aadvantageNumber") String aadvantageNumber,
                @Query("firstName") String firstName,
                @Query("lastName") String lastName,
                @Query("recordLocator") String recordLocator,
                @Query("segmentIds") String segmentIds,
                @Query("sdfcItemId") String itemId);

        /**
         * With encodeValue = false, Retrofit inserts the cabin name as given, so the caller must
         * supply a value that is already URL-safe.
         */
        @GET("/seatInventory")
        Observable<SeatInventories> getInstantUpsellSeatInventory(
                @Query("aadvantageNumber") String aadvantageNumber,
                @Query("firstName") String firstName,
                @Query("lastName") String lastName,
                @Query("recordLocator") String recordLocator,
                @Query("segmentIds") String segmentIds,
                @Query(value = "cabinName", encodeValue = false) String upgradeCabinName);
    }

    @Inject
    public SeatInventoriesApi() {
        super(SeatInventories.class, SeatInventoriesApi.Service.class);
    }

    /**
     * Passes itemId and ignores upgradeCabinName. Any Builder field left unset is sent as null.
     */
    public Subscription get(Args args, final RxRequestListener<SeatInventories> listener) {
        if (args == null) {
            throw new NullPointerException("Args are null");
        }

        // The request runs on a fresh thread rather than the io pool that
        // getInstantUpsellSeatInventory uses.
        return getService().get(
                args.aadvantageNumber,
                args.firstName,
                args.lastName,
                args.recordLocator,
                args.segmentIds,
                args.itemId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SeatInventories>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no listener, the error is dropped.
                        if (listener != null) {
                            final RetrofitError re = e instanceof RetrofitError ? (RetrofitError) e : null;
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(SeatInventories seatInventories) {
                        // With no listener, the result is dropped.
                        if (listener != null) {
                            listener.onSuccess(seatInventories);
                        }
                    }
                });
    }

    /**
     * Passes upgradeCabinName and ignores itemId. There is no explicit null check, so a null args
     * throws NullPointerException on the first field read.
     */
    public Subscription getInstantUpsellSeatInventory(Args args, final RxRequestListener<SeatInventories> listener) {
        return getService().getInstantUpsellSeatInventory(
                args.aadvantageNumber,
                args.firstName,
                args.lastName,
                args.recordLocator,
                args.segmentIds,
                args.upgradeCabinName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SeatInventories>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no listener, the error is dropped.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(SeatInventories seatInventories) {
                        if (listener != null) {
                            listener.onSuccess(seatInventories);
                        }
                    }
                });
    }

    /**
     * Immutable request parameters that can only be made through Builder, so a built Args never
     * changes while a request is in flight.
     */
    public static final class Args {
        private final String aadvantageNumber;
        private final String firstName;
        private final String lastName;
        private final String recordLocator;
        private final String segmentIds;
        private final String itemId;
        private final String upgradeCabinName;

        /**
         * Values are copied out of the builder, so changing the builder after build leaves this
         * Args as it was.
         */
        private Args(Builder builder) {
            aadvantageNumber = builder.aadvantageNumber;
            firstName = builder.firstName;
            lastName = builder.lastName;
            recordLocator = builder.recordLocator;
            segmentIds = builder.segmentIds;
            itemId = builder.itemId;
            upgradeCabinName = builder.upgradeCabinName;
        }

        /**
         * Every setter returns the builder so calls can be chained, and no field is required
         * before build.
         */
        public static final class Builder {
            private String aadvantageNumber;
            private String firstName;
            private String lastName;
            private String recordLocator;
            private String segmentIds;
            private String itemId;
            private String upgradeCabinName;

            public Builder() {
            }

            public Builder setAadvantageNumber(String aadvantageNumber) {
                this.aadvantageNumber = aadvantageNumber;
                return this;
            }

            public Builder setFirstName(String firstName) {
                this.firstName = firstName;
                return this;
            }

            public Builder setLastName(String lastName) {
                this.lastName = lastName;
                return this;
            }

            public Builder setRecordLocator(String recordLocator) {
                this.recordLocator = recordLocator;
                return this;
            }

            public Builder setSegmentIds(String segmentIds) {
                this.segmentIds = segmentIds;
                return this;
            }

            public Builder setItemId(String itemId) {
                this.itemId = itemId;
                return this;
            }

            public Builder setUpgradeCabinName(String upgradeCabinName) {
                this.upgradeCabinName = upgradeCabinName;
                return this;
            }

            /**
             * Each call makes a new Args, so one builder can produce several variants one after
             * another.
             */
            public Args build() {
                return new Args(this);
            }
        }
    }
}
