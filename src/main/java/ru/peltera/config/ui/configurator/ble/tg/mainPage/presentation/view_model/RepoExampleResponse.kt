/*
 * Lists every case a receiver can match exhaustively: a payload-free initial case plus cases
 * holding an Int, observable screen content, a MAC address or a name.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import androidx.lifecycle.MutableLiveData
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.screen_content.TgBleScreenContent

sealed class RepoExampleResponse {
    object Init : RepoExampleResponse()
    data class DialogAfterCommand(val tittle: Int) : RepoExampleResponse()
    /**
     * Holds a mutable LiveData, so receivers can observe or update the screen content after this
     * case is delivered.
     */
    data class MainScreenContent(val response: MutableLiveData<TgBleScreenContent>) : RepoExampleResponse()
    data class Connected(val macAddress: String) : RepoExampleResponse()
    data class VeryImportantData(val name : String) : RepoExampleResponse()
}
