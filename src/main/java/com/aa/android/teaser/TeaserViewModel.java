/*
 * An immutable teaser model, copied field by field from a Builder; the Builder can be changed and
 * built again. Unset builder fields give no fragment, no tag, not compulsory, not empty and
 * relevancy 0. Dragging is the one flag that defaults to allowed. TeaserManager prefers non-empty
 * models, then compulsory ones, then higher relevancy.
 */
package com.aa.android.teaser;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * What a teaser sheet shows: the fragment class to put in it (under a tag), whether the user may
 * drag the sheet, and how relevant the teaser is. Built with {@link Builder}.
 */
public class TeaserViewModel {
    @Nullable
    private final Class<? extends Fragment> fragmentClass;
    @Nullable
    private final String tag;
    /**
     * Ranks ahead of relevancy. Of two non-empty teasers, a compulsory one with relevancy 1 beats
     * a non-compulsory one with relevancy 10.
     */
    private final boolean compulsory;
    private final boolean allowDragging;
    /**
     * An empty model is shown only when no answer is non-empty. In that case TeaserManager uses
     * the model of the earliest provider that answered.
     */
    private final boolean isEmpty;
    /**
     * Compared only between teasers with the same compulsory flag, and higher wins. On a tie,
     * maxWithOrNull keeps the model that comes first.
     */
    private final int relevancy;

    private TeaserViewModel(Builder builder) {
        fragmentClass = builder.fragmentClass;
        tag = builder.tag;
        compulsory = builder.compulsory;
        allowDragging = builder.allowDragging;
        isEmpty = builder.isEmpty;
        relevancy = builder.relevancy;
    }

    @Nullable
    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    public boolean isCompulsory() {
        return compulsory;
    }

    public boolean getAllowDragging() {
        return allowDragging;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public int getRelevancy() {
        return relevancy;
    }

    public static class Builder {
        private Class<? extends Fragment> fragmentClass;
        private String tag;
        private boolean compulsory;
        /**
         * Starts as true, unlike the other flags, so the sheet can be dragged unless
         * setAllowDragging(false) is called.
         */
        private boolean allowDragging = true;
        private boolean isEmpty;
        private int relevancy;

        public Builder setFragmentClass(@Nullable Class<? extends Fragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
            return this;
        }

        public Builder setTag(@Nullable String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setCompulsory(boolean compulsory) {
            this.compulsory = compulsory;
            return this;
        }

        public Builder setAllowDragging(boolean allowDragging) {
            this.allowDragging = allowDragging;
            return this;
        }

        public Builder setIsEmpty(boolean isEmpty) {
            this.isEmpty = isEmpty;
            return this;
        }

        public Builder setRelevancy(int relevancy) {
            this.relevancy = relevancy;
            return this;
        }

        /**
         * Each call makes a new model from the current values. Later setter calls don't change
         * models that were already built.
         */
        public TeaserViewModel build() {
            return new TeaserViewModel(this);
        }
    }
}
