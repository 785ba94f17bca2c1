/*
 * Binds the USB online-data layout to its presenter. onFinishInflate stores the callback, fills
 * each value with a loading placeholder and wires the back button, the zero-angle button and the
 * bottom menu. attachScreenContent then replays a stored screen content onto the widgets, and the
 * update methods refresh parts of it as responses arrive. Dialogs go through a stack keyed by tag
 * from the base class, and the presenter is told when a dialog's state must be saved or removed.
 */
package ru.peltera.config.ui.configurator.usb.du_180.online_data.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.DuDeviceDataFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.setConnectedState
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.utilSetTextColor
import ru.peltera.config.internal.util.duUsbGetAngleValueString
import ru.peltera.config.internal.util.duUsbGetModeValueString
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.du_180.online_data.screen_content.DuUsbOnlineDataScreenContent

class DuUsbOnlineDataViewImpl(
    private val binding: DuDeviceDataFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseUsbMvpViewNew<DuUsbOnlineDataView.PresenterCallback>(fragment), DuUsbOnlineDataView {

    /**
     * Taken from the binding's root view and used for strings and for the disconnect dialog.
     */
    override val context: Context = binding.root.context

    /**
     * Looked up once on first use, then reused as the placeholder for every value that is still
     * null.
     */
    private val paramLoadingStr: String by lazy { context.getString(R.string.param_loading) }

    override fun onFinishInflate(presenterCallback: DuUsbOnlineDataView.PresenterCallback) {
        // Stored on the field because showDialogDeviceIsDisconnect reads it later. The listeners
        // set up below capture the parameter directly.
        this.presenterCallback = presenterCallback

        // Actionbar
        binding.containerActionBar.configuration(
            titleRes = R.string.online_data,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnBack() },
        )

        binding.apply {
            // Main layout info
            ivSensorImage.setImageResource(R.drawable.du_180_usb_level)
            tvSerialNumber.utilSetText(R.string.serial_number_with_value, paramLoadingStr)
            tvFirmwareVersion.utilSetText(R.string.firmware_with_value, paramLoadingStr)
            tvNetworkAddressTitle.setText(R.string.network_address)
            tvNetworkAddressData.text = paramLoadingStr
            tvModeTitle.setText(R.string.mode)
            tvModeData.text = paramLoadingStr
            tvAngleTitle.setText(R.string.level)
            tvAngleData.text = paramLoadingStr

            // Connected state
            tvConnectedState.text = paramLoadingStr
            tvConnectedState.utilSetTextColor(R.color.green)
            // Starts hidden with placeholder text. Later changes go through setConnectedState.
            tvConnectedState.visibility = View.GONE

            // Buttons
            btnInstallZero.apply {
                setText(R.string.install_zero)
                setOnClickListener {
                    // The keyboard is hidden before the presenter handles the zero-angle command.
                    it.hideKeyboard()
                    presenterCallback.onClickBtnInstallZeroAngle()
                }
            }

            // Bottom menu
            containerBottomMenu.configuration(
                titleMenu1 = R.string.settings,
                imageMenu1 = R.drawable.bm_settings,
                onClickMenu1 = {
                    it.hideKeyboard()
                    presenterCallback.onClickMenuSettings()
                },
                titleMenu2 = R.string.reference,
                imageMenu2 = R.drawable.bm_reference,
                onClickMenu2 = {
                    it.hideKeyboard()
                    presenterCallback.onClickMenuReference()
                }
            )
        }
    }

    /**
     * Replays the whole content in a fixed order: progress, communicating flag, static data,
     * dynamic data, then connection state. It reuses the same methods the presenter calls for
     * single updates.
     */
    override fun attachScreenContent(screenContent: DuUsbOnlineDataScreenContent) {
        binding.apply {
            // Progress bars
            containerProgressBar.setProgressState(screenContent.progressState, screenContent.progressTitle)
            setCommunicatingProgressState(screenContent.communicatingState)

            // Static screen data
            updateSerialNumberAndFirmwareVersion(
                serialNumber = screenContent.sensorSerialNumber,
                firmwareVersion = screenContent.sensorFirmwareVersion
            )

            // Dynamic screen data
            updateByAllDataResponse(screenContent)

            // Connected state
            setConnectionState(screenContent.connectionState)
        }
    }

    /**
     * Also refreshes the network address, so the last value stored by setNetworkAddress shows up
     * here, with the placeholder while it is null. The angle string is built from both mode and
     * angle.
     */
    override fun updateByAllDataResponse(screenContent: DuUsbOnlineDataScreenContent) {
        binding.apply {
            tvNetworkAddressData.text = screenContent.networkAddressForDisplay ?: paramLoadingStr
            tvModeData.text = duUsbGetModeValueString(context, screenContent.mode)
            tvAngleData.text = duUsbGetAngleValueString(
                context = context,
                duMode = screenContent.mode,
                duAngle = screenContent.angle
            )
        }
    }

    override fun updateSerialNumberAndFirmwareVersion(serialNumber: String?, firmwareVersion: String?) {
        binding.apply {
            // A null serial number still fills the same template, using the placeholder as the
            // value.
            tvSerialNumber.utilSetText(R.string.serial_number_with_value, serialNumber ?: paramLoadingStr)
            // Only a non-null firmware version goes through formatFirmwareVersion. A null one
            // falls back to the placeholder without formatting.
            tvFirmwareVersion.utilSetText(
                R.string.firmware_with_value,
                firmwareVersion?.formatFirmwareVersion() ?: paramLoadingStr
            )
        }
    }

    override fun setConnectionState(state: Boolean) {
        binding.tvConnectedState.apply { setConnectedState(state) }
    }

    override fun setCommunicatingProgressState(state: Boolean) {
        // Communication progress is shown in the action bar, apart from containerProgressBar,
        // which showProgress and hideProgress use.
        binding.containerActionBar.setProgressState(state)
    }

    override fun showDialogDeviceIsDisconnect(tag: String) {
        // Returns early when a dialog with this tag is already on the stack, so repeated
        // disconnect events do not open duplicates.
        if (containsDialogInStack(tag)) return
        // When the dialog's callback runs, its saved state is removed before navigating away.
        // addToStack registers the dialog under the tag and passes the presenter a value for
        // onSaveDialogState.
        context.showDialogBluetoothIsDisabled {
            presenterCallback.onRemoveDialogState(tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }.addToStack(tag) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Binding and unbinding are delegated to the base class helpers. The connection given to
     * detachSensorService should be the one given here.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    /**
     * Here message is a string resource id, which Snackbar.make resolves.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    /**
     * Clears every tracked dialog at once, while removeDialog drops only the one with the given
     * tag.
     */
    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
