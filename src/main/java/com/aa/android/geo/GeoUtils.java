package com.aa.android.geo;

import android.content.Context;
import android.location.Location;

import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.aabase.util.AALocationUtils;
import com.google.android.gms.maps.model.LatLng;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class GeoUtils {

	private static final String TAG = GeoUtils.class.getSimpleName();

    /**
     * Holds the last ETA for each airport code. It is written from request threads and read by
     * callers, so access goes through a synchronized map. This class only adds or replaces
     * entries.
     */
    private static Map<String, EtaData> sLastEtaMap = Collections.synchronizedMap(new HashMap<String, EtaData>());

    // Suppress default constructor for noninstantiability
    private GeoUtils(){}

    /**
     * If the user's location is unknown, no request is made. The listener, if there is one, gets a
     * success with a null result, so it must handle null.
     */
    public static void requestEtaFromAirport(final String airportCode,
                                             final Context context,
                                             final AASpicyManager spicyManager,
                                             final RequestListener<EtaData> requestListener) {
        LatLng userLatLng = getUserLatLng(context);
        if (userLatLng != null) {
            GoogleDistanceApi.Callable.create(airportCode, userLatLng).execute(spicyManager, requestListener);
        } else if (requestListener != null) {
            requestListener.onRequestSuccess(null);
        }
    }

    /**
     * Runs the request on the calling thread. If the location is unknown, it returns an
     * unsuccessful result that carries an AAErrorException.
     */
    public static CallableResult<EtaData> requestEtaFromAirportSynchronously(final Context context,
                                                                             final String airportCode) {
        LatLng userLatLng = getUserLatLng(context);
        if (userLatLng != null) {
            return GoogleDistanceApi.Callable.create(airportCode, userLatLng).executeSync();
        } else {
            return new CallableResult<>(false, null, new AAErrorException());
        }
    }

    /**
     * Null when no location is available.
     */
    public static LatLng getUserLatLng(final Context context) {
        Location location = getUserLocation(context);
        return location == null
                ? null
                : new LatLng(location.getLatitude(), location.getLongitude());
    }

    // TODO move out and inject as dependency
    public static Location getUserLocation(final Context context) {
        return AALocationUtils.getLocation(context);
    }

    public static EtaData getLastEtaToAirport(String airportCode) {
        return sLastEtaMap.get(airportCode);
    }

    public static void putLastEtaToAirport(String airportCode, EtaData etaData) {
        sLastEtaMap.put(airportCode, etaData);
    }

    /**
     * Returns the given meters value as miles.
     * @param meters The amount in meters to convert to miles.
     * @return The miles value of the given meters.
     */
    public static double metersToMiles(final double meters) {
        // One metre is 0.000621371 miles. For example, 1609.34 m gives about 1.0 mile.
        return 0.000621371 * meters;
    }

    /**
     * Returns the given meters value as miles.
     * @param meters The amount in meters to convert to miles.
     * @return The miles value of the given meters.
     */
    public static float metersToMiles(final float meters) {
        return 0.000621371f * meters;
    }

}
