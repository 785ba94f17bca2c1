/*
 * Draws one entry of a lazy list of filter groups, each a major/minor pair. Index 0 is an editable
 * form bound to the shared textInputSetMajor and textInputSetMinor states. Every later index shows
 * a FilterGroupRow wrapped in SwipeToDismiss with a SwipeToDismissBackground behind it, or a
 * progress spinner while isLoading is true. Edits go to UpdateMajorGroup and UpdateMinorGroup with
 * the group and its index, help text appears through ShowLlsDetailSnackbar on the shared scaffold,
 * and isError1 and isError2 are shared by the first-row callbacks and every FilterGroupRow.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

internal class FilterGroupItem(
    private val items: List<Any>,
    private val isLoading: Ref.ObjectRef<MutableState<Boolean>>,
    private val textInputSetMajor: MutableState<String>,
    private val textInputSetMinor: MutableState<String>,
                              private val viewModel: BsBleReaderSettingsViewModel,
                                private val scope: CoroutineScope, private val scaffoldState: ScaffoldState,
                              private val detailInfoMajor: String,
                              private val detailInfoMinor: String,
                               private val isError1: MutableState<Boolean>,
                               private val isError2: MutableState<Boolean>) {
    @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        itemScope.apply {
            // Every index this is called with must hold a FilterGroup; any other element type
            // throws ClassCastException here.
            val group = items[index] as FilterGroup
            // The first group is edited in place, the other groups can be swiped away
            if (index == 0) {
                // Each composition of row 0 writes the group's current major and minor back into
                // the shared text states. Whatever those states held before is replaced by the
                // values stored in the group.
                textInputSetMajor.value = group.major.toString()
                textInputSetMinor.value = group.minor.toString()
                Column(
                    Modifier,
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // Arguments are positional: minor text comes before major text, while the
                    // update and snackbar callbacks list major before minor.
                    FilterGroupComponent(
                        textInputSetMinor.value,
                        textInputSetMajor.value,
                        UpdateMajorGroup(viewModel, group, index),
                        UpdateMinorGroup(viewModel, group, index),
                        ShowLlsDetailSnackbar(scope, scaffoldState, detailInfoMajor),
                        ShowLlsDetailSnackbar(
                            scope,
                            scaffoldState,
                            detailInfoMinor
                        ),
                        remember { { isError: Boolean -> isError1.value = isError } },
                        remember { { isError: Boolean -> isError2.value = isError } }
                    )
                    Spacer(Modifier.fillMaxWidth().height(8.dp))
                }
            } else {
                // This is remembered before the loading check. The dismiss state therefore keeps
                // the same slot when the row switches between spinner and content, and a partial
                // swipe is not lost.
                val state: DismissState = rememberDismissState()
                // Reading element.value subscribes this composition to the loading state, so
                // toggling it swaps spinner and row. Row 0 never shows the spinner.
                if (isLoading.element.value) {
                    CircularProgressIndicator(color = MaterialTheme.colors.primary)
                } else {
                    // animateItemPlacement only animates when the lazy list supplies stable item
                    // keys, such as those from FilterGroupItemKey. Only an end-to-start swipe can
                    // dismiss. The background lambda runs in RowScope and passes that scope, as
                    // this, to the SwipeToDismissBackground it builds.
                    SwipeToDismiss(
                        state = state,
                        modifier = Modifier.animateItemPlacement(),
                        directions = setOf(DismissDirection.EndToStart),
                        dismissThresholds = ThresholdForDismiss,
                        background = {
                            SwipeToDismissBackground(
                                state,
                                viewModel,
                                index
                            )(this)
                        },
                        dismissContent = {
                            FilterGroupRow(
                                group,
                                textInputSetMajor,
                                textInputSetMinor,
                                viewModel,
                                index,
                                scope,
                                scaffoldState,
                                detailInfoMajor,
                                detailInfoMinor,
                                isError1,
                                isError2
                            )
                        })
                }
            }
        }
    }
}
