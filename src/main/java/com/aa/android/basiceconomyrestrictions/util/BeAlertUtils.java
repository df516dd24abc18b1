/*
 * Builds the fixed sequence of four Basic Economy bag-rule alerts in display order. Only the last
 * alert carries a checkbox, marked required, and a continue button.
 */
package com.aa.android.basiceconomyrestrictions.util;

import com.aa.android.basiceconomyrestrictions.R;
import com.aa.android.model.reservation.Alert;

import java.util.ArrayList;

public class BeAlertUtils {
  /**
   * Each call returns a freshly built list, so a caller may reorder or edit it without affecting
   * later calls.
   */
  public static final ArrayList<Alert> generateAlertData() {
    ArrayList<Alert> alertList = new ArrayList<>();

    Alert alert = new Alert();
    alert.setHeader("New bag rules for\nBasic Economy");
    alert.setImageId(R.drawable.be_alert_1);
    alert.setLowerText("Here's what to expect\nfrom now until boarding");
    alert.setHasCheckBox(false);
    alert.setHasButton(false);
    alertList.add(alert);

    // The variable is reassigned to a new Alert before each page is filled, so no page shares an
    // object with another.
    alert = new Alert();
    alert.setHeader("You can bring 1 bag\nthat fits under the seat");
    alert.setImageId(R.drawable.be_alert_2);
    alert.setLowerText("Bag dimensions must not exceed\n18 x 14 x 8 inches (45 x 35 x 20 cm)");
    alert.setHasCheckBox(false);
    alert.setHasButton(false);
    alertList.add(alert);

    // No lower text is set for this page, so it keeps whatever default Alert holds for that field.
    alert = new Alert();
    alert.setHeader("No access\n to overhead bins");
    alert.setImageId(R.drawable.be_alert_3);
    alert.setHasCheckBox(false);
    alert.setHasButton(false);
    alertList.add(alert);

    // Final page: the user must tick the required checkbox, and the button text names the next
    // check-in step.
    alert = new Alert();
    alert.setHeader("Pay for and check\nbags before security");
    alert.setSubHeader("or pay bag fee +$25 at the gate");
    alert.setImageId(R.drawable.be_alert_4);
    alert.setHasCheckBox(true);
    alert.setCheckBoxText("I understand the new bag rules.");
    alert.setCheckBoxRequired(true);
    alert.setHasButton(true);
    alert.setButtonText("CONTINUE CHECK-IN");
    alertList.add(alert);

    return alertList;
  }
}
