// Stand-in for dagger-android-support 2.16's FragmentKey with AndroidX types (see
// AndroidSupportInjection): the map key of androidx fragment injector factories.
package dagger.android.support;

import static java.lang.annotation.ElementType.METHOD;

import androidx.fragment.app.Fragment;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.Target;

@MapKey
@Documented
@Target(METHOD)
public @interface FragmentKey {
    Class<? extends Fragment> value();
}
