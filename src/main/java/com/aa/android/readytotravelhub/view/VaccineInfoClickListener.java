package com.aa.android.readytotravelhub.view;

import android.view.View;

/**
 * Type 0 needs a VaccineInfoBottomSheet target. Any other value needs a String, which is passed to
 * the adapter's item handler.
 */
public final class VaccineInfoClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public VaccineInfoClickListener(Object id, int v) {
      this.type = v;
      this.target = id;
   }

   @Override
   public final void onClick(View v) {
      switch(this.type) {
      case 0:
         VaccineInfoBottomSheet.dismissOnBackClick((VaccineInfoBottomSheet)this.target, v);
         return;
      default:
         ValidationStatusAdapter.onItemClick((String)this.target, v);
      }
   }
}
