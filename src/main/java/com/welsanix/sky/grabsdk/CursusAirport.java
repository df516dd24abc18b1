/*
 * Airport record holding an identifier, name, city, version number, a menu flag and coordinates.
 * Every field is public and has a plain getter and setter. Nothing is validated, so any
 * combination of values, including nulls, can be stored.
 */
package com.welsanix.sky.grabsdk;

public class CursusAirport {
    public String airportIdentification;
    public String airportName;
    public String city;
    /**
     * Primitive int, so an unset version reads as zero rather than null.
     */
    public int airportVersion;
    /**
     * getGrabMenuEnabled and isGrabMenuEnabled both return this field; it is false until set.
     */
    public boolean grabMenuEnabled;
    /**
     * Coordinates are kept as strings, so callers that need numbers must parse them and handle
     * null or malformed text.
     */
    public String airportLatitude;
    public String airportLongitude;

    public String getAirportIdentification() {
        return airportIdentification;
    }

    public String getAirportLatitude() {
        return airportLatitude;
    }

    public String getAirportLongitude() {
        return airportLongitude;
    }

    public String getAirportName() {
        return airportName;
    }

    public int getAirportVersion() {
        return airportVersion;
    }

    public String getCity() {
        return city;
    }

    public boolean getGrabMenuEnabled() {
        return grabMenuEnabled;
    }

    public void setAirportIdentification(String airportIdentification) {
        this.airportIdentification = airportIdentification;
    }

    public void setAirportLatitude(String airportLatitude) {
        this.airportLatitude = airportLatitude;
    }

    public void setAirportLongitude(String airportLongitude) {
        this.airportLongitude = airportLongitude;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setAirportVersion(int airportVersion) {
        this.airportVersion = airportVersion;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGrabMenuEnabled(boolean grabMenuEnabled) {
        this.grabMenuEnabled = grabMenuEnabled;
    }

    public boolean isGrabMenuEnabled() {
        return grabMenuEnabled;
    }
}
