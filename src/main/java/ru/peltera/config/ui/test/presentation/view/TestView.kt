/*
 * Declares an MVP view contract and a nested presenter callback, both adding no members to their
 * base interfaces.
 */
package ru.peltera.config.ui.test.presentation.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback

interface TestView : IBaseMvpView {

    interface PresenterCallback : IBaseMvpViewCallback {

    }

}
