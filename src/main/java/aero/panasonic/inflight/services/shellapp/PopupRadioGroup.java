/*
 * Shows a popup bubble above an anchor view for picking one entry from a player's item list, with
 * an Ok button, a scrollable list of radio buttons and a pointer arrow. addRadioItems merges the
 * player items with optional in-flight labels through getMergedList and getMatchedKeySet into the
 * shared mergedMap. It then builds a RadioGroup from that map, preselects the entry whose
 * translated key equals the selected item, and reports later checks as keys translated by getKey.
 * showBesidesAnchor sizes and places the popup above the anchor and lines the arrow up with the
 * anchor's centre. clear must run before addRadioItems when the list should be replaced rather
 * than appended to.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The content view is popLayout, a vertical stack with the rounded upperLayout (title row,
 * separator line, scroll list) on top and the caller's arrow image below it.
 */
class PopupRadioGroup extends PopupWindow {
    private static final String TAG = PopupRadioGroup.class.getSimpleName();
    private WindowManager mWindowManager;
    private Context context;
    private Context activityContext;
    private LinearLayout upperLayout;
    private TextView title;
    private Button okButton;
    private LinearLayout popLayout;
    private ImageView arrow;
    private ScrollView scroll;
    /**
     * Full-width, 4-pixel-high params shared by the title separator and by every separator line
     * that addRadioItems creates.
     */
    private ViewGroup.LayoutParams lineParams;
    /**
     * Vertical container inside the scroll view; each addRadioItems call appends one RadioGroup
     * here, and clear empties it.
     */
    private LinearLayout scrollChild;
    /**
     * Reused by every getMergedList call, which clears it and returns this same instance, so a
     * returned map is emptied by the next merge. Insertion order follows the player map and sets
     * the order of the radio buttons.
     */
    private LinkedHashMap<String, String> mergedMap = new LinkedHashMap<>();


    private static final String DEFAULT_TITLE_COLOR = "#039BE5";
    private static final String DEFAULT_CONTAINER_COLOR = "#E0E0E0";
    private static final String DEFAULT_SEPARATOR_COLOR = "#000000";
    private static final String DEFAULT_TITLE_SEPARATOR_COLOR = "#039BE5";
    private static final int DEFAULT_TITLE_SIZE = 16;
    private int titleSize = DEFAULT_TITLE_SIZE;
    private static final int DEFAULT_RADIO_TEXT_SIZE = 12;
    private int radioTextSize = DEFAULT_RADIO_TEXT_SIZE;

   private static final int DEFAULT_HEADER_SIZE = 16;

    private static final int DEFAULT_RADIO_TEXT_COLOR = 0xFF000000;
    private int radioTextColor = DEFAULT_RADIO_TEXT_COLOR;

    private static final int DEFAULT_PADDING = 16;
    /*padding around the title, the Ok button and the header text*/
    private int padding = DEFAULT_PADDING;

    private static final int DEFAULT_SCROLL_PADDING = 10;
    private int scrollPadding = DEFAULT_SCROLL_PADDING;

    private static final int DEFAULT_GRADIENT_DRAWABLE_CORNER_RADIUS = 20;
    private int gradientDrawableCornerRadius = DEFAULT_GRADIENT_DRAWABLE_CORNER_RADIUS;

    private static final int DEFAULT_GRADIENT_DRAWABLE_STROKE = 2;
    private int gradientDrawableStroke = DEFAULT_GRADIENT_DRAWABLE_STROKE;

    private static final int DEFAULT_SEPARATOR_WIDTH = 2;

    /**
     * Applied as left, top, right, bottom margins of each radio button, giving 32 pixels above and
     * below and none at the sides.
     */
    private static final int[] DEFAULT_RADIO_PADDING = {0, 32, 0, 32};


    /**
     * Matches a bracketed track code: '(', three characters from the class, '_', any printable
     * characters, ')'. Example: in "English (eng_stereo)" it finds "(eng_stereo)". The printable
     * run is greedy, so it extends to the last ')' in the text.
     */
    private static final String REGEX = "\\([a-z,A-Z]{3}_\\p{Print}*\\)";
    private static final String NEGATE_REGEX = "\\(?!([a-z,A-Z]{3}_\\p{Print}*\\))";
    private static final Pattern PATTERN = Pattern.compile(REGEX);
    private static final Pattern NEGATE_PATTERN = Pattern.compile(NEGATE_REGEX);

    /**
     * Three, the length of a short language code; used to cut the short code from a bracketed
     * value.
     */
    private static final int LANGUAGE_ISO_LENGTH = "eng".length();

    /**
     * Receives the key translated by getKey, or null when the checked entry is the one with a null
     * key.
     */
    public interface OnCheckedChangeListener {
        void onCheckChanged(String key);
    }

    protected void setTitle(String text) {
        title.setText(text);
    }

    protected void setSubtitleTitle(String title) {
    }

    protected void setAudioTitle(String title) {
    }

    /**
     * Builds the whole view tree once. context is used for every view, while activityContext must
     * be an Activity, because its window is made fullscreen here. The arrow is added to popLayout
     * below the bubble, so it must not already have a parent.
     */
    public PopupRadioGroup(Context context, Context activityContext, String titleStr, ImageView arrow) {
        this.context = context;
        this.mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        this.arrow = arrow;

        // creation of layouts and assignment of layout params
        scrollChild = new LinearLayout(context);
        scrollChild.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        scrollChild.setOrientation(LinearLayout.VERTICAL);
        scrollChild.setPadding(0, 0, 0, 0);

        scroll = new ScrollView(context);
        scroll.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        scroll.setPadding(0, 0, 0, 0);
        scroll.addView(scrollChild);

        title = new TextView(context);
        // With weights 0.75 and 0.25, any extra width in the row goes to the title and the Ok
        // button in a 3:1 ratio.
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.75f));
        title.setText(titleStr);
        title.setTextColor(0xFF000000);
        title.setTextSize(titleSize);
        title.setTextColor(Color.parseColor(DEFAULT_TITLE_COLOR));
        title.setPadding(padding, padding, padding, 0);

        okButton = new Button(context);
        okButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.25f));
        okButton.setText("Ok");
        okButton.setBackgroundColor(Color.TRANSPARENT);
        okButton.setTextSize(12);
        okButton.setTextColor(Color.parseColor(DEFAULT_TITLE_COLOR));
        okButton.setPadding(padding, padding, padding, 0);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelection();
            }
        });

        LinearLayout titleAndShowButon = new LinearLayout(context);
        titleAndShowButon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleAndShowButon.setOrientation(LinearLayout.HORIZONTAL);
        titleAndShowButon.addView(title);
        titleAndShowButon.addView(okButton);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        upperLayout = new LinearLayout(context);
        upperLayout.setLayoutParams(lp);
        upperLayout.setOrientation(LinearLayout.VERTICAL);
        upperLayout.addView(titleAndShowButon);

        View line = new View(context);
        lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4);
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(Color.parseColor(DEFAULT_TITLE_SEPARATOR_COLOR));
        upperLayout.addView(line);
        upperLayout.addView(scroll);

        // A solid container colour with 20-pixel rounded corners and a 2-pixel black outline forms
        // the bubble; the arrow lies outside it.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(DEFAULT_CONTAINER_COLOR)); // Changes this drawable to use a single color instead of a gradient
        gd.setCornerRadius(gradientDrawableCornerRadius);
        gd.setStroke(gradientDrawableStroke, 0xFF000000);
        upperLayout.setBackgroundDrawable(gd);

        // Placeholder params only; showBesidesAnchor replaces them with margins that point the
        // arrow at the anchor.
        arrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        popLayout = new LinearLayout(context);
        popLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        popLayout.setOrientation(LinearLayout.VERTICAL);
        popLayout.addView(upperLayout);
        popLayout.addView(arrow);

        this.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((Activity)activityContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(popLayout);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // An empty background drawable, together with focusable and outside-touchable, lets
        // touches outside the popup and the back key dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * Ok only closes the popup; each choice was already reported through the listener the moment
     * its button was checked.
     */
    private void dismissSelection() {
        dismiss();
    }

    /**
     * Removes every RadioGroup and header that earlier addRadioItems calls added.
     */
    void clear() {
        if (scrollChild != null) {
            scrollChild.removeAllViews();
        }
    }

    /**
     * Fills one new RadioGroup from the merged items. selectedItem is compared, ignoring case,
     * with each item's key after getKey translation. Calls without clear in between stack several
     * independent groups, and each group can hold its own checked button.
     */
    public void addRadioItems(Map<String,String> inflightRadioItems, Map<String,String> playerRadioItems, String selectedItem, String offLabel, String title, final OnCheckedChangeListener onCheckedChangeListener) {
        Log.v(TAG, "shellapp addRadioItems ");
        Log.v(TAG,"selected Item = " + selectedItem);
        final Map<String, String> radioItems = getMergedList(inflightRadioItems, playerRadioItems, offLabel);
        Log.v(TAG, "Merged player radio items map = " + radioItems);
        // When nothing merges, it returns before adding any view, so the popup keeps its earlier
        // contents.
        if (radioItems == null || radioItems.isEmpty()){
            return;
        }
        RadioGroup rg = new RadioGroup(context); // create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);
        ViewGroup.LayoutParams rprms = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rg.setLayoutParams(rprms);
        scrollChild.addView(rg);
        rg.removeAllViews();


	    // Adding header in popup
        if(!title.isEmpty()) {
            TextView headerText = new TextView(context);
            headerText.setText(title);
            headerText.setClickable(false);
            headerText.setTextColor(Color.GRAY);
            headerText.setTextSize(DEFAULT_HEADER_SIZE);
            headerText.setPadding(padding, padding, padding, 0);


            View view = new View(context);
            view.setLayoutParams(lineParams);
            view.setPadding(0, 0, 0, 0);
            view.setBackgroundColor(Color.GRAY);

            rg.addView(headerText);
            rg.addView(view);
        }


        // Counts buttons added so far, so a separator goes before every button except the first;
        // three items give button, line, button, line, button.
        int viewCount = 0;

        for (String key : radioItems.keySet()) {
            if (viewCount > 0) {
                View view = new View(context);
                view.setLayoutParams(lineParams);
                view.setPadding(0, 0, 0, 0);
                view.setBackgroundColor(Color.GRAY);
                rg.addView(view);
            }
            viewCount++;
            RadioButton rb = new RadioButton(context); // dynamically create RadioButton
            rb.setText(radioItems.get(key));
            rb.setTextSize(radioTextSize);
            rb.setTextColor(radioTextColor);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DEFAULT_RADIO_PADDING[0], DEFAULT_RADIO_PADDING[1], DEFAULT_RADIO_PADDING[2], DEFAULT_RADIO_PADDING[3]);
            rb.setLayoutParams(params);
            // The tag holds the merged-map key, which the listener reads back; it is null for the
            // off entry.
            rb.setTag(key);
            rg.addView(rb); // add RadioButton to RadioGroup

            Log.v(TAG, "set selected = " + selectedItem + ", for key: " + getKey(key, playerRadioItems));

            // A null key matches only a null selectedItem. The button is added before this check
            // so the group can resolve its id. The listener is attached afterwards, so this
            // default check is not reported to the callback.
            if(key == null && selectedItem==null || (key != null && getKey(key, playerRadioItems).equalsIgnoreCase(selectedItem))) {
                //select selected item radio button by default
                rg.check(rb.getId());
            }

            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.v(TAG, "onCheckedChanged = " + buttonView.getTag());
                    if (isChecked && onCheckedChangeListener != null) {
                        // The raw key goes through getKey against playerRadioItems, so the
                        // callback gets the same translated key used for preselection.
                        String key = (String)buttonView.getTag();
                        Log.v(TAG, "onCheckedChanged...1 = " + key);
                        Log.v(TAG, "onCheckedChanged...2 Corresponding key from map = " + (key != null ? getKey(key, playerRadioItems) : key));
                        if (key != null) {
                            onCheckedChangeListener.onCheckChanged(getKey(key, playerRadioItems));
                        } else {
                            onCheckedChangeListener.onCheckChanged(key);
                        }
                    }
                }
            });
        }
    }

    /**
     * Must run after addRadioItems, because it measures the list it holds. The popup goes above
     * the anchor, centred on it, and kept inside the player's horizontal span.
     */
    public void showBesidesAnchor(View anchor, View mPlayer, boolean isFullscreen) {
        int location[] = new int[2];
        anchor.getLocationOnScreen(location);

        int width = anchor.getMeasuredWidth();
        int popWidth;
        int height;

        // Resets any height limit left by an earlier call, so the measure below gives the list's
        // natural height.
        scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Unconstrained measure gives the popup's natural width and height, and also measures the
        // arrow used for its margin below.
        popLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        popWidth = popLayout.getMeasuredWidth();
        height = popLayout.getMeasuredHeight();

        Log.v(TAG, "height = " + height + ", location[1] = " + location[1]);

        Rect rect = new Rect();
        Window window = ShellAppV1.getParentActivity().getWindow();
        View contentView = window.getDecorView();
        contentView.getWindowVisibleDisplayFrame(rect);
        Log.v(TAG, "rect.top = " + rect.top);
        // The room above the anchor is its top minus the visible frame's top. Example: height 600,
        // anchor top 500, frame top 50 leaves 450 of room, so the scroll shrinks by 150, from 400
        // to 250.
        if (height > location[1] - rect.top) {
            scroll.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            int scrollHeight = scroll.getMeasuredHeight();
            Log.v(TAG, "scrollHeight before resize = " + scrollHeight);
            scrollHeight = scrollHeight - (height - location[1] + rect.top);
            Log.v(TAG, "scrollHeight after resize = " + scrollHeight);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollHeight);
            scroll.setLayoutParams(layoutParams);
        }

        // Measures again so height reflects the shrunken scroll before the popup's top is worked
        // out.
        popLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        height = popLayout.getMeasuredHeight();

        Log.v(TAG, "after resize: height = " + height + ", location[1] = " + location[1]);

        int loc[] = new int[2];
        // With no player, loc stays {0, 0}, so the span runs from 0 to the visible frame's right
        // edge.
        if (mPlayer != null) {
            mPlayer.getLocationOnScreen(loc);
        }
        int sx = loc[0];
        int ex = mPlayer != null ? loc[0] + mPlayer.getMeasuredWidth() : rect.right;

        // center the popup over the anchor, clamped to the player's horizontal bounds
        int l = location[0] + width / 2 - popWidth / 2;
        // The popup's bottom edge sits on the anchor's top; a popup taller than the room is pinned
        // at 0.
        int t = location[1] - height;

        if (t < 0) {
            t = 0;
        }
        // Clamps the left edge into the span, with the right bound applied last. Example: anchor x
        // 900, width 60, popWidth 300, span 0 to 1000 gives l 780, then min(780, 700) = 700.
        int x = Math.min(Math.max(sx, l), ex - popWidth);
        Log.v(TAG, "x = " + x + ", y = " + t);
        Log.v(TAG, "locationX = " + location[0]);
        Log.v(TAG, "anchorWidth = " + width);
        Log.v(TAG, "arrow.getMeasuredWidth() = " + arrow.getMeasuredWidth());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The left margin puts the arrow's centre under the anchor's centre within the popup. In
        // the example above it is 230 minus half the arrow width. The -3 top margin overlaps the
        // arrow onto the bubble's outline.
        params.setMargins(location[0] - x + width / 2 - (arrow.getMeasuredWidth()/2), -3, 0, 0);
        arrow.setLayoutParams(params);
        Log.v(TAG, "isFullscreen = " + isFullscreen);


        // Sets fullscreen flags on the parent window and the popup content, so showing the popup
        // keeps the status bar hidden and the navigation low profile.
        if (isFullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            popLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            Log.v(TAG, "popLayout.getSystemUiVisibility() : " + popLayout.getSystemUiVisibility() );
        }
        // With NO_GRAVITY, x and t are the popup's top-left position on screen.
        this.showAtLocation(anchor, Gravity.NO_GRAVITY, x, t);
    }

    /**
     * Only player entries appear in the result; in-flight items only supply replacement labels. A
     * null playerRadioItems gives an empty map.
     */
    private Map<String, String> getMergedList(Map<String, String> ifeRadioItems, Map<String,String> playerRadioItems, String offLabel) {
        mergedMap.clear();
        if (playerRadioItems != null) {
            for (Map.Entry<String, String> entry : playerRadioItems.entrySet()) {
                // The null-key entry is the off choice, labelled with offLabel when it is
                // non-empty and with its own value otherwise.
                if(entry.getKey() == null) {
                    Log.v(TAG, "offLabel = " + (offLabel != null ? offLabel : " is null"));
                    if (offLabel != null && offLabel.length() != 0) {
                        mergedMap.put(entry.getKey(), offLabel);
                    } else {
                        mergedMap.put(entry.getKey(), entry.getValue());
                    }
                } else {
                    getMatchedKeySet(ifeRadioItems, entry);
                }
            }
        }
        Log.v(TAG, "Merged map :" + mergedMap);
        return mergedMap;
    }

    /**
     * Adds one non-null-key player entry to mergedMap under its own key, with a label picked from
     * its bracketed code.
     */
    private void getMatchedKeySet(Map<String, String> ifeRadioItems, Map.Entry<String, String> entry) {
        int indexOfFirstBracket = entry.getValue().indexOf('(');
        int indexOfLastBracket = entry.getValue().indexOf(')');

        String fullValue;
        String shortValue;

        // Example: "English (eng_stereo)" gives a fullValue of "eng_stereo" and a shortValue of
        // "eng". The first ')' is the end of the bracket.
        if(indexOfFirstBracket != -1){
            fullValue = entry.getValue().substring(indexOfFirstBracket + 1, indexOfLastBracket).toLowerCase();
            shortValue = entry.getValue().substring(indexOfFirstBracket + 1, indexOfFirstBracket + 1 +LANGUAGE_ISO_LENGTH).toLowerCase();
        } else {
            // Without a bracket, the first three non-space characters serve as the code; "English"
            // gives "eng".
            fullValue = entry.getValue().replaceAll("\\s", "").substring(0, LANGUAGE_ISO_LENGTH).toLowerCase();
            shortValue = "";
        }

        // With no in-flight labels, a bracketed value loses its bracketed tail; otherwise the
        // value is kept whole.
        if(ifeRadioItems == null) {
            if(entry != null) {
                if (entry.getValue().contains(fullValue) && indexOfFirstBracket >= 0) {
                    Log.v(TAG, "4..mergedMap.put(" + entry.getKey() + ", " + entry.getValue() + " )");
                    // Removes everything from '(' to the end, so "English (eng_stereo)" becomes
                    // "English " with its trailing space.
                    mergedMap.put(entry.getKey(), entry.getValue().replace(entry.getValue().substring(indexOfFirstBracket, entry.getValue().length()), ""));

                } else if (entry.getValue().contains(shortValue) && indexOfFirstBracket >= 0) {
                     Log.v(TAG, "5..mergedMap.put(" + entry.getKey() + ", " + entry.getValue() + " )");
                    mergedMap.put(entry.getKey(), entry.getValue().replace(entry.getValue().substring(indexOfFirstBracket, entry.getValue().length()), ""));

                } else {
                    if(entry != null) {
                        Log.v(TAG, "6..mergedMap.put(" + entry.getKey() + ", " + entry.getValue() + " )");
                        mergedMap.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } else {
            // The in-flight map is keyed by code: the full code is tried first, then the short
            // one. The player's own value is the fallback.
            if(ifeRadioItems.containsKey(fullValue)) {
                Log.v(TAG, "1..mergedMap.put(" + entry.getKey() + ", " + ifeRadioItems.get(fullValue) + " )");
                mergedMap.put(entry.getKey(), ifeRadioItems.get(fullValue));

            } else if(ifeRadioItems.containsKey(shortValue)) {
                Log.v(TAG, "2..mergedMap.put(" + entry.getKey() + ", " + ifeRadioItems.get(shortValue) + " )");
                mergedMap.put(entry.getKey(), ifeRadioItems.get(shortValue));

            } else {

                Log.v(TAG, "3..mergedMap.put(" + entry.getKey() + ", " + entry.getValue() + " )");
                mergedMap.put(entry.getKey(), entry.getValue());
            }
        }
    }


    /**
     * Returns the first bracketed code, brackets included. Text with no such code is returned
     * whole, and null gives null.
     */
    private String getIsoName(String ifeTitle){
        if(ifeTitle == null){
            return null;
        }
        String isoName = ifeTitle;
        Matcher m = PATTERN.matcher(ifeTitle);
        if(m.find()) {
            isoName = m.group();
        }
        return isoName;
    }


    /**
     * Maps a raw key to the key of the first player entry whose value holds the same code.
     * Example: "(eng_stereo)" is sought first; then, because its length of 12 is over 5, "eng" is
     * sought. If neither is found, rawValue is returned. When rawValue has no bracketed code, the
     * whole raw value is searched.
     */
    protected String getKey(String rawValue, Map<String, String> radioItems) {
        final String isoName = getIsoName(rawValue);
        if (isoName == null || isoName.isEmpty()) {
            return rawValue;
        }

        //Validating ISO code with player radio button items, whether to pass ISO code as key or rawValue as key.
        for(Map.Entry<String, String> entry : radioItems.entrySet()){
            if(entry.getValue().contains(isoName)) {
                return entry.getKey();
            }
        }

        //Validating short- ISO code with player radio button items, whether to pass short-ISO code as key or rawValue as key.
        int indexOfBeginBracket = "(".length();
        // Index of the closing ')', so the short-code test needs at least one character between
        // the three-letter code and ')'.
        int indexOfLastBracket = isoName.length() - ")".length();
        int rawIsoLength = "eng".length();

        if((indexOfLastBracket) > rawIsoLength+indexOfBeginBracket){
            // Characters 1 to 3 after '(' form the short code, for example "eng".
            String rawISOName = isoName.substring(indexOfBeginBracket, rawIsoLength+indexOfBeginBracket).trim();
            if(rawISOName != null && !rawISOName.isEmpty()) {
                for(Map.Entry<String, String> entry : radioItems.entrySet()){
                    if(entry.getValue().contains(rawISOName)) {
                        return entry.getKey();
                    }
                }
            }
        }

        return rawValue;
    }
}
