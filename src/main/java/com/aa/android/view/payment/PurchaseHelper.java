/*
 * Declares what the host of a payment flow provides: the shared PaymentInfo and CheckInManager,
 * the payment type and US state lists, the currency and its number format, a purchase session ID,
 * the host activity, and navigation among the add, edit, stored-card and select payment views.
 */
package com.aa.android.view.payment;

import com.aa.android.model.ReferenceListItem;
import com.aa.android.model.payment.Payment;
import com.aa.android.model.payment.PaymentInfo;
import com.aa.android.model.payment.PaymentTypeInfoList;
import com.aa.android.view.AActivity;
import com.aa.android.view.fragments.payment.AddPaymentFragment;
import com.aa.android.view.util.CheckInManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;

public interface PurchaseHelper {

    public PaymentInfo getPaymentInfo();

    public void setPaymentInfo(PaymentInfo paymentInfo);

    public CheckInManager getCheckInManager();

    public void setCheckInManager(CheckInManager checkinMan);

    public PaymentTypeInfoList getPaymentTypeInfoList();

    public ArrayList<ReferenceListItem> getUSStates();

    public Currency getCurrency();

    public NumberFormat getCurrencyNumberFormat();

    public String getPurchaseSessionId();

    /**
     * Applies an added or edited payment according to the given AddPaymentFragment edit mode.
     */
    public void updatePayment(AddPaymentFragment.AddPaymentEditMode mode, Payment payment);

    public void viewAddPayment();

    public void viewStoredCards();

    public void viewEditPayment(Payment payment);

    public void selectPayment(Payment payment);

    public AActivity getAActivity();

    public void goBack();

}
