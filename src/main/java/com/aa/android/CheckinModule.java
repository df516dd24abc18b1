package com.aa.android;

import dagger.Module;

/**
 * Check-in module of the application component. The check-in screens take their repositories and
 * APIs from DataModule and InternationalCheckinRepositoryModule, so this module adds no bindings
 * of its own.
 */
@Module
public abstract class CheckinModule {
}
