/*
 * Defines the about screen's view, bound to its screen content, and the presenter callback the
 * view calls when the begin button is pressed.
 */
package ru.peltera.config.ui.configurator.install_card.about.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.install_card.about.screen_content.AboutInstallCardScreenContent

interface AboutInstallCardView : IBaseMvpScreenContentView<AboutInstallCardScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onClickBtnBegin()
    }
}
