/*
 * Sets the contract between the install-card view and its presenter callback. The view reports
 * each navigation change together with the screen state for that destination, and the three
 * setters apply such a state to the screen.
 */
package ru.peltera.config.ui.configurator.install_card.main.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.install_card.main.screen_content.InstallCardActivityScreenContent

interface InstallCardActivityView: IBaseMvpScreenContentView<InstallCardActivityScreenContent> {

    interface PresenterCallback: IBaseMvpViewCallback {
        /**
         * destinationIdForSave is the destination id for main steps and null for sub-screens and
         * reset cases.
         */
        fun onNavControllerDestinationChanged(
            actionBarTitleRes: Int?,
            storiesIndicatorVisibilityState: Boolean,
            storiesIndicatorProgress: Int,
            optionMenuInputDestinationState: Boolean,
            optionMenuShareState: Boolean,
            destinationIdForSave: Int?
        )
    }

    fun setStoriesIndicatorState(visibilityState: Boolean, progress: Int)

    fun setOptionsMenuVisibility(menuInputDestinationState: Boolean, menuShareState: Boolean)
    fun setActionBarTitleRes(titleRes: Int?)
}
