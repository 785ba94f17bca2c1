/*
 * Binds the connection screen's layout to its presenter. On inflate it sets up the action bar, the
 * labels and the cancel button, and shows a sensor picture chosen from the device type in the
 * fragment arguments. Screen content then supplies the device name for the title, which falls back
 * to a loading string while the name is blank or null. Service binding, the dialog stack and
 * keyboard hiding are handed to the base BLE view.
 */
package ru.peltera.config.ui.configurator.ble.connect_to_device.view

import android.content.Context
import android.content.ServiceConnection
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.ConnectToBleSensorFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.connect_to_device.screen_content.ConnectToBleSensorScreenContent

class ConnectToBleSensorViewImpl(
    private val binding: ConnectToBleSensorFragmentBinding,
    parentFragment: WeakReference<Fragment>,
    private val fragmentArgs: BleDeviceDataArguments,
) :
    BaseBleMvpView<ConnectToBleSensorView.PresenterCallback>(parentFragment),
    ConnectToBleSensorView {

    override val context: Context get() = binding.root.context

    /**
     * Stores the callback for the base view, then routes back and cancel clicks straight to the
     * given callback.
     */
    override fun onFinishInflate(presenterCallback: ConnectToBleSensorView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.param_loading,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() }
        )
        binding.tvProgressbarTitle.setText(R.string.connection)
        binding.btnCancel.setText(R.string.cancel)

        with(binding) {
            btnCancel.setOnClickListener { presenterCallback.onBtnCancelConnectingClick() }
        }

        updateDeviceImage(fragmentArgs.deviceType)
    }

    override fun attachScreenContent(screenContent: ConnectToBleSensorScreenContent) {
        updateDeviceName(screenContent.deviceName)
    }

    override fun updateDeviceName(name: String?) {
        // For example, a name of "  " shows the loading string, just as null does.
        binding.containerActionbar.tvTitle.text =
            if (!name.isNullOrBlank()) name else context.getString(R.string.param_loading)
    }

    private fun updateDeviceImage(deviceType: Int) {
        // Compares the raw Int with enum ordinals, so deviceType must hold an ordinal of
        // EscortSensorMenuItem.Type, and any other value gives null.
        val id: Int? = when (deviceType) {
            EscortSensorMenuItem.Type.TD_BLE.ordinal -> R.drawable.ic_td_ble
            EscortSensorMenuItem.Type.TL_BLE.ordinal -> R.drawable.ble_temper_level
            EscortSensorMenuItem.Type.TH_BLE.ordinal -> R.drawable.ic_ble_th
            EscortSensorMenuItem.Type.DU_180_BLE.ordinal -> R.drawable.ic_du_180_ble
            EscortSensorMenuItem.Type.TW_BLE.ordinal -> R.drawable.ic_td_usb
            EscortSensorMenuItem.Type.BA_BLE.ordinal -> R.drawable.ic_ba_ble
            else -> null
        }
        // When nothing matches, the image view keeps whatever image the layout gave it.
        id?.also { sensorImageId -> binding.ivSensorImage.setImageResource(sensorImageId) }
    }

    /**
     * Both service methods delegate to the base view's bind and unbind helpers, so pass the same
     * connection object to each.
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

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Progress calls do nothing here, and the progress title is set only once in onFinishInflate.
     */
    override fun hideProgress() = Unit

    override fun showProgress() = Unit

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
