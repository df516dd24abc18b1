/*
 * Lists stored debug push messages in a RecyclerView with pull-to-refresh. setMessages is the one
 * reload path, called from onCreateView, onResume, a swipe and a finished delete. It reads
 * PushMessageDebug rows on a background handler and applies them on the UI thread, creating
 * MessagesAdapter the first time and refilling it afterwards. Each row parses its stored JSON into
 * a GcmMessage with Gson to show icon, title and body, and offers edit and delete actions, the
 * delete behind a modal dialog.
 */
package com.aa.android.view.push;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.network.api.push.model.GcmMessage;
import com.aa.android.network.database.model.PushMessageDebug;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.DateTimeUtils;
import com.aa.android.util.DebugLog;
import com.aa.android.view.fragments.AAFragment;
import com.aa.android.view.fragments.FragmentFactory;
import com.google.gson.Gson;

import java.util.List;

public class PushDebugMessagesFragment extends AAFragment {
    private static final String TAG = PushDebugMessagesFragment.class.getSimpleName();

    @Bind(R.id.swipe_refresher) SwipeRefreshLayout swipe_refresher;
    @Bind(R.id.messages_recycler_view) RecyclerView messages_recycler_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_push_debug_messages, container, false);
        // Binding has to come before the setup below, which uses both bound views.
        ButterKnife.bind(this, view);

        messages_recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        messages_recycler_view.setItemAnimator(new DefaultItemAnimator());

        swipe_refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setMessages();
            }
        });

        // Loads on creation, and onResume loads again, so a newly shown fragment queries twice.
        setMessages();
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        setMessages();
    }

    private void setMessages(){
        // The spinner shown here is hidden at the end of the UI-thread step below.
        swipe_refresher.setRefreshing(true);
        AAExecutors.newBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // The database query runs here, off the main thread.
                final List<PushMessageDebug> msgs = PushMessageDebug.getAllMessagesForView();
                final Activity activity = getActivity();
                // A detached fragment has no activity to post back to, so the result is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result removes the adapter so no rows remain, and a later
                        // non-empty result then builds a new adapter.
                        if (msgs.size() > 0) {
                            if (messages_recycler_view.getAdapter() == null) {
                                messages_recycler_view.setAdapter(new MessagesAdapter(getActivity(), msgs));
                            } else {
                                final MessagesAdapter adapter = (MessagesAdapter) messages_recycler_view.getAdapter();
                                // clear and addAll act on the adapter's own list, which starts as
                                // the one passed at creation; each call notifies the view of the
                                // change.
                                adapter.clear();
                                adapter.addAll(msgs);
                            }
                        } else {
                            messages_recycler_view.setAdapter(null);
                        }
                        swipe_refresher.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    public String getTitle() {
        return getString(R.string.push_msg_received_label);
    }

    /**
     * Keeps the list it is given rather than a copy, so clear and addAll change that same list.
     */
    private class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ViewHolder> {
        private final List<PushMessageDebug> messages;
        private final Context context;
        /**
         * One Gson instance per adapter, reused for every bind.
         */
        private final Gson gson = new Gson();

        public MessagesAdapter(Context context, List<PushMessageDebug> messages) {
            this.context = context;
            this.messages = messages;
        }

        public void clear() {
            messages.clear();
            notifyDataSetChanged();
        }

        public void addAll(List<PushMessageDebug> objects) {
            messages.addAll(objects);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gcm_msg_list_item, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final PushMessageDebug push_msg = messages.get(position);
            // The stored JSON is parsed again on every bind, and the icon, title and body come
            // from its message part.
            final GcmMessage payload = gson.fromJson(push_msg.getMessageJson(), GcmMessage.class);

            // Maps the icon string to a GcmMessage.Icon and shows that icon's small drawable
            // resource.
            final int smallIconRes = GcmMessage.Icon.fromString(payload.getMessage().getIcon()).getSmallVersion();

            holder.icon_view.setImageResource(smallIconRes);
            // Visibility is set in both branches because a recycled holder keeps the state of the
            // row it showed before.
            if(push_msg.getRegistrationId() == null){
                holder.reg_id_view.setVisibility(View.GONE);
            } else {
                holder.reg_id_view.setVisibility(View.VISIBLE);
                holder.reg_id_view.setText(push_msg.getRegistrationId());
            }
            if(push_msg.getTypeReferenceId() == null){
                holder.reg_reference_id_view.setVisibility(View.GONE);
            } else {
                holder.reg_reference_id_view.setVisibility(View.VISIBLE);
                holder.reg_reference_id_view.setText(push_msg.getTypeReferenceId());
            }

            holder.msg_title_view.setText(payload.getMessage().getTitle());
            holder.msg_body_view.setText(payload.getMessage().getBody());
            // Shows the received time in the local time zone as month/day, then
            // hours:minutes:seconds and the zone name.
            holder.sent_time_view.setText(DateTimeUtils.formatDateLocalTz(push_msg.getReceivedTimestamp(),"MM/dd HH:mm:ss zzz"));

            // The tag ties the button to the message of its current row, and the dialog reads it
            // back when answered.
            holder.delete.setTag(push_msg);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    FragmentFactory.showModalDialog(getActivity(), getString(R.string.push_are_you_sure),
                            getString(R.string.push_msg_delete_confrim), android.R.string.cancel, android.R.string.ok, 0,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        return;
                                    }
                                    // Read from the tag when the dialog answers, so it names the
                                    // message the row showed at that moment.
                                    final PushMessageDebug pushMessage = (PushMessageDebug) v.getTag();
                                    AAExecutors.newBackgroundHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The delete runs on the background handler, and
                                                // setMessages is posted to the UI thread because it
                                                // touches views.
                                                pushMessage.delete();
                                                Toast.makeText(getActivity(), "Message deleted.", Toast.LENGTH_LONG).show();
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        setMessages();
                                                    }
                                                });
                                            } catch (Exception e){
                                                // Any failure from the delete lands here and is
                                                // logged together with its cause.
                                                Toast.makeText(getActivity(), "Message failed to delete.", Toast.LENGTH_LONG).show();
                                                DebugLog.e(TAG, "Error trying to delete message.", e);
                                            }
                                        }
                                    });
                                }
                            });
                }
            });

            holder.edit_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands this row's parsed payload to the editor screen.
                    startActivity(GcmMessageEditorDebugActivity.getStartIntent(getActivity(), payload));
                }
            });
        }

        @Override
        public int getItemCount() {
            // messages is final and set in the constructor, so these checks only matter if a null
            // list was passed in.
            return messages != null ? messages.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return messages != null ? messages.get(position).getId() : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon_view;
            TextView msg_title_view;
            TextView msg_body_view;
            TextView reg_id_view;
            TextView reg_reference_id_view;
            TextView sent_time_view;
            ImageView edit_message;
            ImageView delete;

            /**
             * Each child view is looked up once here, so binding a row needs no findViewById
             * calls.
             */
            public ViewHolder(View v) {
                super(v);
                msg_title_view = (TextView) v.findViewById(R.id.msg_title_view);
                msg_body_view = (TextView) v.findViewById(R.id.msg_body_view);
                reg_id_view = (TextView) v.findViewById(R.id.reg_id_view);
                reg_reference_id_view = (TextView) v.findViewById(R.id.reg_reference_id_view);
                sent_time_view = (TextView) v.findViewById(R.id.sent_time_view);
                icon_view = (ImageView) v.findViewById(R.id.icon_view);
                edit_message = (ImageView) v.findViewById(R.id.edit_message);
                delete = (ImageView) v.findViewById(R.id.delete);
            }
        }
    }
}
