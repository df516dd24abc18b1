/*
 * Singleton function object that turns a Mapbox style expression into an icon-pitch-alignment
 * layer property via PropertyFactory.iconPitchAlignment.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

internal object IconPitchAlignmentFunction: (Expression)->PropertyValue<Expression> {
    override fun invoke(e: Expression) = PropertyFactory.iconPitchAlignment(e)
}
