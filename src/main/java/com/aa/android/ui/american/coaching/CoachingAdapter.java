/*
 * Declares what a coaching screen sequence supplies: a screen count, the item at an index, all
 * items, a fragment factory and a screen-change hook that takes the new index.
 */
package com.aa.android.ui.american.coaching;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CoachingAdapter {
    int getNumberOfCoachingScreens();
    void logEventOnCoachScreenChange(int index);
    @NotNull
    CoachScreenFragment createFragmentInstance();
    @NotNull
    CoachItem getItemAt(int index);
    @NotNull
    List<CoachItem> getItems();

    /**
     * Default implementations of the interface methods.
     */
    final class DefaultImpls {
        /**
         * The body is empty, so an implementer that delegates here records nothing on a screen
         * change.
         */
        public static void logEventOnCoachScreenChange(@NotNull CoachingAdapter $this, int index) {
        }
    }
}
