/*
 * Sealed set of screen states; only two carry data, a nullable message or a loading flag with an
 * Int tittle.
 */
package ru.peltera.config.ui.menu.technical_support

sealed class UiStateTechnicalScreen{
    data class StateNewMessage(val message: String?): UiStateTechnicalScreen()
    /**
     * Fields are var, so a held state can be mutated in place.
     */
    data class StateProgress(var isLoading: Boolean, var tittle: Int): UiStateTechnicalScreen()

    object StateRegistration: UiStateTechnicalScreen()
    object StateAuthorization: UiStateTechnicalScreen()
    object StateProfile: UiStateTechnicalScreen()

    object StateWithRequest: UiStateTechnicalScreen()
    object StateWithOutRequest: UiStateTechnicalScreen()

    object ReclamationStateWithRequest: UiStateTechnicalScreen()
    object ReclamationStateWithOutRequest: UiStateTechnicalScreen()
}
