/*
 * Builds a click handler that removes the attachment at a fixed position through the view model,
 * using that item's URI.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.MutableState

import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * index is fixed when the handler is built, but myList.value is read only on click.
 */
fun createReclamationRemoveItemClick(
    viewModel: TechnicalSupportViewModel,
    myList: MutableState<List<TechnicalSupportViewModel.MetaData>>,
    index: Int
): () -> Unit = {
    viewModel.removeItem(myList.value[index].uri)
}
