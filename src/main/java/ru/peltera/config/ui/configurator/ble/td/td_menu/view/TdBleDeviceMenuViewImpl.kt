/*
 * Draws the menu screen for a BLE sensor through view binding and passes the user's actions to a
 * presenter callback. onFinishInflate must run first: it stores the callback and sets up the
 * action bar, section titles, loading placeholders and card click handlers that later calls rely
 * on. attachScreenContent and updateDeviceParamsAfterResponse redraw progress, signal, battery and
 * title from one screen-content snapshot, while updateRssi touches only the signal. The dialog
 * methods put each dialog on a stack under a tag, along with its arguments. They let the presenter
 * save that state, and they ask it to drop the state when the dialog closes.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.view

import android.content.Context
import android.content.ServiceConnection
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.BleDeviceMenuFragmentNewBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.showDialogNeededSynchronizedTimeOnBleSensor
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td.td_menu.screen_content.TdBleDeviceMenuScreenContent

/**
 * parentFragment goes to the base view as a WeakReference, so this view alone does not keep the
 * fragment reachable.
 */
class TdBleDeviceMenuViewImpl(
    private val binding: BleDeviceMenuFragmentNewBinding,
    parentFragment: WeakReference<Fragment>,
) : BaseBleMvpView<TdBleDeviceMenuView.PresenterCallback>(parentFragment), TdBleDeviceMenuView {
    // Region region. Fields and properties.
    override val context: Context = binding.root.context
    // endregion region. Fields and properties.

    // Region region. Public override methods of TdBleDeviceMenuView interface.


    override fun onFinishInflate(presenterCallback: TdBleDeviceMenuView.PresenterCallback) {
        // Stored before anything else, because the back button, the card listeners and every
        // dialog lambda below read this property when they fire.
        this.presenterCallback = presenterCallback
        // Инициализация ActionBar.
        binding.containerActionbar.configuration(
            titleRes = R.string.td_ble,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = {
                presenterCallback.onBtnBackCLick()
            }
        )
        // Shown as the RSSI and battery text until the first screen content replaces it.
        val paramLoading: String = context.getString(R.string.param_loading)

        binding.tvDataTitle.setText(R.string.data)
        binding.tvAdditionSettingsTitle.setText(R.string.additional_settings)
        binding.tvSettingsTitle.setText(R.string.settings)
        binding.tvAdditionalFeaturesTitle.setText(R.string.additional_features)
        binding.tvTarirovkaTitle.setText(R.string.tarirovka)

        // Установка значений по умолчанию для RSSI и Vbat
        binding.ivSignalLevel.setImageByRssiValue(0)
        // The signal icon starts from 0 and the battery icon from null until
        // updateDeviceParamsAfterResponse supplies real values.
        binding.ivBattery.setImageByVbatValue(null)
        binding.tvRssiData.utilSetText(R.string.rssi_with_value, paramLoading)
        binding.tvVbatData.utilSetText(R.string.vbat_with_value, paramLoading)

        // Each card forwards to exactly one presenter method and passes no arguments.
        binding.cardViewData.setOnClickListener { presenterCallback.onMenuDataClick() }
        binding.cardViewSettings.setOnClickListener { presenterCallback.onMenuSettingsClick() }
        binding.cardViewAdditionalSettings.setOnClickListener { presenterCallback.onMenuAdditionalSettingsClick() }
        binding.cardViewAdditionalFeatures.setOnClickListener { presenterCallback.onMenuAdditionalFeaturesClick() }
        binding.cardViewTarirovka.setOnClickListener { presenterCallback.onMenuTarirovkaClick() }
    }

    override fun attachScreenContent(screenContent: TdBleDeviceMenuScreenContent) {
        // There are two separate indicators: the full-screen container follows isLoading, and the
        // action bar follows isCommunicationWithSensor.
        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        binding.containerActionbar.setProgressState(screenContent.isCommunicationWithSensor)
        // update data
        this.updateDeviceParamsAfterResponse(screenContent)
    }

    override fun updateDeviceParamsAfterResponse(screenContent: TdBleDeviceMenuScreenContent) {
        binding.run {
            ivSignalLevel.setImageByRssiValue(screenContent.rssi)
            ivBattery.setImageByVbatValue(screenContent.vbaBattery)
            // RSSI is turned into text with toString, while vbat is passed unchanged. The battery
            // icon uses vbaBattery, a different field from the text.
            tvRssiData.utilSetText(R.string.rssi_with_value, screenContent.rssi.toString())
            tvVbatData.utilSetText(R.string.vbat_with_value, screenContent.vbat)

            // The action bar is rebuilt on every update, so the title becomes the td_ble string, a
            // space and the serial number, for example "<title> 1234". The back handler is
            // registered again with the same callback.
            binding.containerActionbar.configuration(
                titleStr = context.getString(R.string.td_ble) + " " + screenContent.serialNumber,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onBtnBackCLick() }
            )
        }
    }

    /**
     * Updates only the signal row, using setRssiValue instead of the rssi_with_value format used
     * in updateDeviceParamsAfterResponse.
     */
    override fun updateRssi(rssi: Int) {
        binding.tvRssiData.setRssiValue(rssi)
        binding.ivSignalLevel.setImageByRssiValue(rssi)
    }

    /**
     * Toggles only the action-bar indicator; showProgress and hideProgress handle the full-screen
     * one.
     */
    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun showDialogIsPasswordInstall(tag: String, message: Int) {
        // If a dialog with this tag is already on the stack, the method returns, so repeated calls
        // never show a second copy.
        if (this.containsDialogInStack(tag)) return
        // addToStack receives the dialog, its tag, the message id, and a lambda that hands the
        // dialog's state to the presenter for saving.
        this.addToStack(
            this.context.showAlertDialog(
                title = R.string.attention,
                message = message,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { di, _ -> di.cancel() },
                cancelable = true,
                cancelListener = { _ ->
                    presenterCallback.onRemoveDialogState(tag)
                },
            ),
            tag,
            message
        ) { dialogState -> presenterCallback.onSaveDialogState(dialogState) }
    }

    /**
     * The actionId comes back with the new password, so the presenter gets the same id it passed
     * in. The error id and actionId are stored as a pair with the tag.
     */
    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (this.containsDialogInStack(tag)) return
        this.addToStack(
            this.context.showDialogCreatePasswordForBleDevice(
                onCreatePassword = { password -> presenterCallback.onCreateNewPasswordClick(password, actionId) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true,
            ),
            tag,
            errorStringResources to actionId
        ) { dialogState -> presenterCallback.onSaveDialogState(dialogState) }
    }

    /**
     * Unlike the create dialog, this one displays errorStringResources. The entered password and
     * the actionId go to the presenter together.
     */
    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (this.containsDialogInStack(tag)) return
        this.addToStack(
            this.context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = { password -> presenterCallback.onEnterPasswordClick(password, actionId) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true,
            ),
            tag,
            errorStringResources to actionId
        ) { dialogState -> presenterCallback.onSaveDialogState(dialogState) }
    }

    /**
     * There is no tag check here, so every call adds a dialog. On close, the saved state is
     * removed first and then the presenter navigates away.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        this.addToStack(
            this.context.showDialogBluetoothIsDisabled { _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            tag
        ) { dialogState -> presenterCallback.onSaveDialogState(dialogState) }
    }

    /**
     * Uses the same dialog and the same close handling as showDialogDeviceIsDisconnect; only the
     * tag the caller passes differs.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        this.addToStack(
            this.context.showDialogBluetoothIsDisabled { _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            tag
        ) { dialogState -> presenterCallback.onSaveDialogState(dialogState) }
    }

    /**
     * Both timestamps are stored as a pair under the tag. onSync forwards the time chosen in the
     * dialog, and onDismiss drops the saved state.
     */
    override fun showDialogNeededSynchronizedTime(tag: String, unixTimeOnSensor: Long, unixTimeOnPhone: Long) {
        if (this.containsDialogInStack(tag)) return
        this.addToStack(
            this.context.showDialogNeededSynchronizedTimeOnBleSensor(
                unixTimeOnSensor = unixTimeOnSensor,
                unixTimeOnPhone = unixTimeOnPhone,
                onSync = { unixTime -> presenterCallback.onDialogClickSynchronizeTime(unixTime) },
                onDismiss = { presenterCallback.onRemoveDialogState(tag) }
            ),
            tag,
            unixTimeOnSensor to unixTimeOnPhone
        ) { dialogState -> presenterCallback.onSaveDialogState(dialogState) }
    }

    override fun showProgress() = binding.containerProgressBar.setProgressState(true)

    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)

    /**
     * Binding and unbinding the sensor service are passed straight to the base view with the
     * caller's connection.
     */
    override fun attachSensorService(connection: ServiceConnection) = this.bindSensorService(connection)

    override fun detachSensorService(connection: ServiceConnection) = this.unbindSensorService(connection)

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * Shows the string resource for a short time, anchored to the screen's root view.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun hideKeyboard() = binding.root.hideKeyboard()

    /**
     * removeDialog closes one dialog by its tag, while clearDialogsStack empties the whole stack.
     */
    override fun removeDialog(tag: String) = this.removeDialogFromStack(tag)

    override fun clearDialogsStack() = this.clearAlertDialogStack()
    // endregion region. Public override methods of TdBleDeviceMenuView interface.
}
