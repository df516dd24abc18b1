/*
 * A single DialogInterface.OnClickListener class backs two dialog callbacks of the upload-reports
 * screen, and type decides what target holds.
 */
package com.aa.android.readytotravelhub.view;

import android.content.DialogInterface;

import com.aa.data2.entity.readytotravelhub.response.DocumentsErrorResponse;

public final class UploadReportsDialogClickListener implements DialogInterface.OnClickListener {
   public final int type;
   public final Object target;

   public UploadReportsDialogClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // For type 0, target must be a DocumentsErrorResponse and goes to onErrorDialogClick. For
      // any other type, target must be a ReadyToTravelHubUploadReportsFragment. A mismatched
      // target throws ClassCastException.
      switch(this.type) {
         case 0:
            ReadyToTravelHubUploadReportsFragment$setListeners$3.onErrorDialogClick((DocumentsErrorResponse)this.target, dialog, which);
            break;
         default:
            ReadyToTravelHubUploadReportsFragment.onBackButtonDialogClick((ReadyToTravelHubUploadReportsFragment)this.target, dialog, which);
      }

   }
}
