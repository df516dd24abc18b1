/*
 * Embeds an Android Fragment in a Compose layout by placing a FragmentContainerView in an
 * AndroidView and committing a caller-supplied transaction into it. FragmentContainer picks a
 * fragment manager: the enclosing fragment's child manager when the current view belongs to a
 * fragment, otherwise the activity's support manager. When leaving composition it removes whatever
 * fragment sits in the container's id. ComposeFragment is the case that adds one given fragment.
 */
package com.aa.android.compose_ui.ui.general

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.findFragment

@Composable
fun ComposeFragment(fragment: Fragment, modifier: Modifier = Modifier) {
    FragmentContainer(modifier) { containerId ->
        add(containerId, fragment)
    }
}

@Composable
fun FragmentContainer(modifier: Modifier = Modifier, commit: FragmentTransaction.(containedId: Int) -> Unit) {
    val currentView = LocalView.current
    // findFragment throws IllegalStateException when the view has no owning fragment, so null here
    // sends both commits to the activity's manager.
    val parentFragment = remember(currentView) {
        try {
            currentView.findFragment<Fragment>()
        } catch (e: IllegalStateException) {
            null
        }
    }
    // Saved across recreation so the container keeps the same id as the fragment the manager
    // restored into it.
    val containerId by rememberSaveable { mutableStateOf(View.generateViewId()) }
    // Holds the created container so onDispose can read its id, and stays null until the factory
    // has run.
    val container = remember { mutableStateOf<FragmentContainerView?>(null) }
    val viewBlock: (Context) -> View = remember(currentView) {
        { context ->
            FragmentContainerView(context).apply {
                id = containerId

                // If the context is not a FragmentActivity and there is no parent fragment, fm is
                // null and no transaction runs.
                val fm = parentFragment?.childFragmentManager
                    ?: (context as? FragmentActivity)?.supportFragmentManager

                fm?.commit {
                    // A fragment restored into this id after recreation made its view before this
                    // container existed, so it is replaced rather than left beside the new one.
                    fm.findFragmentById(id)?.let { remove(it) }
                    commit(id)
                }
                container.value = this
            }
        }
    }
    // The update block is empty because all setup, including the commit, happens once when the
    // factory builds the view.
    AndroidView(
        factory = viewBlock,
        modifier = modifier,
        update = { },
    )
    val localContext = LocalContext.current
    DisposableEffect(currentView, localContext, container) {
        onDispose {
            val fm = parentFragment?.childFragmentManager
                ?: (localContext as? FragmentActivity)?.supportFragmentManager
            // If no container was ever created, the lookup uses id 0.
            val existingFragment = fm?.findFragmentById(container.value?.id ?: 0)
            // A commit after the manager has saved its state throws, so removal is skipped then
            // and the fragment stays for the manager to restore.
            if (existingFragment != null && fm?.isStateSaved == false) {
                fm.commit {
                    remove(existingFragment)
                }
            }
        }
    }
}
