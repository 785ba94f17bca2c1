/*
 * On click, passes the uri of one listed item to the view model's removeItem.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.MutableState

import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

internal class RemoveItemClick(
    private val viewModel: TechnicalSupportViewModel,
    private val myList: MutableState<List<TechnicalSupportViewModel.MetaData>>,
    private val index: Int
) : Function0<Unit> {
    override operator fun invoke() {
        // Reads the current list at click time, so index must still be in range when the click
        // happens.
        viewModel.removeItem(myList.value[index].uri)
    }

}
