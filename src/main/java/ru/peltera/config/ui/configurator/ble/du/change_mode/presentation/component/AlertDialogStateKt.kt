/*
 * Creates an AlertDialogState in composition and keeps its visibility across configuration changes
 * and process recreation through the class's saver.
 */
@file:JvmName("AlertDialogStateKt")

package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/** Состояние диалога, сохраняемое через [rememberSaveable]. */
@Composable
fun rememberDialogState(initialValue: Boolean) =
    rememberSaveable(saver = AlertDialogState.saver) {
        AlertDialogState(initialValue)
    }
