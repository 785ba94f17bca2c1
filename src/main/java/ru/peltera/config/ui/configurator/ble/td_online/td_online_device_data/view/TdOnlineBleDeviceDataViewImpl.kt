/*
 * Binds a screen-content model to the widgets of a device-data fragment layout and passes every
 * user action on to a presenter callback. onFinishInflate has to run first: it stores the
 * callback, sets the static titles and fills each value field with a loading placeholder.
 * attachScreenContent then pushes a full model snapshot, setting both progress indicators and
 * delegating to updateDeviceParamsAfterResponse, while smaller methods change only the RSSI, the
 * progress state or the dialogs. Dialogs are kept in the base class stack under a tag, with a
 * callback that hands their saved state to the presenter so it can restore them later.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.view

import android.content.Context
import android.content.ServiceConnection

import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.TdOnlineDeviceDataFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogNeededSynchronizedTimeOnBleSensor
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.screen_content.TdOnlineBleDeviceDataScreenContent

class TdOnlineBleDeviceDataViewImpl(
    private val binding: TdOnlineDeviceDataFragmentBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<TdOnlineBleDeviceDataView.PresenterCallback>(parentFragment),
    TdOnlineBleDeviceDataView {

    /**
     * Taken from the binding root, so it is usable from construction on, before onFinishInflate
     * has run.
     */
    override val context: Context = binding.root.context

    /*
       Функция инициализации вью и обработчиков событий
      */
    override fun onFinishInflate(presenterCallback: TdOnlineBleDeviceDataView.PresenterCallback) {
        // The other methods read this field when their lambdas run, so onFinishInflate must be
        // called before any of them. The lambdas inside this method capture the parameter instead.
        this.presenterCallback = presenterCallback


        binding.containerActionbar.configuration(
            titleRes = R.string.online_data,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackCLick() }
        )


        // Placeholder icons before any data arrives: an RSSI of 0 and a null battery voltage.
        binding.ivSignalLevel.setImageByRssiValue(0)
        binding.ivBattery.setImageByVbatValue(null)

        // The same loading string fills every value field until the first model replaces it in
        // updateDeviceParamsAfterResponse.
        context.getString(R.string.param_loading).let { value ->

            binding.tvSerialNumber.utilSetText(R.string.serial_number_with_value, value)
            binding.tvFirmwareVersion.utilSetText(R.string.firmware_with_value, value)


            binding.apply {
                tvTemperatureData.utilSetText(R.string.temperature_with_value, value)

                tvTemperatureTitle.setText(R.string.temperature)
                tvAbbreviation.setText(R.string.td_online_ble)
                tvDeviceModel.setText(R.string.fourg_ble)

                tvLevelTitle.setText(R.string.level)
                tvLevelData.text = value

                // The title gets its text but is hidden a few lines below; isInvisible keeps its
                // layout space, unlike a gone view.
                tvRecountLitresTitle.text = context.resources.getString(R.string.conversion_to_litres_with_arrow)
                tvCntData.text = value
                tvCntTitle.setText(R.string.raw_data)


                tvRecountLitresTitle.isInvisible = true




                tvRssiData.utilSetText(R.string.rssi_with_value, value)

                tvMacTitle.setText(R.string.mac)
                tvMacData.text = value

                // The view does not copy anything itself; taps on the MAC, coordinate and IMEI
                // values only notify the presenter.
                tvMacData.setOnClickListener {
                    presenterCallback.onBtnCopyMacAddressClick()
                }

                tvParamsSixty.setOnClickListener {
                    presenterCallback.onBtnCopyCoordinateClick()
                }

                tvParamsThird.setOnClickListener {
                    presenterCallback.onBtnCopyImeiClick()
                }

                tvGpsTrackerParamsTitle.setText(R.string.gps_tracker_params)
                tvParamsFirstTitle.setText(R.string.hdop)
                tvParamsSecondTitle.setText(R.string.date_and_time)
                tvParamsThirdTitle.setText(R.string.imei_device)
                tvParamsFourTitle.setText(R.string.count_of_sputnik)

                tvParamsFiftyTitle.setText(R.string.gps_reception_quality)
                tvParamsSixtyTitle.setText(R.string.coordinates)
                tvParamsSeventyTitle.setText(R.string.gsm_reception_quality)
                tvParamsEightyTitle.setText(R.string.angle_of_slop)

                tvSlaveTitle.setText(R.string.slave_data)

            }


        }

    }


    /**
     * Метод подключения модели контента экрана для отображения
     * на экране.
     * */
    override fun attachScreenContent(screenContent: TdOnlineBleDeviceDataScreenContent) {
        // Two separate indicators: the central progress container follows isLoading, and the
        // action bar spinner follows isCommunicationWithSensor.
        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        binding.containerActionbar.setProgressState(screenContent.isCommunicationWithSensor)
        // The MAC address is set after the shared update, because updateDeviceParamsAfterResponse
        // does not touch tvMacData.
        updateDeviceParamsAfterResponse(screenContent)

        binding.tvMacData.text = screenContent.macAddress

    }

    /**
     * Функция, обновляющая информацию по настройкам после ответа от Bluetooth модуля
     * @param screenContent модель контента экрана
     * */
    override fun updateDeviceParamsAfterResponse(screenContent: TdOnlineBleDeviceDataScreenContent) {
        binding.apply {
            // The title is rebuilt on every update from two string resources plus the serial
            // number, joined by single spaces. With serialNumber "123" it reads the online-data
            // text, a space, the device text, a space, then 123. The back handler is installed
            // again with it.
            containerActionbar.configuration(
                titleStr = context.getString(R.string.online_data) + " " + context.getString(R.string.td_online_ble) + " " + screenContent.serialNumber,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onBtnBackCLick() }
            )

            ivSignalLevel.setImageByRssiValue(screenContent.rssi)
            ivBattery.setImageByVbatValue(screenContent.vbaBattery)


            tvSerialNumber.utilSetText(R.string.serial_number_with_value, screenContent.serialNumber)
            tvFirmwareVersion.utilSetText(R.string.firmware_with_value, screenContent.firmwareVersion)
            tvTemperatureData.utilSetText(R.string.temperature_with_value, screenContent.temperature)

            tvCntData.text = screenContent.cnt
            tvLevelData.text = screenContent.level
            // The else-if condition is the negation of the first, so exactly one branch runs. Only
            // the label switches between litres and level; tvLevelData still shows
            // screenContent.level.
            if (screenContent.isConversionToLitresEnabled) {
                tvLevelTitle.setText(R.string.litres)
            } else if (!screenContent.isConversionToLitresEnabled) {
                tvLevelTitle.setText(R.string.level)
            }

            // It stays hidden on every update, whatever the litres flag says.
            tvRecountLitresTitle.isInvisible = true

            // rssi is an Int here, so it is converted to text before being formatted.
            tvRssiData.utilSetText(R.string.rssi_with_value, screenContent.rssi.toString()
            )

            tvParamsFirst.text = screenContent.hdop
            tvParamsSecond.text = screenContent.unixTime
            tvParamsFour.text = screenContent.satellitesCount
            tvParamsThird.text = screenContent.imeiDevice
            tvParamsFifty.text = screenContent.gps
            tvParamsSixty.text = screenContent.coordinates
            // The GSM value reuses the RSSI format resource rather than a format of its own.
            tvParamsSeventy.utilSetText(R.string.rssi_with_value, screenContent.gsm)
            tvParamsEighty.utilSetText(R.string.angle_with_value, screenContent.angle.toString())


        }

    }

    /**
     * Функция обновления параметра уровня сигнала
     * @param rssi значение уровня сигнала
     * */
    override fun updateRssi(rssi: Int) {
        // Updates only the RSSI text and icon, leaving the rest of the screen untouched.
        binding.tvRssiData.setRssiValue(rssi)
        binding.ivSignalLevel.setImageByRssiValue(rssi)
    }

    /**
     * Affects only the action bar spinner; the central progress container is driven by
     * showProgress and hideProgress.
     */
    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    /**
     * Функция вызывает диалог создания нового пароля для устройства
     * @param tag - идентификация диалога
     *
     * */
    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {

        // A dialog with the same tag already in the stack blocks a second copy, so a repeated
        // request does nothing.
        if (containsDialogInStack(tag)) return

        context.showDialogCreatePasswordForBleDevice(
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            onCreatePassword = { newPassword -> presenterCallback.onCreateNewPasswordClick(newPassword, actionId) },
            cancelable = true
        ).also {
            // The error resource and action id are stored with the dialog as a pair, next to a
            // callback that forwards its saved state model to the presenter.
            addToStack(
                dialog = it,
                tag = tag,
                params = Pair(errorStringResources, actionId),
                saveDialogState = { model -> presenterCallback.onSaveDialogState(model) }
            )
        }
    }

    /**
     * Функция вызывает диалог ввода пароля устройства для установки связи
     * @param tag - идентификация диалога
     * */
    override fun showDialogEnterPassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    ) {
        if (containsDialogInStack(tag)) return

        // actionId is handed back with the entered password, so the presenter receives it together
        // with the password.
        context.showDialogEnterPasswordForBleDevice(
            errorStringResources = errorStringResources,
            onEnterPassword = { password -> presenterCallback.onEnterPasswordClick(password, actionId) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        ).also {
            addToStack(
                dialog = it,
                tag = tag,
                params = Pair(errorStringResources, actionId),
                saveDialogState = { model -> presenterCallback.onSaveDialogState(model) }
            )
        }
    }

    /**
     * Same tag guard and stacking pattern as the password dialogs, with both timestamps kept as
     * the stored params.
     */
    override fun showDialogNeededSynchronizedTime(tag: String, unixTimeOnSensor: Long, unixTimeOnPhone: Long) {
        if (containsDialogInStack(tag)) return

        context.showDialogNeededSynchronizedTimeOnBleSensor(
            unixTimeOnSensor = unixTimeOnSensor,
            unixTimeOnPhone = unixTimeOnPhone,
            onSync = { presenterCallback.onDialogClickSynchronizeTime(it) },
            onDismiss = { presenterCallback.onRemoveDialogState(tag) }
        ).also {
            addToStack(
                dialog = it,
                tag = tag,
                params = unixTimeOnSensor to unixTimeOnPhone,
                saveDialogState = { model -> presenterCallback.onSaveDialogState(model) }
            )
        }
    }

    /**
     * Функция вызывает диалог при отключении устройства
     *
     * */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        // Adds to the stack with no tag check. The dialog's action first clears the saved state
        // for this tag, then asks the presenter to navigate away.
        addToStack(
            dialog = context.showDialogBluetoothIsDisabled {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            tag = tag,
            saveDialogState = { model -> presenterCallback.onSaveDialogState(model)}
        )
    }

    /**
     * Builds the same dialog with the same action as showDialogDeviceIsDisconnect; only the tag
     * passed in differs.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        addToStack(
            dialog = context.showDialogBluetoothIsDisabled {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            tag = tag,
            saveDialogState = { model -> presenterCallback.onSaveDialogState(model)}
        )
    }

    /**
     * Функция включения центрального прогресс бара
     * */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }



    /**
     * Binding and unbinding are left to the base class, using the connection object supplied by
     * the presenter.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }



    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Snackbar.make treats the Int message as a string resource id.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root,message,Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Drops one dialog by tag, while clearDialogsStack below empties the whole stack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }


    /**
     * Each constant carries a fixed menu item id (101, 103, 104). These differ from the ordinals 0
     * to 2, so a lookup has to compare menuItemId.
     */
    enum class PopupMenuId(val menuItemId: Int) {
        INSTALL_CARD(101),
        HELP(103),
        BLACK_BOX(104)
    }
}
