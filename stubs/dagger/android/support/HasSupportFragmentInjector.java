// Stand-in for dagger-android-support 2.16's HasSupportFragmentInjector with AndroidX types (see
// AndroidSupportInjection): a type that hands out the injector of its androidx fragments.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
