/*
 * Lets the user pick which travelers on a flight to check in and returns that choice to the
 * caller. onCreate reads the travelers and flight data from the extras and finishes at once if
 * there are no travelers. setup then adds one styled checkbox per traveler and disables travelers
 * who are already checked in or otherwise not eligible. A single shared listener counts checked
 * boxes to enable the check-in button, and asks any opt-in questions as a chain of dialogs.
 * onCheckInClick reads the boxes back in order and returns one boolean per traveler.
 */
package com.aa.android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.view.widget.textview.AACheckBox;

import java.util.ArrayList;
import java.util.List;

public class FlightCheckinActivity extends AActivity
{
    private final static String TAG = FlightCheckinActivity.class.getSimpleName();
    /**
     * Filled by ButterKnife.bind. It holds only the traveler checkboxes, in the same order as
     * travelers, and getSelected relies on that order.
     */
    @Bind(R.id.travelers)
    ViewGroup mListView;
    /**
     * Stays null when there are no extras, which makes onCreate finish.
     */
    private List<TravelerData> travelers;
    private FlightData flightData;

    @OnClick(R.id.check_in)
    public void onCheckInClick() {
        // An entry is true only if its box is both enabled and checked. Already checked-in
        // travelers therefore come back false. Example: travelers A (checked in), B (ticked) and C
        // (unticked) give {false, true, false}.
        boolean selected[] = getSelected(mListView);
        Intent intent = new Intent();
        intent.putExtra("com.aa.android.selected", selected);
        // The caller receives the array under the "com.aa.android.selected" extra, with RESULT_OK.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_checkin);
        // Must run before setup, which adds children to mListView.
        ButterKnife.bind(this);
        Bundle b = getIntent().getExtras();


        if (b != null)
        {
            Parcelable[] travelerBundles = b.getParcelableArray("com.aa.android.travelers");
            flightData = b.getParcelable(FlightData.getExtraKey());
            travelers = new ArrayList<TravelerData>();

            // A null or empty array leaves the list empty, and the check below then finishes the
            // activity.
            if (travelerBundles != null && travelerBundles.length > 0) {
                for (Parcelable t : travelerBundles) {
                    // Each element is cast to TravelerData; any other Parcelable type in the array
                    // throws ClassCastException.
                    travelers.add((TravelerData) t);
                }
            }
        }

        // Returning here also skips setup, so an empty screen is never built.
        if (travelers == null || travelers.size() == 0)
        {
            finish();
            return;
        }

        setup(mListView);
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AAnalytics.trackState(this, R.string.screen_multiPaxCheckin, null);
    }


    /**
     * Method that populates selectable list of travelers
     *
     * @param container - ViewGroup to populate
     */
    private void setup(ViewGroup container)
    {
        TextView topTV = ButterKnife.findById(this,R.id.label_top);
        // One listener instance serves every box, so its count covers all travelers together.
        TravelerCheckInOnCheckedChangeListener listener = new TravelerCheckInOnCheckedChangeListener(travelers);

        if(flightData.requireUpgradePurchase()){
            topTV.setText(R.string.select_all_pass_to_checkin);
        } else {
            topTV.setText(R.string.mobile_checkin_desc);
        }
        for(int idx=0; idx < travelers.size(); idx++)
        {
        	TravelerData t = travelers.get(idx);
            // Full name in first name / last name format, in sentence case.
        	t.setFullNameLabel(AAUtils.buildFullNameProperCase(t.getFirstName(), t.getLastName()));
            // Starts as the plain name; the status switch may append a second line to it.
            String paxName =t.getFullNameLabel();
            AACheckBox checkBox = new AACheckBox(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // These margins, and the padding below, are raw pixels; setTextSize(16) is in scaled
            // pixels.
            layoutParams.topMargin = 20;
            layoutParams.bottomMargin = 20;
            checkBox.setLayoutParams(layoutParams);
            checkBox.setBackgroundResource(R.drawable.bg_light_transparent_selectable);
            checkBox.setTextColor(getResources().getColor(R.color.text_color_primary));
            checkBox.setTextSize(16);
            checkBox.setLineSpacing(0, 1.2f);
            checkBox.setPadding(16, 16, 16, 16);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // On newer platforms the start padding is widened to 80 pixels in start/end terms,
                // replacing the uniform 16.
                checkBox.setPaddingRelative(80, 16, 16, 16);
            }
            DebugLog.d(TAG, "Traveler " + t.getFullNameLabel() + ": " + t.getCheckInStatus());
            // The listener reads this TravelerData back from the tag. The espresso tag is 1-based,
            // so the first traveler is "pax1".
            checkBox.setTag(t);
            checkBox.setTag(R.id.espresso,  String.format("pax%d", idx + 1));

            // Both bounds default to 0, giving an empty span, so an eligible traveler's
            // single-line name keeps one size.
            int titleSpan = 0;
            int endSpan = 0;
            switch (t.getCheckInStatus())
            {
                case ELIGIBLE:
                    break;
                case CHECKED_IN:
                    checkBox.setEnabled(false);
                    // The box is checked before the listener is attached, so checked-in travelers
                    // never raise the count or trigger dialogs.
                    checkBox.setChecked(true);
                    String description = getResources().getString(R.string.checked_in);
                    paxName = paxName + "\n" + description;

                    // Example: for a 7-character name, the description starts at index 8 (after
                    // the newline), and the span runs from 8 to 8 plus the description's length.
                    titleSpan = paxName.indexOf(description);
                    int descriptionLength = description.length();
                    endSpan = titleSpan + descriptionLength;
                    checkBox.setTextColor(getResources().getColor(R.color.text_color_disabled));
                    break;
                // Any other status disables the box. A second line appears only when the traveler
                // has a non-empty check-in description.
                default:
                    checkBox.setEnabled(false);
                    if (!Objects.isNullOrEmpty(t.getCheckInDesc()))
                    {
                        String desc =
                                t.getCheckInDesc();
                        paxName = paxName + "\n" + desc;
                        titleSpan = paxName.indexOf(desc);
                        endSpan = titleSpan + desc.length();
                    }

                    checkBox.setTextColor(getResources().getColor(R.color.text_color_disabled));
                    break;
            }

            SpannableStringBuilder spannableStringBuilder =
                    new SpannableStringBuilder(paxName);
            // Shrinks only the status line to 12 dip, under the 16-size name.
            final AbsoluteSizeSpan sizeSpan =
                    new AbsoluteSizeSpan(12, true);
            spannableStringBuilder.setSpan(sizeSpan, titleSpan, endSpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            checkBox.setText(spannableStringBuilder);
            ((CheckBox) checkBox).setOnCheckedChangeListener(listener);
            container.addView(checkBox);
        }


        if(travelers.size() <= 1) {  // hide the multi-passenger text for a single traveler
            TextView bpMuliPax =  ButterKnife.findById(this,R.id.boarding_pass_multi_pax);
            bpMuliPax.setVisibility(View.GONE);
        }

    }

    /**
     * Method to get selected items
     *
     * @param container - Container with items to go through
     * @return for each item, whether it is enabled and checked
     */
    private boolean[] getSelected(ViewGroup container)
    {
        // Sized by child count and cast per child, which assumes every child is a CheckBox.
        boolean browsedOk[] = new boolean[container.getChildCount()];
        CheckBox cb;
        for (int idx = 0; idx < container.getChildCount(); idx++)
        {
            cb = (CheckBox)container.getChildAt(idx);
            browsedOk[idx] = cb.isEnabled() && cb.isChecked();
        }

        return browsedOk;
    }

    /**
     * Asks the opt-in questions for a selected passenger one after another.
     * @param name full name of selected passenger.
     * @param cb the checkbox.
     * @param optInMsgs list of questions to ask the user.
     * @param optOutMsgs list of responses to return for no answers.
     * @param index which question you are currently presenting to the user.
     */
    private void showApprovalDialog(final String name, final CheckBox cb, final List<String> optInMsgs, final List<String> optOutMsgs, final int index) {
        // Shows question number index. Yes moves on to the next question, and No stops the chain.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(optInMsgs.get(index));
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Replaces the box text with the name plus the matching opt-out message when one
                // exists at this index. This drops the small-text span.
                if (optOutMsgs != null && index < optOutMsgs.size()) {
                    cb.setText(name + "\n" + optOutMsgs.get(index));
                }

                // Unchecking fires the listener's unchecked branch, which lowers the count and may
                // disable the check-in button.
                cb.setChecked(false);
            }
        });
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Example with two questions: Yes at index 0 shows index 1, and Yes at index 1
                // resets the text to the bare name.
                if (index + 1 < optInMsgs.size()) {
                    showApprovalDialog(name, cb, optInMsgs, optOutMsgs, index + 1);
                }
                else {
                    cb.setText(name);
                }
            }
        });
        // Back cannot dismiss the dialog, so a box never stays checked with questions left
        // unanswered.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Listener for checkbox check
     *
     */
    private final class TravelerCheckInOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
    {
        private final List<TravelerData> travelers;
        /**
         * Counts the boxes the user currently has checked. Boxes checked in setup are not
         * included.
         */
        private int travelerCheckinCount = 0;

        /**
         * @param travelers -list of travelers
         */
        public TravelerCheckInOnCheckedChangeListener(List<TravelerData> travelers)
        {
            this.travelers = travelers;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            TravelerData t = (TravelerData) buttonView.getTag();
            // Looked up on each change; the layout must contain R.id.check_in.
            Button bottomButton = (Button) findViewById(R.id.check_in);

            if (isChecked) {
                travelerCheckinCount++;

                List<String> optInMsgs = t.getOptInMsgs();
                List<String> optOutMsgs = t.getOptOutMsgs();

                // Dialogs start only when there is at least one opt-in question; the opt-out list
                // may be null.
                if (optInMsgs != null && optInMsgs.size() > 0) {
                    showApprovalDialog(t.getFullNameLabel(), (CheckBox) buttonView, optInMsgs, optOutMsgs, 0);
                }
            }
            else {
                travelerCheckinCount--;
            }

            // The button is enabled exactly while at least one box is checked, for example after
            // two checks and one uncheck.
            bottomButton.setEnabled(travelerCheckinCount > 0);
        }
    }
}
