/*
 * Resolves dot-separated property names against a nested map given at construction and converts
 * the values found into strings, floats, typefaces, color integers or sub-maps. Each typed getter
 * reads the raw value through getProperty and then passes it to a private converter. The static
 * helpers build property names by adding fixed suffixes to a caller's prefix. They read those
 * names from any Theme and apply the results to a TextView's text, background, font and compound
 * drawables, or to a view's background. The root map is the only instance state, and every lookup
 * starts from it.
 */
package com.dorvomex.sdk.maps.implementation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dorvomex.sdk.configuration.Logger;
import com.dorvomex.sdk.internal.Util;
import com.dorvomex.sdk.maps.model.Theme;
import com.dorvomex.sdk.utility.MapUtilities;
import com.dorvomex.sdk.utility.ObjectConverter;
import com.dorvomex.sdk.utility.StringUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DefaultTheme implements Theme {

    /**
     * Log tag for the warning about a missing tint property. TAG below is the tag for typeface
     * conversion errors.
     */
    private static String DEFAULT_THEME = "DefaultTheme";
    private static final String TAG = DefaultTheme.class.getSimpleName();

    /**
     * Root of the theme tree; getProperty and getPropertyAsMap begin each search here.
     */
    private Map<String,Object> mRootObject;
    public DefaultTheme(Map<String,Object> rootObject) {
        mRootObject = rootObject;
    }

    /**
     * Binds properties to the view; null property names fall back to the defaults derived from propertyPrefix
     */
    public static void textView(
            TextView textView,
            Theme theme,
            String propertyPrefix,
            String propertyColorText,
            String propertyColorBackground,
            String propertyFontSize,
            String propertyFontName,
            String propertyFontStyle,
            String propertyTint){
        // Only null names are replaced. For example, prefix "search" with a null propertyColorText
        // reads "search.color.text", while a name the caller gives is used as is.
        propertyColorText = defaultPropertyIfNull(propertyColorText, colorTextPropDefault(propertyPrefix));
        propertyColorBackground = defaultPropertyIfNull(propertyColorBackground, colorBackgroundPropDefault(propertyPrefix));
        propertyFontSize = defaultPropertyIfNull(propertyFontSize, fontSizePropDefault(propertyPrefix));
        propertyFontName = defaultPropertyIfNull(propertyFontName, fontNamePropDefault(propertyPrefix));
        propertyFontStyle = defaultPropertyIfNull(propertyFontStyle, fontStylePropDefault(propertyPrefix));
        propertyTint = defaultPropertyIfNull(propertyTint, tintPropDefault(propertyPrefix));
        textView.setTextColor(theme.getPropertyAsColor(propertyColorText));
        textView.setBackgroundColor(theme.getPropertyAsColor(propertyColorBackground));
        // TextView.setTextSize(float) reads the value in scaled pixels (sp), so the theme's number
        // is an sp size.
        textView.setTextSize(theme.getPropertyAsFloat(propertyFontSize));
        textView.setTypeface(getTypefaceWithStyle(theme, propertyFontName, propertyFontStyle));
        // Absolute and relative compound drawables are gathered together so the icons are tinted
        // however they were set. A drawable present in both arrays just gets the same filter
        // twice.
        List<Drawable> drawableList = new ArrayList<>();
        drawableList.addAll(Arrays.asList(textView.getCompoundDrawables()));
        drawableList.addAll(Arrays.asList(textView.getCompoundDrawablesRelative()));
        for(Drawable drawable: drawableList) {
            if (drawable != null) {
                // The tint is looked up once per non-null drawable. If it is absent, a warning is
                // logged for each drawable and that drawable is left untouched, while a view with
                // no drawables logs nothing.
                if (theme.getProperty(propertyTint) != null) {
                    // mutate() keeps the filter from spreading to other views that share this
                    // drawable's state. SRC_ATOP keeps the drawable's alpha shape and fills it
                    // with the tint color.
                    drawable.mutate().setColorFilter(new PorterDuffColorFilter(theme.getPropertyAsColor(propertyTint), PorterDuff.Mode.SRC_ATOP));
                } else {
                    Logger.warning(DEFAULT_THEME, "No drawable color property found in 'default.json' theme file for '" + propertyTint + "'");
                }
            }
        }
        // Requests a redraw so the new drawable filters show at once.
        textView.invalidate();
    }

    /**
     * Specialized method for a TextView with a fixed background; the background is tinted instead of replaced
     */
    public static void textViewWithFixedBackground(
            TextView textView,
            Theme theme,
            String propertyPrefix) {
        // No background color is read here. The view keeps its own background, and the tint
        // property is used without the null check done in textView.
        String propertyColorText = colorTextPropDefault(propertyPrefix);
        String propertyFontSize = fontSizePropDefault(propertyPrefix);
        String propertyFontName = fontNamePropDefault(propertyPrefix);
        String propertyFontStyle = fontStylePropDefault(propertyPrefix);
        String propertyTint = tintPropDefault(propertyPrefix);
        int tintColor = theme.getPropertyAsColor(propertyTint);
        // ColorStateList.valueOf gives the same color for every view state. setBackgroundTintList
        // then tints the current background drawable rather than replacing it.
        ColorStateList colorStateListTint = ColorStateList.valueOf(tintColor);
        textView.setTextColor(theme.getPropertyAsColor(propertyColorText));
        textView.setTextSize(theme.getPropertyAsFloat(propertyFontSize));
        textView.setTypeface(getTypefaceWithStyle(theme, propertyFontName, propertyFontStyle));
        textView.setBackgroundTintList(colorStateListTint);
    }

    /**
     * Binds properties to the view with default naming convention
     *
     */
    public static void textView(
            TextView textView,
            Theme theme,
            String propertyPrefix
    ) {
        String propertyColorText = colorTextPropDefault(propertyPrefix);
        String propertyColorBackground = colorBackgroundPropDefault(propertyPrefix);
        String propertyFontSize = fontSizePropDefault(propertyPrefix);
        String propertyFontName = fontNamePropDefault(propertyPrefix);
        String propertyFontStyle = fontStylePropDefault(propertyPrefix);
        String propertyTint = tintPropDefault(propertyPrefix);
        // All six names are already built, so defaultPropertyIfNull in the full overload never
        // substitutes anything on this path.
        textView(textView, theme, propertyPrefix, propertyColorText, propertyColorBackground, propertyFontSize, propertyFontName, propertyFontStyle, propertyTint);
    }

    /**
     * Utility method to allow for default property names
     * @param property property name or null
     * @param propertyDefault default property name - used if property is null
     */
    private static String defaultPropertyIfNull(String property, String propertyDefault) {
        // An empty string is not null, so it is kept and looked up as an empty property name.
        if(property == null) {
            property = propertyDefault;
        }
        return property;
     }

    /**
     * These suffix builders are public so callers can read the same names through getProperty. A
     * null prefix gives "null.color.text" by string concatenation.
     */
    public static String colorTextPropDefault(String propertyPrefix) {
        return propertyPrefix+".color.text";
    }

    public static String colorBackgroundPropDefault(String propertyPrefix) {
        return propertyPrefix+".color.background";
    }

    public static String fontSizePropDefault(String propertyPrefix) {
        return propertyPrefix+".font.size";
    }

    public static String fontNamePropDefault(String propertyPrefix) {
        return propertyPrefix+".font.name";
    }

    public static String fontStylePropDefault(String propertyPrefix) {
        return propertyPrefix+".font.style";
    }

    public static String tintPropDefault(String propertyPrefix) {
        return propertyPrefix+".color.tint";
    }

    public static Typeface getTypefaceWithStyle(Theme theme, String propertyFontName, String propertyFontStyle) {
        // The base typeface comes from the font name property and may be null, in which case
        // Typeface.create uses the default family. The style value is cast to an int when
        // possible, with Typeface.NORMAL as the fallback; for example, 1 gives Typeface.BOLD.
        return Typeface.create(
                theme.getPropertyAsTypeface(propertyFontName),
                Util.castObjectToIntIfPossible(theme.getProperty(propertyFontStyle), Typeface.NORMAL)
        );
    }

    @Override
    public String getPropertyAsString(String property) {
        Object object = getProperty(property);
        return stringHandler(object);
    }

    @Override
    public float getPropertyAsFloat(String property) {
        Object object = getProperty(property);
        return floatHandler(object);
    }

    @Override
    public Typeface getPropertyAsTypeface(String property) {
        Object object = getProperty(property);
        return typefaceHandler(object);
    }

    @Override
    public Integer getPropertyAsColor(String property) {
        Object object = getProperty(property);
        return colorHandler(object);
    }

    @Override
    public Map<String, Object> getPropertyAsMap(String property) throws ClassCastException {
        // Uses the same node lookup as getProperty, but the result is cast to Map. A value of any
        // other type fails with the declared ClassCastException.
        List<String> list = StringUtilities.splitDotNotation(property);
        Map<String,Object> localRootObject = MapUtilities.findNode(list, mRootObject);
        return (Map) localRootObject.get(list.get(0));
    }

    @Override
    public Object getProperty(String property) {
        List<String> list = StringUtilities.splitDotNotation(property);
        Map<String,Object> localRootObject = MapUtilities.findNode(list, mRootObject);
        // Map.get gives null when the key is absent from the chosen node, so a missing property
        // reaches the converters as null.
        return localRootObject.get(list.get(0));
    }

    private String stringHandler(Object object) throws IllegalArgumentException {
        return ObjectConverter.convert(object, String.class);
    }

    private float floatHandler(Object object) throws IllegalArgumentException {
        // Parses the value's text form, so 14, "14" and 14.5 all work. A null value throws
        // NullPointerException, and non-numeric text throws NumberFormatException.
        return Float.valueOf(object.toString());
    }

    private Typeface typefaceHandler(Object object) throws ClassCastException {
        // Typeface may be given as a font family name or as a Typeface instance
        Typeface typefaceToUse = null;
        if(object instanceof String) {
            String objectString = (String) object;
            // A string is treated as a font family name with NORMAL style. Bold or italic is
            // applied afterwards by getTypefaceWithStyle.
            typefaceToUse = Typeface.create(objectString, Typeface.NORMAL);
        } else if(object instanceof Typeface) {
            typefaceToUse = (Typeface) object;
        } else {
            // Any other value, including a missing property, is logged and null is returned
            // instead of throwing.
            String error = "Expected a String or Typeface for object=["+object+"] but got class=[" + (null != object ? object.getClass().toString() : "null]");
            Logger.error(TAG, error);
        }
        return typefaceToUse;
    }

    private Integer colorHandler(Object object) throws IllegalArgumentException {
        return ObjectConverter.convert(object, Integer.class);
    }

    private Class getInstanceClass(Object object) {
        Class retVal = null;
        // Matches on the runtime class's simple name, and every name not listed maps to
        // Object.class.
        switch (object.getClass().getSimpleName()) {
            case "String":
                retVal = String.class;
                break;
            case "float":
                retVal = float.class;
                break;
            case "Number":
                retVal = Number.class;
                break;
            case "Typeface":
                retVal = Typeface.class;
                break;
            case "Color":
                retVal = Color.class;
                break;
            default:
                retVal = Object.class;
        }
        return retVal;
    }

    public static void setViewBackground(Context context, Theme theme, View mapAttributionView, int drawable, String colorPropertyName) {
        // The drawable argument is a resource id. mutate() stops the color filter from changing
        // other users of that same resource drawable.
        Drawable background = context.getDrawable(drawable).mutate();
        background.setColorFilter(theme.getPropertyAsColor(colorPropertyName), PorterDuff.Mode.SRC_ATOP);
        mapAttributionView.setBackground(background);
    }
}
