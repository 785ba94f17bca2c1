/*
 * Declares the presenter contract for the RS-232 settings screen: it ties the view to the router,
 * handles the view's callbacks, and is given arguments and progress and sensor-communication flags
 * from outside.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs232.presenter

import ru.peltera.config.model.arguments.BsBleLlsSettingsArgs
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.route.BsBleSettingsRs232Router
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.view.BsBleSettingsRs232View

interface BsBleSettingsRs232Presenter:
    IBaseMvpPresenter<BsBleSettingsRs232View, BsBleSettingsRs232Router>,
    BsBleSettingsRs232View.PresenterCallback {

    fun attachArguments(args: BsBleLlsSettingsArgs)

    fun setProgressState(state: Boolean)
    fun setCommunicatedWithSensorState(state: Boolean)
}
