/*
 * Posts an UpgradeRequest as the body to /instantUpgrade and returns the server's InstantUpgrade
 * result. create wraps the request in an anonymous subclass whose call method makes the POST.
 * request builds one and passes it, with the listener, to execute on the given AASpicyManager.
 */
package com.aa.android.network.api;

import com.aa.android.model.upgrades.InstantUpgrade;
import com.aa.android.model.upgrades.UpgradeRequest;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.listeners.ResponseListener;

import retrofit.http.Body;
import retrofit.http.POST;

public abstract class UpgradeApi extends RetrofitCallable<InstantUpgrade, UpgradeApi.Service> {

    private UpgradeApi() {
        super(InstantUpgrade.class, Service.class);
    }


    public static void request(AASpicyManager spicyManager, UpgradeRequest request, ResponseListener<InstantUpgrade> listener) {
        UpgradeApi.create(request).execute(spicyManager, listener);
    }

    static public UpgradeApi create(final UpgradeRequest upgradeRequest) {

        return new UpgradeApi() {
            @Override
            protected InstantUpgrade call(Service service) throws Exception {
                return service.requestUpgrade(upgradeRequest);
            }

            @Override
            public InstantUpgrade handleResult(InstantUpgrade result) throws Exception {
                return super.handleResult(result);
            }
        };
    }

    interface Service {

        /**
         * Retrofit sends the whole UpgradeRequest as the request body, so no query parameters are
         * added.
         */
        @POST("/instantUpgrade")
        InstantUpgrade requestUpgrade(@Body UpgradeRequest upgradeRequest);

    }
}
