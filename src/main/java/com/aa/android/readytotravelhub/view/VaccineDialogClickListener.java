/*
 * A single DialogInterface.OnClickListener class backs two dialog callbacks, one on
 * ReadyToFlyPassengerVaccineFragment and one on VaccineInfoBottomSheet. type decides how target
 * and fragment are cast before the pressed button is forwarded.
 */
package com.aa.android.readytotravelhub.view;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.aa.data2.entity.readytotravelhub.response.DocumentsErrorResponse;
import com.aa.data2.entity.readytotravelhub.response.attestation.passengerquestions.QuestionsStatus;

public final class VaccineDialogClickListener implements DialogInterface.OnClickListener {
   public final int type;
   public final Object target;
   public final Fragment fragment;

   public VaccineDialogClickListener(Object target, Fragment fragment, int type) {
      this.type = type;
      this.target = target;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // For type 0, target must be a QuestionsStatus and fragment a
      // ReadyToFlyPassengerVaccineFragment. For any other type, they must be a
      // DocumentsErrorResponse and a VaccineInfoBottomSheet. Any other pairing throws
      // ClassCastException.
      switch(this.type) {
      case 0:
         ReadyToFlyPassengerVaccineFragment$onCreateView$4.onDialogButtonClicked((QuestionsStatus)this.target, (ReadyToFlyPassengerVaccineFragment)this.fragment, dialog, which);
         break;
      default:
         VaccineInfoBottomSheet$verify$2.onErrorDialogButtonClicked((DocumentsErrorResponse)this.target, (VaccineInfoBottomSheet)this.fragment, dialog, which);
      }

   }
}
