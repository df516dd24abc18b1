package androidx.appcompat.app

import androidx.fragment.app.Fragment

/**
 * Removes the fragment from the activity's fragment manager. Allows state loss, so it may be
 * called after the activity has saved its state.
 */
fun AppCompatActivity.removeFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
}

/**
 * Removes the fragment added under the tag; does nothing when there is none.
 */
fun AppCompatActivity.removeFragmentByTag(tag: String) {
    supportFragmentManager.findFragmentByTag(tag)?.let { removeFragment(it) }
}
