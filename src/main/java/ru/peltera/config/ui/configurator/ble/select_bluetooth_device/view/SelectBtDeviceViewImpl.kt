/*
 * Draws the device selection screen from its view binding. It lays the sensor list out as a grid,
 * attaches the adapter owned by the screen content, shows snackbars and shows the two
 * location-permission dialogs. Dialogs go into the base view's tag-keyed stack, so a second
 * request with a tag already present is ignored. Each dialog hands a save callback to
 * onSaveDialogState and clears its saved state through onRemoveDialogState when it is closed.
 * onFinishInflate must run before any dialog is shown, because the dialog buttons call
 * presenterCallback.
 */
package ru.peltera.config.ui.configurator.ble.select_bluetooth_device.view

import android.content.Context
import android.content.ServiceConnection

import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.snackbar.Snackbar

import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentSelectBtDeviceBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.whenScreenOrientation
import ru.peltera.config.ui.base.mvp.view.BaseMvpView
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.screen_content.SelectBtDeviceScreenContent

class SelectBtDeviceViewImpl(
    private val binding: FragmentSelectBtDeviceBinding
): BaseMvpView<SelectBtDeviceView.PresenterCallback>(), SelectBtDeviceView {

    override val context: Context get() {
        return binding.root.context
    }

    /**
     * The callback is stored first because the dialogs and the list depend on it. Both orientation
     * branches build the same two-column grid, so rotating does not change the layout; give
     * landscape a different column count in its own branch.
     */
    override fun onFinishInflate(presenterCallback: SelectBtDeviceView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        with (binding.recyclerView) {
            context.whenScreenOrientation(
                portrait = {
                    layoutManager = GridLayoutManager(
                        context,
                        2
                    )
                },
                landscape = {
                    layoutManager = GridLayoutManager(
                        context,
                        2
                    )
                }
            )
        }
    }

    override fun showProgress() {}

    override fun hideProgress() {}

    /**
     * The adapter comes from the screen content, so the list items are kept there and not in this
     * view.
     */
    override fun attachScreenContent(screenContent: SelectBtDeviceScreenContent) {
        if (screenContent.progressState) showProgress()
        else hideProgress()

        binding.recyclerView.adapter = screenContent.adapter
    }

    override fun attachSensorService(connection: ServiceConnection) {}

    override fun detachSensorService(connection: ServiceConnection) {}

    override fun showSnackBar(message: String) {
        Snackbar.make(
            binding.root,
            message,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(
            binding.root,
            message,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag = tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    /**
     * Returns early when a dialog with this tag is already stacked, for example when the
     * permission check runs again. The positive button clears the saved state and asks the
     * presenter to request the permission again with the same requestCode. Cancelling only clears
     * the saved state. The requestCode is stored with the dialog as its params.
     */
    override fun showLocationRationalDialog(tag: String, requestCode: Int) {
        if (containsDialogInStack(tag = tag)) return

        addToStack(
            dialog = context.showAlertDialog(
                title = R.string.attention,
                message = R.string.for_searching_devices_needed_location_access,
                positiveBtn = R.string.ok_i_got_it,
                positiveBtnClick = { dialog, _ ->
                    presenterCallback.onRemoveDialogState(tag = tag)
                    presenterCallback.onRequestLocationPermission(requestCode = requestCode)
                    dialog.dismiss()
                },
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag = tag)
                },
                cancelable = true
            ),
            tag = tag,
            params = requestCode,
            saveDialogState = { presenterCallback.onSaveDialogState(it) },
        )
    }

    /**
     * Follows the same stack and saved-state pattern as the rationale dialog. The positive button
     * opens the application settings, because the interface describes this dialog as the case
     * where a repeat request must go through settings. The requestCode is passed on for that.
     */
    override fun showNoLocationPermissionDialog(tag: String, requestCode: Int) {
        if (containsDialogInStack(tag = tag)) return

        addToStack(
            dialog = context.showAlertDialog(
                title = R.string.attention,
                message = R.string.for_correct_aperation_location_access_is_needed,
                positiveBtn = R.string.settings,
                positiveBtnClick = { dialog, _ ->
                    presenterCallback.onRemoveDialogState(tag = tag)
                    presenterCallback.onNavigateToApplicationSettings(requestCode = requestCode)
                    dialog.dismiss()
                },
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag = tag)
                },
                cancelable = true
            ),
            tag = tag,
            params = requestCode,
            saveDialogState = { presenterCallback.onSaveDialogState(it) },
        )
    }
}
