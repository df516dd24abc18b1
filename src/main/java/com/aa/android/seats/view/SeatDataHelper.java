package com.aa.android.seats.view;

import androidx.annotation.NonNull;

import com.aa.android.seats.viewModel.ChangeSeatViewModel;

import java.util.Collections;
import java.util.List;

/**
 * Static access for {@link DrawState} instances to the segment draw states of the current
 * {@link ChangeSeatActivity} and the selected segment index of its {@link ChangeSeatViewModel}.
 */
public final class SeatDataHelper {
    /**
     * Throws so that even reflective construction fails.
     */
    private SeatDataHelper() {
        throw new AssertionError("no instances");
    }

    @NonNull
    public static List<ChangeSeatActivity.SegmentDrawState> segmentDrawStates() {
        ChangeSeatActivity currentActivity = ChangeSeatActivity.currentActivity();
        List<ChangeSeatActivity.SegmentDrawState> segmentDrawStates =
                currentActivity != null ? currentActivity.segmentDrawStates() : null;
        return segmentDrawStates == null ? Collections.emptyList() : segmentDrawStates;
    }

    /**
     * Falls back to 0 when there is no view model, which matches selecting the first segment.
     */
    public static int currentSegmentIndex() {
        ChangeSeatViewModel viewModel = ChangeSeatActivity.currentViewModel();
        return viewModel != null ? viewModel.getSelectedSegmentIndex() : 0;
    }
}
