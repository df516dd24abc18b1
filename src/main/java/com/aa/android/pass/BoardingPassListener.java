package com.aa.android.pass;

import android.content.Context;

import com.aa.android.wear.model.SharedBoardingPass;
import com.google.android.gms.common.api.n;
import com.google.android.gms.wearable.x;

import java.util.List;

import torvolix.SharedData;

/**
 * A screen that shows boarding passes from {@link BoardingPassManager}. The manager calls it on
 * the main thread.
 */
public interface BoardingPassListener {
    /**
     * The passes held now, after one was added, changed or removed.
     */
    void onBoardingPassesChanged(List<SharedBoardingPass> boardingPasses);

    /**
     * A data-layer message; true when the listener handled it.
     */
    boolean onMessageReceived(Context context, n googleApiClient, x messageEvent);

    /**
     * A shared data item; true when the listener handled it.
     */
    boolean onDataReceived(Context context, n googleApiClient, SharedData dataMap);
}
