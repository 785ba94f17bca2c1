/*
 * Submit handler for a support request: when invoked, it reads the topic, the description and the
 * attached items and passes them, with the navigation controller and context, to
 * createRequestToTechnicalSupport.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

internal class TechnicalSupportRequestClick(
    private val myList: MutableState<List<TechnicalSupportViewModel.MetaData>>,
    private val viewModel: TechnicalSupportViewModel,
    private val navController: NavHostController,
    private val contextApp: Context,
    private val topicState: MutableState<String>,
    private val descriptionState: MutableState<String>,


) : () -> Unit {

    override fun invoke() {
        // The values are read at click time, not at construction, so edits made after this handler
        // was created are still sent.
        val topic: String = topicState.value
        val description: String = descriptionState.value

        viewModel.createRequestToTechnicalSupport(
            topic,
            description,
            myList.value,
            navController,
            contextApp
        )
    }
}
