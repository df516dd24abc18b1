/*
 * Clears the stored next-reservation field, then opens HomeActivity with the fromwidget extra set
 * to true and finishes itself straight away.
 */
package com.aa.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aa.android.webservices.AAWebServiceClient;

public class CleanData extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // clean the next reservation field
        AAWebServiceClient.clearNextReservation(this);
        
        // start home and then finish
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("fromwidget", true);
        startActivity(intent);
        finish();
    }
}
