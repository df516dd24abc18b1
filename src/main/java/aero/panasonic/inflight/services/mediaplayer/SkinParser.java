/*
 * Turns a skin's JSON text into player objects in two passes. parseAssets reads named assets
 * (bitmaps from a URL or base64 data, gradients, colours, font formats and language-name maps).
 * parseWidgets then builds a tree of widget objects whose asset references are looked up by name
 * in that list through SkinManager.getAsset. parseAssets must run first: its result is the assets
 * argument of parseWidgets, and it stores the skin's baseUrl in a field that relative bitmap URLs
 * are joined to. Each widget's class is chosen from its type key; the widget is configured, given
 * its children recursively, then generated.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.streaming.R;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses skinning data provided in JSON format.
 */
class SkinParser {

    /**
     * Tag passed to every Log call in this parser, so all of its output can be filtered under one
     * name.
     */
    private static final String TAG = "SkinParser";

    /**
     * The constants below are JSON keys or type values. Every type value is compared with
     * equalsIgnoreCase, so the capitalisation written in a constant, such as "SubtitleButton" or
     * "hyperlinkbutton", need not match the skin's.
     */
    private static final String ALIGN = "align"; // Alignment of text within a widget.
    private static final String ASSETS = "assets"; // The assets required for
    // skinning the player appropriately
    private static final String BACKGROUND_ASSET = "backgroundAsset"; // The
    // name of the widget's skin background asset, looked up in the assets.
    private static final String BASE_URL = "baseUrl";
    /**
     * WIDGETS has two uses. It is the key of a widget's child array, and it is also the fallback
     * type when a widget has no type key. No branch in parseWidgets matches "widgets", so such a
     * widget ends up in the final else and becomes a plain Widget.
     */
    private static final String WIDGETS = "widgets"; // The child widgets of a widget
    private static final String ACCESSIBILITY_LABEL = "accessibilityLabel"; // The accessibility label
    private static final String AUTO_HIDE_WIDGET = "autoHideWidget"; // Auto hide widget type
    private static final String AUDIO_HEADER_LABEL = "audioHeaderLabel";
    private static final String SUBTITLE_HEADER_LABEL = "subtitleHeaderLabel";
    private static final String REMAINING_TIME_LABEL = "remainingTimeLabel";
    private static final String CURRENT_TIME_LABEL = "currentTimeLabel";
    private static final String DISABLED_ASSET = "disabledAsset";
    private static final String DOWN_ASSET = "downAsset";
    private static final String UP_ASSET = "upAsset";
    /**
     * WIDTH and HEIGHT are read as integers for colour assets. For widgets and the scrubber they
     * are kept as strings: a missing widget size becomes "-1", and a missing scrubber size leaves
     * that setter uncalled.
     */
    private static final String WIDTH = "width";
    private static final String PERCENT_HEIGHT = "percentHeight";
    private static final String PERCENT_WIDTH = "percentWidth";
    private static final String HEIGHT = "height";
    /**
     * BITMAP_FILE, BITMAP_BASE64_FILE, GRADIENT, COLOR, FONT_FORMAT and LANGUAGE_NAMES are the
     * values of an asset's type key that pick its class in parseAssets. COLOR is also the key of
     * the colour value inside colour and font assets.
     */
    private static final String BITMAP_FILE = "bitmapFile";
    private static final String BITMAP_BASE64_FILE = "bitmapBase64";
    /**
     * A clip array must hold at least four integers, read in order as left, top, width and height.
     * A shorter array makes getInt throw, and parseAssets then returns null for the whole skin.
     */
    private static final String CLIP = "clip";
    private static final String RATIOS = "ratios";
    private static final String GRADIENT = "gradient";
    private static final String DIRECTION = "direction";
    private static final String DEGREES = "degrees";
    private static final String COLORS = "colors";
    /**
     * For gradients, every entry of this array is kept in order. Colour assets read exactly the
     * first four, clockwise from top-left; extra entries are ignored there.
     */
    private static final String BORDER_RADIUS = "borderRadius";
    private static final String DATA = "data";
    private static final String COLOR = "color";
    private static final String ALPHA = "alpha";
    private static final String FONT = "font";
    private static final String FONT_FORMAT = "fontFormat";
    private static final String FONT_ASSET = "fontAsset";
    private static final String FONT_SIZE = "fontSize";
    /**
     * LANGUAGE_NAMES is an asset type value. LANGUAGE_NAMES_ASSETS is the key on subtitle and
     * soundtrack widgets that names such an asset.
     */
    private static final String LANGUAGE_NAMES = "languageNames";
    private static final String LANGUAGE_NAMES_ASSETS = "languageNamesAsset";
    private static final String TITLE = "title";
    private static final String OFF_LABEL = "offLabel";
    private static final String TEXT = "text";
    private static final String LABEL = "label";
    private static final String LEVELS = "levels";
    private static final String DURATION_LABEL = "durationLabel";
    // Scrubber related tags
    private static final String SCRUB_BAR = "scrubBar";
    private static final String PROGRESS_ASSET = "progressAsset";
    private static final String SCRUBBER = "scrubber";
    private static final String TRACK_ASSET = "trackAsset";
    private static final String TRACK_HEIGHT = "trackHeight";
    // Clickable widget related tags
    private static final String STATES = "states";
    // AutoHide Widget Related Tags
    private static final String DELAY = "delay";
    // Subtitle Related Tags
    private static final String SUBTITLE_BUTTON = "SubtitleButton";
    private static final String SOUNDTRACK_BUTTON = "SoundtrackButton";
    private static final String SOUNDTRACK_SUBTITLE_BUTTON = "SoundtrackSubtitleButton";
    private static final String SOUND_INDICATOR = "soundIndicator";
    private static final String VOLUME_BAR = "volumeBar";
    private static final String WIDGET = "widget";
    /**
     * TYPE is mandatory on every asset, because getString throws when it is absent. On widgets it
     * is optional.
     */
    private static final String TYPE = "type";
    // Widget properties
    private static final String ID = "id";
    private static final String VERTICAL_ALIGN = "verticalAlign";
    private static final String HORIZONTAL_ALIGN = "horizontalAlign";

    // Buffering Overlay Related Tag
    private static final String BUFFERING_OVERLAY = "bufferingOverlay";
    /**
     * Fade steps and index are passed through as raw strings, empty when the key is absent.
     */
    private static final String FADE_STEPS = "fadeSteps";
    private static final String INDEX = "index";
    /**
     * Read as a string defaulting to "false", and only for the combined soundtrack-and-subtitle
     * button.
     */
    private static final String CLOSE_ON_SELECT = "closeOnSelect";

    // Play Button Overlay Related Tags
    private static final String PLAY_BUTTON_OVERLAY = "playButtonOverlay";

    // Position tags
    private static final String TOP = "top";
    private static final String LEFT = "left";
    private static final String RIGHT = "right";
    private static final String BOTTOM = "bottom";

    private static final String PADDING_BOTTOM = "paddingBottom";
    private static final String PADDING_LEFT = "paddingLeft";
    private static final String PADDING_RIGHT = "paddingRight";
    private static final String PADDING_TOP = "paddingTop";

    // Passenger Announcement Overlay Related Tag
    private static final String PA_OVERLAY = "passengerAnnouncementOverlay";

    // Language names map
    private static final String MAP = "map";

    // Url Types
    private static final String HTTP = "http";
    private static final String HTTPS = "https";


    private static final String HYPER_LINK_BUTTON = "hyperlinkbutton";

    /**
     * Used in two places. A bitmap asset's url is resolved against baseUrl. A hyperlink button's
     * url is passed on as written, or as the empty string when absent.
     */
    private static final String URL = "url";

    // Widgets
    private static final String PREVIOUS_BUTTON = "previousButton";
    private static final String NEXT_BUTTON = "nextButton";
    private static final String PAUSE_BUTTON = "pauseButton";
    private static final String PLAY_BUTTON = "playButton";
    private static final String STOP_BUTTON = "stopButton";
    private static final String SKIP_AD_BUTTON = "skipAdvertisementButton";
    private static final String FULL_SCREEN_ENTER_BUTTON = "fullScreenEnterButton";
    private static final String FULL_SCREEN_EXIT_BUTTON = "fullScreenExitButton";
    /**
     * Handed to every widget constructor. The accessibility and title fallbacks check it for null
     * before reading resources, so a null context falls through to the English literals.
     */
    private Context mContext;

    /**
     * Shared between parseAssets, which overwrites it on every call, and getImageUrlScheme, which
     * reads it. It stays empty until the first parseAssets call. A later skin without a baseUrl
     * key resets it to the empty string.
     */
    private String baseUrl = "";

    /**
     * Constructor
     */
    SkinParser(Context context) {
        mContext = context;
    }

    /**
     * Parses the asset data and returns an ArrayList of BaseAssets.
     *
     * @param skinJson a complete set of skinning data in JSON format.
     * @return ArrayList of of BaseAssets
     */
    ArrayList<BaseAsset> parseAssets(String skinJson) {
        // Assets are collected here. If any JSONException escapes, the list is discarded and null
        // is returned, so a caller gets either null or every recognised asset.
        ArrayList<BaseAsset> listOfAssets = new ArrayList<BaseAsset>();
        Log.v(TAG, "Skinjson in parseAssets" + skinJson);
        try {
            // The whole skin must be a JSON object. Unparseable text throws straight into the
            // catch below and yields null.
            JSONObject jsonObject = new JSONObject(skinJson);
            // optJSONObject gives null when "assets" is missing or not an object. Such a skin
            // yields an empty list, not null.
            JSONObject assetsObject = jsonObject.optJSONObject(ASSETS);
            // baseUrl is read before any asset is processed, so every relative bitmap URL in this
            // call is joined to this skin's base.
            baseUrl = jsonObject.optString(BASE_URL, "");
            Log.v(TAG, "BaseUrl in SetSkin" + baseUrl);
            // names() returns null for an empty object. This guard lets an empty assets object
            // produce an empty list.
            if (null != assetsObject && null != assetsObject.names()) {
                Log.v(TAG, "asset keys: " + assetsObject.names());
                for (int i = 0; i < assetsObject.names().length(); i++) {
                    // Each entry's key becomes the asset's name, which widgets later use to refer
                    // to it. An entry whose value is not an object makes getJSONObject throw, so
                    // the whole call returns null.
                    JSONObject assetsRegular = assetsObject.getJSONObject(assetsObject.names().getString(i));
                    // getString throws when the type key is missing, which aborts the entire
                    // parse. The type is re-read in each else-if and compared case-insensitively
                    // against each known type in turn.
                    if (assetsRegular.getString(TYPE).equalsIgnoreCase(BITMAP_FILE)) {
                        AssetBitmapFile aBitmapAsset = new AssetBitmapFile();
                        aBitmapAsset.setName(assetsObject.names().getString(i));
                        // A bitmap asset without a url gets no URL set here. When a url is
                        // present, a relative one is joined to baseUrl by getImageUrlScheme.
                        if (assetsRegular.has(URL)) {
                            Log.v(TAG, "Bitmap Asset: background Asset = " + aBitmapAsset.getName() + ", url = "
                                    + assetsRegular.getString(URL));
                            aBitmapAsset.setUrl(getImageUrlScheme(assetsRegular.getString(URL)));
                        }
                        if (assetsRegular.has(CLIP)) {
                            JSONArray clip = assetsRegular.getJSONArray(CLIP);
                            // For example, a clip of [0, 20, 64, 48] sets left 0, top 20, width 64
                            // and height 48 on the asset.
                            aBitmapAsset.setClipLeft(clip.getInt(0));
                            aBitmapAsset.setClipTop(clip.getInt(1));
                            aBitmapAsset.setClipWidth(clip.getInt(2));
                            aBitmapAsset.setClipHeight(clip.getInt(3));

                        }
                        listOfAssets.add(aBitmapAsset);
                    } else if (assetsRegular.getString(TYPE).equalsIgnoreCase(BITMAP_BASE64_FILE)) {
                        AssetBitmapBase64File aBitmapBase64File = new AssetBitmapBase64File();
                        aBitmapBase64File.setName(assetsObject.names().getString(i));
                        // The base64 text is stored exactly as given; nothing here decodes or
                        // checks it. Without a data key, the asset is still added under its name.
                        if (assetsRegular.has(DATA)) {

                            Log.v(TAG, "Bitmap Asset: background Asset = " + aBitmapBase64File.getName()
                                    + ", data = " + assetsRegular.getString(DATA));

                            aBitmapBase64File.setBase64Data(assetsRegular.getString(DATA));
                        }
                        if (assetsRegular.has(CLIP)) {
                            JSONArray clip = assetsRegular.getJSONArray(CLIP);
                            aBitmapBase64File.setClipLeft(clip.getInt(0));
                            aBitmapBase64File.setClipTop(clip.getInt(1));
                            aBitmapBase64File.setClipWidth(clip.getInt(2));
                            aBitmapBase64File.setClipHeight(clip.getInt(3));
                        }
                        listOfAssets.add(aBitmapBase64File);
                    } else if (assetsRegular.getString(TYPE).equalsIgnoreCase(GRADIENT)) {
                        AssetGradient gradientAsset = new AssetGradient();
                        gradientAsset.setName(assetsObject.names().getString(i));
                        Log.v(TAG, "Gradient Asset: background Asset = " + gradientAsset.getName() + ", ratios");
                        // Ratios are copied as integers in array order. A gradient without ratios,
                        // direction, degrees, colours or radii is still added, with those setters
                        // left uncalled.
                        if (assetsRegular.has(RATIOS)) {
                            JSONArray ratios = assetsRegular.getJSONArray(RATIOS);
                            List<Integer> listOfRatios = new ArrayList<Integer>();
                            for (int k = 0; k < ratios.length(); k++) {

                                listOfRatios.add(ratios.getInt(k));
                            }
                            gradientAsset.setRatios(listOfRatios);
                        }
                        if (assetsRegular.has(DIRECTION)) {
                            Log.v(TAG, "Gradient Asset: background Asset = " + gradientAsset.getName() + ", direction = "
                                    + assetsRegular.getString(DIRECTION));
                            gradientAsset.setDirection(assetsRegular.getString(DIRECTION));
                        }
                        if (assetsRegular.has(DEGREES)) {
                            Log.v(TAG, "Gradient Asset: background Asset = " + gradientAsset.getName() + ", degrees = "
                                    + assetsRegular.getString(DEGREES));
                            // Logged with getString but stored with getInt, so the value must
                            // convert to an integer, or the whole call returns null.
                            gradientAsset.setDegrees(assetsRegular.getInt(DEGREES));
                        }
                        if (assetsRegular.has(COLORS)) {
                            Log.v(TAG, "Gradient Asset: background Asset = " + gradientAsset.getName() + ", colors = "
                                    + assetsRegular.getString(COLORS));
                            // Colour strings are kept verbatim and in array order. They are not
                            // validated here.
                            JSONArray colors = assetsRegular.getJSONArray(COLORS);
                            List<String> listOfColors = new ArrayList<String>();
                            for (int k = 0; k < colors.length(); k++) {
                                listOfColors.add(colors.getString(k));
                            }
                            gradientAsset.setColors(listOfColors);
                        }
                        if (assetsRegular.has(BORDER_RADIUS)) {
                            JSONArray borderRadius = assetsRegular.getJSONArray(BORDER_RADIUS);
                            List<Integer> intList = new ArrayList<Integer>();
                            for (int k = 0; k < borderRadius.length(); k++) {

                                intList.add(borderRadius.getInt(k));
                            }
                            // The radius list keeps whatever length the skin supplies.
                            gradientAsset.setCornerRadii(intList);
                            Log.v(TAG, "Gradient Asset: background Asset = " + gradientAsset.getName() + ", borderRadius = "
                                    + gradientAsset.getCornerRadii());
                        }
                        listOfAssets.add(gradientAsset);
                    } else if (assetsRegular.getString(TYPE).equalsIgnoreCase(COLOR)) {
                        AssetColor colorAsset = new AssetColor();
                        colorAsset.setName(assetsObject.names().getString(i));
                        // Colour and alpha are set only together. An asset without a color key
                        // gets neither, even if it has an alpha. Alpha "0.5" becomes 0.5f; when
                        // alpha is absent, the default "1" gives 1.0f.
                        if (assetsRegular.has(COLOR)) {
                            Log.v(TAG, "Color Asset: background Asset = " + colorAsset.getName() + ", color = "
                                    + assetsRegular.getString(COLOR));
                            colorAsset.setColor(assetsRegular.getString(COLOR));
                            colorAsset.setAlpha(Float.valueOf(assetsRegular.optString(ALPHA, "1")));
                        }
                        // The first four entries map to top-left, top-right, bottom-right and
                        // bottom-left. An array with fewer than four entries throws, and the whole
                        // call returns null.
                        if (assetsRegular.has(BORDER_RADIUS)) {
                            JSONArray colors = assetsRegular.getJSONArray(BORDER_RADIUS);
                            colorAsset.setTopLeftBorder(colors.getInt(0));
                            colorAsset.setTopRightBorder(colors.getInt(1));
                            colorAsset.setBottomRightBorder(colors.getInt(2));
                            colorAsset.setBottomLeftBorder(colors.getInt(3));
                        }
                        if (assetsRegular.has(WIDTH)) {

                            colorAsset.setWidth(assetsRegular.getInt(WIDTH));
                        }
                        if (assetsRegular.has(HEIGHT)) {
                            colorAsset.setHeight(assetsRegular.getInt(HEIGHT));
                        }
                        listOfAssets.add(colorAsset);
                    } else if (assetsRegular.getString(TYPE).equalsIgnoreCase(FONT_FORMAT)) {
                        AssetFontFormat fontAsset = new AssetFontFormat();
                        fontAsset.setName(assetsObject.names().getString(i));
                        // Size and colour are read only when a font key exists. A font asset with
                        // a font but no fontSize throws, so the whole call returns null. The size
                        // text is parsed with Integer.valueOf and must be a whole number. The
                        // colour falls back to "#000000".
                        if (assetsRegular.has(FONT)) {
                            Log.v(TAG, "Font Asset: background Asset = " + fontAsset.getName() + ", font = "
                                    + assetsRegular.getString(FONT));
                            fontAsset.setFont(assetsRegular.getString(FONT));
                            fontAsset.setFontSize(Integer.valueOf(assetsRegular.getString(FONT_SIZE)));
                            fontAsset.setColor(assetsRegular.optString(COLOR, "#000000"));
                        }
                        listOfAssets.add(fontAsset);
                    } else if (assetsRegular.getString(TYPE).equalsIgnoreCase(LANGUAGE_NAMES)) {
                        // A language-names asset is created and added only when its map is
                        // present. Otherwise it is skipped.
                        if (assetsRegular.has(MAP)) {
                            JSONObject json = assetsRegular.getJSONObject(MAP);
                            AssetLanguageNames assetLanguageNames = new AssetLanguageNames(json);
                            assetLanguageNames.setName(assetsObject.names().getString(i));
                            Log.v(TAG, "LanguageNames Asset = " + assetLanguageNames.getName() + ", map = "
                                    + assetsRegular.getJSONObject(MAP));
                            Log.v(TAG, "Language Names Asset: = " + assetLanguageNames.toString());
                            listOfAssets.add(assetLanguageNames);
                        }
                    } else {
                        // An unknown asset type is logged and skipped. The loop carries on with
                        // the next entry.
                        Log.e(TAG, "Unrecognised asset type: " + assetsRegular.getString(TYPE));
                    }
                }
            }
        } catch (JSONException e) {
            // Any JSONException raised while walking the assets ends up here, and null replaces
            // the partly built list.
            Log.exception(e);
            return null;
        }
        return listOfAssets;
    }

    /**
     * Returns the URL unchanged when it contains "http" anywhere. Otherwise it prefixes baseUrl
     * with no separator: with baseUrl "skins/" and "play.png" the result is "skins/play.png", so
     * baseUrl must end with whatever separator the path needs.
     */
    private String getImageUrlScheme(String imgUrl) {
        if (imgUrl.contains(HTTP) || imgUrl.contains(HTTPS)) {
            return imgUrl;
        } else {
            return baseUrl.concat(imgUrl);
        }
    }

    /**
     * Parses the widget data and returns an ArrayList of Widgets. Sets all of the widgets properties, including its assets.
     *
     * @param playerId   an id to be associated with the widgets generated here.
     * @param widgetJson a complete set of widget data in JSON format.
     * @param assets     the ArrayList of assets associated with this widget set
     * @param imgLoader  An ImageLoader to associate to the widget.
     * @return ArrayList of Widgets in use
     */
    ArrayList<Widget> parseWidgets(String playerId, String widgetJson, ArrayList<BaseAsset> assets, ImageLoader imgLoader) {
        // Widgets at this nesting level. When a JSONException escapes, this list is discarded and
        // null is returned.
        ArrayList<Widget> listofWidgets = new ArrayList<Widget>();
        try {
            // widgetJson must be the text of a JSON array. Nested children are re-serialised to
            // text and passed back into this method.
            JSONArray WidgetToJson = new JSONArray(widgetJson);
            // Both of these log lines print the number of widget entries.
            Log.v(TAG, "widget keys: " + WidgetToJson.length());
            Log.v(TAG, "Asset keys: " + WidgetToJson.length());
            for (int i = 0; i < WidgetToJson.length(); i++) {
                JSONObject aBaseWidget = WidgetToJson.getJSONObject(i);
                Widget lWidget;
                // A widget without a type key gets "widgets", which matches none of the branches
                // below, so it is built by the final else.
                final String widgetType = aBaseWidget.optString(TYPE, WIDGETS);

                // The plain "widget" type gets an autohide delay defaulting to "-1". Unlike the
                // final else, it sets no accessibility label.
                if (widgetType.equalsIgnoreCase(WIDGET)) {
                    lWidget = new Widget(this.mContext, imgLoader);
                    lWidget.setWidgetAutohideDelay(aBaseWidget.optString(DELAY, "-1"));
                } else if (widgetType.equalsIgnoreCase(AUTO_HIDE_WIDGET)) {
                    // The delay defaults to "3" when the skin omits it.
                    lWidget = new WidgetAutoHide(this.mContext, imgLoader);
                    ((WidgetAutoHide) lWidget).setAutohideDelay(aBaseWidget.optString(DELAY, "3"));
                } else if (widgetType.equalsIgnoreCase(SCRUB_BAR)) {
                    lWidget = new WidgetScrubBar(this.mContext, imgLoader);
                    // An explicit accessibilityLabel in the JSON wins. Otherwise the localised
                    // string resource is used, when the context and resources exist and the string
                    // is non-empty. Failing that, an English literal is used. Each branch below
                    // repeats this pattern with its own resource and literal.
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.scrub_bar_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.scrub_bar_accessibility_label)
                            : "Scrub Bar"));
                } else if (widgetType.equalsIgnoreCase(HYPER_LINK_BUTTON)) {
                    lWidget = new WidgetHyperlinkButton(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.hyper_link_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.hyper_link_accessibility_label)
                            : "Hyperlink"));
                    ((WidgetHyperlinkButton) lWidget).setUrl(aBaseWidget.optString(URL));
                } else if (widgetType.equalsIgnoreCase(PLAY_BUTTON)) {
                    lWidget = new WidgetPlayButton(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.play_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.play_accessibility_label)
                            : "Play"));

                } else if (widgetType.equalsIgnoreCase(PAUSE_BUTTON)) {
                    lWidget = new WidgetPauseButton(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.pause_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.pause_accessibility_label)
                            : "Pause"));

                } else if (widgetType.equalsIgnoreCase(NEXT_BUTTON)) {
                    lWidget = new WidgetNextButton(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.next_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.next_accessibility_label)
                            : "Next"));

                } else if (widgetType.equalsIgnoreCase(PREVIOUS_BUTTON)) {
                    lWidget = new WidgetPreviousButton(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.previous_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.previous_accessibility_label)
                            : "Previous"));

                } else if (widgetType.equalsIgnoreCase(STOP_BUTTON)) {
                    lWidget = new WidgetStopButton(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.stop_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.stop_accessibility_label)
                            : "Stop"));

                } else if (widgetType.equalsIgnoreCase(SKIP_AD_BUTTON)) {
                    lWidget = new WidgetSkipAdButton(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.skip_ad_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.skip_ad_accessibility_label)
                            : "Skip Advertisement"));

                } else if (widgetType.equalsIgnoreCase(FULL_SCREEN_ENTER_BUTTON)) {
                    lWidget = new WidgetFullScreenEnterButton(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.enter_fullscreen_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.enter_fullscreen_accessibility_label)
                            : "Enter FullScreen"));
                } else if (widgetType.equalsIgnoreCase(FULL_SCREEN_EXIT_BUTTON)) {
                    lWidget = new WidgetFullScreenExitButton(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.exit_fullscreen_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.exit_fullscreen_accessibility_label)
                            : "Exit FullScreen"));
                } else if (widgetType.equalsIgnoreCase(CURRENT_TIME_LABEL)) {
                    // The font asset is looked up by the name under fontAsset, or by the empty
                    // string when the key is missing. The result is cast to AssetFontFormat, so
                    // the name must refer to a font-format asset. The same holds for the label
                    // widgets that follow.
                    lWidget = new WidgetCurrentTimeLabel(this.mContext, imgLoader);
                    ((WidgetCurrentTimeLabel) lWidget).setFontAsset(
                            (AssetFontFormat) SkinManager.getAsset(aBaseWidget.optString(FONT_ASSET), assets));

                } else if (widgetType.equalsIgnoreCase(REMAINING_TIME_LABEL)) {
                    lWidget = new WidgetRemainingTimeLabel(this.mContext, imgLoader);
                    ((WidgetRemainingTimeLabel) lWidget).setFontAsset(
                            (AssetFontFormat) SkinManager.getAsset(aBaseWidget.optString(FONT_ASSET), assets));
                } else if (widgetType.equalsIgnoreCase(LABEL)) {
                    // The label text is empty when the skin gives none.
                    lWidget = new WidgetLabel(this.mContext, imgLoader);
                    ((WidgetLabel) lWidget).setText(aBaseWidget.optString(TEXT));
                    ((WidgetLabel) lWidget)
                            .setFontAsset((AssetFontFormat) SkinManager.getAsset(aBaseWidget.optString(FONT_ASSET), assets));

                } else if (widgetType.equalsIgnoreCase(DURATION_LABEL)) {
                    lWidget = new WidgetDurationLabel(this.mContext, imgLoader);
                    ((WidgetDurationLabel) lWidget).setFontAsset(
                            (AssetFontFormat) SkinManager.getAsset(aBaseWidget.optString(FONT_ASSET), assets));
                } else if (widgetType.equalsIgnoreCase(SOUND_INDICATOR)) {
                    lWidget = new WidgetSoundIndicator(this.mContext, imgLoader);

                    // Each level name is looked up in array order, so level k in the widget
                    // corresponds to entry k of the JSON array. Without a levels key, setLevels is
                    // never called.
                    if (aBaseWidget.has(LEVELS)) {
                        ArrayList<BaseAsset> listOfLevels = new ArrayList<BaseAsset>();
                        JSONArray levels = aBaseWidget.getJSONArray(LEVELS);
                        for (int k = 0; k < levels.length(); k++) {
                            listOfLevels.add(SkinManager.getAsset(levels.getString(k), assets));
                        }
                        ((WidgetSoundIndicator) lWidget).setLevels(listOfLevels);
                    }

                } else if (widgetType.equalsIgnoreCase(VOLUME_BAR)) {
                    lWidget = new WidgetVolumeBar(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.volume_bar_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.volume_bar_accessibility_label)
                            : "Volume Bar"));

                } else if (widgetType.equalsIgnoreCase(SUBTITLE_BUTTON)) {
                    // The subtitle button also receives a language-names asset, looked up by name
                    // and cast to AssetLanguageNames. Its title and off label use the same
                    // resource-then-literal fallback as the accessibility label.
                    lWidget = new WidgetSubtitleButton(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.subtitle_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.subtitle_accessibility_label)
                            : "Subtitle"));
                    ((WidgetSubtitleButton) lWidget).setLanguageNamesAsset((AssetLanguageNames) SkinManager.getAsset(
                            aBaseWidget.optString(LANGUAGE_NAMES_ASSETS), assets));
                    ((WidgetSubtitleButton) lWidget).setTitle(aBaseWidget.optString(TITLE, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.subtitle_title).isEmpty())
                            ? mContext.getResources().getString(R.string.subtitle_title)
                            : "Subtitle"));
                    ((WidgetSubtitleButton) lWidget).setOffLabel(aBaseWidget.optString(OFF_LABEL,
                            (mContext != null && mContext.getResources() != null
                                    && !mContext.getResources().getString(R.string.subtitle_off_label).isEmpty())
                                    ? mContext.getResources().getString(R.string.subtitle_off_label)
                                    : "Off"));
                } else if (widgetType.equalsIgnoreCase(SOUNDTRACK_BUTTON)) {
                    // Same shape as the subtitle button, minus the off label. The title and
                    // accessibility label share the "Soundtracks" literal.
                    lWidget = new WidgetSoundtrackButton(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.soundtrack_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.soundtrack_accessibility_label) : "Soundtracks"));
                    ((WidgetSoundtrackButton) lWidget).setLanguageNamesAsset((AssetLanguageNames) SkinManager.getAsset(
                            aBaseWidget.optString(LANGUAGE_NAMES_ASSETS), assets));
                    ((WidgetSoundtrackButton) lWidget).setTitle(aBaseWidget.optString(TITLE, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.soundtrack_title).isEmpty())
                            ? mContext.getResources().getString(R.string.soundtrack_title) : "Soundtracks"));
                } else if (widgetType.equalsIgnoreCase(SOUNDTRACK_SUBTITLE_BUTTON)) {

                    // This branch configures the most text: accessibility label, title, audio
                    // header, subtitle header and off label. Each one uses its own
                    // resource-then-literal fallback, and closeOnSelect is passed as a string
                    // defaulting to "false".
                    lWidget = new WidgetSoundtrackSubtitleButton(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.audio_subtitle_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.audio_subtitle_accessibility_label)
                            : "Audio & Subtitles"));
                    ((WidgetSoundtrackSubtitleButton) lWidget)
                            .setCloseOnSelect(aBaseWidget.optString(CLOSE_ON_SELECT, "false"));
                    ((WidgetSoundtrackSubtitleButton) lWidget).setLanguageNamesAsset(
                            (AssetLanguageNames) SkinManager.getAsset(aBaseWidget.optString(LANGUAGE_NAMES_ASSETS), assets));
                    ((WidgetSoundtrackSubtitleButton) lWidget).setTitle(aBaseWidget.optString(TITLE, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.audio_subtitle_title).isEmpty())
                            ? mContext.getResources().getString(R.string.audio_subtitle_title) : "Audio & Subtitles"));
                    ((WidgetSoundtrackSubtitleButton) lWidget).setAudioHeaderTitle(aBaseWidget.optString(AUDIO_HEADER_LABEL,
                            (mContext != null && mContext.getResources() != null
                                    && !mContext.getResources().getString(R.string.audio_header_label).isEmpty())
                                    ? mContext.getResources().getString(R.string.audio_header_label)
                                    : "Audio"));
                    ((WidgetSoundtrackSubtitleButton) lWidget).setSubtitleHeaderTitle(aBaseWidget
                            .optString(SUBTITLE_HEADER_LABEL, (mContext != null && mContext.getResources() != null
                                    && !mContext.getResources().getString(R.string.subtitle_header_label).isEmpty())
                                    ? mContext.getResources().getString(R.string.subtitle_header_label) : "Subtitle & CC"));
                    ((WidgetSoundtrackSubtitleButton) lWidget).setOffLabel(aBaseWidget.optString(OFF_LABEL,
                            (mContext != null && mContext.getResources() != null
                                    && !mContext.getResources().getString(R.string.subtitle_off_label).isEmpty())
                                    ? mContext.getResources().getString(R.string.subtitle_off_label)
                                    : "Off"));

                } else if (widgetType.equalsIgnoreCase(BUFFERING_OVERLAY)) {
                    // Fade steps and index are passed as raw strings, left empty when absent. Any
                    // conversion happens inside the widget.
                    lWidget = new WidgetBufferingOverlay(this.mContext, imgLoader);
                    ((WidgetBufferingOverlay) lWidget).setFadeSteps(aBaseWidget.optString(FADE_STEPS));
                    ((WidgetBufferingOverlay) lWidget).setIndex(aBaseWidget.optString(INDEX));

                } else if (widgetType.equalsIgnoreCase(PLAY_BUTTON_OVERLAY)) {
                    // Uses the same play accessibility resource and "Play" literal as the play
                    // button.
                    lWidget = new WidgetPlayButtonOverlay(this.mContext, imgLoader);
                    ((WidgetPlayButtonOverlay) lWidget).setIndex(aBaseWidget.optString(INDEX));
                    ((WidgetPlayButtonOverlay) lWidget).setFadeSteps(aBaseWidget.optString(FADE_STEPS));
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.play_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.play_accessibility_label)
                            : "Play"));

                } else if (widgetType.equalsIgnoreCase(PA_OVERLAY)) {
                    lWidget = new WidgetPassengerAnnouncementOverlay(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, (mContext
                            != null && mContext.getResources() != null
                            && !mContext.getResources().getString(R.string.pa_accessibility_label).isEmpty())
                            ? mContext.getResources().getString(R.string.pa_accessibility_label)
                            : "Passenger Announcement"));

                } else {
                    // Reached for unknown types and for widgets without a type key. The
                    // accessibility label defaults to the empty string.
                    lWidget = new Widget(this.mContext, imgLoader);
                    lWidget.setAccessibilityLabel(aBaseWidget.optString(ACCESSIBILITY_LABEL, ""));
                }

                // The alignment is applied to any WidgetFont, whichever branch created it. It is
                // empty when the align key is absent.
                if (lWidget instanceof WidgetFont) {
                    ((WidgetFont) lWidget).setAlign(aBaseWidget.optString(ALIGN));
                }
                // The states block has its own try that catches any Exception. A malformed states
                // object or a failed lookup is only logged, and the widget is still built. States
                // already set before the failure are kept.
                try {
                    if (aBaseWidget.has(STATES)) {
                        // States are ignored for widgets that are not clickable.
                        if (lWidget instanceof WidgetClickable) {
                            JSONObject transitionsObject = aBaseWidget.getJSONObject(STATES);
                            if (transitionsObject.has(DISABLED_ASSET)) {
                                ((WidgetClickable) lWidget).getClickStates()
                                        .setDisabledAsset(SkinManager.getAsset(transitionsObject.getString(DISABLED_ASSET), assets));
                            }
                            if (transitionsObject.has(DOWN_ASSET)) {
                                ((WidgetClickable) lWidget).getClickStates()
                                        .setDownAsset(SkinManager.getAsset(transitionsObject.getString(DOWN_ASSET), assets));
                            }
                            if (transitionsObject.has(UP_ASSET)) {
                                ((WidgetClickable) lWidget).getClickStates()
                                        .setUpAsset(SkinManager.getAsset(transitionsObject.getString(UP_ASSET), assets));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
                // This block sits outside the inner try. A scrubber value that is not an object
                // makes getJSONObject throw, and the whole call returns null.
                if (lWidget instanceof WidgetScrubbable) {
                    if (aBaseWidget.has(PROGRESS_ASSET)) {
                        ((WidgetScrubbable) lWidget).setProgressAsset(
                                SkinManager.getAsset(aBaseWidget.optString(PROGRESS_ASSET), assets));
                    }
                    if (aBaseWidget.has(SCRUBBER)) {
                        JSONObject bottomPanelScrubber = aBaseWidget.getJSONObject(SCRUBBER);
                        if (bottomPanelScrubber.has(DISABLED_ASSET)) {
                            ((WidgetScrubbable) lWidget).getScrubber().setDisabledAsset(
                                    SkinManager.getAsset(bottomPanelScrubber.getString(DISABLED_ASSET), assets));
                        }
                        if (bottomPanelScrubber.has(DOWN_ASSET)) {
                            ((WidgetScrubbable) lWidget).getScrubber()
                                    .setDownAsset(SkinManager.getAsset(bottomPanelScrubber.getString(DOWN_ASSET), assets));
                        }
                        if (bottomPanelScrubber.has(UP_ASSET)) {
                            ((WidgetScrubbable) lWidget).getScrubber()
                                    .setUpAsset(SkinManager.getAsset(bottomPanelScrubber.getString(UP_ASSET), assets));
                        }
                        // The scrubber's height and width are passed as strings, and only when
                        // present.
                        if (bottomPanelScrubber.has(HEIGHT)) {
                            ((WidgetScrubbable) lWidget).getScrubber().setHeight(bottomPanelScrubber.optString(HEIGHT));
                        }
                        if (bottomPanelScrubber.has(WIDTH)) {
                            ((WidgetScrubbable) lWidget).getScrubber().setWidth(bottomPanelScrubber.optString(WIDTH));
                        }

                    }
                    if (aBaseWidget.has(TRACK_ASSET)) {
                        ((WidgetScrubbable) lWidget)
                                .setTrackAsset(SkinManager.getAsset(aBaseWidget.optString(TRACK_ASSET), assets));
                    }
                    // The track height is passed on as a string, and only when present.
                    if (aBaseWidget.has(TRACK_HEIGHT)) {
                        ((WidgetScrubbable) lWidget).setTrackHeight(aBaseWidget.optString(TRACK_HEIGHT));
                    }
                }

                // Children are parsed recursively with the same playerId, assets and loader,
                // before this widget's own properties are set. Each child is therefore generated
                // before its parent. If a child array fails, the recursive call returns null, that
                // null is passed to setWidgets, and this parent is still built.
                if (aBaseWidget.has(WIDGETS)) {
                    lWidget.setWidgets(parseWidgets(playerId, aBaseWidget.getJSONArray(WIDGETS).toString(), assets, imgLoader));
                }

                // The properties from here on are applied to every widget, whatever its type.
                // Sizes and positions default to "-1", while percentages and paddings default to
                // "0".
                lWidget.setPlayerId(playerId);
                lWidget.setId(aBaseWidget.optString(ID));
                lWidget.setHeight(aBaseWidget.optString(HEIGHT, String.valueOf(-1)));
                lWidget.setPercentHeight(aBaseWidget.optString(PERCENT_HEIGHT, "0"));
                lWidget.setWidth(aBaseWidget.optString(WIDTH, String.valueOf(-1)));
                lWidget.setPercentWidth(aBaseWidget.optString(PERCENT_WIDTH, "0"));
                lWidget.setTop(aBaseWidget.optString(TOP, "-1"));
                lWidget.setLeft(aBaseWidget.optString(LEFT, "-1"));
                lWidget.setRight(aBaseWidget.optString(RIGHT, "-1"));
                lWidget.setBottom(aBaseWidget.optString(BOTTOM, "-1"));
                // The background asset is looked up by name, or by the empty string when
                // backgroundAsset is absent.
                lWidget.setBackgroundAsset(SkinManager.getAsset(aBaseWidget.optString(BACKGROUND_ASSET), assets));
                lWidget.setPaddingBottom(aBaseWidget.optString(PADDING_BOTTOM, "0"));
                lWidget.setPaddingLeft(aBaseWidget.optString(PADDING_LEFT, "0"));
                lWidget.setPaddingRight(aBaseWidget.optString(PADDING_RIGHT, "0"));
                lWidget.setPaddingTop(aBaseWidget.optString(PADDING_TOP, "0"));
                // Both alignments are empty strings when the keys are absent.
                lWidget.setVerticalAlign(aBaseWidget.optString(VERTICAL_ALIGN));
                lWidget.setHorizontalAlign(aBaseWidget.optString(HORIZONTAL_ALIGN));

                // generate runs only after every setter and the children are in place, so it sees
                // the final configuration. The widget joins the list only after generate returns.
                lWidget.generate();
                listofWidgets.add(lWidget);

            }
        } catch (JSONException e) {
            // A JSONException at this level discards every widget built so far, including
            // generated children, and the caller gets null.
            Log.exception(e);
            return null;
        }
        return listofWidgets;
    }

}
