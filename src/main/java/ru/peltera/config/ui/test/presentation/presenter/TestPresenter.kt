/*
 * Contract for the test screen presenter: a base MVP presenter bound to its view and router, which
 * also takes the view's callbacks.
 */
package ru.peltera.config.ui.test.presentation.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.test.presentation.view.TestView
import ru.peltera.config.ui.test.presentation.route.TestRouter

/**
 * Презентер для [TestFragment].
 */
interface TestPresenter :
    IBaseMvpPresenter<TestView, TestRouter>,
    TestView.PresenterCallback {

    fun onClickToMainMenuScreen()
}
