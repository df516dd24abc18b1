package com.aa.android;

/**
 * The null and emptiness helpers under the name that the older files import; they stand in
 * {@link com.aa.android.aabase.Objects}.
 */
public class Objects extends com.aa.android.aabase.Objects {
}
