/*
 * Dagger factory that returns a new ReaccomEligibilityApi on every get. create always hands out
 * the one stateless shared factory.
 */
package com.aa.android.dr.api;

import dagger.internal.Factory;

public final class ReaccomEligibilityApi_Factory implements Factory<ReaccomEligibilityApi> {
    private static final ReaccomEligibilityApi_Factory INSTANCE = new ReaccomEligibilityApi_Factory();

    @Override
    public ReaccomEligibilityApi get() {
        return new ReaccomEligibilityApi();
    }

    public static ReaccomEligibilityApi_Factory create() {
        return INSTANCE;
    }
}
