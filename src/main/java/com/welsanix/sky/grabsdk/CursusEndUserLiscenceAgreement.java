/*
 * Shows a license agreement page in a WebView under a toolbar titled "License Agreement", whose
 * back icon finishes the activity. The page address comes from the "webURL" extra.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

public class CursusEndUserLiscenceAgreement extends CursusActivityBase {

    private static Context _context;
    private WebView eulaWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base onCreate may already have finished the activity, so setup stops here.
        if (isFinishing())
            return;

        _context = this;

        String loadURL = "";

        Bundle extras = initializeBundle(savedInstanceState);

        if (extras != null)
        {
            // The built-in default applies only when extras exist but lack "webURL". With no
            // extras at all, loadURL stays empty.
            loadURL = extras.getString("webURL", "https://eula-host.example/eula/MobileApplicationEndUserLicenseAgreement.html");
        }

        // Set the view for this activity
        setContentView(R.layout.activity_end_user_liscence_agreement);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        // setSupportActionBar was called just above, so getSupportActionBar is non-null here.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("License Agreement");

        toolbar.setNavigationIcon(getTintedBackButton());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        eulaWebview = findViewById(R.id.eula_webview);

        eulaWebview.loadUrl(loadURL);
    }
}
