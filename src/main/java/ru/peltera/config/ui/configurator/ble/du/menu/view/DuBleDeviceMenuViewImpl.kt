/*
 * Drives the BLE device menu screen through a view binding. It turns presenter calls into UI
 * changes and UI events into PresenterCallback calls. onFinishInflate has to run first: it stores
 * the callback that later updates and dialog lambdas use, and fills the cards with loading
 * placeholders. attachScreenContent and updateDeviceParamsAfterResponse then redraw signal,
 * battery and the serial-number title. Each dialog is registered in the base class's dialog stack
 * under its tag, and its params go to onSaveDialogState. Cancelling a dialog calls
 * onRemoveDialogState, and so does the action of the disconnect dialogs.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.view

import android.content.Context
import android.content.ServiceConnection

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.DuMenuFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.du.menu.screen_content.DuBleDeviceMenuScreenContent
import ru.peltera.config.ui.configurator.ble.du.menu.view.DuBleDeviceMenuView.PresenterCallback

class DuBleDeviceMenuViewImpl(
    private val binding: DuMenuFragmentBinding,
    parentFragment: WeakReference<Fragment>,
) : BaseBleMvpView<PresenterCallback>(parentFragment), DuBleDeviceMenuView {

    /**
     * Taken from the root view, so it serves every string lookup and dialog builder in this class.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: PresenterCallback) {
        // Stored in the base-class field for the later update and dialog methods; the listeners
        // set up in this method capture the parameter directly.
        this.presenterCallback = presenterCallback
        //actionbar setup
        binding.containerActionbar.apply {
            // The first title is the resource text only. updateDeviceParamsAfterResponse later
            // rebuilds it with the serial number appended.
            configuration(
                titleRes = R.string.du_ble,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onBtnBackCLick() })
        }
        val loading = context.getString(R.string.param_loading)
        //menu card setup
        binding.tvDataTitle.setText(R.string.data)
        binding.tvSettingsTitle.setText(R.string.settings)
        binding.tvAdditionalFeaturesTitle.setText(R.string.additional_features)
        // Placeholder icons for rssi 0 and a null battery value stay until the first screen
        // content is drawn.
        binding.ivSignalLevel.setImageByRssiValue(0)
        binding.ivBattery.setImageByVbatValue(null)
        binding.tvRssiData.utilSetText(R.string.rssi_with_value, loading)
        binding.tvVbatData.utilSetText(R.string.vbat_with_value, loading)
        binding.cardViewData.setOnClickListener { presenterCallback.onMenuDataClick() }
        binding.cardViewSettings.setOnClickListener { presenterCallback.onMenuSettingsClick() }
        binding.cardViewAdditionalFeatures.setOnClickListener { presenterCallback.onMenuAdditionalFeaturesClick() }
    }

    override fun attachScreenContent(screenContent: DuBleDeviceMenuScreenContent) {
        // Two separate indicators: the full-screen progress follows isLoading, and the actionbar
        // spinner follows isCommunicationWithSensor.
        binding.containerProgressBar.setProgressState(state = screenContent.isLoading)
        binding.containerActionbar.setProgressState(state = screenContent.isCommunicationWithSensor)
        updateDeviceParamsAfterResponse(screenContent)
    }

    override fun updateDeviceParamsAfterResponse(screenContent: DuBleDeviceMenuScreenContent) {
        binding.ivSignalLevel.setImageByRssiValue(screenContent.rssi)
        binding.ivBattery.setImageByVbatValue(screenContent.vbaBattery)
        // rssi is shown as its plain integer, e.g. -70 fills the format with "-70". The battery
        // icon reads vbaBattery while the text uses vbat.
        binding.tvRssiData.utilSetText(R.string.rssi_with_value, screenContent.rssi.toString())
        binding.tvVbatData.utilSetText(R.string.vbat_with_value, screenContent.vbat)
        //actionbar setup
        binding.containerActionbar.apply {
            // Rebuilt on every update, so the title is the du_ble text, a space, then the serial
            // number, e.g. serial 1234 ends the title with " 1234".
            configuration(
                titleStr = context.getString(R.string.du_ble) + " " + screenContent.serialNumber,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onBtnBackCLick() })
        }
    }

    /**
     * Touches only the RSSI text and icon, leaving battery and title as last drawn.
     */
    override fun updateRssi(rssi: Int) {
        binding.tvRssiData.setRssiValue(rssi)
        binding.ivSignalLevel.setImageByRssiValue(rssi)
    }

    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(state = true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(state = false)
    }

    override fun showDialogIsPasswordInstall(tag: String, message: Int) {
        // A tag already on the stack makes this call return early, so repeated requests do not
        // open duplicate dialogs.
        if (containsDialogInStack(tag)) {
            return
        }
        val dialog = context.showAlertDialog(
            positiveBtn = R.string.Ok,
            message = message,
            positiveBtnClick = { dialog, _ -> dialog.cancel() },
            title = R.string.attention,
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) },
        )
        // The message resource is stored as params, so the state passed to onSaveDialogState holds
        // what is needed to show it again.
        addToStack(
            dialog = dialog, tag = tag, params = message,
        ) { state ->
            presenterCallback.onSaveDialogState(state)
        }
    }

    override fun showDialogCreatePassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    ) {
        if (containsDialogInStack(tag = tag)) {
            return
        }
        // The error resource is not handed to this builder; it goes only into the stored params.
        val dialog = context.showDialogCreatePasswordForBleDevice(
            onCreatePassword = { password ->
                presenterCallback.onCreateNewPasswordClick(password, actionId)
            },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        )
        // The params pair the error resource with actionId, the same shape showDialogEnterPassword
        // stores.
        addToStack(
            dialog = dialog, tag = tag, params = Pair(
                errorStringResources,
                actionId
            )
        ) { state ->
            presenterCallback.onSaveDialogState(state)
        }
    }

    override fun showDialogEnterPassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    ) {
        if (containsDialogInStack(tag = tag)) {
            return
        }
        // The actionId captured here goes back to onEnterPasswordClick together with the typed
        // password.
        val dialog = context.showDialogEnterPasswordForBleDevice(
            onEnterPassword = { password ->
                presenterCallback.onEnterPasswordClick(password, actionId)
            },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true,
            errorStringResources = errorStringResources
        )
        // Saving actionId with the dialog means a dialog shown again from saved state still
        // reports the right action.
        addToStack(
            dialog = dialog,
            tag = tag,
            params = Pair(errorStringResources, actionId)
        ) { state ->
            presenterCallback.onSaveDialogState(state)
        }
    }

    /**
     * Uses the same dialog builder as showDialogBluetoothIsDisable. Its action first drops the
     * saved state for the tag, then asks the presenter to navigate away.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        val alertDialog = context.showDialogBluetoothIsDisabled {
            presenterCallback.onRemoveDialogState(tag = tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }
        // null params: the saved state carries no arguments for this dialog.
        addToStack(dialog = alertDialog, tag = tag, null) { state ->
            presenterCallback.onSaveDialogState(state)
        }
    }

    override fun showDialogBluetoothIsDisable(tag: String) {
        val alertDialog = context.showDialogBluetoothIsDisabled {
            presenterCallback.onRemoveDialogState(tag = tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }
        addToStack(dialog = alertDialog, tag = tag, null) { state ->
            presenterCallback.onSaveDialogState(state)
        }
    }

    /**
     * Full-screen progress, separate from the actionbar indicator used by
     * showCommunicatingProgress.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(state = true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(state = false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding is handed to the base view. Android requires the same ServiceConnection instance
        // to be passed to detachSensorService later.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(
            /* view = */ binding.root,
            /* text = */ message,
            /* duration = */ Snackbar.LENGTH_SHORT
        ).also {
            it.show()
        }
    }

    override fun showSnackBar(
        message: Int,
        args: Any?
    ) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).also {
            it.show()
        }
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Removes only the dialog stored under this tag; clearDialogsStack below empties the whole
     * stack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag = tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
