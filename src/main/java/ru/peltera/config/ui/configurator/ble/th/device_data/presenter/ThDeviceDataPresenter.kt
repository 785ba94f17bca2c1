/*
 * Presenter contract bound to ThDeviceDataView and ThDeviceDataRouter that also receives the
 * view's callbacks, adding controls for progress, communication state, screen arguments and
 * automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.th.device_data.router.ThDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.th.device_data.view.ThDeviceDataView

interface ThDeviceDataPresenter
    : IBaseMvpPresenter<ThDeviceDataView, ThDeviceDataRouter>, ThDeviceDataView.PresenterCallback {
    fun setProgressState(isShowProgress : Boolean)
    fun setCommunicatedState(isCommunicated: Boolean)
    fun attachArguments(args: ThSettingDeviceArguments)
    // Paired with stopAutoUpdateData; the interface declares no rule on the order of these calls.
    fun startAutoUpdateData()
    fun stopAutoUpdateData()
}
