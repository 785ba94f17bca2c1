/*
 * Returns a selection handler that keeps only the chosen case's integer id and drops its label.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.MutableState

fun createReclamationCasesChange(casesDelegate: MutableState<Int>): (Pair<Int, String>) -> Unit = {
    casesDelegate.value = it.first
}
