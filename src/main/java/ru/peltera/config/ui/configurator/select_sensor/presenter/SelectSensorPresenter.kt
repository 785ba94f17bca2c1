/*
 * Declares the select-sensor presenter contract: the base MVP presenter bound to this screen's
 * view and router, the view's click callbacks, and an activity-result hook returning whether it
 * consumed the result.
 */
package ru.peltera.config.ui.configurator.select_sensor.presenter

import android.content.Intent

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.select_sensor.router.SelectSensorRouter
import ru.peltera.config.ui.configurator.select_sensor.view.SelectSensorView

interface SelectSensorPresenter : IBaseMvpPresenter<SelectSensorView, SelectSensorRouter>,
    SelectSensorView.PresenterCallback {

    fun onActivityResult(view: SelectSensorView, router: SelectSensorRouter, requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
