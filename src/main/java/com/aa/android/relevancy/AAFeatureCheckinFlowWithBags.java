package com.aa.android.relevancy;

import com.aa.android.feature.AAFeature;

import org.apache.commons.lang3.NotImplementedException;

/**
 * Relevancy feature for check-in with bags. Only the native variant can be created.
 */
public abstract class AAFeatureCheckinFlowWithBags extends AAFeature
{

    /** @return A feature interface that will get relevancy from in-process native code. */
    public static AAFeatureCheckinFlowWithBags getNativeInstance()
    {
        return new AAFeatureCheckinFlowWithBagsNative();
    }

    /** The JavaScript variant is not implemented; always throws {@link NotImplementedException}. */
    public static AAFeatureCheckinFlowWithBags getJavaScriptInstance()
    {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

    /** @return The relevancy score. */
    public abstract int getRelevancy();
}
