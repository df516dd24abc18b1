/*
 * Lays out the seat-change review screen inside the scaffold's padding: a scrolling list of
 * segments above an elevated footer with the total and continue button. A blocking progress dialog
 * shows while loading, and an error dialog shows whenever the LiveData holds a model. goBack and
 * undoChange go to the segment list, while onContinue and dirty go to the footer.
 */
package com.aa.android.seats.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.aa.android.R
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.general.ProgressDialog
import com.aa.android.seats.ui.model.SeatReviewInfo

/**
 * loading is held as Compose State, so reading it in invoke makes the screen recompose when it
 * changes.
 */
class ChangeSeatReviewScaffoldContent(
    private val loading: State<Boolean>,
    private val errorDialogUiModel: LiveData<AADialogUiModel>,
    private val seatReviewInfo: SeatReviewInfo,
    private val goBack: (Int, Int) -> Unit,
    private val undoChange: (Int, Int) -> Unit,
    private val dirty: Int,
    private val onContinue: () -> Unit
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        if (loading.value) {
            // The empty dismiss handler keeps the dialog on screen until loading becomes false.
            ProgressDialog(
                message = stringResource(id = R.string.please_wait),
                onDismissRequest = { }
            )
        }

        // observeAsState yields null until the LiveData emits, so no error dialog appears before a
        // model arrives.
        errorDialogUiModel.observeAsState().value?.let {
            AADialog(model = it)
        }
        Column(modifier = Modifier.padding(innerPadding), verticalArrangement = Arrangement.Top) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                content = { SegmentsLazyListContent(seatReviewInfo, goBack, undoChange)(this) },
            )

            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.large,
                elevation = 4.dp,
            ) {
                ChangeSeatReviewSurfaceContent(
                    onContinue,
                    dirty,
                    seatReviewInfo
                ).invoke()
            }
        }
    }
}
