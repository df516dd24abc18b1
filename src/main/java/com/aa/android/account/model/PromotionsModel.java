/*
 * Observable model with no state and no bindable properties.
 */
package com.aa.android.account.model;

import androidx.databinding.BaseObservable;

public class PromotionsModel extends BaseObservable {

    public PromotionsModel() {
    }
}
