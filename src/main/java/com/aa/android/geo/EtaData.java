/*
 * Travel estimate between two coordinates, built from a GoogleDistance result. The constructor
 * reads duration and distance from the best route once and stamps the creation time. The getters
 * then derive milliseconds, miles and an arrival time from those stored numbers.
 */
package com.aa.android.geo;

import com.aa.android.model.GoogleDistance;
import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.Date;

public class EtaData {

    private LatLng origin;
    private LatLng destination;
    private GoogleDistance googleDistance;

    private long durationInSeconds;
    private long distanceInKms;
    private Date lastUpdated;

    public EtaData(LatLng origin,
                   LatLng destination,
                   GoogleDistance googleDistance) {
        this.origin = origin;
        this.destination = destination;
        this.googleDistance = googleDistance;
        this.lastUpdated = new Date();

        // googleDistance must be non-null here. If there is no best route, duration and distance
        // stay 0, so getEta returns the current time.
        GoogleDistance.Element route = googleDistance.getBestRoute();
        if (route != null) {
            durationInSeconds = route.getDuration().getValue();
            distanceInKms = route.getDistance().getValue();
        }
    }

    public LatLng getOrigin() {
        return origin;
    }

    public LatLng getDestination() {
        return destination;
    }

    public long getDurationInSeconds() {
        return durationInSeconds;
    }

    public long getDurationInMillis() {
        return durationInSeconds * 1000;
    }

    public double getDistanceInMiles() {
        // The stored distance value is passed to metersToMiles, so it is converted as meters:
        // 16093 gives about 10.0.
        return GeoUtils.metersToMiles((double) distanceInKms);
    }

    public Date getEta() {
        // Worked out from the current clock on each call, not from lastUpdated: a 1800-second
        // duration gives now plus 30 minutes.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(cal.getTimeInMillis() + getDurationInMillis());
        return cal.getTime();
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public String toString() {
        return "EtaData{" +
                "origin=" + origin +
                ", destination=" + destination +
                ", googleDistance=" + googleDistance +
                ", durationInSeconds=" + durationInSeconds +
                ", distanceInKms=" + distanceInKms +
                ", distanceInMiles=" + getDistanceInMiles() +
                ", lastUpdated=" + lastUpdated +
                ", eta=" + getEta() +
                '}';
    }
}
