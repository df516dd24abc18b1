package com.welsanix.sky.grabsdk;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Base of the SDK's screens. A screen opened while Grab is not initialized (for example after the
 * process was restarted) finishes itself in onCreate, so subclasses check isFinishing() first.
 */
public class CursusActivityBase extends AppCompatActivity {

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Grab.shared == null) {
            finish();
            return;
        }
        Grab.shared.setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Grab.shared != null) {
            Grab.shared.setCurrentActivity(this);
        }
    }

    /**
     * The saved state when the screen is recreated, else the extras it was started with (null
     * without any).
     */
    protected Bundle initializeBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return savedInstanceState;
        }
        Intent intent = getIntent();
        return intent == null ? null : intent.getExtras();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the start extras for initializeBundle after a recreation.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            outState.putAll(intent.getExtras());
        }
    }

    /**
     * Back arrow in the navigation bar text colour of the GrabStyles (white when unset).
     */
    protected Drawable getTintedBackButton() {
        Drawable arrow = ContextCompat.getDrawable(this, R.drawable.grab_ic_back);
        if (arrow == null) {
            return null;
        }
        GrabStyles styles = Grab.getGrabStyles();
        int color = styles != null && styles.getNavigationControllerTextColor() != 0 ? styles.getNavigationControllerTextColor() : Color.WHITE;
        Drawable tinted = DrawableCompat.wrap(arrow.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }

    /**
     * Simple message with an OK button; nothing is shown once the screen is finishing.
     */
    public void alertMessage(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void goToMainMenu(View view) {
        goToMainMenu(view, null);
    }

    /**
     * Returns to the screen shopping started on (the SDK home unless set otherwise), closing the
     * screens above it, and hands it extras (such as LAUNCH_ORDERS).
     */
    public void goToMainMenu(View view, Bundle extras) {
        Class<?> startClass = Grab.shared == null ? null : Grab.getShoppingActivityStartClass();
        Intent intent = new Intent(this, startClass != null ? startClass : CursusHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }
}
