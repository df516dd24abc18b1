/*
 * Shows one leg of a flight, departure or arrival, as four weighted text columns: airport, time
 * and status, gate and terminal, and seat or baggage claim. updateInfo stores the flight, segment
 * and passenger names and re-renders through update. update reads the airport venue map,
 * dispatches on the row type to fill each column with stacked styled lines, and recolours every
 * column when the segment is non-operating. Each column's text is assembled by the addLine
 * helpers, which append a string and stretch spans over it. A code found in the venue map becomes
 * a tappable link with a map icon that opens the terminal map.
 */
package com.aa.android.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.dorvomex.Locus;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.util.AAUtils;
import com.aa.android.util.DebugLog;
import com.aa.android.view.TerminalMapActivity;
import com.aa.android.view.widget.textview.AATextView;
import com.dorvomex.sdk.maps.model.VenueInfo;

import java.util.Locale;
import java.util.Map;

public class FlightCardRow extends LinearLayout {
    private static final String TAG = FlightCardRow.class.getSimpleName();

    public enum FlightCardRowType {
        DEPARTURE,
        ARRIVAL
    }

    public interface FlightCardRowListener {
        void onTerminalMapClick(Intent intent);
    }

    private TextView mAirportCode;
    private TextView mFlightStatus;
    private TextView mGate;
    private TextView mSeatOrBag;
    private FlightData mFlight;
    private SegmentData mSegment;
    /**
     * Chooses which half of the segment is shown; setFlightType does not re-render, so call it
     * before updateInfo.
     */
    private FlightCardRowType mFlightType = FlightCardRowType.DEPARTURE;
    /**
     * Codes present as keys here get a terminal map link; the map is fetched again from Locus on
     * every update.
     */
    private Map<String, VenueInfo> mAirportCodes;
    private String mFirstName;
    private String mLastName;
    /**
     * Receives the terminal map intent on Android M and later; without a listener, a tap there
     * does nothing.
     */
    private FlightCardRowListener mListener;

    public FlightCardRow(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FlightCardRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    @TargetApi(11)
    public FlightCardRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void setListener(FlightCardRowListener listener) {
        mListener = listener;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (isInEditMode()) {
            return;
        }
        // The four column weights 26, 34, 24 and 16 add up to this sum of 100.
        setWeightSum(100);

        mAirportCode = new AATextView(context, null, R.style.TextView_American);
        addView(mAirportCode, 26f);
        mFlightStatus = new AATextView(context, null, R.style.TextView_American);
        addView(mFlightStatus, 34f);
        mGate = new AATextView(context, null, R.style.TextView_American);
        addView(mGate, 24f);
        mGate.setId(R.id.home_gate);

        mSeatOrBag = new AATextView(context, null, R.style.TextView_American);
        addView(mSeatOrBag, 16f);

        // With no segment set yet, this renders the '---' placeholder values.
        update(context);
    }

    private void addView(TextView textView, float weight) {
        LayoutParams layoutParams = generateDefaultLayoutParams();
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            // A zero size along the orientation axis lets the weights alone divide the space.
            layoutParams.width = 0;
        } else {
            layoutParams.height = 0;
        }
        layoutParams.weight = weight;
        textView.setLayoutParams(layoutParams);
        textView.setMaxLines(5);
        this.addView(textView);
    }

    public void setFlightType(FlightCardRowType flightType) {
        // A null type throws NullPointerException at this switch; the default branch is reached
        // only by an enum constant other than the two listed.
        switch (flightType) {
            case ARRIVAL:
            case DEPARTURE:
                mFlightType = flightType;
                break;
            default:
                throw new IllegalArgumentException("Flight type must be either ARRIVAL or DEPARTURE");
        }
    }


    public void updateInfo(FlightData flightData, SegmentData segmentData, String firstName, String lastName) {
        mFlight = flightData;
        mSegment = segmentData;
        mFirstName = firstName;
        mLastName = lastName;
        // Every call rebuilds all four columns from the stored data.
        update(getContext());
    }

    private void update(Context c) {
        Resources r = getResources();
        mAirportCodes = Locus.getInstance().peekAirportVenues();

        switch (mFlightType) {
            case ARRIVAL:
                DebugLog.i(TAG, "updateArrival");
                updateArrival(c, r);
                break;
            case DEPARTURE:
                DebugLog.i(TAG, "updateDeparture");
                updateDeparture(c, r);
                break;
        }
        // Runs after the type-specific fill because it wraps each column's current text, adding a
        // disabled-colour span across the full length of each column.
        if (mSegment != null && mSegment.isNonOperating()) {
            int disabledColor = getResources().getColor(R.color.fight_card_disabled_top_bar_and_body_text);

            SpannableStringBuilder flightStatusBuilder = new SpannableStringBuilder(
                    mFlightStatus.getText());
            flightStatusBuilder.setSpan(new ForegroundColorSpan(disabledColor), 0,
                    flightStatusBuilder.length(), 0);
            mFlightStatus.setText(flightStatusBuilder, TextView.BufferType.SPANNABLE);

            SpannableStringBuilder airportCodeBuilder = new SpannableStringBuilder(
                    mAirportCode.getText());
            airportCodeBuilder.setSpan(new ForegroundColorSpan(disabledColor), 0,
                    airportCodeBuilder.length(), 0);
            mAirportCode.setText(airportCodeBuilder, TextView.BufferType.SPANNABLE);

            SpannableStringBuilder gateBuilder = new SpannableStringBuilder(mGate.getText());
            gateBuilder.setSpan(new ForegroundColorSpan(disabledColor), 0, gateBuilder.length(), 0);
            mGate.setText(gateBuilder, TextView.BufferType.SPANNABLE);

            SpannableStringBuilder seatOrBagBuilder = new SpannableStringBuilder(mSeatOrBag.getText());
            seatOrBagBuilder.setSpan(new ForegroundColorSpan(disabledColor), 0,
                    seatOrBagBuilder.length(), 0);
            mSeatOrBag.setText(seatOrBagBuilder, TextView.BufferType.SPANNABLE);
        }
        DebugLog.i(TAG, "seatOrBag is %s", (mSeatOrBag.getVisibility() == View.VISIBLE)?"Visible":"NOT Visible");
    }

    private void updateDeparture(Context context, Resources resources) {
        String airportCode = "---";
        String seatOrBag = "---";
        String gate = "---";
        String terminal = "";
        String time = "---";
        String estTime = "";
        FlightStatus status = FlightStatus.ON_TIME;
        boolean hasActualOrEstimatedTime = false;
        boolean isActualTime = false;
        String rawStatus = "";

        if (mSegment != null) {
            airportCode = AAUtils.alt(mSegment.getOriginAirportCode()).trim();
            // The seat is looked up from the whole flight plus the passenger's names, not from the
            // segment alone.
            seatOrBag = AAUtils.getSeatNumber(mFlight, mSegment, mFirstName, mLastName).trim();
            gate = AAUtils.alt(mSegment.getDepartGate()).trim();
            terminal = Objects.nullToEmpty(mSegment.getDepartTerminal()).trim();
            time = AAUtils.alt(mSegment.getScheduledDepartTimeAsString());
            estTime = Objects.nullToEmpty(mSegment.getEstimatedDepartTimeAsString());
            status = mSegment.getDepartStatus();
            hasActualOrEstimatedTime = !mSegment.isNoActualOrEstDepartTime();
            isActualTime = mSegment.isActualDepartTime();
            rawStatus = mSegment.getRawDepartStatus();
        }
        updateAirportCode(resources.getString(R.string.DEPART), airportCode, true, gate, context);
        updateFlightStatus(resources.getString(R.string.TIME), time, estTime, status, rawStatus, hasActualOrEstimatedTime, isActualTime, true);
        updateGate(resources.getString(R.string.GATE), gate, terminal);
        // Departure hides the seat column when no flight is set; arrival always shows the bag
        // column.
        if (mFlight == null) {
            DebugLog.i(TAG, "set seat or bag gone");
            mSeatOrBag.setVisibility(View.GONE);
        } else {
            DebugLog.i(TAG, "set seat or bag visible");
            mSeatOrBag.setVisibility(View.VISIBLE);
            updateSeatOrBag(resources.getString(R.string.SEAT), seatOrBag, "");
        }
    }

    private void updateArrival(Context context, Resources resources) {
        String airportCode = "---";
        String seatOrBag = "---";
        String gate = "---";
        String terminal = "";
        String time = "---";
        String estTime = "";
        FlightStatus status = FlightStatus.ON_TIME;
        boolean hasActualOrEstimatedTime = false;
        boolean isActualTime = false;
        String rawStatus = "";

        if (mSegment != null) {
            // Unlike the departure code, the arrival code is upper-cased with the US locale before
            // trimming.
            airportCode = AAUtils.alt(mSegment.getDestinationAirportCode().toUpperCase(Locale.US)).trim();
            seatOrBag = AAUtils.alt(mSegment.getBaggageClaim()).trim();
            gate = AAUtils.alt(mSegment.getArriveGate()).trim();
            terminal = Objects.nullToEmpty(mSegment.getArriveTerminal()).trim();
            time = AAUtils.alt(mSegment.getScheduledArrivalTimeAsString());
            estTime = Objects.nullToEmpty(mSegment.getEstimatedArrivalTimeAsString()).trim();
            status = mSegment.getArriveStatus();
            hasActualOrEstimatedTime = !mSegment.isNoActualOrEstArriveTime();
            isActualTime = mSegment.isActualArriveTime();
            rawStatus = mSegment.getRawArriveStatus();
        }

        updateAirportCode(resources.getString(R.string.ARRIVE), airportCode, false, gate, context);
        updateFlightStatus(resources.getString(R.string.TIME), time, estTime, status, rawStatus, hasActualOrEstimatedTime, isActualTime, false);
        updateGate(resources.getString(R.string.GATE), gate, terminal);
        mSeatOrBag.setVisibility(View.VISIBLE);
        updateSeatOrBag(resources.getString(R.string.BAG), seatOrBag, "");
    }

    private void updateAirportCode(String heading, final String code, final boolean isDepartureGate, final String gate, final Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        addLine(builder, heading, R.style.TextAppearance_AA_FlightCardRow_Row1);
        // An empty code leaves only the heading in this column.
        if (code.length() > 0) {
            addBlankLine(builder);
            if (!mAirportCodes.containsKey(code)) {
                addLine(builder, code, R.style.TextAppearance_AA_FlightCardRow_Row2);
            } else {
                MovementMethod movementMethod = LinkMovementMethod.getInstance();
                // Link movement is what lets the ClickableSpan receive taps on this TextView.
                mAirportCode.setMovementMethod(movementMethod);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Context c = widget.getContext();
                        Intent i = new Intent(c, TerminalMapActivity.class);
                        i.putExtra("com.aa.android.airport_code", code);
                        i.putExtra("com.aa.android.airport_gate", gate);
                        i.putExtra("com.aa.android.is_departure_gate", isDepartureGate);
                        // On Android M and later the intent is handed to the listener; earlier
                        // versions start the activity directly from the tapped view's context.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (mListener != null) {
                                mListener.onTerminalMapClick(i);
                            }
                        } else {
                            c.startActivity(i);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // no link color or underline
                    }
                };

                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(getContext(), R.style.TextAppearance_AA_FlightCardRow_Row2_Selectable);
                // The two leading spaces make room for the map icon.
                addLine(builder, "  " + code, new Object[]{clickableSpan, textAppearanceSpan});

                ImageSpan span = new ImageSpan(getContext(), R.drawable.ic_terminal_map_blue, ImageSpan.ALIGN_BASELINE);
                // For a three-letter code the appended text is two spaces plus three letters, five
                // characters in all, so with the builder ending at L the range L-5 to L-4 puts the
                // icon over the first leading space.
                builder.setSpan(span, builder.length() - 5, builder.length() - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        mAirportCode.setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void updateFlightStatus(String heading, String time, String estTime, FlightStatus status, String rawStatus,
                                    boolean hasActualOrEstimatedTime, boolean isActual, boolean isDepart) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String timeLine;

        // Lower-cases the meridiem: '9:05 PM' becomes '9:05 pm'.
        if (estTime != null) {
            estTime = estTime.replace("AM", "am").replace("PM", "pm");
        }

        if (time != null) {
            time = time.replace("AM", "am").replace("PM", "pm");
        }

        // Heading, gap, scheduled time; a status line may follow below.
        addLine(builder, heading, R.style.TextAppearance_AA_FlightCardRow_Row1);
        addBlankLine(builder);
        addLine(builder, time, R.style.TextAppearance_AA_FlightCardRow_Row2);

        int style = R.style.TextAppearance_AA_FlightCardRow_Row3;
        if (hasActualOrEstimatedTime) {
            if (isActual) {
                if (isDepart) {
                    timeLine = getResources().getString(R.string.Departed) + ": " + estTime;
                } else {
                    timeLine = getResources().getString(R.string.arrived) + ": " + estTime;
                }
            } else {
                if (Objects.equal(estTime, time)) {
                    // A single space marks "no status line"; it is tested before anything is drawn
                    // below.
                    timeLine = " ";
                } else {
                    timeLine = getResources().getString(R.string.estimated) + ": " + estTime;
                }
            }

            // Status overrides the time text. Cancelled and diverted replace it in red, delayed
            // keeps it but turns it red, and arrived rebuilds it from the status resource plus the
            // time. Any other status keeps the text and the default style.
            switch (status) {
                case CANCELLED:
                    timeLine = getResources().getString(R.string.Cancelled);
                    style = R.style.TextAppearance_AA_FlightCardRow_Row3_Red;
                    break;
                case DIVERTED:
                    timeLine = getResources().getString(R.string.diverted);
                    style = R.style.TextAppearance_AA_FlightCardRow_Row3_Red;
                    break;
                case DELAYED:
                    style = R.style.TextAppearance_AA_FlightCardRow_Row3_Red;
                    break;
                case ARRIVED:
                    timeLine = getResources().getString(status.getResourceId(isDepart)) + ": " + estTime;
                    style = R.style.TextAppearance_AA_FlightCardRow_Row3;
                    break;
            }

        } else {
            // Without an actual or estimated time, only a cancelled, diverted, delayed or arrived
            // status produces a line.
            timeLine = " ";
            switch (status) {
                case CANCELLED:
                    timeLine = getResources().getString(R.string.Cancelled);
                    style = R.style.TextAppearance_AA_FlightCardRow_Row3_Red;
                    break;
                case DIVERTED:
                    timeLine = getResources().getString(R.string.diverted);
                    style = R.style.TextAppearance_AA_FlightCardRow_Row3_Red;
                    break;
                case DELAYED:
                    timeLine = getResources().getString(R.string.delayed);
                    style = R.style.TextAppearance_AA_FlightCardRow_Row3_Red;
                    break;
                case ARRIVED:
                    timeLine = status.toDisplayName(getContext(), isDepart);
                    style = R.style.TextAppearance_AA_FlightCardRow_Row3;
                    break;
            }
        }

        if (!" ".equals(timeLine)) {
            addBlankLine(builder);
            // Only a line wider than the column is drawn, in its style, at 80% size.
            if (isTextWideForView(mFlightStatus, timeLine, style)) {
                addAndShrinkLine(builder, timeLine, style);
            } else {
                addLine(builder, timeLine, style);
            }
        }

        mFlightStatus.setText(builder, TextView.BufferType.SPANNABLE);
        // The selected state is set for any status other than on-time or arrived.
        mFlightStatus.setSelected(status != FlightStatus.ON_TIME && status != FlightStatus.ARRIVED);
    }

    private boolean isTextWideForView(TextView tv, String text, int styleId) {
        float neededWidth = getTextWidth(tv, text, styleId);
        // The laid-out width of the column, less padding. Before the first layout the width is
        // unknown, so nothing is reported as too wide.
        int availableWidth = tv.getWidth() - tv.getCompoundPaddingLeft() - tv.getCompoundPaddingRight();
        DebugLog.i(TAG, "tv width=" + availableWidth + ";width of '" + text + "'=" + neededWidth);
        return (tv.getWidth() > 0 && neededWidth > availableWidth);
    }

    private float getTextWidth(TextView tv, String text, int styleId) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        addLine(builder, text, styleId);
        // This replaces the column's text as a side effect; updateFlightStatus sets the final text
        // afterwards.
        tv.setText(builder);
        TextPaint textPaint = tv.getPaint();
        return textPaint.measureText(text);
    }

    private void updateGate(String heading, String gate, String terminal) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        addLine(builder, heading, R.style.TextAppearance_AA_FlightCardRow_Row1);
        addBlankLine(builder);
        addLine(builder, gate, R.style.TextAppearance_AA_FlightCardRow_Row2);
        // The terminal line appears only when a terminal is known, as the terminal label, a space,
        // and the value.
        if (terminal.length() > 0) {
            addBlankLine(builder);
            addLine(builder, getResources().getString(R.string.terminal) + " " + terminal, R.style.TextAppearance_AA_FlightCardRow_Row3);
        }
        mGate.setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void updateSeatOrBag(String heading, String seatOrBag, String legStatus) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        addLine(builder, heading, R.style.TextAppearance_AA_FlightCardRow_Row1);
        // An empty value leaves the heading alone; both callers pass an empty leg status, so the
        // third line is not drawn.
        if (seatOrBag.length() > 0) {
            addBlankLine(builder);
            addLine(builder, seatOrBag, R.style.TextAppearance_AA_FlightCardRow_Row2);
        }
        if (legStatus.length() > 0) {
            addBlankLine(builder);
            addLine(builder, legStatus, R.style.TextAppearance_AA_FlightCardRow_Row3);
        }
        mSeatOrBag.setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void addBlankLine(SpannableStringBuilder builder) {
        // Two newlines in a style of their own, so the gap height comes from that text appearance
        // rather than from the lines around it.
        addLine(builder, "\n\n", R.style.TextAppearance_AA_FlightCardRow_Ln);
    }

    private void addLine(SpannableStringBuilder builder, String text, int style) {
        addLine(builder, text, new TextAppearanceSpan(getContext(), style));
    }

    private void addAndShrinkLine(SpannableStringBuilder builder, String text, int style) {
        DebugLog.d(TAG, "addAndShrinkLine() called with: " + "text = [" + text);
        addLine(builder, text, new Object[]{
                new TextAppearanceSpan(getContext(), style),
                new RelativeSizeSpan(0.8f)});
    }

    /**
     * The span covers exactly the appended text; appending 'GATE' to a builder of length 10 spans
     * 10 to 14.
     */
    private void addLine(SpannableStringBuilder builder, String text, Object span) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Each span object is attached over the same range; attaching an object already in the builder
     * would move it, not duplicate it.
     */
    private void addLine(SpannableStringBuilder builder, String text, Object[] spans) {
        int start = builder.length();
        builder.append(text);
        for (Object sp : spans) {
            builder.setSpan(sp, start, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }
}
