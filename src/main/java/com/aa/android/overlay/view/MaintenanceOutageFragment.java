/*
 * Shows maintenance messages in a pulldown banner, with a collapsed text view and an expandable
 * list. onCreate gets a view model through the injected factory and observes two streams. A
 * non-empty message list refreshes the adapter, makes the fragment visible, fills the collapsed
 * text with the first message and emits on hasMessages. A true no-messages signal hides the
 * fragment. Message text is scanned for contact phrases, which are underlined and arm a static
 * flag that makes list taps open the contact screen; rows with a URL open a web view instead.
 */
package com.aa.android.overlay.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.R;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.maintenance.MaintenanceMessagesViewModel;
import com.aa.android.nav.NavUtils;
import com.aa.data2.entity.messages.maintenance.MaintenanceMessages;
import com.aa.data2.entity.messages.maintenance.Message;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MaintenanceOutageFragment extends PulldownFragment implements AdapterView.OnItemClickListener, Injectable {
    private static final String TAG = MaintenanceOutageFragment.class.getSimpleName();

    public static final String FRAGMENT_TAG = "com.aa.android.MaintenanceOutageFragment";

    private final static String ARG_MESSAGES = "com.aa.android.MaintenanceOutageFragment.arg.messages";
    /**
     * indexOf matches case-sensitively, so each capitalisation to underline is listed separately.
     */
    private static final String[] SEARCH_CONTACT_AMERICAN = new String[]{"contact American", "Contact American", "Contact us", "contact us"};
    /**
     * Static, so one value is shared by every instance; parseMessage sets it when any phrase is
     * found and onItemClick reads it.
     */
    private static boolean SEND_TO_CONTACT_AMERICAN = false;

    /**
     * Latest list from the view model, null until the first emission; the adapter reads this field
     * directly.
     */
    private List<Message> mMessages;
    private ListView mListView;
    private MessageAdapter mAdapter;
    /**
     * A PublishSubject, so subscribers from observeHasMessages only see emissions made after they
     * subscribe.
     */
    private PublishSubject<Boolean> hasMessages = PublishSubject.create();
    private TextView mClosedMessage;
    /**
     * Cached so onCreateHandleView and the footer sizing in onCreateOpenView use the same inflated
     * handle; onDestroyView clears it so the next view creation inflates a new one.
     */
    private View mHandle;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private MaintenanceMessagesViewModel maintenanceMessagesViewModel;

    /**
     * The handle is inflated once per view creation. onCreateOpenView reads its
     * layout params to size the list footer.
     */
    private View createHandleIfNull(LayoutInflater inflater, ViewGroup container){
        if(mHandle == null){
            mHandle = inflater.inflate(R.layout.maintenance_outage_handle, container, false);
        }
        return mHandle;
    }

    /**
     * Returns half-open [start, end) ranges for every occurrence of each phrase, allocating a list
     * only on the first hit. For example, "Please contact us" (length 17) matches "contact us" at
     * 7, so end is 17; fromIndex becomes 18, which is at least 17, so the loop stops and the
     * result is [(7,17)].
     */
    @NonNull
    private static List<Range> findRanges(@NonNull String message, @NonNull String... phrases) {
        List<Range> results = Collections.emptyList();

        for(String p : phrases){
            int fromIndex = 0;
            while (true) {
                int startIndex = message.indexOf(p, fromIndex);
                if (startIndex != -1) {
                    if (results.isEmpty()) {
                        results = new ArrayList<Range>();
                    }
                    int endIndex = startIndex + p.length();
                    results.add(new Range(startIndex, endIndex));
                    // The next search starts one character past the end of this match.
                    fromIndex = endIndex + 1;
                }
                // Stops on no match or once fromIndex reaches the end of the text, where no
                // further match can start.
                if (startIndex == -1 || fromIndex >= message.length()) {
                    break;
                }
            }
        }

        return results;
    }

    /**
     * Null or empty text yields an empty string; otherwise the text is returned with an
     * UnderlineSpan over each found range, and the shared contact flag is set when any range
     * exists.
     */
    @NonNull
    private static CharSequence parseMessage(@NonNull Message message) {
        String messageStr = message.getText();
        if(Objects.isNullOrEmpty(messageStr)) {
            return "";
        }

        SpannableString ss = new SpannableString(messageStr);
        List<Range> ranges = findRanges(messageStr, SEARCH_CONTACT_AMERICAN);
        if (!ranges.isEmpty()) {
            SEND_TO_CONTACT_AMERICAN = true;
        }

        for (Range range : ranges) {
            ss.setSpan(new UnderlineSpan(), range.mStart, range.mEnd, 0);
        }

        return ss;
    }

    private void populateClosedMessage() {
        // Does nothing before the closed view exists or while there are no messages; otherwise the
        // collapsed banner shows only the first message.
        if(mClosedMessage == null || mMessages == null || mMessages.isEmpty()) {
            return;
        }

        Message message = mMessages.get(0);
        CharSequence text = parseMessage(message);
        mClosedMessage.setText(text);
    }

    private void toggleVisibility(boolean isVisible) {
        getView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Renders any messages already held and starts the pulldown collapsed.
        populateClosedMessage();
        setOpen(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new MessageAdapter(getContext());

        // The view model is scoped to this fragment, and viewModelFactory must already be injected
        // at this point.
        maintenanceMessagesViewModel = new ViewModelProvider(this, viewModelFactory).get(MaintenanceMessagesViewModel.class);

        // Bound to the fragment lifecycle rather than the view lifecycle, so view-related fields
        // are checked for null where they are used.
        maintenanceMessagesViewModel.getMaintenanceMessages().observe(this, new Observer<MaintenanceMessages>() {
            @Override
            public void onChanged(MaintenanceMessages maintenanceMessages) {
                mMessages = maintenanceMessages.getMessagesContainer().getMessages();
                boolean found = mMessages != null && mMessages.size() > 0;
                // The adapter reads mMessages directly, so this notification is what makes the
                // list redraw with the new data.
                mAdapter.notifyDataSetChanged();
                // Only shows the fragment here; hiding is left to the getNoMessages observer.
                if (found) {
                    toggleVisibility(true);
                    populateClosedMessage();
                }
                // Emits false as well as true, so subscribers also learn when the list is empty.
                hasMessages.onNext(found);
            }
        });

        maintenanceMessagesViewModel.getNoMessages().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Only a true value hides the fragment; false leaves visibility unchanged.
                if (value){
                    toggleVisibility(false);
                }
            }
        });
    }

    @Override
    protected View onCreateClosedView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintenance_outage_closed, container, false);
        mClosedMessage = view.findViewById(R.id.message);
        return view;
    }

    @Override
    protected View onCreateHandleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createHandleIfNull(inflater, container);
    }

    @Override
    protected View onCreateOpenView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintenance_outage_open, container, false);

        mListView = (ListView) view;

        // The footer copies the handle's width and height, leaving that much blank space at the
        // end of the list.
        ViewGroup.LayoutParams p = createHandleIfNull(inflater, container).getLayoutParams();

        View footerView = new View(getActivity());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(p.width, p.height);
        footerView.setLayoutParams(lp);
        // Passing false makes the footer unselectable, so taps on it don't reach onItemClick.
        mListView.addFooterView(footerView, null, false);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListView = null;
        mClosedMessage = null;
        mHandle = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is ignored: once any parsed message contained a contact phrase,
        // every row tap opens the contact screen.
        if(!SEND_TO_CONTACT_AMERICAN) {
            return;
        }
        NavUtils.startActivity("com.aa.android.action.contact_aa", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for fresh messages on each resume; results arrive through the observers registered
        // in onCreate.
        maintenanceMessagesViewModel.checkForMaintenanceMessages();
    }

    public Observable<Boolean> observeHasMessages() {
        return hasMessages;
    }

    class MessageAdapter extends BaseAdapter {

        private final LayoutInflater mInflater;

        private MessageAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Besides counting, this clears the collapsed text whenever there are no messages, so
            // it empties when the list does.
            int count = mMessages == null ? 0 : mMessages.size();
            if(count == 0 && mClosedMessage != null) {
                mClosedMessage.setText("");
            }
            return count;
        }

        @Override
        public Message getItem(int position) {
            // ListView only asks for positions below getCount, so mMessages is non-null whenever
            // this runs.
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused, with the ViewHolder stored as the tag to avoid
            // repeated findViewById calls.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.maintenance_outage_message, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Message message = getItem(position);
            CharSequence parsed = parseMessage(message);
            holder.mTextView.setText(parsed);

            // A row with a URL opens it in a web view with a loading spinner; otherwise the
            // listener is cleared and clicking turned off, so a reused row never keeps a previous
            // message's link.
            if(!TextUtils.isEmpty(message.getUrl())){
                holder.mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        args.putString("com.aa.android.uri", message.getUrl());
                        args.putBoolean("com.aa.android.show_loading_spinner", true);
                        NavUtils.startActivity("com.aa.android.action.webview", args);
                    }
                });
            } else {
                holder.mRoot.setOnClickListener(null);
                holder.mRoot.setClickable(false);
            }

            // Populate the closed state with the first message.
            if(position == 0 && mClosedMessage != null) {
                mClosedMessage.setText(parsed);
            }

            return convertView;
        }
    }

    /**
     * build always starts from a new empty args Bundle, replacing any set earlier, and sets the
     * banner color before the base builder adds the overlay arguments.
     */
    public static class Builder extends PulldownFragment.Builder<MaintenanceOutageFragment> {

        public Builder() {
            super(MaintenanceOutageFragment.class);
        }

        @Override
        public MaintenanceOutageFragment build(@NonNull Context context) {
            setArgs(new Bundle());
            setBackgroundColor(ContextCompat.getColor(context, R.color.maintenance_outage_banner_color));
            return super.build(context);
        }

        @Override
        public Builder withBlurrr(int rootId) {
            // Casts the base result so chained calls keep this Builder type.
            return (Builder) super.withBlurrr(rootId);
        }
    }

    /**
     * Start is inclusive and end exclusive, matching how setSpan takes its bounds.
     */
    private static final class Range {

        private final int mStart, mEnd;

        private Range(int start, int end) {
            mStart = start;
            mEnd = end;
        }
    }

    final static class ViewHolder {

        private View mRoot;
        private TextView mTextView;

        public ViewHolder(@NonNull View root) {
            // The row is freshly inflated with no parent, so getRootView returns the row itself,
            // whose click listener getView sets.
            mRoot = root.getRootView();
            mTextView = (TextView) root.findViewById(R.id.message);
        }
    }
}
