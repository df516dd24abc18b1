/*
 * Contract for the screen that hosts a purchase. It supplies US state reference data, stored and
 * selected forms of payment, the currency and its number format, fragment management and the
 * purchase session ID, and it handles moving to add or edit payment and to edit or leave the
 * purchase.
 */
package com.aa.android.shopping;

import androidx.fragment.app.FragmentManager;

import com.aa.android.model.ReferenceListItem;
import com.aa.android.model.payment.Payment;
import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.model.payment.PaymentTypeInfoList;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public interface PurchaseHelper {

    ArrayList<ReferenceListItem> getUSStates();

    void selectPayment(String fop);

    void viewAddPayment();

    void viewEditPayment(Payment payment);

    /**
     * Takes the whole list, with items of any details type.
     */
    void viewEditPurchase(List<PurchasableItem<?>> allPurchasableItems);

    void finishEditPurchase();

    boolean isRetrievingStoredFormsOfPayment();

    FragmentManager getSupportFragmentManager();

    Currency getCurrency();

    NumberFormat getCurrencyNumberFormat();

    void goBack();

    PaymentInfo getPaymentInfo();

    PaymentTypeInfoList getPaymentTypeInfoList();

    String getPurchaseSessionId();
}
