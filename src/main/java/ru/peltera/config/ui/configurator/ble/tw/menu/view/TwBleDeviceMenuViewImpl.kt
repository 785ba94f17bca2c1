/*
 * Renders the BLE device menu through a view binding and forwards taps on the back button and the
 * five menu cards to a PresenterCallback. The presenter pushes state through attachScreenContent,
 * updateDeviceParamsAfterResponse, updateRssi and the progress toggles. Dialogs are built by
 * Context extension functions and registered in the base class's stack under a tag together with
 * their arguments. Through that stack the presenter is told, via onSaveDialogState and
 * onRemoveDialogState, which dialogs to save and forget. Every listener and dialog callback reads
 * presenterCallback, which onFinishInflate assigns.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.BleDeviceMenuFragmentNewBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.showDialogNeededSynchronizedTimeOnBleSensor
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.tw.menu.screen_content.TwBleDeviceMenuScreenContent

/**
 * The fragment reaches BaseBleMvpView only as a WeakReference, so this class holds no strong
 * reference to it.
 */
class TwBleDeviceMenuViewImpl(
    private val binding: BleDeviceMenuFragmentNewBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<TwBleDeviceMenuView.PresenterCallback>(parentFragment), TwBleDeviceMenuView {

    /**
     * Taken from the binding root and used to resolve strings and to build every dialog below.
     */
    override val context: Context = binding.root.context

    /**
     * The callback is stored first, so the click lambdas set here and the dialog lambdas built
     * later all reach the same presenter.
     */
    override fun onFinishInflate(presenterCallback: TwBleDeviceMenuView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        // The title starts as just the tw_ble string. updateDeviceParamsAfterResponse later
        // rebuilds the action bar with the serial number appended.
        binding.containerActionbar.configuration(R.string.tw_ble, btnBackImageRes = R.drawable.arrow_back_black, onBtnBackClick = { presenterCallback.onBtnBackCLick() })

        // This placeholder fills the RSSI line until the first screen content arrives.
        val paramLoading = context.getString(R.string.param_loading)

        binding.tvDataTitle.setText(R.string.data)
        binding.tvAdditionSettingsTitle.setText(R.string.additional_settings)
        binding.tvSettingsTitle.setText(R.string.settings)
        binding.tvAdditionalFeaturesTitle.setText(R.string.additional_features)
        binding.tvTarirovkaTitle.setText(R.string.tarirovka)

        // Initial look: the signal icon is drawn for RSSI 0, and the battery icon and voltage text
        // are hidden. Later updates keep those two hidden.
        binding.cardViewWithVbatAndRssi.visibility = View.VISIBLE
        binding.ivSignalLevel.setImageByRssiValue(0)
        binding.ivBattery.visibility = View.INVISIBLE
        binding.tvRssiData.utilSetText(R.string.rssi_with_value, paramLoading)
        binding.tvVbatData.visibility = View.INVISIBLE


        // Each card maps to exactly one callback method.
        binding.cardViewData.setOnClickListener { presenterCallback.onMenuDataClick() }
        binding.cardViewSettings.setOnClickListener { presenterCallback.onMenuSettingsClick() }
        binding.cardViewAdditionalSettings.setOnClickListener { presenterCallback.onMenuAdditionalSettingsClick() }
        binding.cardViewAdditionalFeatures.setOnClickListener { presenterCallback.onMenuAdditionalFeaturesClick() }
        binding.cardViewTarirovka.setOnClickListener { presenterCallback.onMenuTarirovkaClick() }
    }

    /**
     * Two separate indicators are used: the full-screen bar follows isLoading and the action bar
     * follows isCommunicationWithSensor. The device fields are then refreshed.
     */
    override fun attachScreenContent(screenContent: TwBleDeviceMenuScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        binding.containerActionbar.setProgressState(screenContent.isCommunicationWithSensor)

        updateDeviceParamsAfterResponse(screenContent)
    }

    /**
     * Each call reconfigures the whole action bar, re-registering the back click along with the
     * title. With serial number 12345, the title becomes the tw_ble text followed by a space and
     * 12345.
     */
    override fun updateDeviceParamsAfterResponse(screenContent: TwBleDeviceMenuScreenContent) {
        binding.ivSignalLevel.setImageByRssiValue(screenContent.rssi)

        binding.ivBattery.visibility = View.INVISIBLE

        // The raw number is inserted into rssi_with_value, so -67 is shown as "-67". updateRssi
        // instead formats through setRssiValue.
        binding.tvRssiData.utilSetText(R.string.rssi_with_value, screenContent.rssi.toString())

        binding.tvVbatData.visibility = View.INVISIBLE

        // to update serial number in title
        binding.containerActionbar.configuration(
            titleStr = "${context.getString(R.string.tw_ble)} ${screenContent.serialNumber}",
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackCLick() })
    }


    /**
     * A lighter path for RSSI-only updates that leaves the title and progress untouched.
     */
    override fun updateRssi(rssi: Int) {
        binding.tvRssiData.setRssiValue(rssi)
        binding.ivSignalLevel.setImageByRssiValue(rssi)
    }

    /**
     * This is the same action bar indicator that attachScreenContent drives from
     * isCommunicationWithSensor.
     */
    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    /**
     * If containsDialogInStack reports the tag, nothing is built, so repeated calls with the same
     * tag do not open a second copy. The Ok button calls cancel, which fires the cancel listener
     * and so onRemoveDialogState(tag). The message resource is stored with the dialog for saving.
     */
    override fun showDialogIsPasswordInstall(tag: String, message: Int) {
        if (containsDialogInStack(tag)) return
        val dialog = context.showAlertDialog(
            title = R.string.attention,
            message = message,
            positiveBtn = R.string.Ok,
            positiveBtnClick = { dialog, _ -> dialog.cancel() },
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) })
        addToStack(dialog, tag, message) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * actionId is captured in the lambda and returned with the new password. The stored pair keeps
     * errorStringResources first and actionId second.
     */
    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return

        val dialog = context.showDialogCreatePasswordForBleDevice(
            onCreatePassword = { presenterCallback.onCreateNewPasswordClick(it, actionId) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true)

        addToStack(dialog, tag, Pair(errorStringResources, actionId)) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * Same flow as password creation, but errorStringResources is also passed to the dialog to
     * show an error text.
     */
    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return

        val dialog = context.showDialogEnterPasswordForBleDevice(
            onEnterPassword = { presenterCallback.onEnterPasswordClick(it, actionId) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true,
            errorStringResources = errorStringResources)

        addToStack(dialog, tag, Pair(errorStringResources, actionId)) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * Both this method and showDialogBluetoothIsDisable build the same dialog. On close, the
     * dialog state is removed before navigation away from the device is requested.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        addToStack(
            tag = tag,
            dialog = context.showDialogBluetoothIsDisabled(handlePopBackStack = {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            })) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showDialogBluetoothIsDisable(tag: String) {
        addToStack(
            tag = tag,
            dialog = context.showDialogBluetoothIsDisabled(handlePopBackStack = {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            })) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * Both timestamps are shown in the dialog and stored as a sensor-to-phone pair. The time
     * chosen on sync is handed to onDialogClickSynchronizeTime.
     */
    override fun showDialogNeededSynchronizedTime(tag: String, unixTimeOnSensor: Long, unixTimeOnPhone: Long) {
        if (containsDialogInStack(tag)) return

        val dialog = context.showDialogNeededSynchronizedTimeOnBleSensor(
            unixTimeOnSensor = unixTimeOnSensor,
            unixTimeOnPhone = unixTimeOnPhone,
            onSync = { presenterCallback.onDialogClickSynchronizeTime(it) },
            onDismiss = { presenterCallback.onRemoveDialogState(tag) })

        addToStack(dialog, tag, unixTimeOnSensor to unixTimeOnPhone) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * The full-screen indicator, which attachScreenContent drives from isLoading.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Binding and unbinding the sensor service are delegated to the base class.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    /**
     * A short snackbar anchored to the root view.
     */
    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(@StringRes message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Dialog removal goes through the same base-class stack that addToStack fills.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
