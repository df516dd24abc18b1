/*
 * Builds TerminalMapViewModel objects, which need no injected inputs. The factory holds no state,
 * so one shared instance can serve every caller.
 */
package com.aa.android.travelinfo.viewmodel;

import dagger.internal.Factory;

public final class TerminalMapViewModel_Factory implements Factory<TerminalMapViewModel> {
    private static final TerminalMapViewModel_Factory INSTANCE = new TerminalMapViewModel_Factory();

    @Override // javax.inject.Provider
    public TerminalMapViewModel get() {
        return provideInstance();
    }

    public static TerminalMapViewModel_Factory create() {
        // Always hands back the same factory, yet each get on it still builds a fresh view model.
        return INSTANCE;
    }

    public static TerminalMapViewModel newTerminalMapViewModel() {
        return new TerminalMapViewModel();
    }

    public static TerminalMapViewModel provideInstance() {
        return new TerminalMapViewModel();
    }
}
