package intents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Intent helpers that the router calls under this name.
 */
public final class ComposeTraceCheck {

    private ComposeTraceCheck() {
    }

    /**
     * An explicit intent for the given screen that carries the extras of the intent the router
     * received.
     */
    public static Intent createIntent(Context context, Class<?> target, Intent source) {
        Intent intent = new Intent(context, target);
        Bundle extras = source.getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
