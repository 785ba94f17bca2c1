/*
 * Renders the T/H BLE device menu on top of a view binding and forwards card, back-button and
 * dialog actions to the presenter. onFinishInflate stores the presenter callback and sets
 * placeholder values, and the other methods read that stored field, so it has to run first. After
 * that, the presenter pushes screen content, RSSI updates and progress changes. Each dialog is
 * registered in the base class's stack under a tag with a payload, and the trailing lambda passes
 * that entry to onSaveDialogState so the presenter can recreate it. Cancelling or closing a dialog
 * reports onRemoveDialogState with the same tag.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.view

import android.content.Context
import android.content.ServiceConnection

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.ThMenuFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.th.menu.screen_content.ThBleDeviceMenuScreenContent
import ru.peltera.config.ui.configurator.ble.th.menu.view.ThBleDeviceMenuView.PresenterCallback

class ThBleDeviceMenuViewImpl(
    private val binding: ThMenuFragmentBinding,
    parentFragment: WeakReference<Fragment>,
) : BaseBleMvpView<PresenterCallback>(parentFragment),
    ThBleDeviceMenuView {

    /**
     * Taken from the binding root, so string lookups and dialogs use the context of the inflated
     * layout.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: PresenterCallback) {
        // Must be set before any other method runs, since the dialog and update methods read this
        // field rather than a parameter.
        this.presenterCallback = presenterCallback

        // The first title has no serial number. updateDeviceParamsAfterResponse replaces it once
        // content arrives.
        binding.containerActionbar.configuration(titleRes = R.string.th_ble,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackCLick() })

        // Placeholder text that the RSSI and battery rows show until the first screen content is
        // attached.
        val needUpdateText = context.getString(R.string.param_loading)
        binding.tvDataTitle.setText(R.string.data)
        binding.tvSettingsTitle.setText(R.string.settings)
        binding.tvBlackBoxTitle.setText(R.string.black_box)
        // Neutral icons to start with: an RSSI of 0 and a null battery value.
        binding.ivSignalLevel.setImageByRssiValue(0)
        binding.ivBattery.setImageByVbatValue(null)
        binding.tvRssiData.apply {
            utilSetText(R.string.rssi_with_value, needUpdateText)
        }
        binding.tvVbatData.apply {
            utilSetText(R.string.vbat_with_value, needUpdateText)
        }
        binding.cardViewData.setOnClickListener {
            presenterCallback.onMenuDataClick()
        }
        binding.cardViewSettings.setOnClickListener {
            presenterCallback.onMenuSettingsClick()
        }
        binding.cardViewBlackBox.setOnClickListener { presenterCallback.onMenuBlackBoxClick() }
    }

    override fun attachScreenContent(screenContent: ThBleDeviceMenuScreenContent) {
        // Two separate indicators are used. isLoading drives the full-screen overlay, and
        // isCommunicationWithSensor drives the small one in the action bar.
        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        binding.containerActionbar.setProgressState(screenContent.isCommunicationWithSensor)
        updateDeviceParamsAfterResponse(screenContent)
    }

    override fun updateDeviceParamsAfterResponse(screenContent: ThBleDeviceMenuScreenContent) {
        // The battery icon comes from vbaBattery while the battery text comes from vbat, two
        // separate fields of the content.
        binding.ivSignalLevel.setImageByRssiValue(screenContent.rssi)
        binding.ivBattery.setImageByVbatValue(screenContent.vbaBattery)
        binding.tvRssiData.utilSetText(R.string.rssi_with_value, screenContent.rssi.toString())
        binding.tvVbatData.utilSetText(R.string.vbat_with_value, screenContent.vbat)
        // The action bar is configured again to add the serial number. For example, a serial of
        // 123 gives the th_ble string, then a space, then "123". The back handler is re-wired
        // along with it.
        binding.containerActionbar.configuration(
            titleStr = context.getString(R.string.th_ble) + " " + screenContent.serialNumber,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackCLick() })
    }

    override fun updateRssi(rssi: Int) {
        binding.tvRssiData.setRssiValue(rssi)
        binding.ivSignalLevel.setImageByRssiValue(rssi)
    }

    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun showDialogIsPasswordInstall(tag: String, @StringRes message: Int) {
        // Without this guard, a repeated request for the same tag would open a second copy on top
        // of the first.
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showAlertDialog(
                title = R.string.attention,
                message = message,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { dialog, _ -> dialog.cancel() },
                cancelable = true,
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag)
                },
            ),
            tag,
            message,
        ) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showDialogCreatePassword(
        tag: String,
        @StringRes errorStringResources: Int?,
        actionId: Int,
    ) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogCreatePasswordForBleDevice(
                onCreatePassword = { presenterCallback.onCreateNewPasswordClick(it, actionId) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true,
            ),
            tag,
            Pair(errorStringResources, actionId),
        ) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showDialogEnterPassword(
        tag: String,
        @StringRes errorStringResources: Int?,
        actionId: Int,
    ) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = {
                    presenterCallback.onEnterPasswordClick(
                        it,
                        actionId
                    )
                },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true,
            ),
            tag,
            Pair(errorStringResources, actionId),
        ) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showDialogDeviceIsDisconnect(tag: String) {
        // The disconnect dialog and the Bluetooth-off dialog below share one builder. Its callback
        // removes the saved state first and then asks the presenter to navigate away.
        addToStack(context.showDialogBluetoothIsDisabled {
            presenterCallback.onRemoveDialogState(tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }, tag) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showDialogBluetoothIsDisable(tag: String) {
        addToStack(context.showDialogBluetoothIsDisabled {
            presenterCallback.onRemoveDialogState(tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }, tag) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    /**
     * Toggles the full-screen overlay, which is separate from the action-bar indicator used for
     * sensor communication.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Binding and unbinding are delegated to the base class. The presenter supplies the connection
     * object for both.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    /**
     * A short Snackbar anchored to the screen's root view.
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
     * Both methods delegate to the base dialog stack. One removes a single dialog by tag, the
     * other closes every dialog in the stack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
