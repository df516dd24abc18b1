/*
 * Adds WebViewActivity to dagger.android injection by declaring its subcomponent and binding that
 * subcomponent's builder as the factory stored under WebViewActivity.class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.webview.WebViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributeWebViewActivity.WebViewActivitySubcomponent.class
        }
)
public abstract class AppActivityModule_ContributeWebViewActivity {
    private AppActivityModule_ContributeWebViewActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(WebViewActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(WebViewActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {

        /**
         * The builder declares no members of its own; the inherited create method seeds the
         * activity and builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WebViewActivity> {
        }
    }
}
