/*
 * Picks the data-binding class for each of this module's layouts and converts between layout tag
 * strings, layout resource ids and binding-variable ids. A resource id from R.layout is first
 * turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * switches on that constant and checks the root view's tag before it builds the matching binding.
 * getLayoutId goes the other way, from a tag string to a resource id, through InnerLayoutIdLookup,
 * and convertBrIdToString turns a variable id into its name through InnerBrLookup. All lookup
 * tables are static, filled once when their class is initialized, and only read afterwards.
 */
package com.aa.android.ui.american;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.american.databinding.ActionViewBaseBindingImpl;
import com.aa.android.ui.american.databinding.ActivityCardviewBindingImpl;
import com.aa.android.ui.american.databinding.ActivitySliderBindingImpl;
import com.aa.android.ui.american.databinding.CitiAdViewBindingImpl;
import com.aa.android.ui.american.databinding.CoachingDialogLayoutBindingImpl;
import com.aa.android.ui.american.databinding.FragmentFullScreenInfoBindingImpl;
import com.aa.android.ui.american.databinding.FragmentWidgetBindingImpl;
import com.aa.android.ui.american.databinding.IncludeDividerBindingImpl;
import com.aa.android.ui.american.databinding.IncludeLightDividerBindingImpl;
import com.aa.android.ui.american.databinding.KartFooterBindingImpl;
import com.aa.android.ui.american.databinding.ServeractionContentHeaderitemBindingImpl;
import com.aa.android.ui.american.databinding.ServeractionContentListitemBindingImpl;
import com.aa.android.ui.american.databinding.ServeractionContentStatuslistitemBindingImpl;
import com.aa.android.ui.american.databinding.ServeractionContentTextitemBindingImpl;
import com.aa.android.ui.american.databinding.ServeractionContentTextlinkitemBindingImpl;
import com.aa.android.ui.american.databinding.SpinnerLayoutBindingImpl;
import com.aa.android.ui.american.databinding.ViewPagerTabLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout constants run from 1 to 17 with no gaps and never use 0, because
     * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not one of this
     * module's layouts". A new constant must take a value above 0 that no other constant uses.
     */
    private static final int LAYOUT_ACTIONVIEWBASE = 1;

    private static final int LAYOUT_ACTIVITYCARDVIEW = 2;

    private static final int LAYOUT_ACTIVITYSLIDER = 3;

    private static final int LAYOUT_CITIADVIEW = 4;

    private static final int LAYOUT_COACHINGDIALOGLAYOUT = 5;

    private static final int LAYOUT_FRAGMENTFULLSCREENINFO = 6;

    private static final int LAYOUT_FRAGMENTWIDGET = 7;

    private static final int LAYOUT_INCLUDEDIVIDER = 8;

    private static final int LAYOUT_INCLUDELIGHTDIVIDER = 9;

    private static final int LAYOUT_KARTFOOTER = 10;

    private static final int LAYOUT_SERVERACTIONCONTENTHEADERITEM = 11;

    private static final int LAYOUT_SERVERACTIONCONTENTLISTITEM = 12;

    private static final int LAYOUT_SERVERACTIONCONTENTSTATUSLISTITEM = 13;

    private static final int LAYOUT_SERVERACTIONCONTENTTEXTITEM = 14;

    private static final int LAYOUT_SERVERACTIONCONTENTTEXTLINKITEM = 15;

    private static final int LAYOUT_SPINNERLAYOUT = 16;

    private static final int LAYOUT_VIEWPAGERTABLAYOUT = 17;

    /**
     * Keys are R.layout resource ids and values are the local constants above. The capacity of 17
     * matches the seventeen puts in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

    static {
        // Each put links a resource id to the constant whose switch case builds its binding.
        // Adding a layout needs all four of these: a new constant, a put here, a case in
        // getDataBinder with its tag literal, and the same tag in InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_view_base, LAYOUT_ACTIONVIEWBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cardview, LAYOUT_ACTIVITYCARDVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_slider, LAYOUT_ACTIVITYSLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citi_ad_view, LAYOUT_CITIADVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaching_dialog_layout, LAYOUT_COACHINGDIALOGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_screen_info, LAYOUT_FRAGMENTFULLSCREENINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget, LAYOUT_FRAGMENTWIDGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_divider, LAYOUT_INCLUDEDIVIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_light_divider, LAYOUT_INCLUDELIGHTDIVIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kart_footer, LAYOUT_KARTFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serveraction_content_headeritem, LAYOUT_SERVERACTIONCONTENTHEADERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serveraction_content_listitem, LAYOUT_SERVERACTIONCONTENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serveraction_content_statuslistitem, LAYOUT_SERVERACTIONCONTENTSTATUSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serveraction_content_textitem, LAYOUT_SERVERACTIONCONTENTTEXTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serveraction_content_textlinkitem, LAYOUT_SERVERACTIONCONTENTTEXTLINKITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_layout, LAYOUT_SPINNERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pager_tab_layout, LAYOUT_VIEWPAGERTABLAYOUT);
    }

    /**
     * Builds a new list holding three new mapper instances on every call. The list is sized to
     * exactly those three entries, and this mapper keeps no reference to it.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.aa.android.business.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a binding for a single root view. For example, layoutId R.layout.kart_footer maps
     * to 10, which selects case LAYOUT_KARTFOOTER. A tag of "layout/kart_footer_0" then yields a
     * KartFooterBindingImpl, while any other tag throws IllegalArgumentException with the tag it
     * received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unknown resource ids come back as 0 from the SparseIntArray, so they skip the block
        // below and reach the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The view is read only after the layout id is known to belong here, so an unknown id
            // returns null without touching the view.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is reported with a RuntimeException,
            // separate from the IllegalArgumentException thrown for a tag that is present but does
            // not match.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // All seventeen constants have a case, and each case either returns a binding or
            // throws. So a positive local id never falls out of this switch.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIONVIEWBASE: {
                    // equals is called on the string literal, so a tag that is not a String simply
                    // fails the comparison instead of throwing ClassCastException. The exception
                    // message then shows that tag.
                    if ("layout/action_view_base_0".equals(tag)) {
                        return new ActionViewBaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for action_view_base is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCARDVIEW: {
                    if ("layout/activity_cardview_0".equals(tag)) {
                        return new ActivityCardviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cardview is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSLIDER: {
                    if ("layout/activity_slider_0".equals(tag)) {
                        return new ActivitySliderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_slider is invalid. Received: " + tag);
                }
                case  LAYOUT_CITIADVIEW: {
                    if ("layout/citi_ad_view_0".equals(tag)) {
                        return new CitiAdViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for citi_ad_view is invalid. Received: " + tag);
                }
                case  LAYOUT_COACHINGDIALOGLAYOUT: {
                    if ("layout/coaching_dialog_layout_0".equals(tag)) {
                        return new CoachingDialogLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_dialog_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFULLSCREENINFO: {
                    if ("layout/fragment_full_screen_info_0".equals(tag)) {
                        return new FragmentFullScreenInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_full_screen_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIDGET: {
                    if ("layout/fragment_widget_0".equals(tag)) {
                        return new FragmentWidgetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_widget is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEDIVIDER: {
                    if ("layout/include_divider_0".equals(tag)) {
                        return new IncludeDividerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_divider is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDELIGHTDIVIDER: {
                    if ("layout/include_light_divider_0".equals(tag)) {
                        return new IncludeLightDividerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_light_divider is invalid. Received: " + tag);
                }
                case  LAYOUT_KARTFOOTER: {
                    if ("layout/kart_footer_0".equals(tag)) {
                        return new KartFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for kart_footer is invalid. Received: " + tag);
                }
                case  LAYOUT_SERVERACTIONCONTENTHEADERITEM: {
                    if ("layout/serveraction_content_headeritem_0".equals(tag)) {
                        return new ServeractionContentHeaderitemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for serveraction_content_headeritem is invalid. Received: " + tag);
                }
                case  LAYOUT_SERVERACTIONCONTENTLISTITEM: {
                    if ("layout/serveraction_content_listitem_0".equals(tag)) {
                        return new ServeractionContentListitemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for serveraction_content_listitem is invalid. Received: " + tag);
                }
                case  LAYOUT_SERVERACTIONCONTENTSTATUSLISTITEM: {
                    if ("layout/serveraction_content_statuslistitem_0".equals(tag)) {
                        return new ServeractionContentStatuslistitemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for serveraction_content_statuslistitem is invalid. Received: " + tag);
                }
                case  LAYOUT_SERVERACTIONCONTENTTEXTITEM: {
                    if ("layout/serveraction_content_textitem_0".equals(tag)) {
                        return new ServeractionContentTextitemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for serveraction_content_textitem is invalid. Received: " + tag);
                }
                case  LAYOUT_SERVERACTIONCONTENTTEXTLINKITEM: {
                    if ("layout/serveraction_content_textlinkitem_0".equals(tag)) {
                        return new ServeractionContentTextlinkitemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for serveraction_content_textlinkitem is invalid. Received: " + tag);
                }
                case  LAYOUT_SPINNERLAYOUT: {
                    if ("layout/spinner_layout_0".equals(tag)) {
                        return new SpinnerLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for spinner_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPAGERTABLAYOUT: {
                    if ("layout/view_pager_tab_layout_0".equals(tag)) {
                        return new ViewPagerTabLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_pager_tab_layout is invalid. Received: " + tag);
                }
            }
        }
        // Only reached when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every
        // known id returns or throws inside the switch.
        return null;
    }

    /**
     * Turns a root-view tag back into its R.layout id and returns 0 for a null or unknown tag. For
     * example, "layout/spinner_layout_0" gives R.layout.spinner_layout, and
     * "layout/spinner_layout_1" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing, because unboxing a null Integer for a missing key
        // would throw NullPointerException instead of returning 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Handles a layout whose binding spans several root views, and takes the tag from views[0]
     * only. A null or empty array returns null before any lookup runs.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same SparseIntArray lookup as the single-view method, so an unknown id gives 0
        // and returns null without reading any view.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // A known layout id still needs a tagged first view. Without a tag this throws
            // RuntimeException, as the single-view path does.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so once the tag check passes, the method returns null for
            // every layoutId.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Returns the variable name stored for localId, or null when the id is not in the table. For
     * example, 14 gives "title", and 25 or -1 gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Its table is built when this nested class is first used, which happens on the first call to
     * convertBrIdToString and not when the outer mapper loads.
     */
    private static class InnerBrLookup {
        /**
         * Ids 0 to 24 are stored, 25 entries in all, which matches the initial capacity, so the
         * SparseArray does not grow during the static block.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(25);

        static {
            // Id 0 is stored as "_all", so convertBrIdToString(0) returns that name instead of
            // null.
            sKeys.put(0, "_all");
            sKeys.put(1, "action");
            sKeys.put(2, "cardViewType");
            sKeys.put(3, "citiAdInteractor");
            sKeys.put(4, "citiAdViewModel");
            sKeys.put(5, "containerIsFullHeight");
            sKeys.put(6, "contentOnly");
            sKeys.put(7, "fragment");
            sKeys.put(8, "isCloseButtonVisible");
            sKeys.put(9, "item");
            sKeys.put(10, "logoVisibility");
            sKeys.put(11, "model");
            sKeys.put(12, "secondaryAction");
            sKeys.put(13, "sliderData");
            sKeys.put(14, "title");
            sKeys.put(15, "titleBarCloseVisibility");
            sKeys.put(16, "titleBarVisibility");
            sKeys.put(17, "titleText");
            sKeys.put(18, "titleVisible");
            sKeys.put(19, "toolbarIcon");
            sKeys.put(20, "toolbarTitle");
            sKeys.put(21, "toolbarVisibility");
            sKeys.put(22, "unread");
            // "viewModel" and "viewmodel" are different strings under different ids, 23 and 24. A
            // lookup by name has to match the case exactly.
            sKeys.put(23, "viewModel");
            sKeys.put(24, "viewmodel");
        }
    }

    /**
     * Inverse of the tag checks in getDataBinder: each key here is the same literal that the
     * matching switch case compares against. Changing a tag in one place without the other makes
     * getLayoutId and getDataBinder disagree.
     */
    private static class InnerLayoutIdLookup {
        /**
         * A HashMap with initial capacity 17 rounds up to 32 buckets. With the default load factor
         * of 0.75 it resizes only after 24 entries, so the 17 puts below never cause a resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

        static {
            // Each key ends in "_0", the same suffix that getDataBinder requires. A tag with the
            // same layout name but another suffix is not found and gives 0 from getLayoutId.
            sKeys.put("layout/action_view_base_0", R.layout.action_view_base);
            sKeys.put("layout/activity_cardview_0", R.layout.activity_cardview);
            sKeys.put("layout/activity_slider_0", R.layout.activity_slider);
            sKeys.put("layout/citi_ad_view_0", R.layout.citi_ad_view);
            sKeys.put("layout/coaching_dialog_layout_0", R.layout.coaching_dialog_layout);
            sKeys.put("layout/fragment_full_screen_info_0", R.layout.fragment_full_screen_info);
            sKeys.put("layout/fragment_widget_0", R.layout.fragment_widget);
            sKeys.put("layout/include_divider_0", R.layout.include_divider);
            sKeys.put("layout/include_light_divider_0", R.layout.include_light_divider);
            sKeys.put("layout/kart_footer_0", R.layout.kart_footer);
            sKeys.put("layout/serveraction_content_headeritem_0", R.layout.serveraction_content_headeritem);
            sKeys.put("layout/serveraction_content_listitem_0", R.layout.serveraction_content_listitem);
            sKeys.put("layout/serveraction_content_statuslistitem_0", R.layout.serveraction_content_statuslistitem);
            sKeys.put("layout/serveraction_content_textitem_0", R.layout.serveraction_content_textitem);
            sKeys.put("layout/serveraction_content_textlinkitem_0", R.layout.serveraction_content_textlinkitem);
            sKeys.put("layout/spinner_layout_0", R.layout.spinner_layout);
            // The last of seventeen entries, matching the seventeen resource ids in
            // INTERNAL_LAYOUT_ID_LOOKUP. Any layout added there needs a tag entry here too, or
            // getLayoutId returns 0 for it.
            sKeys.put("layout/view_pager_tab_layout_0", R.layout.view_pager_tab_layout);
        }
    }
}
