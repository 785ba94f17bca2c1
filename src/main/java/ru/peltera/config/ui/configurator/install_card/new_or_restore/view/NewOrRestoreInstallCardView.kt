/*
 * Contract for the new-or-restore install card screen: the view renders its screen content, and
 * the presenter implements the nested callback.
 */
package ru.peltera.config.ui.configurator.install_card.new_or_restore.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.install_card.new_or_restore.screen_content.NewOrRestoreInstallCardScreenContent

interface NewOrRestoreInstallCardView : IBaseMvpScreenContentView<NewOrRestoreInstallCardScreenContent> {

    /**
     * Reports which of the two choices the user tapped, start a new card or restore one.
     */
    interface PresenterCallback : IBaseMvpViewCallback {

        fun onClickBtnNewInstallCard()

        fun onClickBtnRestoreInstallCard()
    }
}
