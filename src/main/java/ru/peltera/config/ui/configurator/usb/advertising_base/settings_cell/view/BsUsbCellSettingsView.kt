package ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.view

import ru.peltera.config.data.usb.advetising_base.BsUsbCell
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.screen_content.BsUsbCellSettingsScreenContent

/**
 * Settings screen of one BS USB cell. User actions are reported through PresenterCallback.
 */
interface BsUsbCellSettingsView : IBaseSensorServiceView<BsUsbCellSettingsScreenContent> {

    /**
     * Shown and hidden around exchanges with the sensor.
     */
    fun showCommunicatingProgress()

    fun hideCommunicatingProgress()

    /**
     * Sets the additional network address switch to match the cell configuration.
     */
    fun setSwitchAdditionalNetworkAddressChecked(isChecked: Boolean)

    /**
     * Показать диалоговое окно с отключением виртуального устройства от БС
     */
    fun showDisconnectVirtualDeviceDialog(tag: String)

    /**
     * Показать диалоговое окно с подключением нового устройства к БС
     */
    fun showConnectNewDeviceDialog(tag: String, bsUsbFirmwareVersion: Int)

    /**
     * Показать диалоговое окно с выбором нового сетевого адреса для виртуального устройства.
     * Учитываются уже используемые адреса
     */
    fun showChangeNetworkAddressDialog(tag: String, usedNetworkAddresses: Array<Int>)

    fun showDialogChangePasswordDialog(tag: String)

    /**
     * Обновить изменения в конфигурации настроек виртуального устройства
     */
    fun updateByVirtualDevice(virtualDevice: BsUsbCell?)

    /**
     * onClickBtn* callbacks come from screen buttons. onDialog* callbacks carry the value
     * confirmed in a dialog, such as a sensor name, address or password.
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        fun onClickBtnNavBack()

        fun onChangeSwitchAdditionNetworkAddress(isChecked: Boolean)

        fun onClickBtnAttachNewSensor()

        fun onDialogSelectConnectNewDevice(sensorName: String)

        fun onClickBtnEnterEncryptionPassword()

        fun onClickBtnDetachSensorFromCell()

        fun onDialogSelectDetachSensorFromCell()

        fun onClickBtnChangeNetworkAddress()

        // networkAddress is expected to be one not in the used addresses the dialog was given.
        fun onDialogSelectNewNetworkAddress(networkAddress: Int)

        fun onDialogEnterEncryptionPassword(sensorPassword: String)
    }
}
