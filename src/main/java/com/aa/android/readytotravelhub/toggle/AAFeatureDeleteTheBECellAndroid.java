/*
 * A singleton AAFeature whose isEnabled asks the DELETE_BE_CELL FeatureToggle on every call and
 * keeps no state of its own.
 */
package com.aa.android.readytotravelhub.toggle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.feature.AAFeature;
import com.aa.android.toggles.FeatureToggle;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 0
)
public final class AAFeatureDeleteTheBECellAndroid extends AAFeature {
   public static final int $stable = 0;
   @NotNull
   public static final AAFeatureDeleteTheBECellAndroid INSTANCE = new AAFeatureDeleteTheBECellAndroid();

   /**
    * The constructor is private, so INSTANCE is the only object of this class.
    */
   private AAFeatureDeleteTheBECellAndroid() {
   }

   public final boolean isEnabled() {
      return FeatureToggle.DELETE_BE_CELL.isEnabled();
   }
}
