/*
 * A single View.OnClickListener class handles two controls of a CoachingScreenActivity, and type
 * decides which control it acts for.
 */
package com.aa.android.readytotravelhub.view;

import android.view.View;

public final class CoachingScreenClickListener implements View.OnClickListener {
   public final int type;
   public final CoachingScreenActivity activity;

   public CoachingScreenClickListener(CoachingScreenActivity target, int type) {
      this.type = type;
      this.activity = target;
   }

   @Override
   public final void onClick(View v) {
      // Type 0 calls onCloseClicked. Any other value calls onBoardingPassClicked.
      switch(this.type) {
      case 0:
         CoachingScreenActivity.onCloseClicked(this.activity, v);
         return;
      default:
         CoachingScreenActivity.onBoardingPassClicked(this.activity, v);
      }
   }
}
