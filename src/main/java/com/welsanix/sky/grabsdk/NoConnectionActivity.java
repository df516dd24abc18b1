/*
 * Shows a no-connection message with a retry button that finishes the screen with RESULT_OK, so a
 * caller that started it for a result sees OK.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class NoConnectionActivity extends CursusActivityBase
{
    private Button btnRetry;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Stops if the base onCreate has already begun finishing, before any layout or listener is
        // set up.
        if (isFinishing())
            return;

        setContentView(R.layout.common_no_connection_msg);

        btnRetry = (Button) findViewById(R.id.common_no_connection_retry_btn);
        btnRetry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
