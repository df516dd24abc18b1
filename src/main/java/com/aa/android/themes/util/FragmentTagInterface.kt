package com.aa.android.themes.util

/** A fragment that carries the tag it is added and put on the back stack under. */
interface FragmentTagInterface {
    fun getFragmentTag(): String?
}
