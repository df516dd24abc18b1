/*
 * Maps this module's data-binding layouts to their generated binding classes and supplies
 * id-to-name tables for the binding framework. A layout resource id is first turned into a small
 * local code by INTERNAL_LAYOUT_ID_LOOKUP, then the view's tag is checked against the expected
 * layout tag before the matching binding class is built. getLayoutId goes the other way, from tag
 * string to layout id, and convertBrIdToString turns a binding variable id into its name.
 * collectDependencies lists the mappers of other modules so their layouts are resolved too.
 */
package com.aa.android.panasonic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.panasonic.media.AudioContainerImpl;
import com.aa.android.panasonic.media.AudioContainerInfoImpl;
import com.aa.android.panasonic.media.MediaContainerImpl;
import com.aa.android.panasonic.media.TvContainerImpl;
import com.aa.android.panasonic.media.VideoContainerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout does not belong to this module.
     */
    private static final int LAYOUT_VIEWPANASONICAUDIOPLAYER = 1;

    private static final int LAYOUT_VIEWPANASONICAUDIOPLAYERINFO = 2;

    private static final int LAYOUT_VIEWPANASONICMEDIACONTAINER = 3;

    private static final int LAYOUT_VIEWPANASONICTVPLAYER = 4;

    private static final int LAYOUT_VIEWPANASONICVIDEOPLAYER = 5;

    /**
     * Capacity 5 matches the five layouts registered in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panasonic_audio_player, LAYOUT_VIEWPANASONICAUDIOPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panasonic_audio_player_info, LAYOUT_VIEWPANASONICAUDIOPLAYERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panasonic_media_container, LAYOUT_VIEWPANASONICMEDIACONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panasonic_tv_player, LAYOUT_VIEWPANASONICTVPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panasonic_video_player, LAYOUT_VIEWPANASONICVIDEOPLAYER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.view_panasonic_tv_player gives 4 and reaches the TV case; a layout not
        // in the table gives 0, skips the switch and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Data binding identifies the layout variant by the root view's tag, so a view without
            // one cannot be bound and fails with RuntimeException.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_VIEWPANASONICAUDIOPLAYER: {
                    // Only the _0 tag is accepted; any other tag for this layout is rejected with
                    // IllegalArgumentException instead of falling through to null.
                    if ("layout/view_panasonic_audio_player_0".equals(tag)) {
                        return new AudioContainerImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_panasonic_audio_player is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWPANASONICAUDIOPLAYERINFO: {
                    if ("layout/view_panasonic_audio_player_info_0".equals(tag)) {
                        return new AudioContainerInfoImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_panasonic_audio_player_info is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWPANASONICMEDIACONTAINER: {
                    if ("layout/view_panasonic_media_container_0".equals(tag)) {
                        return new MediaContainerImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_panasonic_media_container is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWPANASONICTVPLAYER: {
                    if ("layout/view_panasonic_tv_player_0".equals(tag)) {
                        return new TvContainerImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_panasonic_tv_player is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWPANASONICVIDEOPLAYER: {
                    if ("layout/view_panasonic_video_player_0".equals(tag)) {
                        return new VideoContainerImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_panasonic_video_player is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts missing from the lookup table, since every local code has a
        // case that returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null at once; otherwise the first view's tag must be
        // present for a known layout, and the result is null either way.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value returned for an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing, since HashMap.get returns null for a missing tag.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id outside 0 to 34, so the name may be null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each dependency mapper resolves its own module's layouts and ids; capacity 4 fits the
        // four added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.aa.android.business.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Capacity 36 is only an initial size; 35 entries, ids 0 to 34, are added.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(36);

        static {
            // Id 0, "_all", stands for every variable at once.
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
            sKeys.put(32, "audioImage");
            sKeys.put(33, "artist");
            sKeys.put(34, "showProgress");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Reverse mapping: each layout's _0 tag string maps to its resource id, so these tags must
         * match the ones checked in getDataBinder.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/view_panasonic_audio_player_0", R.layout.view_panasonic_audio_player);
            sKeys.put("layout/view_panasonic_audio_player_info_0", R.layout.view_panasonic_audio_player_info);
            sKeys.put("layout/view_panasonic_media_container_0", R.layout.view_panasonic_media_container);
            sKeys.put("layout/view_panasonic_tv_player_0", R.layout.view_panasonic_tv_player);
            sKeys.put("layout/view_panasonic_video_player_0", R.layout.view_panasonic_video_player);
        }
    }
}
