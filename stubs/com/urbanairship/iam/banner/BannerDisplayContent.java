/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.iam.banner;

import com.urbanairship.iam.DisplayContent;
import com.urbanairship.iam.TextInfo;

public class BannerDisplayContent implements DisplayContent {
    private final TextInfo heading;
    private final TextInfo body;

    public BannerDisplayContent(TextInfo heading, TextInfo body) { this.heading = heading; this.body = body; }

    public TextInfo getHeading() { return heading; }
    public TextInfo getBody() { return body; }
}
