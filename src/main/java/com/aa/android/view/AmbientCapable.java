package com.aa.android.view;

import android.os.Bundle;

/**
 * A container that takes its whole view hierarchy into ambient mode: saveHierarchyState keeps the
 * normal look and switches it and its views to ambient, restoreHierarchyState brings the normal
 * look back.
 */
public interface AmbientCapable extends AmbientAware {
    boolean isBackgroundActive();

    void saveHierarchyState(Bundle bundle);

    void restoreHierarchyState();

    @Override
    default boolean isAmbient() {
        return isBackgroundActive();
    }

    @Override
    default void enterAmbient(final Bundle bundle) {
        saveHierarchyState(bundle);
    }

    @Override
    default void exitAmbient() {
        restoreHierarchyState();
    }
}
