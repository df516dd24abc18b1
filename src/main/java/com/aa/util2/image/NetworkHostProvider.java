/*
 * Supplies the cookie string, authorization info and an image host chosen by NetworkType.
 */
package com.aa.util2.image;

import org.jetbrains.annotations.NotNull;

public interface NetworkHostProvider {
    @NotNull
    public String getCookieString();

    @NotNull
    public AuthorizationInfo getAuthorizationInfo();

    @NotNull
    public ImageHost getHost(@NotNull NetworkType type);
}
