/*
 * Shows maintenance messages in a pull-down overlay. In the closed state the first message appears
 * at half opacity; the open state lists every message above a spacer the size of the handle. Any
 * phrase from SEARCH_CONTACT_AMERICAN is underlined, and tapping any row opens the contact screen.
 * Messages come from the required builder arguments or from saved state, and setMessages can
 * replace them later. The open or closed state is stored in preferences under one static key, so
 * every instance restores and updates the same flag.
 */
package com.aa.android.view.fragments.alert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.messages.BaseMwsMessage;
import com.aa.android.model.messages.MwsMessage;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.util.ViewUtils;
import com.aa.android.view.ContactAAActivity;
import com.aa.android.view.fragments.overlay.PulldownFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaintenanceOutageFragment extends PulldownFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = MaintenanceOutageFragment.class.getSimpleName();

    public static final String FRAGMENT_TAG = "com.aa.android.MaintenanceOutageFragment";

    private static final String ARG_MESSAGES = "com.aa.android.MaintenanceOutageFragment.arg.messages";

    /**
     * Matched case-sensitively by findRanges, so each casing to be underlined is listed
     * separately.
     */
    private static final String[] SEARCH_CONTACT_AMERICAN = {"contact American", "Contact American", "Contact us", "contact us"};
    private static final boolean DEFAULT_FRAGMENT_SHOULD_BE_OPEN = true;

    private static final String KEY_FRAGMENT_SHOULD_BE_OPEN = "com.aa.android.MaintenanceOutageFragment.key.should_be_open";

    @NonNull
    private static CharSequence parseMessage(@NonNull MwsMessage message) {
        String data = message.getMessage();
        CharSequence text;
        if (!Objects.isNullOrEmpty(data)) {
            // Underline the "contact" phrases in the text
            SpannableString spannable = new SpannableString(data);
            List<Range> ranges = findRanges(data, SEARCH_CONTACT_AMERICAN);
            for (Range range : ranges) {
                spannable.setSpan(new UnderlineSpan(), range.mStart, range.mEnd, 0);
            }
            text = spannable;
        } else {
            text = "";
        }
        return text;
    }

    // Supplies one row of the ListView per message.
    class MessageAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;

        private MessageAdapter(Activity activity) {
            mInflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            int count = mMessages == null ? 0 : mMessages.size();

            // getCount also blanks the closed-state text when there are no messages, so the closed
            // view clears on the next list refresh.
            if (count == 0 && mClosedMessage != null) {
                mClosedMessage.setText("");
            }

            return count;
        }

        @Override
        public MwsMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = mInflater.inflate(R.layout.maintenance_outage_message, parent, false);

                // The holder is stored as the tag on a new row only; recycled rows already carry
                // theirs.
                ViewHolder viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
            }

            ViewHolder viewHolder = (ViewHolder) view.getTag();
            CharSequence messageText = parseMessage(getItem(position));
            viewHolder.mTextView.setText(messageText);

            // Row 0 also mirrors its parsed text into the closed-state view, keeping it in step
            // with the list.
            if (position == 0 && mClosedMessage != null) {
                mClosedMessage.setText(messageText);
            }

            return view;
        }
    }

    static final class ViewHolder {
        @Bind(R.id.message)
        TextView mTextView;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * A half-open span [mStart, mEnd) in the form setSpan expects.
     */
    private static final class Range {
        private final int mStart;
        private final int mEnd;

        private Range(int start, int end) {
            mStart = start;
            mEnd = end;
        }
    }

    public static class Builder extends PulldownFragment.Builder<MaintenanceOutageFragment> {

        public Builder() {
            super(MaintenanceOutageFragment.class);
        }

        public Builder setMessages(List<BaseMwsMessage> messages) {
            Bundle args = new Bundle();
            // Copies the messages into the arguments Bundle under ARG_MESSAGES; onCreate throws if
            // this was never called.
            args.putParcelableArrayList(ARG_MESSAGES, new ArrayList<Parcelable>(messages));
            setArgs(args);
            return this;
        }

        @Override
        public Builder withBlurrr(int radius) {
            return (Builder) super.withBlurrr(radius);
        }

        @Override
        public MaintenanceOutageFragment build(@NonNull Context context) {
            // Sets the background just before building, as medium grey at 95 percent opacity.
            setBackgroundColor(ViewUtils.getColorWithAlphaPercent(context, R.color.american_medium_grey, 0.95f));

            return super.build(context);
        }
    }

    private MessageAdapter mAdapter;
    /**
     * Saved in onSaveInstanceState and read back in onCreate, where saved state takes priority
     * over the arguments so that messages set later survive recreation.
     */
    private ArrayList<BaseMwsMessage> mMessages;

    /**
     * One handle view per view creation. It is shared by the handle slot and used to size the list
     * footer, and cleared in onDestroyView.
     */
    private View mHandle;
    private ListView mListView;
    private TextView mClosedMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null || !arguments.containsKey(ARG_MESSAGES)) {
            throw new IllegalStateException("Must set Messages before " + TAG + " can be used!");
        }

        mAdapter = new MessageAdapter(getActivity());

        if (savedInstanceState != null) {
            mMessages = savedInstanceState.getParcelableArrayList(ARG_MESSAGES);
        } else {
            mMessages = arguments.getParcelableArrayList(ARG_MESSAGES);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // setMessages checks for null, so messages set after destruction skip the refresh.
        mAdapter = null;
    }

    @Override
    protected View onCreateOpenView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintenance_outage_open, container, false);

        mListView = (ListView) view;
        final View handle = createHandleIfNull(inflater, container);

        // Create a fake footer view the size of the handle and add it to the ListView
        ViewGroup.LayoutParams handleLayoutParams = handle.getLayoutParams();
        View footer = new View(getActivity());
        footer.setLayoutParams(new AbsListView.LayoutParams(handleLayoutParams.width, handleLayoutParams.height));
        mListView.addFooterView(footer, null, false);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        return view;
    }

    @Override
    protected View onCreateClosedView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintenance_outage_closed, container, false);
        mClosedMessage = ButterKnife.findById(view, R.id.message);
        // Dims the closed-state preview to half opacity.
        mClosedMessage.setAlpha(0.5f);

        return view;
    }

    @Override
    protected View onCreateHandleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createHandleIfNull(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the closed view first, then restores the open state from preferences, and only
        // then registers the listener that writes later changes back.
        populateClosedMessage();

        boolean shouldBeOpen = shouldFragmentBeOpen();
        setOpen(shouldBeOpen);

        setOnOpenChangedListener(new OnOpenChangedListener() {
            @Override
            public void onOpenChanged(boolean isOpen) {
                setFragmentShouldBeOpen(isOpen);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mListView = null;
        mClosedMessage = null;
        // Clearing mHandle makes the next view creation inflate a new handle instead of reusing
        // one from a destroyed hierarchy.
        mHandle = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A null list is saved as an empty one, so onCreate still finds the key when the fragment
        // is recreated.
        outState.putParcelableArrayList(ARG_MESSAGES, mMessages == null ? new ArrayList<Parcelable>(0) : mMessages);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is ignored; every row leads to the same contact screen.
        Intent intent = new Intent(getActivity(), ContactAAActivity.class);
        startActivity(intent);
    }

    public void setMessages(List<BaseMwsMessage> messages) {
        mMessages = new ArrayList<>(messages);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        populateClosedMessage();
    }

    public static void resetFragmentShouldBeOpenOrCollapsed() {
        // Resets the shared preference to the default, open, for whichever instance is created
        // next.
        setFragmentShouldBeOpen(DEFAULT_FRAGMENT_SHOULD_BE_OPEN);
    }

    @NonNull
    private static List<Range> findRanges(@NonNull String text, @NonNull String... targets) {
        // Returns the shared immutable empty list when nothing matches and allocates a real list
        // only on the first hit.
        List<Range> ranges = Collections.emptyList();

        for (String target : targets) {
            int start = 0;
            do {
                start = text.indexOf(target, start);
                if (start != -1) {
                    if (ranges.isEmpty()) {
                        ranges = new ArrayList<>();
                    }

                    int end = start + target.length();
                    ranges.add(new Range(start, end));
                    // The search resumes one character past the match end. In "contact us, contact
                    // us", matches are found at 0..10 and 12..22, and then start reaches 23, past
                    // the text length, which ends the loop.
                    start = end + 1;
                }
            } while ((start != -1) && (start < text.length()));
        }

        return ranges;
    }

    private static void setFragmentShouldBeOpen(boolean shouldBeOpen) {
        // Written asynchronously with apply(), under a static key shared by all instances.
        PreferencesHelper.edit().putBoolean(KEY_FRAGMENT_SHOULD_BE_OPEN, shouldBeOpen).apply();
    }

    private static boolean shouldFragmentBeOpen() {
        return PreferencesHelper.getBoolean(KEY_FRAGMENT_SHOULD_BE_OPEN, DEFAULT_FRAGMENT_SHOULD_BE_OPEN);
    }

    private void populateClosedMessage() {
        if (mClosedMessage != null && mMessages != null && !mMessages.isEmpty()) {
            MwsMessage message = mMessages.get(0);
            mClosedMessage.setText(parseMessage(message));
        }
    }

    /**
     * Inflated once per view creation and reused by both the open view and the handle slot.
     */
    private View createHandleIfNull(LayoutInflater inflater, ViewGroup container) {
        if (mHandle == null) {
            mHandle = inflater.inflate(R.layout.maintenance_outage_handle, container, false);
        }
        return mHandle;
    }
}
