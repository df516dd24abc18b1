/*
 * Maps layout ids and view tags to view bindings, and maps binding-variable ids to their names.
 * Its layout tables hold no entries, so both getDataBinder overloads return null for any id, and
 * getLayoutId returns 0 for any tag. convertBrIdToString reads a name table that is filled once,
 * when InnerBrLookup is first used. collectDependencies lists four further mappers, one of them
 * from the data binding base adapters library.
 */
package com.aa.android.travelalerts;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {







    /**
     * Maps a layout resource id to a local case number; with no puts, get returns its default 0
     * for every key.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A missing key yields 0, so only positive values mean a layout this mapper handles.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // An untagged root view throws here instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map; an unknown tag also gives 0, because the
        // lookup returns a null Integer.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for an id with no entry, for example 32 or any negative id.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added below, and each call builds new instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.aa.android.business.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Filled with 32 entries, ids 0 to 31, in a table sized 33.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(33);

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
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * The map stays empty, so getLayoutId finds no tag here.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
