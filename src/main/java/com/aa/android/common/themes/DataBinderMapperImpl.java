/*
 * Resolves data-binding objects for four layouts: getDataBinder turns a layout resource id into a
 * local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and builds the
 * matching binding class. getLayoutId does the reverse lookup from tag to resource id,
 * convertBrIdToString turns a numeric binding property id into its name, and collectDependencies
 * lists the mappers of other modules that handle layouts this one does not.
 */
package com.aa.android.common.themes;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.common.themes.databinding.ActivityCardviewBindingImpl;
import com.aa.android.common.themes.databinding.ActivitySliderBindingImpl;
import com.aa.android.common.themes.databinding.FragmentWidgetBindingImpl;
import com.aa.android.common.themes.databinding.KartFooterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, which
     * getDataBinder reads as "not one of these layouts".
     */
    private static final int LAYOUT_ACTIVITYCARDVIEW = 1;
    private static final int LAYOUT_ACTIVITYSLIDER = 2;
    private static final int LAYOUT_FRAGMENTWIDGET = 3;
    private static final int LAYOUT_KARTFOOTER = 4;

    /**
     * Keyed by layout resource id, valued by the local codes above; filled once when the class
     * loads.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.common.themes.R.layout.activity_cardview, LAYOUT_ACTIVITYCARDVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.common.themes.R.layout.activity_slider, LAYOUT_ACTIVITYSLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.common.themes.R.layout.fragment_widget, LAYOUT_FRAGMENTWIDGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.common.themes.R.layout.kart_footer, LAYOUT_KARTFOOTER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layout id from another module is absent, get returns 0, the if is skipped and
        // the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view must carry a tag; a view without one cannot be matched to a binding
            // and fails with RuntimeException.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCARDVIEW: {
                    // Each layout accepts only its own tag ending in _0; any other tag means the
                    // view does not match this layout, and an IllegalArgumentException reports the
                    // tag received.
                    if("layout/activity_cardview_0".equals(tag)) {
                        return new ActivityCardviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cardview is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSLIDER: {
                    if("layout/activity_slider_0".equals(tag)) {
                        return new ActivitySliderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_slider is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIDGET: {
                    if("layout/fragment_widget_0".equals(tag)) {
                        return new FragmentWidgetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_widget is invalid. Received: " + tag);
                }
                case  LAYOUT_KARTFOOTER: {
                    if("layout/kart_footer_0".equals(tag)) {
                        return new KartFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for kart_footer is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays give null; otherwise only the first view's tag is checked, and
        // since no case builds a binding here, every input that passes the tag check also returns
        // null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null tags and tags unknown to InnerLayoutIdLookup both map to 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for ids not in InnerBrLookup.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each listed mapper covers the layouts of its own module; this mapper covers only the
        // four above.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.aa.android.business.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
        return result;
    }

    /**
     * Index-to-name table for binding property ids 0 to 31, with 0 mapped to "_all"; built once on
     * first use of this holder class.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(33);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "paymentNickname");
            sKeys.put(2, "paymentAccountNumber");
            sKeys.put(3, "isInProfile");
            sKeys.put(4, "paymentType");
            sKeys.put(5, "paymentAddress");
            sKeys.put(6, "paymentFullName");
            sKeys.put(7, "paymentId");
            sKeys.put(8, "isPrimary");
            sKeys.put(9, "isSelected");
            sKeys.put(10, "paymentLogo");
            sKeys.put(11, "paymentAccountExpiry");
            sKeys.put(12, "failedToProcess");
            sKeys.put(13, "paymentLastFour");
            sKeys.put(14, "addToProfile");
            sKeys.put(15, "viewModel");
            sKeys.put(16, "toolbarIcon");
            sKeys.put(17, "titleBarCloseVisibility");
            sKeys.put(18, "cardViewType");
            sKeys.put(19, "titleVisible");
            sKeys.put(20, "titleBarVisibility");
            sKeys.put(21, "sliderData");
            sKeys.put(22, "title");
            sKeys.put(23, "contentOnly");
            sKeys.put(24, "toolbarVisibility");
            sKeys.put(25, "logoVisibility");
            sKeys.put(26, "containerIsFullHeight");
            sKeys.put(27, "toolbarTitle");
            sKeys.put(28, "secondaryAction");
            sKeys.put(29, "isCloseButtonVisible");
            sKeys.put(30, "action");
            sKeys.put(31, "model");
        }
    }

    /**
     * Tag-to-resource-id table used by getLayoutId; its keys are the same four tags getDataBinder
     * accepts.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/activity_cardview_0", com.aa.android.common.themes.R.layout.activity_cardview);
            sKeys.put("layout/activity_slider_0", com.aa.android.common.themes.R.layout.activity_slider);
            sKeys.put("layout/fragment_widget_0", com.aa.android.common.themes.R.layout.fragment_widget);
            sKeys.put("layout/kart_footer_0", com.aa.android.common.themes.R.layout.kart_footer);
        }
    }
}
