package ru.peltera.config.ui.menu.technical_support.presentation.ui.technical_support_ui_components

import androidx.compose.runtime.Composable
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.selected_list_components.SegmentText

/**
 * Created once at top level, so every caller shares one lambda instance.
 */
internal val lambda1 =  @Composable { segmentName: String ->
    SegmentText(segmentName)
}
