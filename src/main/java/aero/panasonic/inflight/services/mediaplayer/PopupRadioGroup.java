/*
 * Builds a popup window that holds a titled, scrolling list of radio buttons and shows it above an
 * anchor view, with an arrow underneath pointing at the anchor. addRadioItems merges the player's
 * option map with a metadata label map through getMergedList and getMatchedKeySet, which both
 * write the shared mergedMap. It then adds one RadioButton per merged entry, tagged with its
 * player key. When a button is checked, the tag is resolved through getKey before the listener is
 * told. showBesidesAnchor measures the content, caps the scroll height if it would not fit above
 * the anchor, keeps x inside the parent, lines up the arrow and shows the window.
 */
package aero.panasonic.inflight.services.mediaplayer;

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

class PopupRadioGroup extends PopupWindow {

	private static final String TAG = PopupRadioGroup.class.getSimpleName();
	private Context context;
	private Context activityContext;
	private WindowManager mWindowManager;
	/**
	 * Shared by getMergedList and getMatchedKeySet and cleared on each merge. A LinkedHashMap
	 * keeps the player map's order, so the buttons appear in that order, and it accepts the null
	 * key used for the off entry.
	 */
	private LinkedHashMap<String, String> mergedMap = new LinkedHashMap<String, String>();

	private LinearLayout scrollChild;

	private TextView title;
	private Button okButton;
	private LinearLayout upperLayout;
	private LinearLayout popLayout;
	private ImageView arrow;
	private ScrollView scroll;
	private ViewGroup.LayoutParams lineParams;

	private int titleSize = 16;
	private int radioTextSize = 12;
	private int radioTextColor = Color.BLACK;

	private int padding = 16;
	private int scrollPadding = 10;

	private int gradientDrawableCornerRadius = 20;
	private int gradientDrawableStroke = 2;

	private static final String NEGATE_REGEX = "\\(?!([a-z,A-Z]{3}_\\p{Print}*\\))";
	/**
	 * Matches a bracketed token such as "(eng_5.1)": three characters from the class, an
	 * underscore, then printable characters up to a closing parenthesis. The greedy \p{Print}*
	 * stretches the match to the last ')' in the string.
	 */
	private static final String REGEX = "\\([a-z,A-Z]{3}_\\p{Print}*\\)";
	private static final int DEFAULT_PADDING = 16;
	private static final int DEFAULT_SCROLL_PADDING = 10;

	private static final int DEFAULT_HEADER_SIZE = 16;
	private static final int DEFAULT_RADIO_TEXT_SIZE = 12;
	private static final int DEFAULT_RADIO_TEXT_COLOR = Color.BLACK;
	private static final String DEFAULT_TITLE_COLOR = "#039BE5";
	private static final String DEFAULT_TITLE_SEPARATOR_COLOR = "#039BE5";
	private static final String DEFAULT_CONTAINER_COLOR = "#E0E0E0";
	private static final String DEFAULT_SEPARATOR_COLOR = "#000000";
	private static final int DEFAULT_SEPARATOR_WIDTH = 2;
	private static final int DEFAULT_GRADIENT_DRAWABLE_CORNER_RADIUS = 20;
	private static final int DEFAULT_GRADIENT_DRAWABLE_STROKE = 2;
	private static final int[] DEFAULT_RADIO_PADDING = {0, 32, 0, 32};
	private static final Pattern PATTERN = Pattern.compile(REGEX);
	private static final Pattern NEGATE_PATTERN = Pattern.compile(NEGATE_REGEX);
	/**
	 * Equals 3, the length of the code read right after '(' in getMatchedKeySet and getKey.
	 */
	private static final int LANGUAGE_ISO_LENGTH = "eng".length();

	/**
	 * Builds the view tree: popLayout stacks upperLayout (header row, separator, scroll on a
	 * rounded, bordered background) above the arrow. activityContext must be an Activity, because
	 * it is cast to one here and in showBesidesAnchor. FLAG_FULLSCREEN is added to that activity's
	 * window as soon as the popup is built.
	 */
	public PopupRadioGroup(Context context, Context activityContext, String titleValue, ImageView arrow) {
		this.context = context;
		this.activityContext = activityContext;
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.arrow = arrow;
		scrollChild = new LinearLayout(context);
		LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		scrollChild.setLayoutParams(scrollParams);
		scrollChild.setOrientation(LinearLayout.VERTICAL);
		scrollChild.setPadding(0, 0, 0, 0);

		scroll = new ScrollView(context);
		LinearLayout.LayoutParams scrollParent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		scroll.setLayoutParams(scrollParent);
		scroll.setPadding(0, 0, 0, 0);
		scroll.addView(scrollChild);

		title = new TextView(context);
		// The 0.75 and 0.25 weights split the header row between the title and the Ok button.
		LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.75f);
		title.setLayoutParams(tParams);
		title.setText(titleValue);
		title.setTextColor(DEFAULT_RADIO_TEXT_COLOR);
		title.setTextSize(titleSize);
		title.setTextColor(Color.parseColor(DEFAULT_TITLE_COLOR));
		title.setPadding(padding, padding, padding, 0);

		okButton = new Button(context);
		LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.25f);
		okButton.setLayoutParams(okParams);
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

		LinearLayout horizontalLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		horizontalLayout.setLayoutParams(layParams);
		horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
		horizontalLayout.addView(title);
		horizontalLayout.addView(okButton);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		upperLayout = new LinearLayout(context);
		upperLayout.setLayoutParams(params);
		upperLayout.setOrientation(LinearLayout.VERTICAL);
		upperLayout.addView(horizontalLayout);
		View line = new View(context);
		// Separators are DEFAULT_SEPARATOR_WIDTH * 2 = 4 px tall. The same lineParams object is
		// reused for every separator that addRadioItems adds.
		lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_SEPARATOR_WIDTH * 2);
		line.setLayoutParams(lineParams);
		line.setBackgroundColor(Color.parseColor(DEFAULT_TITLE_SEPARATOR_COLOR));
		upperLayout.addView(line);
		upperLayout.addView(scroll);
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.parseColor(DEFAULT_CONTAINER_COLOR));
		shape.setCornerRadius(gradientDrawableCornerRadius);
		shape.setStroke(gradientDrawableStroke, Color.BLACK);
		upperLayout.setBackgroundDrawable(shape);

		LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		arrow.setLayoutParams(arrowParams);

		popLayout = new LinearLayout(context);
		LinearLayout.LayoutParams popLayParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		popLayout.setLayoutParams(popLayParams);
		popLayout.setOrientation(LinearLayout.VERTICAL);
		popLayout.addView(upperLayout);

		// Added after upperLayout so the arrow sits below the box. That is the edge nearest the
		// anchor, because showBesidesAnchor places the popup above it.
		popLayout.addView(arrow);
		setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		((Activity)activityContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(popLayout);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// With outside touches enabled, a background drawable lets a tap outside the popup dismiss
		// it.
		this.setBackgroundDrawable(new BitmapDrawable());
	}

	private void dismissSelection() {
		dismiss();
	}

	protected void setTitle(String title) {
		this.title.setText(title);
	}

	/**
	 * addRadioItems appends a new RadioGroup on every call, so clear() must run first or the old
	 * items stay above the new ones.
	 */
	void clear() {
		if (scrollChild != null) {
			scrollChild.removeAllViews();
		}
	}

	/**
	 * metadata maps lower-case language keys to display labels, and playerList maps player keys to
	 * player labels. An item is pre-checked when getKey(itemKey, playerList) equals selected,
	 * ignoring case, or when both the key and selected are null. headerText must not be null,
	 * because isEmpty is called on it.
	 */
	@SuppressWarnings("ResourceType")
	public void addRadioItems(Map<String, String> metadata, Map<String, String> playerList, String selected, String offText, String headerText, final OnCheckedChangeListener onCheckedChangeListener) {
		// add all the items
		Log.v(TAG, "addRadioItems ");
		Log.v(TAG, "selected Item = " + selected);
		Map<String, String> langList = getMergedList(metadata, playerList, offText);
		Log.v(TAG, "Merged player radio items map = " + langList);
		// Nothing is added when the merge is empty, including when playerList is null.
		if (langList == null || langList.isEmpty()) {
			return;
		}
		RadioGroup radioGroup = new RadioGroup(context);
		radioGroup.setOrientation(LinearLayout.VERTICAL);
		radioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		scrollChild.addView(radioGroup);
		radioGroup.removeAllViews();
		if (!headerText.isEmpty()) {
			TextView header = new TextView(context);
			header.setText(headerText);
			header.setClickable(false);
			header.setTextColor(Color.GRAY);
			header.setTextSize(DEFAULT_HEADER_SIZE);
			header.setPadding(padding, padding, padding, 0);

			View line = new View(context);
			line.setLayoutParams(lineParams);
			line.setPadding(0, 0, 0, 0);
			line.setBackgroundColor(Color.GRAY);

			radioGroup.addView(header);
			radioGroup.addView(line);

		}
		int index = 0;
		for (String itemKey : langList.keySet()) {
			// Inside the loop index is at most size-1, so a separator goes between consecutive
			// buttons and never before the first. For 3 items that gives 2 separators.
			if(index > 0 && index != langList.size()) {
				View line = new View(context);
				line.setLayoutParams(lineParams);
				line.setPadding(0, 0, 0, 0);
				line.setBackgroundColor(Color.GRAY);
				radioGroup.addView(line);
			}
			index++;
			final RadioButton rb = new RadioButton(context);
			rb.setText(langList.get(itemKey));
			rb.setTextSize(radioTextSize);
			rb.setTextColor(radioTextColor);
			final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(DEFAULT_RADIO_PADDING[0], DEFAULT_RADIO_PADDING[1], DEFAULT_RADIO_PADDING[2], DEFAULT_RADIO_PADDING[3]);
			rb.setLayoutParams(params);
			// The tag is the player map key, which may be null for the off entry. The check
			// listener resolves it again through getKey.
			rb.setTag(itemKey);

			radioGroup.addView(rb);
				if (((itemKey == null) && (selected == null)) || (itemKey != null && getKey(itemKey, playerList).equalsIgnoreCase(selected))) {
				// Checked before the listener is attached below, so the preselection does not call
				// onCheckedChangeListener.
				radioGroup.check(rb.getId());
				Log.v(TAG, "set selected = " + selected + ", for key: " + getKey(itemKey, playerList));

			}
			rb.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					Log.v(TAG, "onCheckedChanged = " + buttonView.getTag());
					// Switching the selection fires for both buttons. Only the newly checked one
					// reports, and a null tag (the off entry) is passed on as null.
					if (isChecked && null != onCheckedChangeListener) {
						String tag = (String) buttonView.getTag();
						Log.v(TAG, "onCheckedChanged...1 = " + tag);
						Log.v(TAG, "onCheckedChanged...2 Corresponding key from map = " + (tag == null ? tag : getKey(tag, playerList)));
						if (tag != null) {
							String key = getKey(tag, playerList);
							onCheckedChangeListener.onCheckChanged(key);
						} else {
							onCheckedChangeListener.onCheckChanged(tag);
						}

					}
				}
			});
		}
		scrollChild.setVisibility(langList.size() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * The whole layout is recomputed on each show, so it can be called again after the items
	 * change.
	 */
	public void showBesidesAnchor(View anchor, View parent, boolean isFullscreen) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		int anchorWidth = anchor.getMeasuredWidth();
		// Resets the scroll to wrap_content so a height cap set on an earlier show does not shrink
		// this measurement.
		LinearLayout.LayoutParams scrollParent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		scroll.setLayoutParams(scrollParent);
		popLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int buttonWidth = popLayout.getMeasuredWidth();
		int height = popLayout.getMeasuredHeight();
		Log.v(TAG, "height = " + height + ", location[1] = " + location[1]);
		Rect rect = new Rect();
		Window window = ((Activity) activityContext).getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		Log.v(TAG, "rect.top = " + rect.top);
		// The space above the anchor is location[1] - rect.top. Example: anchor top 500, rect.top
		// 50, popup height 600 gives an overflow of 150, so a scroll with natural height 400 is
		// capped at 250.
		if (height > location[1] - rect.top) {
			scroll.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			int scrollHeight = scroll.getMeasuredHeight();
			Log.v(TAG, "scrollHeight before resize = " + scrollHeight);
			scrollHeight = scrollHeight - (height - location[1] + rect.top);
			Log.v(TAG, "scrollHeight after resize = " + scrollHeight);
			LinearLayout.LayoutParams scrollParent1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrollHeight);
			scroll.setLayoutParams(scrollParent1);
		}

		// Measured again so resizedHeight reflects the capped scroll. x still uses buttonWidth
		// from the first measurement.
		popLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		popLayout.getMeasuredWidth();
		int resizedHeight = popLayout.getMeasuredHeight();
		Log.v(TAG, "after resize: height = " + resizedHeight + ", location[1] = " + location[1]);
		int[] parentLoc = new int[2];
		if (parent != null) {
			parent.getLocationOnScreen(parentLoc);
		}
		// With a null parent, parentLoc stays {0, 0}, so x is kept between 0 and rect.right minus
		// the popup width.
		int parentOffset = parentLoc[0];
		int parentWidth = parent != null ? parentLoc[0] + parent.getMeasuredWidth() : rect.right;
		// Centres the popup on the anchor, then clamps it between the parent's edges. Example:
		// parent at 0 with width 1000, anchor at 900 with width 100, popup width 300: the centred
		// x is 800, which is clamped to 700.
		int x = Math.min(Math.max(parentOffset, location[0] + anchorWidth / 2 - buttonWidth / 2), parentWidth - buttonWidth);
		// Puts the popup's bottom edge at the anchor's top, clamped to 0 when there is not enough
		// room.
		int y = location[1] - resizedHeight >= 0 ? location[1] - resizedHeight : 0;
		Log.v(TAG, "x = " + x + ", y = " + y);
		Log.v(TAG, "locationX = " + location[0]);
		Log.v(TAG, "anchorWidth = " + anchorWidth);
		Log.v(TAG, "arrow.getMeasuredWidth() = " + arrow.getMeasuredWidth());
		LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Left margin that centres the arrow on the anchor, measured from the popup's left edge x.
		// Continuing the example with a 20 px arrow: 900 - 700 + 50 - 10 = 240. The -3 top margin
		// overlaps the arrow with the box border.
		int arrowXOffset = location[0] - x + anchorWidth / 2 - arrow.getMeasuredWidth() / 2;
		arrowParams.setMargins(arrowXOffset, -3, 0, 0);
		arrow.setLayoutParams(arrowParams);
		Log.v(TAG, "isFullscreen = " + isFullscreen);
		// Hides the system bars on both the activity window and the popup content so they stay
		// hidden while the popup has focus.
		if (isFullscreen) {
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
					WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
			int newUiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
			newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			popLayout.setSystemUiVisibility(newUiOptions);
			Log.v(TAG, "popLayout.getSystemUiVisibility() : " + popLayout.getSystemUiVisibility());
		}
		// x and y are screen coordinates used with NO_GRAVITY. The anchor supplies the window
		// token.
		showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
	}
	/**
	 * The null-key entry gets offText, or the player's own label when offText is null or empty.
	 * Every other entry goes through getMatchedKeySet. The shared mergedMap is returned, so the
	 * next call overwrites the result.
	 */
	private Map<String, String> getMergedList(Map<String, String> metadataMap, Map<String, String> mediaManagerMap, String offText) {
		mergedMap.clear();
		if (mediaManagerMap != null) {
			for (Map.Entry<String, String> entry: mediaManagerMap.entrySet()) {
				if (entry.getKey() == null) {
					Log.v(TAG,  "offLabel = " + (offText!=null?offText:" is null"));
					if (offText == null || offText.length() == 0) {
						mergedMap.put(entry.getKey(), entry.getValue());
					} else {
						mergedMap.put(entry.getKey(), offText);
					}
					continue;
				}
				getMatchedKeySet(metadataMap, entry);
			}
		}
		Log.v(TAG, "Merged map :" + mergedMap);
		return mergedMap;
	}
	/**
	 * With a '(' in the label, key is the lower-cased text between the first '(' and the first
	 * ')', and engKey is the three characters after '('. Example: "English (eng_5.1)" gives
	 * "eng_5.1" and "eng". Without one, key is the label with whitespace removed, in lower case:
	 * "Off Track" gives "offtrack". A label with '(' needs a later ')' and at least three
	 * characters after '(', or substring throws.
	 */
	private void getMatchedKeySet(Map<String, String> metadataMap, Map.Entry<String, String> entry) {
		String key = null;
		String engKey = null;
		int indexOfParentheses = entry.getValue().indexOf('(');
		int lastIndOfParentheses = entry.getValue().indexOf(')');
		if (-1 != indexOfParentheses) {
			key = entry.getValue().substring(indexOfParentheses + 1, lastIndOfParentheses).toLowerCase();
			engKey = entry.getValue().substring( indexOfParentheses + 1, indexOfParentheses + 1 + LANGUAGE_ISO_LENGTH).toLowerCase();
		} else {
			key = entry.getValue().replaceAll("\\s", "").toLowerCase();
			engKey = "";
		}
		if (metadataMap != null) {
			// The full bracketed key is tried before the three-letter code.
			if (metadataMap.containsKey(key)) {
				Log.v(TAG, "1..mergedMap.put(" +  entry.getKey() + ", " + metadataMap.get(key) + " )");
				mergedMap.put(entry.getKey(), metadataMap.get(key));
			} else if (metadataMap.containsKey(engKey)) {
				Log.v(TAG, "2..mergedMap.put(" +  entry.getKey() + ", " + metadataMap.get(engKey) + " )");
				mergedMap.put(entry.getKey(), metadataMap.get(engKey));
			}

			else {
				// no metadata match: the player's label is shown unchanged
				Log.v(TAG, "3..mergedMap.put(" +  entry.getKey() + ", " + entry.getValue() + " )");
				mergedMap.put(entry.getKey(), entry.getValue());
			}
		} else {
			// no metadata: the part in parentheses is stripped from the label
			if (entry != null) {
				// Cuts the label from '(' to the end: "English (eng_5.1)" becomes "English " with
				// the trailing space kept. key and engKey are lower-cased, so bracketed text
				// written in capitals matches neither test and the label is kept whole.
				if (entry.getValue().contains(key)
						&& indexOfParentheses >= 0) {
					Log.v(TAG,
							"4..mergedMap.put(" + entry.getKey() + ", "
									+ entry.getValue() + " )");
					mergedMap
							.put(entry.getKey(), entry
									.getValue().replace(entry.getValue().substring(
											indexOfParentheses, entry.getValue().length()), ""));
				} else if (entry.getValue().contains(engKey)
						&& indexOfParentheses >= 0) {
					Log.v(TAG,
							"5..mergedMap.put(" + entry.getKey() + ", "
									+ entry.getValue() + " )");
					mergedMap.put(entry.getKey(), entry
							.getValue().replace(entry.getValue().substring(indexOfParentheses, entry.getValue().length()), ""));
				} else if (entry != null) {
					Log.v(TAG,
							"6..mergedMap.put(" + entry.getKey() + ", "
									+ entry.getValue() + " )");
					mergedMap.put(entry.getKey(), entry
							.getValue());
				}
			}
		}
	}
	/**
	 * Returns the first bracketed match including its parentheses, for example "(eng_5.1)". It
	 * returns the whole value when nothing matches, and null for null.
	 */
	private String getIsoName(String value) {
		String lang = null;
		if (null == value) {
			return lang;
		}
		Matcher m = PATTERN.matcher(value);
		if (m.find()) {
			lang = m.group();
		} else {
			lang = value;
		}
		return lang;
	}
	/**
	 * Returns the key of the first map entry whose label contains the bracketed token. Failing
	 * that, it returns the first entry whose label contains the three characters after the token's
	 * first character, and failing both, it returns value itself. Map labels must not be null,
	 * because contains is called on each. When several entries match, iteration order decides.
	 */
	protected String getKey(String value, Map<String, String> map) {
		String isoName = getIsoName(value);
		if (isoName == null || isoName.isEmpty()) {
			return value;
		}

		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (entry.getValue().contains(isoName)) {
				return entry.getKey();
			}
		}

		// compare by the three-letter language code only
		int prefixLength = "(".length();
		int suffixLength = ")".length();
		int isoLength = LANGUAGE_ISO_LENGTH ;
		// Requires more than 5 characters so that substring(1, 4) is in range. "(eng_5.1)" has 9
		// characters and yields "eng".
		if (isoName.length() > prefixLength + isoLength + suffixLength) {
			String language = isoName.substring(prefixLength, prefixLength + isoLength);
			language = language.trim();
			if (language != null && ! language.isEmpty()) {
				for (Map.Entry<String, String> entry: map.entrySet()) {
					if (entry.getValue().contains(language)) {
						return entry.getKey();
					}
				}
			}
		}
		return value;
	}
	protected void setAudioTitle(String selected) {

	}

	protected void setSubtitleTitle(String selected) {

	}

	/**
	 * Receives the resolved player key, or null for the off entry.
	 */
	public interface OnCheckedChangeListener {
		public abstract void onCheckChanged(String tag);
	}
}
