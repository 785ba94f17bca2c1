/*
 * View contract that receives a screen content object of type S.
 */
package ru.peltera.config.ui.base.mvp.view

interface IBaseMvpScreenContentView<S>: IBaseMvpView {
    fun attachScreenContent(screenContent: S)
}
