/*
 * Keeps the description text state up to date by writing each new string into the shared
 * MutableState, replacing the old value.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.MutableState

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class DescriptionTextChangeHandler(private val textInputDescriptionRequest  : MutableState<String>)
    : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        textInputDescriptionRequest.value = it
    }

}
