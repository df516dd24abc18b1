/*
 * Collects flight status notification settings for one flight and submits them. onCreate reads an
 * FSNData parcel and the flight details from the intent and finishes at once if no FSNData came.
 * Otherwise it fills three spinners. Picking a contact method opens the email, text or voice
 * screen for a result; the FSNData that comes back replaces fsnData, and its contact is shown in
 * slot 0 of the contact spinner. Submit copies the gate checkbox and the spinner positions into
 * fsnData and sends it through FSNApi.fsn behind a progress dialog. Success opens
 * FSNResultsActivity and closes this screen; an error shows a dialog.
 */
package com.aa.android.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.reservation.FSNData;
import com.aa.android.model.reservation.FSNResponse;
import com.aa.android.network.api.FSNApi;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.util.AAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FSNActivity extends AActivity
{
    /**
     * Backing list of contactMethodAdapter; setUpContactInfo rewrites its slot 0 to hold the
     * prompt or the current contact.
     */
    private ArrayList<String> mList;
    private HideFirstDropdownItemAdapter contactMethodAdapter;
    /**
     * Shared with the contact screens by passing it out as an extra and taking back what they
     * return; search reads it and fills it in.
     */
    private FSNData fsnData;
    /**
     * Marks results from the three contact screens in onActivityResult.
     */
    private static final int REQUEST_CONTACT_INFO = 100;

    /**
     * ButterKnife fills these through the generated FSNActivity$$ViewBinder, which assigns them
     * directly, so they must not be private.
     */
    @Bind(R.id.fsn_contact_type) Spinner spinnerContactMethod;
    @Bind(R.id.fsn_notifications_time_spinner) Spinner spinnerNotificationTime;
    @Bind(R.id.fsn_notifications_type_spinner) Spinner spinnerNotificationType;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fsn);

        // Must run after setContentView, because the bound views are looked up in the content
        // view.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            fsnData = extras.getParcelable("com.aa.android.fsn");

            setText(R.id.fsn_flight_date, extras.getString("com.aa.android.date"));
            setText(R.id.fsn_flight_number, getString(R.string.fsn_flight, extras.getString("com.aa.android.flight")));
            setText(R.id.fsn_operated_by, getString(R.string.fsn_operated_by, extras.getString("com.aa.android.operatedBy")));
            setText(R.id.fsn_flight_departure_city, extras.getString("com.aa.android.departCity"));
            setText(R.id.fsn_flight_arrival_city, extras.getString("com.aa.android.arriveCity"));
        }


        // Without FSNData the setup below is skipped entirely, so mList and the adapters are only
        // created when fsnData is present.
        if (fsnData == null)
        {
            finish();
        }
        else
        {
            final String[] contactTypes = getResources().getStringArray(R.array.contact_methods);
            // Copied into an ArrayList because setUpContactInfo calls remove and add, which the
            // fixed-size list from Arrays.asList rejects.
            mList = new ArrayList<>(Arrays.asList(contactTypes));
            // hidingItemIndex 0 keeps slot 0 out of the dropdown, so that entry serves only as the
            // closed spinner's label; positions 1 to 3 are the choices handled below.
            contactMethodAdapter = new HideFirstDropdownItemAdapter(this, R.layout.spinner_autoresizetextview_slate, mList, 0);
            contactMethodAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerContactMethod.setAdapter(contactMethodAdapter);

            spinnerContactMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(final AdapterView<?> parent,
                                           final View view,
                                           final int position,
                                           final long id)
                {
                    // Position 0 is the label slot; setUpContactInfo reselects it after each
                    // return, so that selection is not tracked as a user action.
                    if (position > 0)
                    {
                        AAnalytics.trackAction(FSNActivity.this, R.string.action_selectNotifyMeBy, null);
                    }

                    // Position 1 opens email, 2 text and 3 voice. Because setUpContactInfo resets
                    // the selection to 0, choosing the same method again still counts as a change
                    // and fires this callback.
                    switch (position)
                    {
                        case 1:
                            setIntentForActivity(FSNContactEmailActivity.class);
                            break;

                        case 2:
                            setIntentForActivity(FSNContactTextActivity.class);
                            break;

                        case 3:
                            setIntentForActivity(FSNContactVoiceActivity.class);
                            break;

                        default:
                            break;
                    }
                }

                @Override
                public void onNothingSelected(final AdapterView<?> parent)
                {
                    spinnerContactMethod.setSelection(0);
                }
            });


            ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.spinner_autoresizetextview_slate, getResources().getStringArray(R.array.notification_times));
            dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerNotificationTime.setAdapter(dataAdapter);
            // The default timing is position 2, which search turns into
            // NotificationTiming.values()[2]; the false argument turns off the selection
            // animation.
            spinnerNotificationTime.setSelection(2,false);
            spinnerNotificationTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(final AdapterView<?> parent,
                                           final View view,
                                           final int position,
                                           final long id)
                {
                    AAnalytics.trackAction(FSNActivity.this, R.string.action_selectAdvanceNotificationTiming, null);
                }

                @Override
                public void onNothingSelected(final AdapterView<?> parent)
                {
                }
            });

            // The types array must list its entries in the same order as
            // FSNData.NotificationEvent, because search uses the position as the enum index.
            dataAdapter = new ArrayAdapter(this, R.layout.spinner_autoresizetextview_slate, getResources().getStringArray(R.array.notification_types));
            dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerNotificationType.setAdapter(dataAdapter);
            spinnerNotificationType.setSelection(0,false);
            spinnerNotificationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(final AdapterView<?> parent,
                                           final View view,
                                           final int position,
                                           final long id)
                {
                    AAnalytics.trackAction(FSNActivity.this, R.string.action_selectNotificationType, null);
                }

                @Override
                public void onNothingSelected(final AdapterView<?> parent)
                {
                }
            });

            // Shows any contact the incoming FSNData already holds, or else the prompt, in slot 0.
            setUpContactInfo();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on every resume, including each return from a contact screen.
        AAnalytics.trackState(this, R.string.screen_createFlightStatusNotification, null);
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data)
    {
        // On RESULT_OK the contact screens always attach an intent carrying the updated FSNData,
        // so data is non-null on this path.
        if (requestCode == REQUEST_CONTACT_INFO && resultCode == RESULT_OK)
        {
            this.fsnData = data.getParcelableExtra("com.aa.android.fsn");
            setUpContactInfo();
        }
        else if (resultCode == RESULT_CANCELED)
        {
            // A cancel leaves fsnData as it was and shows its current contact, or the prompt if
            // none is set, in slot 0 and reselects it.
            setUpContactInfo();
        }
    }

    /**
     * Puts fsnData's contact display string in slot 0 when a contact type is set, and the choose
     * prompt otherwise. It then reselects slot 0 so the closed spinner shows that text. mList must
     * be non-empty, since remove(0) throws on an empty list. Example: after the email screen
     * returns, slot 0 holds getContactDisplayStr() and the spinner shows it.
     */
    private void setUpContactInfo()
    {
        if (fsnData != null)
        {
            if (fsnData.getContactType() != null)
            {
                mList.remove(0);
                mList.add(0, fsnData.getContactDisplayStr());
                // The adapter shares mList, so it has to be notified before it redraws slot 0.
                contactMethodAdapter.notifyDataSetChanged();
            }
            else
            {
                mList.remove(0);
                mList.add(0, getString(R.string.fsn_choose_contact_type));
                contactMethodAdapter.notifyDataSetChanged();
            }

            spinnerContactMethod.setSelection(0);
        }
    }

    /**
     * The Parcelable cast selects the putExtra overload that the contact screens read back with
     * getParcelable under the same key.
     */
    private void setIntentForActivity(final Class<? extends Activity> destClass)
    {
        Intent intent = new Intent(this, destClass);
        intent.putExtra("com.aa.android.fsn", (Parcelable) fsnData);
        startActivityForResult(intent, REQUEST_CONTACT_INFO);
    }

    private void search()
    {
        // Submitting without a chosen contact shows an error and sends no request.
        if (fsnData.getContactType() == null)
        {
            showDialog(0, R.string.fsn_invalid_contact_type);
        }
        else
        {
            final boolean notifyGateChange = ((CheckBox) findViewById(R.id.fsn_notification_gate)).isChecked();
            // Spinner positions are used directly as enum indexes. For example, time position 2
            // becomes NotificationTiming.values()[2], so each string array must match its enum's
            // order one to one.
            final int advanceNotification = ((Spinner) findViewById(R.id.fsn_notifications_time_spinner)).getSelectedItemPosition();
            final int typeNotification = ((Spinner) findViewById(R.id.fsn_notifications_type_spinner)).getSelectedItemPosition();

            fsnData.setGateTimeChangeTrigger(notifyGateChange);
            fsnData.setNotificationTimingTrigger(FSNData.NotificationTiming.values()[advanceNotification]);
            fsnData.setNotificationEvent(FSNData.NotificationEvent.values()[typeNotification]);

            String notifyType = notifyGateChange ? getString(R.string.action_on) : getString(R.string.action_off);
            // Analytics payload recording the choices being submitted.
            Map<String, Object> data = new HashMap<>();
            data.put("ContactType", fsnData.getContactTypeStr());
            data.put("NotifyGateChanges", notifyType);
            data.put("NotificationTiming", fsnData.getNotificationTimingStr());
            data.put("NotificationEvent", fsnData.getNotificationEventStr());

            AAnalytics.trackAction(this, R.string.action_createFSN, data);

            // Both listener callbacks dismiss this dialog before they act on the response.
            final ProgressDialog spinner = showSpinner(R.string.getting_fsn);
            FSNApi.fsn(mSpicy, fsnData,
                    new ResponseListener<FSNResponse>()
                    {
                        @Override
                        public void onSuccess(final FSNResponse response)
                        {
                            AAnalytics.trackAction(FSNActivity.this, R.string.action_fsnSuccessful, null);
                            spinner.dismiss();

                            final String confirmationId = response.getConfirmationId();

                            Intent intent = new Intent(FSNActivity.this, FSNResultsActivity.class);
                            // Passes the text already shown on screen, so the results screen
                            // receives the flight number formatted by fsn_flight in onCreate, not
                            // the raw extra.
                            intent.putExtra("com.aa.android.date", ((TextView)findViewById(R.id.fsn_flight_date)).getText().toString());
                            intent.putExtra("com.aa.android.flight", ((TextView)findViewById(R.id.fsn_flight_number)).getText().toString());
                            intent.putExtra("com.aa.android.departCity", ((TextView)findViewById(R.id.fsn_flight_departure_city)).getText().toString());
                            intent.putExtra("com.aa.android.arriveCity", ((TextView)findViewById(R.id.fsn_flight_arrival_city)).getText().toString());
                            intent.putExtra("com.aa.android.confirmationId", confirmationId);
                            intent.putExtra("com.aa.android.contact", fsnData.getContactDisplayStr());
                            // Joins the when and on strings with one space, for example "%s %s"
                            // applied to when "W" and on "O" gives "W O".
                            intent.putExtra("com.aa.android.notifyWhen", String.format("%s %s", fsnData.getNotificationWhen(), fsnData.getNotificationOn()));
                            intent.putExtra("com.aa.android.notifyGate", fsnData.isGateTimeChangeTrigger());
                            startActivity(intent);

                            // Closing this screen means Back from the results screen does not
                            // return to the submitted form.
                            finish();
                        }

                        @Override
                        public void onError(final AAError.ErrorType errorType,
                                            final String httpStatusNumber,
                                            final String userMessage,
                                            final String debugSource,
                                            final String traceID,
                                            final String httpStatusLine)
                        {
                            AAnalytics.trackAction(FSNActivity.this, R.string.action_fsnFailed, null);
                            spinner.dismiss();

                            // Shows the HTTP status and the server's user message; fsnData keeps
                            // the submitted values, so the user can adjust them and submit again.
                            showDialog(httpStatusNumber, userMessage);
                        }
                    }
            );
        }
    }

    @Override
    protected boolean canRefresh()
    {
        return false;
    }

    @OnClick(R.id.chooseDiffFlight)
    public void onChooseDifferentFlightClick()
    {
        returnToRunningActivity(FlightSchedulePickerActivity.class);
    }

    @OnClick(R.id.submit)
    public void onSubmitClick()
    {
        search();
    }

    /**
     * Dropdown adapter that leaves out one position in the open list, while the closed spinner
     * still shows it through the inherited getView.
     */
    private class HideFirstDropdownItemAdapter extends ArrayAdapter<String>
    {

        private int hidingItemIndex;

        public HideFirstDropdownItemAdapter(Context context, int resource, List<String> objects, int hidingItemIndex) {
            super(context, resource, objects);
            this.hidingItemIndex = hidingItemIndex;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            // The hidden row is a zero-height TextView marked GONE, so it takes up no space in the
            // list.
            if (position == hidingItemIndex)
            {
                TextView convertViewtTmp = new TextView(getContext());
                convertViewtTmp.setHeight(0);
                convertViewtTmp.setVisibility(View.GONE);

                return convertViewtTmp;
            }

            // Passing null instead of convertView forces a freshly inflated row, since a recycled
            // view could be the zero-height hidden one.
            convertView = super.getDropDownView(position, null, parent);
            return convertView;
        }
    }
}
