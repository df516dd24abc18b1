/*
 * Fragment for the TV player type that binds TvContainer and adds nothing to its parent's handling
 * beyond choosing that type.
 */
package com.aa.android.panasonic.media;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TvFragment extends MediaFragment<TvContainer> {
    public TvFragment() {
        super(AAMediaPlayerType.TV);
    }

    /**
     * Nothing is held from the binding, so there is nothing to release here.
     */
    @Override
    protected void onDestroyView(@NonNull TvContainer viewDataBinding) {

    }

    @Override
    protected void onViewCreated(@NonNull TvContainer viewDataBinding, @Nullable Bundle savedInstanceState) {

    }
}
