/*
 * Downloads boarding passes on the IntentService worker thread. It reads the request from the
 * intent's extras and passes the injected repositories and helpers to BoardingPassDownloader. A
 * reservation lookup key is used first, then a FlightData extra; an intent with neither does
 * nothing.
 */
package com.aa.android.services;

import android.app.IntentService;
import android.content.Intent;

import com.aa.android.boardingpass.util.BoardingPassDownloader;
import com.aa.android.boardingpass.viewmodel.FlightTranslator;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.util.ReservationLookupKey;
import com.aa.data2.boardingpass.BoardingPassRepository;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.util2.image.BitmapDownloader;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import javax.inject.Inject;

public class DownloadService extends IntentService {

    private static final String TAG = DownloadService.class.getSimpleName();

    @Inject
    BoardingPassRepository boardingPassRepository;

    @Inject
    BitmapDownloader bitmapDownloader;

    @Inject
    ReservationRepository reservationRepository;

    @Inject
    FlightTranslator flightTranslator;

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so the injected fields are set before any intent
        // reaches onHandleIntent.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    public DownloadService() {
        // The name passed to IntentService becomes the name of its worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Checked first, so an intent carrying both a lookup key and FlightData takes this path
        // and ignores the flight data.
        if (intent.hasExtra("com.aa.android.extra.res_lookup_key")) {
            // If the travelers extra is absent, getStringArrayListExtra returns null and that null
            // is passed on.
            ArrayList<String> uuids = intent.getStringArrayListExtra("com.aa.android.extra.travelers");
            ReservationLookupKey reservationLookupKey = (ReservationLookupKey)
                    intent.getParcelableExtra("com.aa.android.extra.res_lookup_key");
            BoardingPassDownloader.INSTANCE.downloadBoardingPasses(
                    uuids,
                    reservationLookupKey,
                    reservationRepository,
                    flightTranslator,
                    boardingPassRepository,
                    bitmapDownloader
            );
        } else if (intent.hasExtra(FlightData.getExtraKey())) {
            FlightData flightData =
                    intent.getParcelableExtra(FlightData.getExtraKey());
            ArrayList<String> uuids = intent.getStringArrayListExtra("com.aa.android.extra.travelers");
            // This path passes neither the reservation repository nor the flight translator, only
            // the given flight data.
            BoardingPassDownloader.INSTANCE.downloadBoardingPasses(
                    uuids,
                    flightData,
                    boardingPassRepository,
                    bitmapDownloader
            );
        }
    }
}
