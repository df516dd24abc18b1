/*
 * Provides a screen for composing a push message, filling in its fields and asking a debug app
 * server to send it. The starting message comes in one of two ways: it arrives ready-made under
 * the message extra key, or it is built on a background thread from a stored push registration,
 * its reservation and that reservation's cached flight data. setView copies the message into the
 * form. Before sending, loadFromForm copies the form back into the same message object. A progress
 * dialog stays up until a push debug event arrives on the event bus, which the activity listens to
 * only while resumed.
 */
package com.aa.android.view.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.eventbus.Events;
import com.aa.android.model.database.Reservation;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.network.api.push.model.GcmMessage;
import com.aa.android.network.cache.AACacheManager;
import com.aa.android.network.database.model.PushRegistration;
import com.aa.android.push.gcm.message.GcmMessageType;
import com.aa.android.reservation.ReservationManager;
import com.aa.android.services.push.GCMAppServerDebug;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.dao.ReservationDAO;
import com.aa.android.view.AActivity;
import com.aa.android.view.fragments.FragmentFactory;
import com.aa.android.view.widget.textview.AAEditText;
import com.aa.android.view.widget.textview.AATextView;

import de.greenrobot.event.EventBus;

public class GcmMessageEditorDebugActivity extends AActivity {

    public static final String TAG = GcmMessageEditorDebugActivity.class.getSimpleName();
    /**
     * These extra keys are reused as keys in the saved instance state. That lets loadFromBundle
     * read a launch intent and a restored bundle the same way.
     */
    private static final String EXTRA_REG_ID = "registration_id";
    private static final String EXTRA_RES_ID = "reservation_id";

    /**
     * Only the registration path sets these two ids, which are kept so they can be saved and
     * passed to a lookup run again after recreation.
     */
    private String registrationId = null;
    private String typeReferenceId = null;
    /**
     * Holds the message the form displays and sends. loadFromForm changes it in place, and the
     * background lookup replaces it as a whole.
     */
    private GcmMessage gcmMessage = null;
    /**
     * This flag is true from the start of the lookup until its result is posted back to the main
     * thread. onSaveInstanceState reads it to decide whether to save the message itself.
     */
    private boolean registrationLoading = false;

    /**
     * The resulting intent has no message extra, so loadFromBundle takes the lookup path and
     * builds the message from the registration.
     */
    public static Intent getStartIntent(Context context, String registrationId, String reservationId) {
        Intent intent = new Intent(context, GcmMessageEditorDebugActivity.class);
        intent.putExtra(EXTRA_REG_ID, registrationId);
        intent.putExtra(EXTRA_RES_ID, reservationId);
        return intent;
    }

    /**
     * Because the message is stored under its extra key, loadFromBundle uses it as given and runs
     * no lookup.
     */
    public static Intent getStartIntent(Context context, GcmMessage gcmMessage) {
        Intent intent = new Intent(context, GcmMessageEditorDebugActivity.class);
        intent.putExtra(GcmMessage.getExtraKey(), gcmMessage);
        return intent;
    }

    @Bind(R.id.progress_overlay)
    FrameLayout progress_overlay;

    @Bind(R.id.progress_overlay_view)
    AATextView progress_overlay_view;

    @Bind(R.id.message_icon_view)
    ImageView message_icon_view;

    @Bind(R.id.message_title_edit)
    AAEditText message_title_edit;

    @Bind(R.id.message_body_edit)
    AAEditText message_body_edit;

    @Bind(R.id.priority_view)
    AATextView priority_view;

    @Bind(R.id.category_edit)
    AAEditText category_edit;

    @Bind(R.id.four_hour_flight_view)
    AATextView four_hour_flight_view;

    @Bind(R.id.canceled_flight_view)
    AATextView canceled_flight_view;

    @Bind(R.id.time_change_view)
    AATextView time_change_view;

    @Bind(R.id.gate_change_view)
    AATextView gate_change_view;

    @Bind(R.id.reinstate_flight_view)
    AATextView reinstate_flight_view;

    @Bind(R.id.seat_change_view)
    AATextView seat_change_view;

    @Bind(R.id.payload_version_edit)
    AAEditText payload_version_edit;

    @Bind(R.id.registration_id_edit)
    AAEditText registration_id_edit;

    @Bind(R.id.record_locator_edit)
    AAEditText record_locator_edit;

    @Bind(R.id.op_carrier_code_edit)
    AAEditText op_carrier_code_edit;

    @Bind(R.id.flight_num_edit)
    AAEditText flight_num_edit;

    @Bind(R.id.depart_airport_edit)
    AAEditText depart_airport_edit;

    @Bind(R.id.sch_depart_time_edit)
    AAEditText sch_depart_time_edit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcm_message_editor_debug);
        // Views must be bound before loadFromBundle runs, because the lookup path calls
        // showProgressOverlay on them right away. On that path, setView first shows a blank
        // message and runs again once the lookup's result is posted back.
        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            loadFromBundle(getIntent().getExtras());
        } else {
            loadFromBundle(savedInstanceState);
        }
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // greenrobot EventBus throws if the same subscriber is registered twice, so the check
        // guards against a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, the activity is not registered, so PushDebugEvents posted during that time
        // do not reach it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.gcm_message_editor_debug, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base activity handles the item first. If it consumes the item, the send code below
        // is not reached.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.send_message:
                // The dialog stays open until onEventMainThread receives the reply event. The form
                // is copied into the message before the request so that the sent message includes
                // the user's latest edits.
                FragmentFactory.showProgressDialog(this, getString(R.string.push_send_prgoress));
                loadFromForm();
                GCMAppServerDebug.requestSendNotification(this, gcmMessage);
                return true;
        }
        return false;
    }

    /**
     * Each text field is written as entered, so an empty field gives an empty string, not null.
     * Priority and icon are not read from the form, so they keep the message's current values.
     */
    private void loadFromForm() {
        gcmMessage.getMessage().setTitle(message_title_edit.getText().toString());
        gcmMessage.getMessage().setBody(message_body_edit.getText().toString());
        gcmMessage.getData().setCategory(category_edit.getText().toString());
        gcmMessage.getData().setPayloadVersion(payload_version_edit.getText().toString());
        gcmMessage.getData().setRegistrationId(registration_id_edit.getText().toString());
        gcmMessage.getData().setRecordLocator(record_locator_edit.getText().toString());
        gcmMessage.getData().setOperatingCarrierCode(op_carrier_code_edit.getText().toString());
        gcmMessage.getData().setFlightNumber(flight_num_edit.getText().toString());
        gcmMessage.getData().setDepartureAirport(depart_airport_edit.getText().toString());
        gcmMessage.getData().setScheduledTimeDeparture(sch_depart_time_edit.getText().toString());
    }

    private void loadFromBundle(Bundle bundle) {
        // The path depends on whether the message key is present. A bundle from
        // getStartIntent(context, registrationId, reservationId) lacks it, so a blank message is
        // created and the lookup starts. A bundle from the other start intent, or one saved after
        // loading finished, has it, so the stored message is used as is.
        if (null == bundle || !bundle.containsKey(GcmMessage.getExtraKey())) {
            gcmMessage = new GcmMessage();
            registrationId = bundle.getString(EXTRA_REG_ID);
            typeReferenceId = bundle.getString(EXTRA_RES_ID);
            loadFromRegistration();
        } else {
            gcmMessage = bundle.getParcelable(GcmMessage.getExtraKey());
        }
    }

    /**
     * Runs the database and cache lookups off the main thread, then posts back to it to update
     * views. A separate message is filled on the background thread and only replaces the shown one
     * in that post. Fields keep their defaults when the registration, reservation or cached flight data is
     * missing, and only reservation-type registrations are filled.
     */
    private void loadFromRegistration() {
        registrationLoading = true;
        showProgressOverlay();
        AAExecutors.newBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                final GcmMessage loadedMessage = new GcmMessage();
                PushRegistration registration = PushRegistration.findRegistration(registrationId);
                if (null != registration) {
                    loadedMessage.getData().setRegistrationId(registrationId);
                    // Only the RESERVATION type fills any fields. For any other type, the message
                    // gets only the registration id.
                    switch (registration.getType()) {
                        case RESERVATION:
                            Reservation reservation = ReservationDAO.getReservation(registration.getTypeReferenceId());
                            if (null != reservation) {
                                loadedMessage.getData().setRecordLocator(reservation.getRecordLocator());

                                // The cache key is built from the record locator and the requested
                                // passenger's first and last names. If no flight data is stored
                                // under that key, the flight fields keep their defaults.
                                FlightData flightData = AACacheManager.get(FlightData.class, ReservationManager
                                        .getReservationCacheKey(reservation.getRecordLocator(),
                                                reservation.getRequestedPassengerFirstName(),
                                                reservation.getRequestedPassengerLastName()));

                                if (null != flightData) {
                                    SegmentData nextRelevantSegment = flightData.getNextRelevantSegment();
                                    loadedMessage.getData().setOperatingCarrierCode(nextRelevantSegment.getOperatorCode());
                                    loadedMessage.getData().setFlightNumber(nextRelevantSegment.getFlight());
                                    loadedMessage.getData().setDepartureAirport(nextRelevantSegment.getOriginAirportCode());
                                    loadedMessage.getData().setScheduledTimeDeparture(nextRelevantSegment.getRawScheduledDepartDateAAFormat());
                                }
                            }
                            break;
                    }
                }
                // Views may only be changed on the main thread, so the result is applied there.
                // Replacing gcmMessage at that point also overwrites anything typed into the form
                // while loading, because setView then refills the form.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gcmMessage = loadedMessage;
                        registrationLoading = false;
                        hideProgressOverlay();
                        setView();
                    }
                });
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Once the lookup has finished, saving the message under its extra key makes loadFromBundle
        // restore it directly on recreation instead of rebuilding it through another lookup. While
        // it is still running, only the ids are saved so the lookup runs again.
        if (!registrationLoading) {
            outState.putParcelable(GcmMessage.getExtraKey(), gcmMessage);
        }
        outState.putString(EXTRA_REG_ID, registrationId);
        outState.putString(EXTRA_RES_ID, typeReferenceId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // This runs after onCreate has already loaded the same bundle. The super call then
        // restores the saved state of views, such as the text in the edit fields.
        loadFromBundle(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    private void showProgressOverlay() {
        // An alpha of 0.1 fades the form almost out while the loading text is visible.
        // hideProgressOverlay restores it to fully opaque.
        progress_overlay.setAlpha(0.1f);
        progress_overlay_view.setVisibility(View.VISIBLE);
    }

    private void hideProgressOverlay() {
        progress_overlay.setAlpha(1.0f);
        progress_overlay_view.setVisibility(View.GONE);
    }

    /**
     * The underline spans the whole string, from 0 to its length, so text must not be null.
     * Tapping the label puts its message type into the category field and moves focus there, and
     * that category is sent on the next loadFromForm.
     */
    private void setMessageTypeText(AATextView view, final String text) {
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        view.setText(content);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category_edit.setText(text);
                category_edit.requestFocus();
            }
        });
    }

    private void setView() {
        setMessageTypeText(four_hour_flight_view, GcmMessageType.FOUR_HR_FLIGHT_REMINDER.getMessageType());
        setMessageTypeText(canceled_flight_view, GcmMessageType.CANCELED_FLIGHT.getMessageType());
        setMessageTypeText(time_change_view, GcmMessageType.DEPART_TIME_CHANGE.getMessageType());
        setMessageTypeText(gate_change_view, GcmMessageType.GATE_CHANGE.getMessageType());
        setMessageTypeText(reinstate_flight_view, GcmMessageType.REINSTATED_FLIGHT.getMessageType());
        setMessageTypeText(seat_change_view, GcmMessageType.SEAT_CHANGE.getMessageType());

        priority_view.setText(gcmMessage.getPriority());
        message_icon_view.setImageResource(GcmMessage.Icon.fromString(gcmMessage.getMessage().getIcon()).getLargeVersion());
        // Title and body are only written when non-null, so a blank message leaves whatever text
        // the fields already hold.
        if (null != gcmMessage.getMessage().getTitle()) {
            message_title_edit.setText(gcmMessage.getMessage().getTitle());
        }

        if (null != gcmMessage.getMessage().getBody()) {
            message_body_edit.setText(gcmMessage.getMessage().getBody());
        }

        // A missing category defaults to the four-hour flight reminder type. This is the same
        // value the first type label inserts when tapped.
        if (null == gcmMessage.getData().getCategory()) {
            category_edit.setText(GcmMessageType.FOUR_HR_FLIGHT_REMINDER.getMessageType());
        } else {
            category_edit.setText(gcmMessage.getData().getCategory());
        }

        // Unlike title and body, these fields are set even when their value is null.
        payload_version_edit.setText(gcmMessage.getData().getPayloadVersion());
        registration_id_edit.setText(gcmMessage.getData().getRegistrationId());
        record_locator_edit.setText(gcmMessage.getData().getRecordLocator());
        op_carrier_code_edit.setText(gcmMessage.getData().getOperatingCarrierCode());
        flight_num_edit.setText(gcmMessage.getData().getFlightNumber());
        depart_airport_edit.setText(gcmMessage.getData().getDepartureAirport());
        sch_depart_time_edit.setText(gcmMessage.getData().getScheduledTimeDeparture());
    }

    /**
     * By the naming rule of greenrobot EventBus, this method is called on the main thread. It
     * dismisses the dialog for every PushDebugEvent, but shows a toast only for GCM_MESSAGE_SENT
     * events that carry a message.
     */
    public void onEventMainThread(Events.PushDebugEvent event) {
        FragmentFactory.dismissProgressDialog(this);
        switch (event.getEventType()) {
            case GCM_MESSAGE_SENT:
                if (null != event.getMessage()) {
                    Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
