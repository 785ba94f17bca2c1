/*
 * Binds the USB connection screen's layout, through ConnectToBleSensorFragmentBinding, to
 * presenter callbacks and fragment arguments. onFinishInflate must run first, because it stores
 * the callback that the buttons and the password dialog's cancel listener use. The action bar
 * starts with a loading title, which a non-null device name from screen content or the presenter
 * replaces. Sensor service binding and the dialog stack are handed to BaseUsbMvpViewNew, and
 * messages are shown as Snackbar.
 */
package ru.peltera.config.ui.configurator.usb.connect_to_device.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.ConnectToBleSensorFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.model.arguments.UsbDeviceDataArguments
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.connect_to_device.screen_content.ConnectToUsbSensorScreenContent

/**
 * Вью для фрагмента подключения к USB устройству.
 */
class ConnectToUsbSensorViewImpl(
    private val binding: ConnectToBleSensorFragmentBinding,
    parentFragment: WeakReference<Fragment>,
    private val fragmentArgs: UsbDeviceDataArguments
) : BaseUsbMvpViewNew<ConnectToUsbSensorView.PresenterCallback>(parentFragment), ConnectToUsbSensorView {


    /**
     * Taken from the inflated root so that showAlertDialog builds its dialog in the fragment's
     * context.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: ConnectToUsbSensorView.PresenterCallback) {

        // Stored before any listener is set, since the back button, the cancel button and the
        // password dialog's cancelListener all call it.
        this.presenterCallback = presenterCallback
        binding.containerActionbar.configuration(
            titleRes = R.string.param_loading,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() }
        )
        binding.tvProgressbarTitle.setText(R.string.connection)
        binding.btnCancel.setText(R.string.cancel)
        binding.btnCancel.setOnClickListener {
            presenterCallback.onBtnCancelConnectingClick()
        }

        // The image is chosen once per inflate from the arguments and is not refreshed later.
        updateDeviceImage(fragmentArgs.deviceType)
    }

    override fun attachScreenContent(screenContent: ConnectToUsbSensorScreenContent) {
        updateDeviceName(screenContent.getDeviceName())
    }

    override fun updateDeviceName(name: String?) {
        // A null name leaves the current title, which is the loading text if no name has arrived
        // yet.
        name?.let { binding.containerActionbar.tvTitle.text = it }
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /**
     * Обновить изображение подключаемого устройства.
     *
     * @param deviceType [Int] тип подключаемого устройства.
     */
    private fun updateDeviceImage(deviceType: Int) {
        // deviceType is compared with enum ordinals, so the arguments must carry an ordinal; a
        // value matching none of the three, such as the ordinal of TD_600_USB, gets the disconnect
        // image.
        val imageId = when {
            deviceType == EscortSensorMenuItem.Type.TD_USB.ordinal -> R.drawable.ic_td_usb
            deviceType == EscortSensorMenuItem.Type.DU_180_USB.ordinal -> R.drawable.ic_du_180_usb
            deviceType == EscortSensorMenuItem.Type.ADVERT_BASE_USB.ordinal -> R.drawable.ic_usb_advert_base
            else -> R.drawable.ic_disconnect_light
        }

        binding.ivSensorImage.setImageResource(imageId)
    }

    /**
     * Выбросить диалоговое окно для информирования пользователя о закрытых паролем параметрах устройства.
     *
     * @param tag [String] тег фрагмента для блокировки пересоздания.
     */
    override fun showDialogSensorHavePassword(tag: String, messageResId: Int) {
        // Returns early if the base class's dialog stack already holds this tag, so repeated calls
        // don't show duplicate dialogs.
        if (containsDialogInStack(tag)) return
        // The OK button cancels rather than dismisses, so it takes the same cancel path as a back
        // press under cancelable = true, where cancelListener tells the presenter to drop the
        // saved state for the tag.
        context.showAlertDialog(
            R.string.attention,
            positiveBtn = R.string.ok_i_got_it,
            positiveBtnClick = { di, _ -> di.cancel() },
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) },
            message = messageResId
        )
    }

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

    override fun hideKeyboard() {
        val root: View = binding.root
        root.hideKeyboard()
    }

    override fun removeDialog(dialogTag: String) {
        removeDialogFromStack(dialogTag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

}
