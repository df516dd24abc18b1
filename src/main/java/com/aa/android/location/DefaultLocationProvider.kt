/*
 * Turns the fused location client's last known location into an Observable of UserLocation. The
 * permission check runs when getUserLocation is called. Without permission, a single
 * PermissionDenied is emitted. With it, the Observable asks the client for its cached last
 * location on each subscription. It then emits either Success with coordinates or Unavailable, and
 * never calls onComplete.
 */
package com.aa.android.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class DefaultLocationProvider @Inject constructor(
    val context: Context,
    val locationPermissions: LocationPermissions
) : LocationProvider {

    /**
     * Built once per instance from the injected context and shared by every call.
     */
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * The lint warning is suppressed because the permission check below guards the lastLocation
     * call.
     */
    @SuppressLint("MissingPermission")
    override fun getUserLocation(): Observable<UserLocation> {
        return if (locationPermissions.hasPermission()) {
            Observable.create<UserLocation> { emitter ->
                fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        emitter.onNext(
                            UserLocation.Success(
                                Coordinates(
                                    location.latitude,
                                    location.longitude,
                                    location.accuracy
                                )
                            )
                        )
                    } else {
                        // A null last location, meaning no fix is cached, becomes Unavailable
                        // rather than an error.
                        emitter.onNext(UserLocation.Unavailable())
                    }
                }.addOnFailureListener {
                    // Task failures also map to Unavailable, so subscribers never receive onError
                    // from this source.
                    emitter.onNext(UserLocation.Unavailable())
                }
            }
        } else {
            // Permission is read when the method is called, not when the Observable is subscribed.
            Observable.just<UserLocation>(UserLocation.PermissionDenied())
        }
    }
}
