/*
 * Sends a reclamation request built from the support form. When invoked, it joins the device,
 * serial number, case and comment states into one text and passes it to
 * `viewModel.createRequestToReclamation` together with the attached files, the fixed title, the
 * nav controller and the context. Being a `() -> Unit`, it can serve directly as a click handler.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

class ReclamationSendAction(
    private val myList: MutableState<List<TechnicalSupportViewModel.MetaData>>,
    private val viewModel: TechnicalSupportViewModel,
    private val navController: NavHostController,
    private val contextApp: Context,
    private val device: MutableState<Int>,
    private val textInputSerialNumber: MutableState<String>,
    private val cases: MutableState<Int>,
    private val textInputComment: MutableState<String>,
): () -> Unit {

    override fun invoke() {
        // For example, device 2, serial "A123", case 5 and comment "noise" produce "2 A123 5 -
        // noise".
        val content = "${device.value} ${textInputSerialNumber.value} ${cases.value} - ${textInputComment.value}"

        // The attachment list is read at click time, so the request includes the files that are
        // attached at that moment.
        val data = myList.value

        viewModel.createRequestToReclamation(
            "Датчик на диагностику",
            content,
            data,
            navController,
            contextApp
        )
    }
}
