/*
 * Turns layout resource ids and view tags into binding objects for nine layouts, and answers the
 * reverse lookups the binding framework asks of a mapper. getDataBinder first maps an R.layout id
 * to a local constant from 1 to 9 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the
 * view's tag equals the one expected string for that layout before it builds the matching binding
 * class. getLayoutId goes the other way, from tag to layout id, through InnerLayoutIdLookup.
 * convertBrIdToString names binding variable ids through InnerBrLookup, and collectDependencies
 * returns the four other mappers this one relies on. The lookup tables are filled in static
 * initializers and are only read afterwards in this class.
 */
package com.aa.android.lfbu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.lfbu.databinding.ActivityLfbuBindingImpl;
import com.aa.android.lfbu.databinding.ActivityLfbuFooterBindingImpl;
import com.aa.android.lfbu.databinding.CardviewLfbuContainerBindingImpl;
import com.aa.android.lfbu.databinding.CardviewLfbuEligibleSegmentBindingImpl;
import com.aa.android.lfbu.databinding.CardviewLfbuIneligibleSegmentBindingImpl;
import com.aa.android.lfbu.databinding.CardviewLfbuKeepInMindDisclaimerBindingImpl;
import com.aa.android.lfbu.databinding.CardviewLfbuSegmentBenefitsBindingImpl;
import com.aa.android.lfbu.databinding.CardviewLfbuSegmentInfoBindingImpl;
import com.aa.android.lfbu.databinding.ListitemLfbuBenefitBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is handled in two steps: a resource-id check and then an exact tag check, so a view
 * reaches a binding class only if both agree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * is kept to mean "not one of these layouts".
     */
    private static final int LAYOUT_ACTIVITYLFBU = 1;

    private static final int LAYOUT_ACTIVITYLFBUFOOTER = 2;

    private static final int LAYOUT_CARDVIEWLFBUCONTAINER = 3;

    private static final int LAYOUT_CARDVIEWLFBUELIGIBLESEGMENT = 4;

    private static final int LAYOUT_CARDVIEWLFBUINELIGIBLESEGMENT = 5;

    private static final int LAYOUT_CARDVIEWLFBUKEEPINMINDDISCLAIMER = 6;

    private static final int LAYOUT_CARDVIEWLFBUSEGMENTBENEFITS = 7;

    private static final int LAYOUT_CARDVIEWLFBUSEGMENTINFO = 8;

    private static final int LAYOUT_LISTITEMLFBUBENEFIT = 9;

    /**
     * Keys are R.layout resource ids and values are the local constants above; the capacity of 9
     * matches the nine entries put in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lfbu, LAYOUT_ACTIVITYLFBU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lfbu_footer, LAYOUT_ACTIVITYLFBUFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_lfbu_container, LAYOUT_CARDVIEWLFBUCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_lfbu_eligible_segment, LAYOUT_CARDVIEWLFBUELIGIBLESEGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_lfbu_ineligible_segment, LAYOUT_CARDVIEWLFBUINELIGIBLESEGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_lfbu_keep_in_mind_disclaimer, LAYOUT_CARDVIEWLFBUKEEPINMINDDISCLAIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_lfbu_segment_benefits, LAYOUT_CARDVIEWLFBUSEGMENTBENEFITS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_lfbu_segment_info, LAYOUT_CARDVIEWLFBUSEGMENTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_lfbu_benefit, LAYOUT_LISTITEMLFBUBENEFIT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layoutId not in the table yields 0, which skips the whole block and returns null
        // rather than throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // An untagged view cannot be matched to a layout, so this fails hard instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: R.layout.cardview_lfbu_segment_info maps to 8, so the view's tag must be
            // exactly "layout/cardview_lfbu_segment_info_0" to get a
            // CardviewLfbuSegmentInfoBindingImpl; any other non-null tag throws
            // IllegalArgumentException.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYLFBU: {
                    // The match uses equals on the literal, so the tag must be that exact String;
                    // a tag of another type or with another suffix falls through to the throw.
                    if ("layout/activity_lfbu_0".equals(tag)) {
                        return new ActivityLfbuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lfbu is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLFBUFOOTER: {
                    if ("layout/activity_lfbu_footer_0".equals(tag)) {
                        return new ActivityLfbuFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lfbu_footer is invalid. Received: " + tag);
                }
                case LAYOUT_CARDVIEWLFBUCONTAINER: {
                    if ("layout/cardview_lfbu_container_0".equals(tag)) {
                        return new CardviewLfbuContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cardview_lfbu_container is invalid. Received: " + tag);
                }
                case LAYOUT_CARDVIEWLFBUELIGIBLESEGMENT: {
                    if ("layout/cardview_lfbu_eligible_segment_0".equals(tag)) {
                        return new CardviewLfbuEligibleSegmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cardview_lfbu_eligible_segment is invalid. Received: " + tag);
                }
                case LAYOUT_CARDVIEWLFBUINELIGIBLESEGMENT: {
                    if ("layout/cardview_lfbu_ineligible_segment_0".equals(tag)) {
                        return new CardviewLfbuIneligibleSegmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cardview_lfbu_ineligible_segment is invalid. Received: " + tag);
                }
                case LAYOUT_CARDVIEWLFBUKEEPINMINDDISCLAIMER: {
                    if ("layout/cardview_lfbu_keep_in_mind_disclaimer_0".equals(tag)) {
                        return new CardviewLfbuKeepInMindDisclaimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cardview_lfbu_keep_in_mind_disclaimer is invalid. Received: " + tag);
                }
                case LAYOUT_CARDVIEWLFBUSEGMENTBENEFITS: {
                    if ("layout/cardview_lfbu_segment_benefits_0".equals(tag)) {
                        return new CardviewLfbuSegmentBenefitsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cardview_lfbu_segment_benefits is invalid. Received: " + tag);
                }
                case LAYOUT_CARDVIEWLFBUSEGMENTINFO: {
                    if ("layout/cardview_lfbu_segment_info_0".equals(tag)) {
                        return new CardviewLfbuSegmentInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cardview_lfbu_segment_info is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMLFBUBENEFIT: {
                    if ("layout/listitem_lfbu_benefit_0".equals(tag)) {
                        return new ListitemLfbuBenefitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_lfbu_benefit is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP, because
        // every known case either returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is never read
        // out of bounds.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. A missing tag still throws, even though the
            // switch below has no cases.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // With no cases here, a known layout id that has a tagged first view still ends at
            // return null.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // This is the reverse of the tag check in getDataBinder: for example,
        // "layout/listitem_lfbu_benefit_0" gives R.layout.listitem_lfbu_benefit, and any tag not
        // in the table gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a key it lacks, so any id outside 0 to 34 comes back as
        // null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below. Each call builds new mapper
        // instances instead of reusing them.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.aa.android.business.DataBinderMapperImpl());
        result.add(new com.aa.android.common.themes.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
        return result;
    }

    /**
     * Being a nested class, its static table is built the first time sKeys is read, which happens
     * on the first getLayoutId call with a non-null tag.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag strings that getDataBinder compares against. Values are the layout
         * resource ids.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

        static {
            sKeys.put("layout/activity_lfbu_0", R.layout.activity_lfbu);
            sKeys.put("layout/activity_lfbu_footer_0", R.layout.activity_lfbu_footer);
            sKeys.put("layout/cardview_lfbu_container_0", R.layout.cardview_lfbu_container);
            sKeys.put("layout/cardview_lfbu_eligible_segment_0", R.layout.cardview_lfbu_eligible_segment);
            sKeys.put("layout/cardview_lfbu_ineligible_segment_0", R.layout.cardview_lfbu_ineligible_segment);
            sKeys.put("layout/cardview_lfbu_keep_in_mind_disclaimer_0", R.layout.cardview_lfbu_keep_in_mind_disclaimer);
            sKeys.put("layout/cardview_lfbu_segment_benefits_0", R.layout.cardview_lfbu_segment_benefits);
            sKeys.put("layout/cardview_lfbu_segment_info_0", R.layout.cardview_lfbu_segment_info);
            sKeys.put("layout/listitem_lfbu_benefit_0", R.layout.listitem_lfbu_benefit);
        }
    }

    private static class InnerBrLookup {
        /**
         * There are 35 entries, ids 0 to 34, which fits inside the initial capacity of 36. Id 0
         * maps to "_all".
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(36);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "toolbarIcon");
            sKeys.put(2, "titleBarCloseVisibility");
            sKeys.put(3, "cardViewType");
            sKeys.put(4, "titleVisible");
            sKeys.put(5, "titleBarVisibility");
            sKeys.put(6, "sliderData");
            sKeys.put(7, "title");
            sKeys.put(8, "contentOnly");
            sKeys.put(9, "toolbarVisibility");
            sKeys.put(10, "logoVisibility");
            sKeys.put(11, "containerIsFullHeight");
            sKeys.put(12, "toolbarTitle");
            sKeys.put(13, "secondaryAction");
            sKeys.put(14, "viewModel");
            sKeys.put(15, "isCloseButtonVisible");
            sKeys.put(16, "action");
            sKeys.put(17, "model");
            sKeys.put(18, "paymentNickname");
            sKeys.put(19, "paymentAccountNumber");
            sKeys.put(20, "isInProfile");
            sKeys.put(21, "paymentType");
            sKeys.put(22, "paymentAddress");
            sKeys.put(23, "paymentFullName");
            sKeys.put(24, "paymentId");
            sKeys.put(25, "isPrimary");
            sKeys.put(26, "isSelected");
            sKeys.put(27, "paymentLogo");
            sKeys.put(28, "paymentAccountExpiry");
            sKeys.put(29, "failedToProcess");
            sKeys.put(30, "paymentLastFour");
            sKeys.put(31, "addToProfile");
            sKeys.put(32, "segment");
            sKeys.put(33, "benefit");
            sKeys.put(34, "info");
        }
    }
}
