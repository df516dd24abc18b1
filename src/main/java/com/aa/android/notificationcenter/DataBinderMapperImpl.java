/*
 * Tells the data binding runtime how to create binding objects for three notification center
 * layouts. A layout resource id is first mapped to a private constant from 1 to 3. The view's tag
 * must then match the expected layout/<name>_0 string before the matching BindingImpl is built.
 * Layouts not in the table return null, leaving them to the mapper from collectDependencies. Two
 * lookup tables convert between BR ids and names, and between tag strings and layout ids.
 */
package com.aa.android.notificationcenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.notificationcenter.databinding.FragmentOpsMessagesBindingImpl;
import com.aa.android.notificationcenter.databinding.NotificationcenterListItemBindingImpl;
import com.aa.android.notificationcenter.databinding.NotificationcenterBellBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the notification center's list item and feed layouts to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means a layout
     * this mapper does not handle.
     */
    private static final int LAYOUT_NOTIFICATIONCENTERLISTITEM = 1;
    private static final int LAYOUT_FRAGMENTOPSMESSAGES = 2;
    private static final int LAYOUT_NOTIFICATIONCENTERBELL = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notificationcenter_list_item, LAYOUT_NOTIFICATIONCENTERLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ops_messages, LAYOUT_FRAGMENTOPSMESSAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notificationcenter_bell, LAYOUT_NOTIFICATIONCENTERBELL);
    }

    private static class InnerBrLookup {
        /**
         * Maps each BR field id to its name for convertBrIdToString; ids not listed give null.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(5);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.currentTime, "currentTime");
            sKeys.put(BR.feed, "feed");
            sKeys.put(BR.notification, "notification");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag strings that getDataBinder compares with the view's tag.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(3);

        static {
            sKeys.put("layout/notificationcenter_list_item_0", R.layout.notificationcenter_list_item);
            sKeys.put("layout/fragment_ops_messages_0", R.layout.fragment_ops_messages);
            sKeys.put("layout/notificationcenter_bell_0", R.layout.notificationcenter_bell);
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // Layout ids not handled here are looked up in the base adapters mapper this list returns.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int i) {
        return InnerBrLookup.sKeys.get(i);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // An unknown tag, like a null one, gives 0, meaning no layout.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // null tells the caller that this mapper has no binding for the layout.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            // Without a tag there is nothing to check the layout against, so this throws instead
            // of returning null.
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case LAYOUT_NOTIFICATIONCENTERLISTITEM:
                // Only the _0 tag is accepted; for example, a notificationcenter_list_item view
                // tagged layout/notificationcenter_list_item_1 would reach the throw below.
                if ("layout/notificationcenter_list_item_0".equals(tag)) {
                    return new NotificationcenterListItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notificationcenter_list_item is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTOPSMESSAGES:
                if ("layout/fragment_ops_messages_0".equals(tag)) {
                    return new FragmentOpsMessagesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ops_messages is invalid. Received: " + tag);
            case LAYOUT_NOTIFICATIONCENTERBELL:
                if ("layout/notificationcenter_bell_0".equals(tag)) {
                    return new NotificationcenterBellBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notificationcenter_bell is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // The array form is for layouts with several root views. After the tag check, every path
        // here returns null.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked, and only for layouts in the table.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
