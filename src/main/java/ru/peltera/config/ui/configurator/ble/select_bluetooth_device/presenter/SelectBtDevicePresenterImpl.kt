/*
 * Drives a screen where the user picks a sensor type before a Bluetooth device search. A click is
 * stored as the last selected item and then checked against location permission and Bluetooth
 * state, and the router navigates to searching only when both hold. Permission and
 * enable-Bluetooth results return through onRequestPermissionsResult and onActivityResult, which
 * rebind view and router and replay the stored click. Dialogs are cleared on pause and rebuilt on
 * resume from saved dialog states, and onStop drops view and router and cancels coroutines.
 */
package ru.peltera.config.ui.configurator.ble.select_bluetooth_device.presenter

import android.app.Activity
import android.content.Intent

import ru.peltera.config.R
import ru.peltera.config.internal.util.bluetoothEnabled
import ru.peltera.config.internal.util.checkPermissionsGranted
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.router.SelectBtDeviceRouter
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.screen_content.SelectBtDeviceScreenContent
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.view.SelectBtDeviceView

import timber.log.Timber

class SelectBtDevicePresenterImpl : BaseMvpPresenter(),
    SelectBtDevicePresenter {

    override var view: SelectBtDeviceView? = null
    override var router: SelectBtDeviceRouter? = null

    /**
     * Serves both as the location permission request code and as the params value that both
     * location dialogs carry and restore.
     */
    internal val REQUEST_LOCATION = 123

    /**
     * Created once per presenter, so lastSelectedItem survives the view being detached and
     * reattached, and result callbacks can replay the choice.
     */
    private val screenContent: SelectBtDeviceScreenContent by lazy {
        SelectBtDeviceScreenContent()
    }

    override fun attachMvpObjects(view: SelectBtDeviceView, router: SelectBtDeviceRouter) {
        this.view = view
        this.router = router

        this.view!!.attachScreenContent(screenContent)
        screenContent.adapter.attachClickListener(::sensorClickListener)
    }

    override fun setCommandProgressState(state: Boolean) {
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress() else view?.hideProgress()
    }

    /**
     * Each check reads a nullable Boolean through router. With no router attached, both branches
     * fail and the click only records the selection.
     */
    override fun sensorClickListener(sensor: EscortSensorMenuItem) {
        screenContent.lastSelectedItem = sensor
        val hasLocationPermission =
            router?.hasLocationPermissions()
        if (hasLocationPermission == true) {
            // When Bluetooth is off, the request goes out with code 131, which is the only code
            // onActivityResult acts on.
            if (bluetoothEnabled())
                router?.navigateToDeviceSearching(
                    sensor.deviceStartWith,
                    sensor.id
                )
            else
                router?.sendRequestEnableBluetooth(131)
        } else if (hasLocationPermission == false) {
            // True shows the rationale dialog and false asks the system directly. With no router,
            // null means nothing is requested.
            val shouldShowRequestPermissionRationale =
                router?.shouldShowRequestLocationPermissionRationale()
            if (shouldShowRequestPermissionRationale == true)
                view?.showLocationRationalDialog(
                    "DIALOG.LOCATION_RATIONAL",
                    REQUEST_LOCATION
                )
            else if (shouldShowRequestPermissionRationale == false)
                router?.sendRequestLocationPermission(REQUEST_LOCATION)
        }
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onStart() {}

    override fun onActivityResult(
        view: SelectBtDeviceView,
        router: SelectBtDeviceRouter,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        Timber.d("onActivityResult is CALL")
        // onStop nulls view and router, so they are rebound here before the stored click is
        // replayed.
        this.view = view
        this.router = router

        when (requestCode) {
            131 -> {
                // A cancelled enable request keeps the selection but does not navigate.
                if (Activity.RESULT_OK == resultCode) {
                    val sensor: EscortSensorMenuItem? = screenContent.lastSelectedItem
                    if (sensor != null) {
                        sensorClickListener(sensor)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        view: SelectBtDeviceView,
        router: SelectBtDeviceRouter,
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        this.view = view
        this.router = router

        when (requestCode) {
            // On grant, the stored click is replayed, so Bluetooth is checked again before
            // navigating. On denial, a snackbar appears if a rationale may still be shown, and
            // otherwise the no-permission dialog is shown.
            REQUEST_LOCATION -> grantResults.checkPermissionsGranted({
                val sensor: EscortSensorMenuItem? = screenContent.lastSelectedItem
                if (sensor != null) {
                    sensorClickListener(sensor)
                }
            }, {
                if (router.shouldShowRequestLocationPermissionRationale())
                    view.showSnackBar(R.string.users_location_access_denied, null)
                else
                    view.showNoLocationPermissionDialog(
                        "DIALOG.NO_LOCATION_PERMISSION",
                        REQUEST_LOCATION
                    )
            })
        }
    }

    override fun onNavigateToApplicationSettings(requestCode: Int) {
        router?.navigateToApplicationSettings(requestCode)
    }

    override fun onRequestLocationPermission(requestCode: Int) {
        router?.sendRequestLocationPermission(requestCode)
    }

    override fun onBackPressed() {
        router?.navigateToPreviousScreen()
    }

    /**
     * params is cast to Int, the request code stored when the dialog was first shown. A params
     * value of another type throws.
     */
    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.NO_LOCATION_PERMISSION" ->
                view?.showNoLocationPermissionDialog(tag, params as Int)
            "DIALOG.LOCATION_RATIONAL" ->
                view?.showLocationRationalDialog(tag, params as Int)
        }
    }

    override fun restoreDialogStates(list: ArrayList<DialogState>) {
        super<SelectBtDevicePresenter>.restoreDialogStates(list)
    }

    override fun onStop() {
        view = null
        router = null
        cancelCoroutines()
    }

    override fun onResume() {
        // Pairs with onPause clearing the dialog stack, so dialogs that were open reappear after
        // resume.
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Drops both the saved state and the visible dialog, so the dialog is not rebuilt on the
        // next resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
