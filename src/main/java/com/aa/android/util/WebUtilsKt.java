package com.aa.android.util;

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
        return url != null && StringsKt.contains(url, AA_COM_HOST, true);
    }
}
