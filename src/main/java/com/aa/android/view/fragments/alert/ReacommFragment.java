/*
 * Shows a reaccommodation offer held in a ReacommOption, with its flight segments as a list and a
 * tappable contact number, and sends the user's acceptance through ReacommodationApi. onCreate
 * loads the state from the Builder's arguments or from saved state. refreshView fills the screen
 * once the view exists and again whenever refreshUIWith supplies new flight data. Accepting shows
 * a progress dialog. A successful disposition then triggers a reservation fetch, plus a
 * reservation-list refresh for a logged-in user, and a bit mask of finished requests decides when
 * to call dismiss and refreshData. A failure, or a disposition whose message is not a success,
 * puts an OK dialog under the same child-fragment tag in place of the progress dialog.
 */
package com.aa.android.view.fragments.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.model.Segment;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.reaccom.ReacommDisposition;
import com.aa.android.model.reaccom.ReacommOption;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ReservationList;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.network.api.ReacommodationApi;
import com.aa.android.network.api.ReservationApi;
import com.aa.android.network.api.ReservationListApi;
import com.aa.android.util.AAUtils;
import com.aa.android.util.DateTimeUtils;
import com.aa.android.view.widget.textview.AATextView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.PendingRequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a reaccommodation offer for a confirmation number and lets the user accept it.
 * Like flight status and alerts, this is global information for a confirmation number.
 */
public class ReacommFragment extends GlobalAlertFragment implements DialogInterface.OnClickListener {
    private static final String TAG = ReacommFragment.class.getSimpleName();

    /**
     * Matches "1-", then a three-digit group whose first digit is 2 to 9, then three and four
     * digits, all separated by hyphens, as in 1-234-567-8901.
     */
    private final static Pattern PATTERN = Pattern.compile("1-[2-9]\\d{2}-\\d{3}-\\d{4}");
    /**
     * DIALOG_PROGRESS makes showDialog build the spinner. The other two types build the OK dialog,
     * whose button passes the type to the listener as its which argument.
     */
    private static final int DIALOG_FAILURE = 0;
    private static final int DIALOG_SUCCESS = 1;
    private static final int DIALOG_PROGRESS = 2;
    private static final String DIALOG_REACOMM_TAG = "reacommDialog";

    /**
     * Alpha out of 255 passed along with the background colour, so the background is nearly
     * opaque.
     */
    private static final int BACKGROUND_COLOR_ALPHA = 240;
    /**
     * Bit masks of ReacommRequestType ids. requestsRequired holds the requests a successful
     * acceptance must wait for, and requestsCompleted collects those that have succeeded.
     */
    private int requestsRequired = 0;
    private int requestsCompleted = 0;
    private String recordLocator;
    private String firstName;
    private String lastName;
    private ReacommOption reacommOption;
    private ReservationSource reservationSource;
    private SegmentAdapter segmentAdapter;

    @Bind(R.id.title)
    AATextView titleTv;

    @Bind(R.id.status_message)
    AATextView statusMessageTv;

    @Bind(R.id.title_flight_divider)
    View titleFlightDivider;

    @Bind(R.id.flights_list)
    ListView flightsLv;

    @Bind(R.id.accept_button)
    Button acceptB;

    @Bind(R.id.contact_message)
    AATextView contactTv;

    /**
     * Shows the spinner first so that a later failure dialog, added by showDialog under the same
     * tag, takes its place. The result comes back to a listener typed for ReacommDisposition.
     */
    @OnClick(R.id.accept_button)
    public void onAcceptClick() {
        showDialog(DIALOG_PROGRESS, null, null, getString(R.string.updating_your_reservation), null);
        ReacommodationApi.acceptReacommodation(recordLocator, getSpicy(),
                new ReacommTransactionListener<ReacommDisposition>(ReacommRequestType.ReacommDisposition));
    }

    /**
     * Builder for this fragment
     */
    public final static class Builder extends GlobalAlertFragment.Builder<ReacommFragment> {

        /**
         * These argument keys must match the ones onCreate reads and onSaveInstanceState writes,
         * because onCreate reads whichever bundle it gets with the same keys. The names come from
         * the reservation's requester traveler.
         */
        public Builder(FlightData flightData) {
            super(ReacommFragment.class);
            Bundle args = new Bundle();
            args.putString("recordLocator", flightData.getPnr());
            args.putParcelable("com.aa.android.reacommOption", flightData.getReacommOption());
            args.putString("com.aa.android.firstName", flightData.getRequesterTraveler().getFirstName());
            args.putString("com.aa.android.lastName", flightData.getRequesterTraveler().getLastName());
            setBackgroundColorId(BACKGROUND_COLOR_ALPHA, R.color.reaccom_background);
            setStatusBarColorId(R.color.reaccom_status_bar);
            setArgs(args);
        }
    }

    /**
     * The ids are distinct powers of two, so OR-ing them never overlaps. Reservation alone is 4,
     * and Reservation plus ReservationList is 6.
     */
    private enum ReacommRequestType {
        ReacommDisposition(1),
        ReservationList(2),
        Reservation(4);

        private int id;

        private ReacommRequestType(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }
    }

    /**
     * Dispatches only ReacommDisposition results here. Other types are handled by anonymous
     * subclasses that override onRequestSuccess, and their failures show the generic error.
     */
    private class ReacommTransactionListener<T> implements PendingRequestListener<T> {

        private ReacommRequestType reacommRequestType;

        public ReacommTransactionListener(ReacommRequestType reacommRequestType) {
            this.reacommRequestType = reacommRequestType;
        }

        @Override
        public void onRequestNotFound() {

        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            switch (this.reacommRequestType) {
                case ReacommDisposition:
                    onReacommDispositionFailure();
                    break;
                default:
                    onReacommDispositionFailure();
                    break;
            }

        }

        @Override
        public void onRequestSuccess(T response) {
            // The base listener acts only on the disposition. The list and reservation listeners
            // override this method, record their own id, then call up to here, where the default
            // branch does nothing.
            switch (this.reacommRequestType) {
                case ReacommDisposition:
                    onReacommDispositionSuccess((ReacommDisposition) response);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments because it uses the same keys and may
        // hold values that refreshUIWith replaced later.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }

        recordLocator = bundle.getString("recordLocator");
        reacommOption = (ReacommOption) bundle.getParcelable("com.aa.android.reacommOption");
        firstName = bundle.getString("com.aa.android.firstName");
        lastName = bundle.getString("com.aa.android.lastName");

        // Retaining the instance keeps fields that are not written to the bundle, such as
        // reservationSource and the two request masks, across a configuration change.
        setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-attaches a listener to a still-pending disposition request under its record
        // locator's key, so a result that arrives while the fragment was stopped is still
        // delivered.
        getSpicy().addListenerIfPending(ReacommDisposition.class, ReacommodationApi.REACOMM_DISPOSITION_CACHE_KEY + recordLocator, new ReacommTransactionListener<ReacommDisposition>(ReacommRequestType.ReacommDisposition));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateAlertContentView(final LayoutInflater inflater, final ScrollView parent, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reacomm, parent, false);
    }

    /**
     * Any dialog already under DIALOG_REACOMM_TAG is removed in its own transaction before the new
     * one is added under that tag. The new dialog therefore takes the place of the old one; for
     * example, the error dialog replaces the progress spinner.
     */
    private void showDialog(int dialogType, String titleCode, String title, String message, final DialogInterface.OnClickListener listener) {
        Fragment prev = getChildFragmentManager().findFragmentByTag(DIALOG_REACOMM_TAG);
        DialogFragment newDialog;
        if (dialogType == DIALOG_PROGRESS) {
            newDialog = createProgressDialog(dialogType, titleCode, message);
        } else {
            newDialog = createOkDialog(dialogType, titleCode, title, message, listener);
        }

        if (prev != null) {
            getChildFragmentManager().beginTransaction().remove(prev).commit();
        }

        getChildFragmentManager().beginTransaction().add(newDialog, DIALOG_REACOMM_TAG).addToBackStack(null).show(newDialog).commit();
    }

    /**
     * The texts and listener are assigned directly to the instance rather than put in arguments.
     * setRetainInstance is what carries them across a configuration change.
     */
    private DialogFragment createOkDialog(final int dialogType, String titleCode, final String title, final String message, final DialogInterface.OnClickListener listener) {
        OkDialogFragment fragment = new OkDialogFragment();
        fragment.dialogType = dialogType;
        fragment.title = title;
        fragment.message = message;
        fragment.listener = listener;
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * Public and static, so the child fragment manager can add it and recreate it by name after
     * the process was killed. Its texts and listener live only in this instance, so a recreated one
     * closes itself.
     */
    public static class OkDialogFragment extends DialogFragment {
        private int dialogType;
        private String title;
        private String message;
        private DialogInterface.OnClickListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                dismiss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The positive button passes dialogType, not the button constant, as which, so the
            // listener can tell which kind of dialog was confirmed. Nothing is called when no
            // listener was given.
            return new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick(dialog, dialogType);
                    }
                }
            }).create();
        }

        @Override
        public void onDestroyView() {
            // Keep a retained dialog from being dismissed when its view is destroyed.
            Dialog dialog = getDialog();
            if (dialog != null && getRetainInstance()) {
                dialog.setDismissMessage(null);
            }
            super.onDestroyView();
        }
    }

    private DialogFragment createProgressDialog(final int dialogType, String titleCode, final String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.message = message;
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * Public and static for the same reason as {@link OkDialogFragment}; a recreated one has no
     * request behind it, so it closes itself.
     */
    public static class ProgressDialogFragment extends DialogFragment {
        private String message;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                dismiss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The spinner has no buttons, and touches outside it do not close it while the request
            // runs.
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage(message);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Override
        public void onDestroyView() {
            // Keep a retained dialog from being dismissed when its view is destroyed.
            Dialog dialog = getDialog();
            if (dialog != null && getRetainInstance()) {
                dialog.setDismissMessage(null);
            }
            super.onDestroyView();
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the freshly bound views from the current option. Before this point refreshView
        // does nothing, because getView is still null.
        refreshView();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the record locator, the option and the names are saved. The reservation source is
        // not written here.
        outState.putString("recordLocator", recordLocator);
        outState.putParcelable("com.aa.android.reacommOption", reacommOption);
        outState.putString("com.aa.android.firstName", firstName);
        outState.putString("com.aa.android.lastName", lastName);
    }

    /**
     * Replaces the option, record locator, names and source together, then redraws. If the view
     * does not exist yet, onViewCreated draws the new values later.
     */
    private void updateDataAndRefreshUI(FlightData flightData, String firstName, String lastName, ReservationSource resSource) {
        reacommOption = flightData.getReacommOption();
        recordLocator = flightData.getPnr();
        this.firstName = firstName;
        this.lastName = lastName;
        reservationSource = resSource;

        refreshView();
    }

    public void refreshUIWith(final FlightData flightData) {
        // Uses the requester traveler's names and the SABRE source.
        updateDataAndRefreshUI(flightData, flightData.getRequesterTraveler().getFirstName(), flightData.getRequesterTraveler().getLastName(), ReservationSource.SABRE);
    }

    public void refreshUIWith(FlightData flightData, String firstName, String lastName, ReservationSource resSource) {
        updateDataAndRefreshUI(flightData, firstName, lastName, resSource);
    }

    private void refreshView() {
        // Needs a non-null reacommOption and contact message, because the matcher runs on the
        // message directly.
        if (getView() != null) {
            titleTv.setText(reacommOption.getTitle());
            statusMessageTv.setText(reacommOption.getFlightStatusMessage());

            String contactMsg = reacommOption.getContactMessage();
            // Only the first match is underlined and dialled. For "Call 1-234-567-8901 now" the
            // span runs from 5 to 19.
            Matcher matcher = PATTERN.matcher(contactMsg);
            if (matcher.find()) {
                Spannable word = new SpannableString(reacommOption.getContactMessage());
                final int start = matcher.start();
                final int end = matcher.end();
                word.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contactTv.setText(word);

                contactTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At click time the number is cut from the option's message using the
                        // saved bounds. It is dialled only if AAUtils.canDialNumber returns true.
                        String phone = reacommOption.getContactMessage().substring(start, end);
                        if (AAUtils.canDialNumber(getActivity(), phone)) {
                            AAUtils.dialNumber(getActivity(), phone);
                        }
                    }
                });
            } else {
                contactTv.setText(reacommOption.getContactMessage());
                // Clearing the listener stops a number from an earlier option being dialled after
                // the message changes.
                contactTv.setOnClickListener(null);
            }

            // With no segments there is nothing to accept, so the divider, the list and the accept
            // button are all hidden.
            if (reacommOption.getSegments().size() == 0) {
                titleFlightDivider.setVisibility(View.GONE);
                flightsLv.setVisibility(View.GONE);
                acceptB.setVisibility(View.GONE);
            } else {
                titleFlightDivider.setVisibility(View.VISIBLE);
                flightsLv.setVisibility(View.VISIBLE);
                acceptB.setVisibility(View.VISIBLE);
                // A new adapter is built on every refresh, because SegmentAdapter copies the
                // segments only once, in its constructor.
                segmentAdapter = new SegmentAdapter(getActivity(), reacommOption);
                flightsLv.setAdapter(segmentAdapter);
            }
        }
    }

    /**
     * ORs the finished request's id into requestsCompleted and acts only when the result equals
     * requestsRequired, so the order of completion does not matter. For a logged-in user the
     * required mask is 6. A list success gives 2, and a reservation success then gives 6, which
     * calls dismiss and refreshData.
     */
    private void onEvalRequestsRequired(int currentRequestId) {
        requestsCompleted |= currentRequestId;
        if (requestsRequired == requestsCompleted) {
            dismiss();
            refreshData();
        }

    }

    private void onReacommDispositionSuccess(ReacommDisposition response) {
        final AAMessage reacommMessage = response.getReacommMessage();
        // A request can succeed but still carry a non-success message. In that case the else
        // branch shows the message's own title and text.
        if (reacommMessage.getStatus() == AAMessage.Status.Success) {
            final String recordLocator = this.recordLocator;

            // The reservation fetch is always required; the list refresh is added only for a
            // logged-in user.
            requestsRequired = ReacommRequestType.Reservation.getId();
            if (getCurrentUser().isLoggedIn()) {
                requestsRequired |= ReacommRequestType.ReservationList.getId();

                ReservationListApi.refresh(getSpicy(), getCurrentUser(), new ReacommTransactionListener<ReservationList>(ReacommRequestType.ReservationList) {
                    @Override
                    public void onRequestSuccess(ReservationList response) {
                        onEvalRequestsRequired(ReacommRequestType.ReservationList.getId());
                        super.onRequestSuccess(response);
                    }
                });

                // For a logged-in user the reservation is fetched with the account holder's names
                // and the SABRE source. Otherwise the fragment's current names and
                // reservationSource are used, and only updateDataAndRefreshUI and this branch ever
                // set that source.
                firstName = getCurrentUser().getFirstName();
                lastName = getCurrentUser().getLastName();
                this.recordLocator =recordLocator;
                reservationSource = ReservationSource.SABRE;
            }

            // Only a success calls onEvalRequestsRequired. After a failure of this request or the
            // list refresh, dismiss and refreshData are not reached.
            ReservationApi.networkOnly(firstName, lastName, this.recordLocator, reservationSource)
                    .execute(getSpicy(), new ReacommTransactionListener<FlightData>(ReacommRequestType.Reservation) {
                        @Override
                        public void onRequestSuccess(FlightData response) {
                            onEvalRequestsRequired(ReacommRequestType.Reservation.getId());
                            super.onRequestSuccess(response);
                        }
                    });
        } else {
            Pair<String, String> result = AAMessage.toSingleTitleAndMessage(reacommMessage);
            showDialog(DIALOG_FAILURE, null, result.first, result.second, this);
        }
    }

    private void onReacommDispositionFailure() {
        showDialog(DIALOG_FAILURE, null, getString(R.string.error), getString(R.string.general_error_cannot_continue), this);
    }

    /**
     * Lists each segment of the option as two rows with different layouts. Whether a position is
     * in mSectionHeaders decides which layout that row uses.
     */
    private class SegmentAdapter extends BaseAdapter {
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_HEADER = 1;

        private List<Segment> mSegments = new ArrayList<>();
        /**
         * Holds the header positions, the even numbers 0, 2, 4 and so on. getItemViewType looks
         * positions up here.
         */
        private TreeSet<Integer> mSectionHeaders = new TreeSet<>();

        private LayoutInflater mInflater;


        public SegmentAdapter(Context context, ReacommOption reacommOption) {
            mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            initData(reacommOption);

        }


        // Each segment takes two rows: a header row followed by a detail row.
        private  void initData(ReacommOption reacommOption) {

            // With segments A and B, the list becomes A, A, B, B and the header set becomes {0,
            // 2}, so getCount is twice the number of segments.
            int i =0;
            for (Segment segment : reacommOption.getSegments()) {
                mSegments.add(segment);
                notifyDataSetChanged();
                mSectionHeaders.add(i);
                mSegments.add(segment);
                notifyDataSetChanged();
                i += 2;
            }
        }

        @Override
        public int getCount() {
            return mSegments.size();
        }

        @Override
        public Segment getItem(int position) {
            return mSegments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SegmentViewHolder holder = null;
            int type = getItemViewType(position);
            // The ListView recycles a view only for a row of the same view type, so the holder in
            // the tag already has the fields that type needs.
            if (convertView == null) {
                holder = new SegmentViewHolder();
                switch (type) {
                    case TYPE_ITEM:
                        convertView = mInflater.inflate(R.layout.reacomm_flight_detail, parent, false);
                        holder.depart_airport_code = ButterKnife.findById(convertView, R.id.depart_airport_code);
                        holder.depart_status = ButterKnife.findById(convertView, R.id.depart_status);
                        holder.depart_gate = ButterKnife.findById(convertView, R.id.depart_gate);
                        holder.depart_seat = ButterKnife.findById(convertView, R.id.depart_seat);
                        holder.arrive_airport_code = ButterKnife.findById(convertView, R.id.arrive_airport_code);
                        holder.arrive_status = ButterKnife.findById(convertView, R.id.arrive_status);
                        holder.arrive_gate = ButterKnife.findById(convertView, R.id.arrive_gate);
                        holder.arrive_bag = ButterKnife.findById(convertView, R.id.arrive_bag);
                        break;
                    case TYPE_HEADER:
                        convertView = mInflater.inflate(R.layout.reacomm_flight_hdr, parent, false);
                        holder.flight_header = ButterKnife.findById(convertView, R.id.flight_header);
                        holder.flight_datetime = ButterKnife.findById(convertView, R.id.flight_datetime);
                        break;
                    default:
                        break;
                }
                convertView.setTag(holder);
            } else {
                holder = (SegmentViewHolder)convertView.getTag();
            }

            Segment item = mSegments.get(position);
            if (type == TYPE_HEADER) {
                // The header line is the carrier name, the localized word for flight, then the
                // flight number. The date is parsed from the MM/dd/yyyy departure date.
                String header = String.format("%1$s %2$s %3$s", item.getOperatingCarrierName(),
                        getActivity().getString(R.string.flight), item.getFlightNumber());
                holder.flight_header.setText(header);
                holder.flight_datetime.setText(DateTimeUtils.getAADateStr(
                        DateTimeUtils.parseDate("MM/dd/yyyy", item.getFromDepartureDate())));
            } else {
                holder.depart_airport_code.setText(item.getFromAirportcode());
                // Departure and arrival times are formatted, then lowercased before display.
                String dep = DateTimeUtils.getAATimeStr(item.getFromDepartureDateTime());
                holder.depart_status.setText(dep.toLowerCase());
                holder.depart_gate.setText(item.getFromGate());
                holder.depart_seat.setText(item.getFromSeat());
                holder.arrive_airport_code.setText(item.getToAirportCode());
                String arr = DateTimeUtils.getAATimeStr(item.getToArrivalDateTime());
                holder.arrive_status.setText(arr.toLowerCase());
                holder.arrive_gate.setText(item.getToGate());
                holder.arrive_bag.setText(item.getToBaggageClaimArea());

            }

            return convertView;
        }


        @Override
        public int getItemViewType(int position) {

            // Any position not recorded as a header is a detail row.
            return mSectionHeaders.contains(Integer.valueOf(position))? TYPE_HEADER: TYPE_ITEM;
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of types getItemViewType can return, so the ListView keeps a
            // separate pool of recycled views for each layout.
            return 2;
        }

        /**
         * Header rows set only flight_header and flight_datetime, and detail rows set the other
         * eight, so each holder uses one group of fields.
         */
        public class SegmentViewHolder {
            public AATextView depart_airport_code;
            public AATextView depart_status;
            public AATextView depart_gate;
            public AATextView depart_seat;
            public AATextView arrive_airport_code;
            public AATextView arrive_status;
            public AATextView arrive_gate;
            public AATextView arrive_bag;
            public AATextView flight_header;
            public AATextView flight_datetime;
        }

    }
}
