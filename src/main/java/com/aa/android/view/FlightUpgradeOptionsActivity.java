/*
 * Shows the flight upgrade offers a set of travelers can buy, lets the user tick offers, keeps a
 * running total and hands the chosen offers to a payment review screen. Offers and travelers
 * arrive as extras or from saved state, are grouped by the exact list of traveler ids each offer
 * covers, and each group becomes a list section headed by those travelers' names. Checkbox changes
 * update the shared selection map, which drives the total, the footer button's enabled state and
 * the payment intent. A confirmation dialog guards leaving the screen, and the payment screen's
 * result decides whether this screen closes.
 */
package com.aa.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.aa.android.R;
import com.aa.android.intents.IntentFactory;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.payment.PaymentInfo;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.util.AAnalytics;
import com.aa.android.view.fragments.AAYesNoDialogFragment;
import com.aa.android.view.widget.textview.AATextView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;

public class FlightUpgradeOptionsActivity extends AActivity implements AAYesNoDialogFragment.YesNoDialogListener  {

    /**
     * Description of the first offer in whichever group the map yields first; shown once in the
     * footer for all sections.
     */
    private String offerText;
    /**
     * Tag given to the decline-offer dialog; onYes and onNo act only on callbacks that carry this
     * tag.
     */
    private final String TAG_DECLINE_OFFER_DIALOG = "decline_offer";
    /**
     * When true, the dialog is shown on entry from setView as well as on back; either dialog
     * answer clears it.
     */
    private boolean isWarning;
    /**
     * Set once the user has answered the dialog; it stops the back-button prompt and is passed on
     * to payment review.
     */
    private boolean hasBeenWarned;
    /**
     * Kept so that a second request does not stack another dialog while this one is still added.
     */
    private AAYesNoDialogFragment areYouSureDialogFragment;
    @Bind(R.id.upgrade_offers_listview)
    ListView upgrade_offers_listview;
    /**
     * These three views come from the footer layout, so they are found in that inflated view
     * rather than through ButterKnife.bind(this).
     */
    private AATextView offer_details_textview;
    private AATextView total_amount;
    private Button upgrade_offers_button;
    private ArrayList<TravelerData> travelers;
    /**
     * Current selection: the key is an offer's traveler id list, the value the offers ticked for
     * that exact group. The adapter reads it to restore checks, calculateTotals sums it, it is
     * sent to payment review and saved in instance state.
     */
    private Map<List<String>, List<EligibleOffer.OfferForItem>> offersSelectedByTravelers = new HashMap<>();
    private PaymentInfo paymentInfo;

    public static final String EXTRA_LFBU_OFFER_LIST = "lfbu";
    public static final String EXTRA_TRAVELER_DETAIL_LIST = "travelers";
    public static final String EXTRA_TRAVELERID_OFFERS_SELECTED = "traveler_id_offers_selected";
    public static final String EXTRA_PAYMENT_ID = "paymentId";
    public static final String EXTRA_IS_WARNING = "isWarning";
    /**
     * Traveler id to capitalized first and last name, joined by a non-breaking space so a name is
     * not split across lines; filled by convertOffersByTraveler.
     */
    Map<String, String> travelerIdAndNames = new HashMap<>();
    /**
     * Every offer grouped by its traveler id list; list keys compare by content, so two offers for
     * the same ids in the same order share one group.
     */
    Map<List<String>, List<EligibleOffer.OfferForItem>> offersForTravelers = new HashMap<>();
    /**
     * Raw offer list as received; it is saved as is, so a restore groups it again.
     */
    private ArrayList<EligibleOffer> eligibleOffers;
    /**
     * Sum of the selected prices times their group sizes, in currency units; it is displayed
     * rounded to whole units.
     */
    private double totalAmount;
    /**
     * Fixed to US dollars; its symbol and code frame both the total and each row price.
     */
    private Currency currency = Currency.getInstance(Locale.US);

    /**
     * A tap anywhere on a row flips its checkbox, which fires the row's change listener as if the
     * box itself were tapped. Section headers and the footer have no such checkbox, so findById
     * returns null and the tap is ignored.
     */
    @OnItemClick(R.id.upgrade_offers_listview)
    public void onUpgradeOffersItemClick(View view) {
        CheckBox checkBox = ButterKnife.findById(view, R.id.select_upgrade_option_checkbox);
        if (checkBox != null) {
            checkBox.toggle();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_upgrade_options);
        ButterKnife.bind(this);
        // The footer is attached before setView sets the adapter, because ListView wraps the
        // adapter to show footers and older platform releases reject footers added afterwards.
        addListViewFooterView();
        // Loads data before setView, which reads the maps and flags this fills.
        loadBundleForActivity(savedInstanceState);

        setView();
    }

    private void addListViewFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.flight_upgrade_options_footer, null, false);
        offer_details_textview = ButterKnife.findById(footerView, R.id.offer_details_textview);
        total_amount = ButterKnife.findById(footerView, R.id.total_amount);
        upgrade_offers_button = ButterKnife.findById(footerView, R.id.upgrade_offers_button);
        upgrade_offers_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AAnalytics.trackState(FlightUpgradeOptionsActivity.this, R.string.screen_lfbuReviewAmountAndPayment, null);
                // Passes the selection map and the warning flag to payment review; its result
                // comes back through onActivityResult.
                Intent intent = IntentFactory.getPaymentReviewLFBUIntent(FlightUpgradeOptionsActivity.this, paymentInfo, offersSelectedByTravelers, hasBeenWarned);
                startActivityForResult(intent, 784);

            }
        });
        upgrade_offers_listview.addFooterView(footerView);
    }


    private void setView() {
        // Passing false shows the dialog only when isWarning was set by the launch extras or
        // restored state.
        determineToShowAreYouSureDialog(false);
        // Draws the total from the current totalAmount, zero on a fresh start; the total is
        // recomputed below when a restored selection exists.
        setTotalAmountView();
        FlightUpgradeOffersAdapter adapter = new FlightUpgradeOffersAdapter();
        Map<List<String>, List<EligibleOffer.OfferForItem>> offersForTravelers = this.offersForTravelers;
        total_amount.setVisibility(View.VISIBLE);
        //Set offer details text for group of traveler Ids
        for (List<String> travelerIds : offersForTravelers.keySet()) {
            // Takes the first offer of the first key the HashMap yields; with several groups,
            // which group's description shows is not set by insertion order. With no groups,
            // offerText stays null.
            offerText = offersForTravelers.get(travelerIds).get(0).getOfferDescription();
            break;
        }
        offer_details_textview.setText(offerText);
        // A restored selection needs its total, button state and visibility recomputed; with none,
        // the values set above stand.
        if (!offersSelectedByTravelers.isEmpty()) {
            recalculateTotalsAndUpdateView();
        }
        // Joins each group's names with ", " in the order of its id list; count restarts at 1 per
        // group so no separator leads. Example: ids [A, B] give "name of A, name of B" as that
        // section's header.
        int count = 1;
        String travelerNames = "";
        for (List<String> travelerIds : offersForTravelers.keySet()) {

            for (String tId : travelerIds) {
                if(count > 1)
                    travelerNames += ", ";

                String firstLastName = travelerIdAndNames.get(tId);
                travelerNames += firstLastName;
                count++;
            }
            count = 1;

            // Each call appends one header placeholder plus that group's offers to the adapter.
            adapter.addOfferList(travelerNames, offersForTravelers.get(travelerIds));
            travelerNames = "";
        }
        upgrade_offers_listview.setAdapter(adapter);
    }

    private void setTotalAmountView() {
        // US grouping with no fraction digits: a total of 1234.5 becomes "$1,234 USD", since
        // NumberFormat rounds half-even by default, and is then placed into the
        // total_colon_w_value string.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);
        String currencyAmount = currency.getSymbol(Locale.US) + nf.format(totalAmount) + " " + currency.getCurrencyCode();
        total_amount.setText(getString(R.string.total_colon_w_value, currencyAmount));
    }

    /**
     * Adds or removes one offer in the selection group for the offer's traveler id list. Ticking
     * appends without checking for duplicates; unticking removes the first entry with the same
     * product id and drops the key once its list is empty, so unticking the last offer of a group
     * empties that key. Unticking an offer whose group is absent changes nothing.
     */
    private void setTravelerIdsOffersSelected(boolean isSelected, EligibleOffer.OfferForItem offerChecked) {
        boolean isNewItem = true;
        List<EligibleOffer.OfferForItem> offersSelected;
        if(offersSelectedByTravelers.containsKey(offerChecked.getTravelerIds())){
            isNewItem = false;
            offersSelected = offersSelectedByTravelers.get(offerChecked.getTravelerIds());
        }else{
            offersSelected = new ArrayList<>();
        }

        if (isSelected) {
            offersSelected.add(offerChecked);
            // Needed only for a new group; an existing list is already the map's value and was
            // changed in place.
            offersSelectedByTravelers.put(offerChecked.getTravelerIds(), offersSelected);
        } else {
            if(!isNewItem) {
                for (int i = 0; i < offersSelected.size(); i++) {
                    if (offerChecked.getProductId().equals(offersSelected.get(i).getProductId())) {
                        offersSelected.remove(i);
                        break;
                    }
                }
                if (offersSelected.size() == 0) {
                    offersSelectedByTravelers.remove(offerChecked.getTravelerIds());
                } else {
                    offersSelectedByTravelers.put(offerChecked.getTravelerIds(), offersSelected);
                }
            }
        }
    }

    /**
     * Both branches recompute totalAmount; only the non-empty branch redraws the text, since the
     * empty branch hides it and disables the payment button.
     */
    private void recalculateTotalsAndUpdateView() {
        if (offersSelectedByTravelers.isEmpty()) {
            upgrade_offers_button.setEnabled(false);
            total_amount.setVisibility(View.GONE);
            calculateTotals();
        } else {
            upgrade_offers_button.setEnabled(true);
            total_amount.setVisibility(View.VISIBLE);
            calculateTotals();
            setTotalAmountView();
        }
    }

    /**
     * Resets and rebuilds the total from the selection. Each price is parsed with US rules, so
     * "1,250" reads as 1250, and counts once per traveler in its group: a price of 150 for ids [A,
     * B] adds 300. parse reads from the start and ignores trailing text; a price that does not
     * begin with a number throws and is skipped, adding nothing.
     */
    private void calculateTotals() {
        totalAmount = 0;
        NumberFormat format = DecimalFormat.getInstance(Locale.US);

        for (List<String> travelerIds : offersSelectedByTravelers.keySet()) {
            for (EligibleOffer.OfferForItem offer : offersSelectedByTravelers.get(travelerIds)) {
                try {
                    Number nf = format.parse(offer.getDisplayPrice());
                    totalAmount += nf.doubleValue() * travelerIds.size(); //times the number of travelerIds

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    /**
     * Reads from saved state when restoring, otherwise from the launch extras, so both use the
     * same keys. Optional values are read only when present and otherwise keep their field
     * defaults. Travelers are read first because setLFBUOffersData needs them to resolve names.
     */
    private void loadBundleForActivity(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            savedInstanceState = getIntent().getExtras();
        }
        travelers = savedInstanceState.getParcelableArrayList(EXTRA_TRAVELER_DETAIL_LIST);

        if (savedInstanceState.containsKey(EXTRA_TRAVELERID_OFFERS_SELECTED)) {
            // Unchecked cast; the value is whatever map was stored under this key, which on a
            // restore is the activity's own HashMap.
            offersSelectedByTravelers = (Map<List<String>, List<EligibleOffer.OfferForItem>>) savedInstanceState.getSerializable(EXTRA_TRAVELERID_OFFERS_SELECTED);
        }

        if (savedInstanceState.containsKey(PaymentInfo.getExtraKey())) {
            paymentInfo = (PaymentInfo) savedInstanceState.get(PaymentInfo.getExtraKey());
        }
        if (savedInstanceState.containsKey(EXTRA_IS_WARNING)) {
            isWarning = savedInstanceState.getBoolean(EXTRA_IS_WARNING);
        }
        if (savedInstanceState.containsKey("com.aa.android.has_been_warned")) {
            hasBeenWarned = savedInstanceState.getBoolean("com.aa.android.has_been_warned");
        }
        setLFBUOffersData(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(EXTRA_TRAVELER_DETAIL_LIST, travelers);
        // The raw offers are saved rather than the grouped maps; on restore they are grouped again
        // into the fresh, empty name and group maps.
        outState.putParcelableArrayList(EXTRA_LFBU_OFFER_LIST, eligibleOffers);
        // Saved only when non-empty; on restore an absent key leaves the field's new empty map.
        if (!offersSelectedByTravelers.isEmpty()) {
            outState.putSerializable(EXTRA_TRAVELERID_OFFERS_SELECTED, (Serializable) offersSelectedByTravelers);
        }
        if (null != paymentInfo) {
            outState.putParcelable(PaymentInfo.getExtraKey(), paymentInfo);
        }
        // This literal key must match the one read in loadBundleForActivity.
        outState.putBoolean("com.aa.android.has_been_warned", hasBeenWarned);
        outState.putBoolean(EXTRA_IS_WARNING, isWarning);
        super.onSaveInstanceState(outState);
    }

    private void setLFBUOffersData(Bundle intentExtras) {
        // Grouping and name lookup depend on travelers having been loaded already.
        eligibleOffers = intentExtras.getParcelableArrayList(EXTRA_LFBU_OFFER_LIST);
        convertOffersByTraveler(eligibleOffers);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed whenever the dialog condition holds, even if a dialog is already
        // showing; otherwise normal back handling runs.
        if (!determineToShowAreYouSureDialog(true)) {
            super.onBackPressed();
        }
    }

    /**
     * Shows the decline-offer dialog when a warning is pending, or on back before the user has
     * answered once, and returns whether that condition held. Example: a fresh screen with no
     * warning gets false from setView, then true on the first back; after either answer
     * hasBeenWarned is true, so the next back returns false. A dialog that is still added is
     * reused rather than shown again.
     */
    private boolean determineToShowAreYouSureDialog(boolean backButtonPressed) {
        if (isWarning || (!hasBeenWarned && backButtonPressed)) {

            if (null == areYouSureDialogFragment
                    || !areYouSureDialogFragment.isAdded()) {
                areYouSureDialogFragment = AAYesNoDialogFragment.newInstance(R.string.msg_no_902_title, R.string.msg_no_902,
                        R.string.msg_no_902_positive, R.string.msg_no_902_negative, TAG_DECLINE_OFFER_DIALOG);
                areYouSureDialogFragment.show(getSupportFragmentManager(), TAG_DECLINE_OFFER_DIALOG);
            }
            return true;
        }

        return false;
    }

    /**
     * The request code is not checked, so this handles any result delivered here, including the
     * payment review started with 784.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // RESULT_CANCELED keeps this screen open. 901 finishes without data.
        // Any other code, including RESULT_OK, finishes and passes the intent through.
        switch (resultCode) {
            case RESULT_CANCELED:
                this.setResult(RESULT_CANCELED);
                break;
            case 901:
                this.setResult(901);
                finish();
                break;
            default:
                this.setResult(resultCode, intent);
                finish();
        }
    }

    /**
     * Walks every offer item once, recording a display name for each traveler id not yet named and
     * appending the item to the group for its exact traveler id list. Names are found by scanning
     * all travelers; ids with no matching traveler get no entry. WordUtils.capitalize uppercases
     * the first letter of each word and leaves the rest as is, so "anne marie" becomes "Anne
     * Marie".
     */
    private void convertOffersByTraveler(List<EligibleOffer> eo) {
        for (EligibleOffer e : eo) {
            List<EligibleOffer.OfferForItem> item = e.getOfferForItems();
            for (EligibleOffer.OfferForItem o : item) {
                for (String travId : o.getTravelerIds()) {
                    if (travelerIdAndNames.get(travId) == null) {
                        for (TravelerData tD : travelers) {
                            if (tD.getTravelerID().equals(travId)) {
                                String fN = tD.getFirstName();
                                String lN = tD.getLastName();
                                fN = WordUtils.capitalize(fN);
                                lN = WordUtils.capitalize(lN);
                                String firstLastName = String.format("%s\u00A0%s", fN, lN);
                                travelerIdAndNames.put(travId, firstLastName);
                            }
                        }
                    }
                }
                // Within a group, items keep the order of the offer list, which becomes the row
                // order inside that section.
                if (offersForTravelers.containsKey(o.getTravelerIds())) {
                    offersForTravelers.get(o.getTravelerIds()).add(o);
                } else {
                    List<EligibleOffer.OfferForItem> listOfOfferForItems = new ArrayList<>();
                    listOfOfferForItems.add(o);
                    offersForTravelers.put(o.getTravelerIds(), listOfOfferForItems);
                }

            }
        }
    }



    /**
     * Flattens the groups into one list in which each section starts with a null placeholder whose
     * position maps to its header text. Example: groups of two and one offers give [null, a, b,
     * null, c] with headers at 0 and 3, so getCount is 5 and getItem returns null at the header
     * positions.
     */
    public class FlightUpgradeOffersAdapter extends BaseAdapter {


        private static final int TYPE_ITEM = 0;
        private static final int TYPE_HEADER = 1;

        private ArrayList<EligibleOffer.OfferForItem> mOffers = new ArrayList<>();
        private LinkedHashMap<Integer, String> mSectionHeaderMap = new LinkedHashMap<>();

        public void addOfferList(String travelerNames, List<EligibleOffer.OfferForItem> offers) {
            // The null slot holds the header's place; its index is the key that marks that
            // position as a header.
            mOffers.add(null);
            mSectionHeaderMap.put(mOffers.size() - 1, travelerNames);
            for (EligibleOffer.OfferForItem offer : offers) {
                mOffers.add(offer);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return mSectionHeaderMap.containsKey(position) ? TYPE_HEADER : TYPE_ITEM;
        }


        @Override
        public int getViewTypeCount() {
            // Covers both TYPE_ITEM and TYPE_HEADER, so ListView recycles offer rows and headers
            // separately.
            return 2;
        }

        @Override
        public int getCount() {
            return mOffers.size();
        }

        @Override
        public EligibleOffer.OfferForItem getItem(int position) {
            return mOffers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public android.view.View getView(final int position, android.view.View convertView, android.view.ViewGroup parent) {
            switch (getItemViewType(position)) {
                case TYPE_HEADER:
                    // Header views are inflated anew each time; convertView is not reused for
                    // headers.
                    final TextView headerview = (TextView) getLayoutInflater().inflate(R.layout.flight_upgrade_options_hdr, parent, false);
                    headerview.setText(this.mSectionHeaderMap.get(position));
                    return headerview;
                default:
                    // A ViewHolder keeps references to children views to avoid unneccessary calls
                    FlightUpgradeOptionRowViewHolder viewHolder;
                    boolean isNewView = false;
                    // A recycled row carries its holder in the tag set when it was first inflated.
                    if (convertView == null) {
                        convertView = getLayoutInflater().inflate(R.layout.flight_upgrade_option_row, parent, false);
                        isNewView = true;
                        viewHolder = new FlightUpgradeOptionRowViewHolder(convertView);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (FlightUpgradeOptionRowViewHolder) convertView.getTag();
                    }

                    EligibleOffer.OfferForItem item = mOffers.get(position);
                    if (item != null) {

                        // Detaching the listener first matters: a recycled checkbox still has the
                        // listener from its previous offer and still carries that offer as its
                        // tag, so setChecked would change the selection for that other offer.
                        viewHolder.select_upgrade_option_checkbox.setOnCheckedChangeListener(null);
                        viewHolder.select_upgrade_option_checkbox.setChecked(false);
                        //Check to see if the traveler ID is already checked and select checkbox if product ID also matches list item
                        if(!offersSelectedByTravelers.isEmpty()) {
                            if(offersSelectedByTravelers.containsKey(item.getTravelerIds())) {
                                for (EligibleOffer.OfferForItem offer : offersSelectedByTravelers.get(item.getTravelerIds())) {
                                    String productIdSelected = offer.getProductId();
                                    String productId = item.getProductId();
                                    if (productIdSelected.equals(productId)) {
                                        viewHolder.select_upgrade_option_checkbox.setChecked(true);
                                        break;
                                    }
                                }
                            }
                        }

                        // The listener is attached only after the checked state is restored, so
                        // only user changes and row taps reach the selection.
                        viewHolder.select_upgrade_option_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                EligibleOffer.OfferForItem offerChecked = (EligibleOffer.OfferForItem) buttonView.getTag();
                                setTravelerIdsOffersSelected(isChecked, offerChecked);
                                recalculateTotalsAndUpdateView();
                            }

                        });
                        // The listener reads the offer from the tag.
                        viewHolder.select_upgrade_option_checkbox.setTag(item);
                        viewHolder.select_upgrade_option_checkbox.setTag(R.id.price_textView, viewHolder.price_textView);
                        viewHolder.price_textView.setVisibility(View.VISIBLE);
                        NumberFormat format = DecimalFormat.getInstance(Locale.US);
                        String price = item.getDisplayPrice();
                        Number nf;
                        // Parsing rewrites the text: "1,250" shows as 1250 and "99.50" as 99.5,
                        // since the parsed Number's toString drops grouping and trailing zeros;
                        // text that cannot be parsed is shown as received.
                        try {
                            nf = format.parse(item.getDisplayPrice());
                            price = nf.toString();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The plural form is picked by the group's traveler count, with the dollar
                        // symbol placed before the price.
                        String itemPrice = getResources().getQuantityString(R.plurals.display_price_per_person, item.getTravelerIds().size(), currency.getSymbol(Locale.US) + price);
                        viewHolder.price_textView.setText(itemPrice);

                        viewHolder.origin_textView.setText(getString(R.string.lfbu_origin_line, item.getOriginCity(), item.getOriginAirportCode()));
                        viewHolder.destination_textView.setText(getString(R.string.lfbu_destination_line, item.getDestCity(), item.getDestAirportCode()));
                        viewHolder.cabin_textView.setText(getString(R.string.lfbu_cabin_line, item.getCabin()));
                    }
                    return convertView;
            }
        }
        /**
         * Holds one row's child views, bound once when the row is first inflated and then reused
         * through the row's tag.
         */
        class FlightUpgradeOptionRowViewHolder {
            @Bind(R.id.select_upgrade_option_checkbox)
            CheckBox select_upgrade_option_checkbox;
            @Bind(R.id.origin_textView)
            TextView origin_textView;
            @Bind(R.id.destination_textView)
            TextView destination_textView;
            @Bind(R.id.cabin_textView)
            TextView cabin_textView;
            @Bind(R.id.price_textView)
            TextView price_textView;

            public FlightUpgradeOptionRowViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }

    }


    @Override
    public void onYes(String tag) {
        // Staying: the warning is cleared and back no longer prompts, but the screen stays open.
        if (tag.equals(TAG_DECLINE_OFFER_DIALOG)) {
            hasBeenWarned = true;
            isWarning = false;
        }
    }


    @Override
    public void onNo(String tag) {
        // Leaving: marks the warning as handled and closes with RESULT_CANCELED.
        if (tag.equals(TAG_DECLINE_OFFER_DIALOG)) {
            hasBeenWarned = true;
            isWarning = false;
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

}
