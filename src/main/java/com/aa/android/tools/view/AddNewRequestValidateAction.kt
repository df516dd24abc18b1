/*
 * Click action that copies the original path into the new-path field, then flags an error whenever
 * validatePath returns anything other than Path.Success.
 */
package com.aa.android.tools.view

import androidx.compose.runtime.MutableState
import com.aa.android.tools.viewModel.RequestEditorViewModel

private class AddNewRequestValidateAction(
    private val viewModel: RequestEditorViewModel,
    private val originalPath: MutableState<String>,
    private val newPath: MutableState<String>,
    private val newPathError: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        newPath.value = originalPath.value
        newPathError.value = viewModel.validatePath(newPath.value) != RequestEditorViewModel.Validation.Path.Success
    }
}
