/*
 * Writes each new topic string into the shared MutableState, so anything reading that state sees
 * the latest input.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.MutableState

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class TopicTextChangeHandler(private val textInputTopicRequest : MutableState<String>) :
    Function1<String, Unit> {
    override operator fun invoke(it: String) {
        textInputTopicRequest.value = it
    }

}
