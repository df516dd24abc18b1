/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.iam;

public class TextInfo {
    private final String text;

    public TextInfo(String text) { this.text = text; }

    public String getText() { return text; }
}
