/*
 * Bundles seven feature modules so that a component installing this one gets all their bindings,
 * while it declares none of its own. Two distinct classes named FlifoModule are both included, one
 * from di.feature and one from flightinfo.repository, so both sets of bindings join the graph.
 */
package com.aa.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.di.feature.FlifoModule;
import com.aa.android.di.feature.LocationAndPresenceModule;
import com.aa.android.drv2.di.DynamicReaccomModule;
import com.aa.android.dynamic.di.DynamicContentModule;
import com.aa.android.flightinfo.DI.FlightCardViewModelModule;
import com.aa.android.readytotravelhub.di.ReadyToTravelHubModule;

@dagger.Module(
    includes = {
        ReadyToTravelHubModule.class,
        LocationAndPresenceModule.class,
        FlifoModule.class,
        DynamicContentModule.class,
        FlightCardViewModelModule.class,
        com.aa.android.flightinfo.repository.FlifoModule.class,
        DynamicReaccomModule.class
    }
)
@StabilityInferred(parameters = 0)
public final class FeatureModule {
    public static final int $stable = 0;
}
