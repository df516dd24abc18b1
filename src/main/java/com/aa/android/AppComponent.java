/*
 * Dagger singleton-scoped component built from AppModule and AndroidInjectionModule; its one
 * provision method returns the non-null Application from that graph.
 */
package com.aa.android;

import android.app.Application;

import androidx.annotation.NonNull;

import com.aa.android.di.AppModule;

import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(
    modules = {
        AppModule.class,
        AndroidInjectionModule.class
    })
public interface AppComponent {

    @NonNull
    Application application();

}
