/*
 * Routes a checkout request to one of three screens based on sign-in state and order total.
 * Signed-in users whose total is zero skip payment and go straight to placing the order, other
 * signed-in users go to payment selection, and everyone else gets guest checkout.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;

import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.confirmation.CursusPlaceOrderActivity;
import com.welsanix.sky.grabsdk.paymentMethods.CursusCheckoutPaymentMainActivity;

public class GrabCheckoutManagerGuest implements GrabCheckoutInterface
{

    @Override
    public void handleCheckout(Context context, GrabCart grabCart)
    {
        if (CursusUser.isLoggedIn(context))
        {
            //If the order total is 0 go straight to place order
            if (grabCart != null && grabCart.getOrderCost().getOrderTotal() == 0)
            {
                Intent intent = new Intent(context, CursusPlaceOrderActivity.class);
                context.startActivity(intent);
            }
            //reuse member payment method / confirmation flow
            else
                context.startActivity(new Intent(context, CursusCheckoutPaymentMainActivity.class));
        }
        //start guest checkout
        else
        {
            Intent gIntent = new Intent(context, GrabGuestCheckoutActivity.class);
            context.startActivity(gIntent);
        }
    }
}
