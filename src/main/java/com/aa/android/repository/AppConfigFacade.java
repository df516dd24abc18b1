/*
 * Wraps a deferred lookup of the decommission message from the app-config repository in an RxJava
 * Maybe.
 */
package com.aa.android.repository;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.appconfig.di.AppConfigComponent;
import com.aa.android.appconfig.di.AppConfigModule;
import com.aa.android.appconfig.di.DaggerAppConfigComponent;
import com.aa.android.model.appconfig.DecommissionMessage;
import com.aa.android.toggles.FeatureToggleManager;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public class AppConfigFacade {

    /**
     * Nothing runs until subscription. A null result from the repository completes the Maybe
     * empty, and an exception from building the component or from the repository is delivered as
     * onError.
     */
    public static Maybe<DecommissionMessage> getDecommissionMessage() {
        return Maybe.fromCallable(new Callable<DecommissionMessage>() {
            @Override
            public DecommissionMessage call() throws Exception {
                // The Dagger component is rebuilt on every subscription from the application, its
                // feature toggle manager and the app version code, so no graph is kept between
                // calls.
                final AppConfigComponent appConfigComponent = DaggerAppConfigComponent
                        .builder()
                        .appConfigModule(new AppConfigModule(
                               AALibUtils.get().getApplication(),
                                FeatureToggleManager.get(AALibUtils.get().getApplication()),
                                AASysUtils.getAppVersionCode(AALibUtils.get().getApplication())))
                        .build();
                return appConfigComponent.getRepo().getDecommissionMessage();
            }
        });
    }
}
