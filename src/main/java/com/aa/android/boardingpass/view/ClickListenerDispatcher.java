/*
 * Acts as a single View.OnClickListener and routes each click to a static handler picked by index,
 * passing the stored target, the stored argument and the clicked view. Each case casts target and
 * argument to the types its handler takes. Their roles vary by case: often the screen or adapter
 * is the target and the clicked item is the argument, but cases 2, 4, 8, 13 and 19 reverse this or
 * use other pairings. Indexes 0 to 19 have their own cases, and any other index goes to the
 * default branch. A wrong type for an index fails with a ClassCastException only on click, not at
 * construction.
 */
package com.aa.android.boardingpass.view;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.aa.android.bags.ui.viewmodel.PrepaidBagsApiViewModel;
import com.aa.android.entertainment.InFlightEntertainmentActivity;
import com.aa.android.entertainment.InFlightEntertainmentActivity$displayCoachingScreen$1$1;
import com.aa.android.findtrip.databinding.FragmentReservationSearchBinding;
import com.aa.android.findtrip.view.ReservationSearchFragment;
import com.aa.android.flightinfo.util.TripInfoBannerHelper;
import com.aa.android.instantupsell.model.Footer;
import com.aa.android.instantupsell.ui.FootersAdapter;
import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.view.adapter.PassportStatusPassengerAdapter;
import com.aa.android.notificationcenter.adapter.NotificationItemAdapter;
import com.aa.android.notificationcenter.model.NCNotification;
import com.aa.android.readytotravelhub.adapter.AttestationAdapter;
import com.aa.android.readytotravelhub.adapter.ReadyToTravelHubAdapter;
import com.aa.android.seats.ui.ChangeSeatDrawState;
import com.aa.android.seats.ui.activity.ChangeSeatActivity;
import com.aa.android.store.seatcoupon.ui.model.CouponEligibilityResponse;
import com.aa.android.store.ui.fragment.PaymentReviewFragment;
import com.aa.android.storedvalue.view.StoredValueActivity;
import com.aa.data2.entity.readytotravelhub.response.ReadyToTravelHubRecyclerViewItem;
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent;
import com.aa.data2.storedvalue.entity.ButtonSection;
import com.aa.data2.storedvalue.entity.LinkSection;
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage;
import com.dradalin.chatsdk.chatmessages.viewholder.ImageMessageViewHolder;
import com.dradalin.chatsdk.chatmessages.viewholder.MessageViewHolder;
import com.dradalin.chatsdk.chatmessages.viewholder.TextMessageViewHolder;
import com.dradalin.chatsdk.views.ASAPPChatInsteadButton;
import com.dradalin.chatsdk.views.chat.quickreply.QuickReply;
import com.dradalin.chatsdk.views.chat.quickreply.QuickReplyListView;
import com.dradalin.chatsdk.views.cui.ASAPPButton;
import com.dradalin.chatsdk.views.cui.ASAPPTabView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickListenerDispatcher implements View.OnClickListener {
	public final int index;
    public final Object target;
	/**
	 * The second value handed to the handler. Its type depends on index, for example a List for 0,
	 * a LinkSection for 11, a FragmentManager for 16 and a View.OnClickListener for the default
	 * branch.
	 */
	public final Object argument;

    /**
     * Callers pass target, then argument, then index last. A swapped target and argument only
     * shows up as a cast failure on click.
     */
    public ClickListenerDispatcher(Object target, Object argument, int index) {
        this.index = index;
        this.target = target;
		this.argument = argument;
    }

	@Override
	public final void onClick(View view) {
		switch (this.index) {
			case 0:
						// Case 0 passes the activity together with a List argument.
						com.aa.android.boardingpass.view.BoardingPassPassengerSelectionActivity.onViewPassesClicked((BoardingPassPassengerSelectionActivity)this.target, (List)this.argument, view);
						break;
			case 1:
						com.aa.android.entertainment.InFlightEntertainmentActivity$displayCoachingScreen$1$1.onSettingsButtonClick((InFlightEntertainmentActivity)this.target, (InFlightEntertainmentActivity$displayCoachingScreen$1$1)this.argument, view);
						break;
			case 2:
						// Case 2 puts the binding in target and the fragment in argument.
						ReservationSearchFragment.onSearchClicked((FragmentReservationSearchBinding)this.target, (ReservationSearchFragment)this.argument, view);
						break;
			case 3:
						((TripInfoBannerHelper.Companion)null).onTripInfoViewClicked((PrepaidBagsApiViewModel)this.target, (Function0)this.argument, view);
						break;
			case 4:
						// Case 4 puts the Footer item in target and its adapter in argument, the
						// reverse of cases 5 to 7.
						FootersAdapter.openFooterLink((Footer)this.target, (FootersAdapter)this.argument, view);
						break;
			case 5:
						PassportStatusPassengerAdapter.onTravelerClick((PassportStatusPassengerAdapter)this.target, (TravelerModel)this.argument, view);
						break;
			case 6:
						NotificationItemAdapter.onNotificationClicked((NotificationItemAdapter)this.target, (NCNotification)this.argument, view);
						break;
			case 7:
						AttestationAdapter.openHyperlink((AttestationAdapter)this.target, (AttestationContent)this.argument, view);
						break;
			case 8:
						// Case 8 also puts the clicked item first and its adapter second.
						ReadyToTravelHubAdapter.onRecyclerViewItemClicked((ReadyToTravelHubRecyclerViewItem)this.target, (ReadyToTravelHubAdapter)this.argument, view);
						break;
			case 9:
						ChangeSeatActivity.removeSeatSelection((ChangeSeatActivity)this.target, (ChangeSeatDrawState.SeatInfo)this.argument, view);
						break;
			case 10:
						PaymentReviewFragment.onChooseCouponsClicked((PaymentReviewFragment)this.target, (CouponEligibilityResponse)this.argument, view);
						break;
			case 11:
						// Cases 11 and 12 share a StoredValueActivity target and differ only in
						// the section type they carry.
						StoredValueActivity.openLinkSection((StoredValueActivity)this.target, (LinkSection)this.argument, view);
						break;
			case 12:
						StoredValueActivity.openButtonSection((StoredValueActivity)this.target, (ButtonSection)this.argument, view);
						break;
			case 13:
						ImageMessageViewHolder.b((ASAPPChatMessage)this.target, (ImageMessageViewHolder)this.argument, view);
						break;
			case 14:
						MessageViewHolder.a((MessageViewHolder)this.target, (ASAPPChatMessage)this.argument, view);
						break;
			case 15:
						TextMessageViewHolder.b((TextMessageViewHolder)this.target, (ASAPPChatMessage)this.argument, view);
						break;
			case 16:
						ASAPPChatInsteadButton.a((ASAPPChatInsteadButton)this.target, (FragmentManager)this.argument, view);
						break;
			case 17:
						QuickReplyListView.QuickReplyListAdapter.a((QuickReplyListView.QuickReplyListAdapter)this.target, (QuickReply)this.argument, view);
						break;
			case 18:
						ASAPPButton.a((ASAPPButton)this.target, (Function1)this.argument, view);
						break;
			case 19:
						// Case 19 takes an ArrayList as the target and the tab bar as the
						// argument.
						ASAPPTabView.TabBar.a((ArrayList)this.target, (ASAPPTabView.TabBar)this.argument, view);
						break;
			default:
						// The default branch takes a Snackbar target and a View.OnClickListener
						// argument.
						Snackbar.a((Snackbar)this.target, (View.OnClickListener)this.argument, view);
		}
	}
}
