/*
 * View contract that receives screen content and attaches or detaches a sensor service connection.
 */
package ru.peltera.config.ui.base.mvp.view

import android.content.ServiceConnection

interface IBaseSensorServiceView<S>: IBaseMvpView {
    fun attachScreenContent(screenContent: S)
    fun attachSensorService(connection: ServiceConnection)
    fun detachSensorService(connection: ServiceConnection)
}
