/*
 * Fills the reaccomEligibilityApi field of an existing ReaccomCalloutProvider. injectMembers pulls
 * a value from the held Provider on each call and passes it to the static setter, which assigns
 * the field directly.
 */
package com.aa.android.dr;

import com.aa.android.dr.api.ReaccomEligibilityApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaccomCalloutProvider_MembersInjector implements MembersInjector<com.aa.android.dr.ReaccomCalloutProvider> {
    private final Provider<ReaccomEligibilityApi> reaccomEligibilityApiProvider;

    public ReaccomCalloutProvider_MembersInjector(Provider<ReaccomEligibilityApi> reaccomEligibilityApiProvider) {
        this.reaccomEligibilityApiProvider = reaccomEligibilityApiProvider;
    }

    @Override
    public void injectMembers(com.aa.android.dr.ReaccomCalloutProvider instance) {
        // The provider is asked again on every injection, so each instance gets whatever that
        // provider returns at the time.
        injectReaccomEligibilityApi(instance, reaccomEligibilityApiProvider.get());
    }

    public static MembersInjector<com.aa.android.dr.ReaccomCalloutProvider> create(Provider<ReaccomEligibilityApi> reaccomEligibilityApiProvider) {
        return new ReaccomCalloutProvider_MembersInjector(reaccomEligibilityApiProvider);
    }

    /**
     * Writes the field directly, so the field must stay reachable from this package.
     */
    public static void injectReaccomEligibilityApi(com.aa.android.dr.ReaccomCalloutProvider instance, ReaccomEligibilityApi reaccomEligibilityApi) {
        instance.reaccomEligibilityApi = reaccomEligibilityApi;
    }
}
