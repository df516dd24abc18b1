// Stand-in for dagger-android-support 2.16's AndroidSupportInjectionModule with AndroidX types
// (see AndroidSupportInjection): declares the (possibly empty) maps of androidx fragment injector
// factories next to dagger-android's own maps.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;
import dagger.multibindings.Multibinds;

import java.util.Map;

@Module(includes = AndroidInjectionModule.class)
public abstract class AndroidSupportInjectionModule {
    @Multibinds
    abstract Map<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>
            supportFragmentInjectorFactories();

    @Multibinds
    abstract Map<String, AndroidInjector.Factory<? extends Fragment>>
            supportFragmentInjectorFactoriesWithStringKeys();

    private AndroidSupportInjectionModule() {
    }
}
