/*
 * Wraps SegmentText in a composable lambda, so a title string can be rendered wherever a
 * String-taking composable slot is expected.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.Composable
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.selected_list_components.SegmentText

internal val helpdeskSegmentLabel: @Composable (String) -> Unit =
    @Composable { title -> SegmentText(title) }
