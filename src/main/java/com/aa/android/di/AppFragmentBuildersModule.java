/*
 * Declares which androidx fragments can be injected through dagger.android. Each abstract method
 * marked @ContributesAndroidInjector makes Dagger create an injector subcomponent for the method's
 * return type and bind that subcomponent's factory into the fragment injector map under the return
 * type's class. The methods are never called and take no parameters; only their return types
 * matter. The included restrictions fragment module adds its own fragment registrations to the
 * same graph.
 */
package com.aa.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.basiceconomyrestrictions.di.BERestrictionsFragmentBuildersModule;
import com.aa.android.flight.view.FlightAlertsFragment;
import com.aa.android.flightinfo.view.AAFlightcardFragment;
import com.aa.android.instantupsell.ui.ConfirmationFragment;
import com.aa.android.instantupsell.ui.IU2BenefitsFragment;
import com.aa.android.instantupsell.ui.InstantUpsellTeaserFragment;
import com.aa.android.notificationcenter.v2.view.NotificationCenterFragment;
import com.aa.android.notificationcenter.view.NotificationCenterFragmentPager;
import com.aa.android.notificationcenter.view.NotificationCenterMessagesFragment;
import com.aa.android.schedulechange.view.OriginalFlightFragment;
import com.aa.android.schedulechange.view.ScheduleChangeFragment;
import com.aa.android.schedulechange.view.UpdatedFlightFragment;
import com.aa.android.store.seatcoupon.ui.fragment.ApplySeatCouponsFragment;
import com.aa.android.store.seatcoupon.ui.fragment.ChooseYourSeatCouponsFragment;
import com.aa.android.store.ui.fragment.PaymentReviewFragment;
import com.aa.android.store.ui.fragment.PurchaseEditFragment;
import com.aa.android.upgrades.ui.UpgradeRequestViewFragment;
import com.aa.android.upgrades.ui.UpgradeStatusConfirmationFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

/**
 * Each fragment class may be contributed only once across this module and the included one; a
 * second contribution for the same class gives a duplicate map key, and the graph does not build.
 */
@Module(includes = BERestrictionsFragmentBuildersModule.class)
@StabilityInferred(parameters = 0)
public abstract class AppFragmentBuildersModule {
    public static final int $stable = 0;

    /**
     * To add a fragment, add another abstract method like this with the fragment as its return
     * type; removing a method leaves that fragment with no injector to dispatch to.
     */
    @ContributesAndroidInjector
    @NotNull
    public abstract AAFlightcardFragment contributeAAFlightcardFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract FlightAlertsFragment contributeFlightAlertsFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract NotificationCenterFragment contributeNotificationCenterFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract NotificationCenterFragmentPager contributeNotificationCenterFragmentPager();

    /**
     * Keyed by NotificationCenterMessagesFragment; the method name plays no part in the key, so it
     * need not match the fragment it contributes.
     */
    @ContributesAndroidInjector
    @NotNull
    public abstract NotificationCenterMessagesFragment contributeOpsMessagesFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract ChooseYourSeatCouponsFragment contributeChooseYourSeatCouponsFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract ApplySeatCouponsFragment contributeApplySeatCouponsFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract PurchaseEditFragment contributePurchaseEditFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract PaymentReviewFragment contributePaymentReviewFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract ScheduleChangeFragment contributeScheduleChangeFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract OriginalFlightFragment contributeOriginalFlightFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract UpdatedFlightFragment contributeUpdatedFlightFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract UpgradeRequestViewFragment contributeUpgradeRequestViewFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract UpgradeStatusConfirmationFragment contributeUpgradeStatusConfirmationFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract InstantUpsellTeaserFragment contributeInstantUpsellTeaserFragment();

    @ContributesAndroidInjector
    @NotNull
    public abstract IU2BenefitsFragment contributeIU2BenefitsFragment();

    /**
     * With no modules attribute on any of these annotations, each subcomponent sees only what it
     * inherits from its parent plus the fragment instance itself.
     */
    @ContributesAndroidInjector
    @NotNull
    public abstract ConfirmationFragment contributeConfirmationFragment();

}
