package ru.peltera.config.ui.menu.technical_support.presentation.model.udf

import androidx.annotation.StringRes

/**
 * One-off events of [ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel]
 * for the screens (each is consumed once).
 */
sealed class TechnicalSupportUiEvent {
    /**
     * Show the info dialog with the message string resource.
     */
    data class Dialog(@StringRes val message: Int) : TechnicalSupportUiEvent()
}
