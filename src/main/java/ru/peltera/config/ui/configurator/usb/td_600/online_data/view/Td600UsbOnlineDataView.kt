/*
 * Defines the view of the TD-600 USB online data screen. It renders a
 * Td600UsbOnlineDataScreenContent, shows dialogs, the options menu and a communication progress
 * indicator, and sends user actions back through PresenterCallback. The companion invoke builds
 * the implementation from the fragment's binding and a weakly held fragment.
 */
package ru.peltera.config.ui.configurator.usb.td_600.online_data.view

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import ru.peltera.config.databinding.UsbDeviceDataFragmentBinding
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.td_600.online_data.screen_content.Td600UsbOnlineDataScreenContent

interface Td600UsbOnlineDataView : IBaseSensorServiceView<Td600UsbOnlineDataScreenContent> {

    companion object {

        operator fun invoke(
            binding: UsbDeviceDataFragmentBinding,
            fragment: WeakReference<Fragment>
        ): Td600UsbOnlineDataViewImpl = Td600UsbOnlineDataViewImpl(binding, fragment)
    }

    /**
     * Events the view reports: menu and back clicks, the id of the chosen options menu item, and
     * the point at which to navigate after a disconnect from the device.
     */
    interface PresenterCallback : IBaseMvpViewCallback {

        fun onClickMenuSettings()
        fun onClickMenuAdditional()
        fun onClickMenuModeMaster()
        fun onClickBtnBack()
        fun onClickShowOptionMenu()
        fun onSelectOptionMenuItem(itemId: Int)
        fun onNavigateAfterDisconnectFromDevice()
    }

    fun updateDeviceParamsWithFuelLevel(screenContent: Td600UsbOnlineDataScreenContent)

    fun updateDeviceParamsWithAngle(screenContent: Td600UsbOnlineDataScreenContent)

    /**
     * Takes the error flag, the error text resource and the stability as separate values rather
     * than the whole screen content; errorStringRes and stableState may be null.
     */
    fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?)

    fun setCalibrateState(state: Boolean)

    fun showDialogDeviceIsDisconnect(tag: String)

    fun showOptionsMenu(menuItems: List<Pair<Int, Int>>)

    fun showDialogIsPasswordInstall(tag: String, message: Int)

    fun showCommunicatingProgress()

    fun hideCommunicatingProgress()

    fun updateSerialNumberAndFirmwareVersion(serialNumber: String?, firmwareVersion: String?)

    fun setAngleValueDisplay(state: Boolean)

}
