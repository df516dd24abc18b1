/*
 * Open, empty subclass of ListFragment that adds no behaviour of its own.
 */
package com.aa.android.themes

import androidx.fragment.app.ListFragment

open class AmericanListFragment : ListFragment()
