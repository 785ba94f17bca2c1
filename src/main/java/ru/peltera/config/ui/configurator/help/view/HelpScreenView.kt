/*
 * Declares the help screen's view contract, whose presenter callback adds only the back-button
 * click.
 */
package ru.peltera.config.ui.configurator.help.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback

interface HelpScreenView : IBaseMvpView {

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onBtnBackClick()
    }
}
