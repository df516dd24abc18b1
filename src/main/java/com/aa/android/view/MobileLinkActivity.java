/*
 * Opens the web address behind a mobile link value in a web view activity. The static helpers ask
 * a listener for the link's holder and build an intent carrying the parsed URI and the link's enum
 * name; when the holder or its value is null, no intent is built and start does nothing. onCreate
 * turns the name back into the enum for getMobileLink.
 */
package com.aa.android.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.view.fragments.AAFragment;

/**
 * Web view activity that opens the URI of a {@link MobileLink}.
 */
public class MobileLinkActivity extends WebViewActivity {
    private static final String EXTRA_MOBILE_LINK = "com.aa.android.mobilelinkactivity.mobile_link";
    private MobileLink mobileLink;

    public static void start(BaseActivity activity, final MobileLink mobileLink) {
        // A BaseActivity serves as both the context and the listener here.
        MobileLinkActivity.start(activity, activity, mobileLink);
    }

    public static void start(Context context, AAFragment.AAFragmentListener listener, final MobileLink mobileLink) {
        Intent intent = MobileLinkActivity.getIntent(context, listener, mobileLink);

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static Intent getIntent(BaseActivity activity, final MobileLink mobileLink) {
        return MobileLinkActivity.getIntent(activity, activity, mobileLink);
    }

    public static Intent getIntent(Context context, AAFragment.AAFragmentListener listener, final MobileLink mobileLink) {
        MobileLinkHolder mobileLinkHolder = listener.getMobileLinkHolder(mobileLink);

        if (mobileLinkHolder != null) {
            String uri = mobileLinkHolder.getStringValue();

            if (uri != null) {
                Intent intent = new Intent(context, MobileLinkActivity.class);
                // Uri.parse followed by toString stores the string form of the parsed URI under
                // the generic uri key.
                intent.putExtra("com.aa.android.uri", Uri.parse(uri).toString());
                intent.putExtra(EXTRA_MOBILE_LINK, mobileLink.name());
                return intent;
            }
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This calls the activity's own no-argument getIntent, not the static overloads above.
        mobileLink = MobileLink.fromString(getIntent().getStringExtra(EXTRA_MOBILE_LINK));
    }

    public MobileLink getMobileLink() {
        return mobileLink;
    }
}
