package com.aa.android.appconfig.di;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.appconfig.repository.AppConfigRepository;
import com.aa.android.appconfig.repository.AppConfigRepositoryCloud;
import com.aa.android.toggles.FeatureToggleManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Supplies the dependencies given to its constructor, namely the context, the feature toggle
 * manager and the app version. It also builds the app-config repository from the context and the
 * version. Because the String binding carries the qualifier "appVersion", it stays apart from any
 * other String in the graph.
 */
@Module
public class AppConfigModule {

    private final FeatureToggleManager featureToggleManager;
    private final Context context;
    private final String appVersion;


    public AppConfigModule(Context context,
                           FeatureToggleManager featureToggleManager,
                           String appVersion) {
        // All three values are stored without checks; the @NonNull provider methods rely on the
        // caller passing non-null arguments.
        this.context = context;
        this.featureToggleManager = featureToggleManager;
        this.appVersion = appVersion;
    }

    @Provides
    @Named("appVersion")
    @NonNull
    public String provideAppVersion() {
        // If the constructor received a null version, the generated factory's null check makes
        // lookups of this binding throw.
        return appVersion;
    }

    @Provides
    @NonNull
    public AppConfigRepository provideRepo() {
        // The method has no scope annotation, so each call creates a new AppConfigRepositoryCloud
        // from the same context and version.
        return new AppConfigRepositoryCloud(context, appVersion);
    }

    @Provides
    @NonNull
    FeatureToggleManager provideFeatureToggleManager() {
        return featureToggleManager;
    }

    @Provides
    @NonNull
    Context provideContext() {
        return context;
    }
}
