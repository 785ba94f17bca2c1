/*
 * Drives the USB device selection screen. On attach it gives the view a lazily built screen
 * content and routes the adapter's item clicks to sensorClickListener. That handler opens the
 * connect screen for the sensor's id when the system reports USB host support, and otherwise shows
 * a snackbar. Dialog states are kept across pause and resume, and view, router and coroutines are
 * released on stop.
 */
package ru.peltera.config.ui.configurator.usb.select_device.presenter

import android.content.pm.PackageManager
import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.select_device.router.SelectUsbDeviceRouter
import ru.peltera.config.ui.configurator.usb.select_device.screen_content.SelectUsbDeviceScreenContent
import ru.peltera.config.ui.configurator.usb.select_device.view.SelectUsbDeviceView

class SelectUsbDevicePresenterImpl: BaseMvpPresenter(), SelectUsbDevicePresenter {
    /**
     * Built on first use and kept, so each attach passes the same content and adapter to the newly
     * attached view.
     */
    private val screenContent by lazy {SelectUsbDeviceScreenContent()}

    override var view: SelectUsbDeviceView? = null
    override var router: SelectUsbDeviceRouter? = null

    override fun attachMvpObjects(view: SelectUsbDeviceView, router: SelectUsbDeviceRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
        screenContent.adapter.attachClickListener(this::sensorClickListener)
    }

    override fun sensorClickListener(sensor: EscortSensorMenuItem) {
        // Only the system USB host feature decides the outcome; the sensor's id is used only when
        // navigating.
        if (App.getInstance().packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)) {
            router?.navigateToDeviceConnectScreen(sensor.id)
        } else {
            view?.showSnackBar(R.string.your_device_unsupport_usb_otg, null)
        }
    }

    override fun onBackPressed() {
    }
    override fun onStart() {}
    /**
     * Drops the references to the stopped screen; the fragment attaches fresh ones in onStart.
     */
    override fun onStop() {
        view = null
        router = null
        cancelCoroutines()
    }
    override fun onResume() {
        // Restores dialogs only when some state was saved.
        saveDialogStates?.let{restoreDialogStates(it)}
    }
    override fun onPause() {
        view?.clearDialogsStack()
    }
    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }
    /**
     * Forgets the state for this tag and also closes that dialog on the view, if a view is
     * attached.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
    override fun DialogState.restore() {

    }

}
