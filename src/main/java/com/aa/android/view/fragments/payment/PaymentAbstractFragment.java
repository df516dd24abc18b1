/*
 * Base for payment fragments that need their host activity as a PurchaseHelper: the host is cast
 * on attach and the reference cleared on detach, so getPurchaseHelper returns null outside that
 * window.
 */
package com.aa.android.view.fragments.payment;

import android.app.Activity;

import com.aa.android.view.fragments.AAFragment;
import com.aa.android.view.payment.PurchaseHelper;

public abstract class PaymentAbstractFragment extends AAFragment{

    private PurchaseHelper purchaseHelper;

    public PurchaseHelper getPurchaseHelper(){
        return purchaseHelper;
    }

    @Override
    public void onAttach(Activity activity){

        super.onAttach(activity);
        try{
            // A host that doesn't implement PurchaseHelper fails here with a message naming both
            // types.
            purchaseHelper = (PurchaseHelper)activity;
        }catch(ClassCastException e){
            throw new ClassCastException(activity.getClass().getSimpleName()+" must implement "+ PurchaseHelper.class.getSimpleName());
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();
        purchaseHelper = null;
    }

}
