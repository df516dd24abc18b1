/*
 * A single View.OnClickListener class serves two click sources, and type decides what target must
 * be.
 */
package com.aa.android.readytotravelhub.view;

import android.view.View;

public final class VaccineInfoClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public VaccineInfoClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      // For type 0, target must be a VaccineInfoBottomSheet and dismissOnBackClick runs. For any
      // other type, target must be a String for ValidationStatusAdapter.onItemClick. A wrong type
      // throws ClassCastException.
      switch(this.type) {
      case 0:
         VaccineInfoBottomSheet.dismissOnBackClick((VaccineInfoBottomSheet)this.target, v);
         return;
      default:
         ValidationStatusAdapter.onItemClick((String)this.target, v);
      }
   }
}
