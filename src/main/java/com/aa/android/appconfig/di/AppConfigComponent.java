/*
 * Dagger component, built from AppConfigModule, that hands out the app-config repository.
 */
package com.aa.android.appconfig.di;

import com.aa.android.appconfig.repository.AppConfigRepository;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppConfigModule.class})
public interface AppConfigComponent {
    AppConfigRepository getRepo();
}
