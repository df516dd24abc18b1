/*
 * A single View.OnClickListener class handles two buttons of a
 * ReadyToTravelHubTestResultsBottomSheet, and type decides which button it acts for.
 */
package com.aa.android.readytotravelhub.fragment;

import android.view.View;

public final class ReadyToTravelHubTestResultsClickListener implements View.OnClickListener {
   public final int type;
   public final ReadyToTravelHubTestResultsBottomSheet sheet;

   public ReadyToTravelHubTestResultsClickListener(ReadyToTravelHubTestResultsBottomSheet target, int type) {
      this.type = type;
      this.sheet = target;
   }

   @Override
   public final void onClick(View v) {
      // Type 0 runs onVerifyClick. Every other value, such as 1 or -1, falls to default and runs
      // onBackClick.
      switch(this.type) {
      case 0:
         ReadyToTravelHubTestResultsBottomSheet.onVerifyClick(this.sheet, v);
         return;
      default:
         ReadyToTravelHubTestResultsBottomSheet.onBackClick(this.sheet, v);
      }
   }
}
