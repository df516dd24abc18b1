package com.aa.android.serveraction;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.aa.android.serveraction.model.ServerActionEmbeddableUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A screen that server actions run on: dialogs and fragments are shown on its activity, and
 * embedded views (trip info banners) are handed to showContent.
 */
public interface ServerActionUiParent {

    @Nullable
    FragmentActivity getParentContext();

    void showContent(ServerActionEmbeddableUi embeddableUi, Function0<Unit> onViewClickedAction);
}
