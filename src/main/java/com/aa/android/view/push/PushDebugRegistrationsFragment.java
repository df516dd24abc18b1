/*
 * Shows the stored push registrations in a list the user can pull to refresh, for debugging.
 * setRegistrations reads the registrations on a background handler. It then returns to the UI
 * thread to replace the RegistrationsAdapter rows and stop the spinner. It runs when the view is
 * created, on each resume, on a swipe, after a delete and on successful push debug events. Each
 * row shows state, retry count, ids, last processed time and message, with buttons to open a test
 * message editor or delete the row, optionally followed by a full sync.
 */
package com.aa.android.view.push;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.eventbus.Events;
import com.aa.android.network.database.model.PushRegistration;
import com.aa.android.services.push.PushRegistrationService;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.DateTimeUtils;
import com.aa.android.util.DebugLog;
import com.aa.android.view.fragments.AAFragment;
import com.aa.android.view.fragments.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class PushDebugRegistrationsFragment extends AAFragment {
    /**
     * Log tag used when a delete fails.
     */
    private static final String TAG = PushDebugRegistrationsFragment.class.getSimpleName();

    /**
     * Both views are filled by ButterKnife.bind in onCreateView, so nothing may touch them before
     * that call.
     */
    @Bind(R.id.registrations_recycler_view) RecyclerView registrations_recycler_view;
    @Bind(R.id.swipe_refresher) SwipeRefreshLayout swipe_refresher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_push_debug_registrations, container, false);
        // Binding must come before the views are configured below, since the annotated fields are
        // null until then.
        ButterKnife.bind(this, view);

        registrations_recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        registrations_recycler_view.setItemAnimator(new DefaultItemAnimator());
        // Setting an adapter over an empty mutable list before any data arrives means later loads
        // normally take the clear-and-addAll branch instead of creating a new adapter.
        registrations_recycler_view.setAdapter(new RegistrationsAdapter(getActivity(), new ArrayList<PushRegistration>()));
        swipe_refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setRegistrations();
            }
        });
        // Loads once here, and onResume loads again, so the first display triggers two background
        // reads.
        setRegistrations();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground so rows changed while the fragment was paused
        // are shown.
        setRegistrations();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getTitle() {
        return getString(R.string.push_reg_label);
    }

    /**
     * Turns the spinner on and reads the registrations off the main thread. It then posts back to
     * the UI thread, because the adapter and views may only be changed there.
     */
    private void setRegistrations() {
        swipe_refresher.setRefreshing(true);
        AAExecutors.newBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                final List<PushRegistration> regs = PushRegistration.getAllRegistrationsForView();

                final Activity activity = getActivity();
                // If the fragment was detached while the read ran, there is no activity to post
                // to, so the result is dropped and the views are left as they are.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result clears the rows already shown; the spinner always stops.
                        if (regs.size() > 0) {
                            // The adapter from onCreateView is normally present; creating one here
                            // covers a null adapter and hands it the freshly read list directly.
                            if (registrations_recycler_view.getAdapter() == null) {
                                registrations_recycler_view.setAdapter(new RegistrationsAdapter(getActivity(), regs));
                            } else {
                                RegistrationsAdapter adapter = (RegistrationsAdapter) registrations_recycler_view.getAdapter();
                                // Clear then addAll replaces the rows in place, and each call
                                // triggers a full notifyDataSetChanged.
                                adapter.clear();
                                adapter.addAll(regs);
                            }
                        } else if (registrations_recycler_view.getAdapter() != null) {
                            ((RegistrationsAdapter) registrations_recycler_view.getAdapter()).clear();
                        }

                        swipe_refresher.setRefreshing(false);
                    }
                });
            }
        });
    }

    /**
     * Only successful REG_SERVICE_COMPLETE or REFRESH_REGS events reload the list. Failures and
     * other event types do nothing, and the fall-through into default only breaks.
     */
    public void onEventMainThread(Events.PushDebugEvent event) {
        switch (event.getEventType()) {
            case REG_SERVICE_COMPLETE:
            case REFRESH_REGS:
                if (event.isSuccess()) {
                    setRegistrations();
                }
            default:
                break;
        }
    }

    /**
     * Keeps its own list and changes it in place through clear and addAll; every change redraws
     * all rows through notifyDataSetChanged.
     */
    private class RegistrationsAdapter extends  RecyclerView.Adapter<RegistrationsAdapter.ViewHolder> {

        private final Context context;
        /**
         * Changed in place by clear and addAll, so a list handed to the constructor is emptied and
         * refilled by later reloads.
         */
        private final List<PushRegistration> registrations;

        public RegistrationsAdapter(Context context, List<PushRegistration> registrations) {
            this.context = context;
            this.registrations = registrations;
        }

        public void clear() {
            registrations.clear();
            notifyDataSetChanged();
        }

        public void addAll(List<PushRegistration> regs) {
            registrations.addAll(regs);
            notifyDataSetChanged();
        }

        @Override
        public RegistrationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.push_reg_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // RecyclerView only asks for positions below getItemCount, so the list lookup stays in
            // range.
            final PushRegistration registration = registrations.get(position);

            // Each state maps to a one-letter badge and its own colour.
            switch (registration.getState()) {
                case REGISTERED:
                    holder.reg_state_view.setText("R");
                    holder.reg_state_view.setTextColor(ContextCompat.getColor(context, R.color.american_green));
                    break;
                case UNREGISTERED:
                    holder.reg_state_view.setText("U");
                    holder.reg_state_view.setTextColor(ContextCompat.getColor(context, R.color.american_yellow));
                    break;
                case FAILED:
                    holder.reg_state_view.setText("F");
                    holder.reg_state_view.setTextColor(ContextCompat.getColor(context, R.color.american_dark_red));
                    break;
                case UNKNOWN:
                    holder.reg_state_view.setText("?");
                    holder.reg_state_view.setTextColor(ContextCompat.getColor(context, R.color.american_light_red));
                    break;
            }

            // Zero retries hides the count, while 3 retries shows the text "3"; the text is set in
            // both cases.
            holder.retries_view.setVisibility(registration.getRetries() == 0 ? View.GONE : View.VISIBLE);
            holder.retries_view.setText(String.valueOf(registration.getRetries()));

            // A null registration id hides its view; it is made visible again explicitly because a
            // reused holder may have hidden it for an earlier row.
            if (registration.getRegistrationId() == null) {
                holder.reg_id_view.setVisibility(View.GONE);
            } else {
                holder.reg_id_view.setVisibility(View.VISIBLE);
                holder.reg_id_view.setText(registration.getRegistrationId());
            }

            holder.reg_reference_id_view.setText(registration.getTypeReferenceId());

            // Formatted as month/day, 24-hour time with seconds and a time zone name.
            holder.last_processed_time_view.setText(DateTimeUtils.formatDateLocalTz(registration.getLastProcessedTimestamp(), "MM/dd HH:mm:ss zzz"));

            // A null or empty message clears the view's text.
            if (registration.getLastProcessedMessage() != null && registration.getLastProcessedMessage().length() > 0) {
                holder.last_processed_msg_view.setText(registration.getLastProcessedMessage());
            } else {
                holder.last_processed_msg_view.setText("");
            }

            // Both buttons are set up again on every bind so a reused holder never keeps the
            // listeners of its previous row.
            setupSend(registration, holder);
            setupDelete(registration, holder);
        }

        private void setupSend(final PushRegistration registration, ViewHolder holder) {
            // Device-level registrations have no target to send a test message to
            if (registration.getType() == com.aa.android.push.PushRegistration.Type.DEVICE_ACCOUNT ||
                    registration.getType() == com.aa.android.push.PushRegistration.Type.DEVICE_RESERVATION) {
                holder.send_message.setVisibility(View.GONE);
            } else {
                holder.send_message.setVisibility(View.VISIBLE);
                holder.send_message.setTag(registration);
                holder.send_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the message editor with this row's registration id and reference
                        // id, taken from the registration captured at bind time.
                        startActivity(
                                GcmMessageEditorDebugActivity.getStartIntent(
                                        getActivity(),
                                        registration.getRegistrationId(),
                                        registration.getTypeReferenceId()));
                    }
                });
            }
        }

        private void setupDelete(PushRegistration registration, ViewHolder holder) {
            // The tag is read back at click time, so the row deleted is whichever registration
            // this holder was last bound to.
            holder.delete.setTag(registration);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    FragmentFactory.showModalDialog(getActivity(), getString(R.string.push_are_you_sure),
                            getString(R.string.push_delete_reg_confirm), android.R.string.cancel, android.R.string.ok, R.string.push_ok_and_sync,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, final int which) {
                                    // Deletion runs for every button except BUTTON_POSITIVE; which
                                    // label that is depends on how showModalDialog assigns its
                                    // three buttons.
                                    if (which != DialogInterface.BUTTON_POSITIVE) {
                                        final PushRegistration pushRegistration = (PushRegistration)v.getTag();

                                        // The database delete runs on a background handler, off
                                        // the main thread.
                                        AAExecutors.newBackgroundHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    pushRegistration.delete();
                                                    Toast.makeText(getActivity(), "Registration deleted.", Toast.LENGTH_LONG).show();
                                                    // The reload is posted to the UI thread because
                                                    // setRegistrations first changes the swipe view.
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            setRegistrations();
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    Toast.makeText(getActivity(), "Registration failed to delete.", Toast.LENGTH_LONG).show();
                                                    DebugLog.e(TAG, "Error trying to delete registration.", e);
                                                    // A failed delete returns early, so no sync is
                                                    // started for it.
                                                    return;
                                                }

                                                // Only BUTTON_NEGATIVE also starts a sync of all
                                                // registrations, and only after the delete
                                                // succeeded.
                                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                    new PushRegistrationService.Builder(getActivity()).toSyncAll().start();
                                                }
                                            }
                                        });
                                    }
                                }
                            });

                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return registrations != null ? registrations.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // Returns the stored registration's id, or 0 when there is no list.
            return registrations != null ? registrations.get(position).getId() : 0;
        }

        /**
         * Looks up each row's child views once per inflated layout so binding does not repeat
         * findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout reg_list_item_layout;
            TextView reg_state_view;
            TextView reg_id_view;
            TextView retries_view;
            TextView reg_reference_id_view;
            TextView last_processed_msg_view;
            TextView last_processed_time_view;
            ImageView send_message;
            ImageView delete;

            public ViewHolder(View view) {
                super(view);

                reg_list_item_layout = (RelativeLayout)view.findViewById(R.id.reg_list_item_layout);
                reg_state_view = (TextView)view.findViewById(R.id.reg_state_view);
                reg_id_view = (TextView)view.findViewById(R.id.reg_id_view);
                retries_view = (TextView)view.findViewById(R.id.retries_view);
                reg_reference_id_view = (TextView)view.findViewById(R.id.reg_reference_id_view);
                last_processed_msg_view = (TextView)view.findViewById(R.id.last_processed_msg_view);
                last_processed_time_view = (TextView)view.findViewById(R.id.last_processed_time_view);
                send_message = (ImageView)view.findViewById(R.id.send_message);
                delete = (ImageView)view.findViewById(R.id.delete);
            }
        }
    }
}
