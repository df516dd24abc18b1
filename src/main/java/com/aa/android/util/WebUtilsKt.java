package com.aa.android.util;

import android.net.Uri;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebUtilsKt {

    @NotNull
    private static final String AA_COM_HOST = "aa.com";

    @NotNull
    public static final WebUtilsKt INSTANCE = new WebUtilsKt();

    private WebUtilsKt() {

    }

    @JvmStatic
    public static final boolean isAAUrl(@Nullable String url) {
        // A full url is judged by its host: aa.com itself or one of its subdomains.
        String host = url != null && url.contains("://") ? Uri.parse(url).getHost() : url;
        return host != null && (StringsKt.equals(host, AA_COM_HOST, true) || StringsKt.endsWith(host, "." + AA_COM_HOST, true));
    }
}
