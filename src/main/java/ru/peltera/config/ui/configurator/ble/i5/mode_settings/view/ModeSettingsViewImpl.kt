/*
 * Binds the mode settings layout to the presenter. onFinishInflate wires the action bar, the two
 * mode radio buttons and the save button to PresenterCallback. The presenter answers through
 * setMode, dialogs, progress and snackbars. Every dialog is skipped if its tag is already in the
 * dialog stack, and is then added to that stack. Its saved state goes to the presenter, and its
 * closing paths call onRemoveDialogState. The radio listeners change meaning over time: the
 * onFinishInflate ones react to a button losing its check, while setMode replaces them with ones
 * that react to a button gaining it.
 */
package ru.peltera.config.ui.configurator.ble.i5.mode_settings.view

import android.content.Context
import android.content.ServiceConnection
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentModeSettingsBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPeriodic
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.screen_content.ModeSettingsScreenContent

class ModeSettingsViewImpl(
    private val binding: FragmentModeSettingsBinding,
    fragment: WeakReference<Fragment>,
) : BaseBleMvpView<ModeSettingsView.PresenterCallback>(fragment), ModeSettingsView {


    /**
     * Taken from the binding root, so string lookups and dialogs use the inflated view's context.
     */
    override val context: Context = binding.root.context


    /**
     * Stores presenterCallback before wiring anything, since every listener and dialog callback
     * below calls through it.
     */
    override fun onFinishInflate(presenterCallback: ModeSettingsView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        with(binding) {

            containerActionbar.configuration(
                titleStr = context.getString(R.string.i5_mode_setting),
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onClickBtnNavBack() }
            )

            // Reacts only to unchecking: active losing its check is reported as a passive click.
            // When the two buttons swap state, each switch is reported once, by the button that
            // loses its check.
            rbActiveMode.setOnCheckedChangeListener { _, checked ->
                if (!checked) {
                    presenterCallback.onClickPassiveMode()
                }
            }

            // Mirror of the listener above: passive losing its check is reported as an active
            // click.
            rbPassiveMode.setOnCheckedChangeListener { _, checked ->
                if (!checked) {
                    presenterCallback.onClickActiveMode()
                }
            }

            btnSave.setOnClickListener {
                // The active button's current check state alone decides which mode is saved.
                presenterCallback.onSaveBtnClick(rbActiveMode.isChecked)
            }
        }

    }

    override fun showDialogIsPasswordInstall(tag: String, message: Int) {
        // If a dialog with this tag is already in the stack, nothing new is shown, so repeated
        // requests never stack duplicates.
        if (containsDialogInStack(tag)) return
        // OK cancels rather than dismisses, so it takes the same cancel path as back or an outside
        // tap.
        context.showAlertDialog(
            title = R.string.attention,
            message = message,
            positiveBtn = R.string.Ok,
            positiveBtnClick = { dialogInterface, _ -> dialogInterface.cancel() },
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) }
        ).addToStack(
            tag = tag,
            params = message,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    override fun showDialogEnterPassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    ) {
        if (containsDialogInStack(tag)) return
        // On removal the radio buttons are flipped back first, and only then is the saved dialog
        // state dropped.
        context.showDialogEnterPasswordForBleDevice(
            errorStringResources = errorStringResources,
            onEnterPassword = { pin ->
                presenterCallback.onEnterPasswordClick(pin, actionId)
            },
            onRemoveDialogState = {
                resetSwitchesToPreviousState()
                presenterCallback.onRemoveDialogState(tag)
            },
            cancelable = true,
        ).addToStack(
            tag = tag,
            params = Pair(errorStringResources, actionId),
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    override fun showDialogCreatePassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    ) {
        if (containsDialogInStack(tag)) return
        // Closing follows the same order as the enter-password dialog: flip the radios back, then
        // clear the dialog state.
        context.showDialogCreatePasswordForBleDevice(
            onCreatePassword = { pin ->
                presenterCallback.onCreateNewPasswordClick(pin, actionId)
            },
            onRemoveDialogState = {
                resetSwitchesToPreviousState()
                presenterCallback.onRemoveDialogState(tag)
            },
            cancelable = true,
        ).addToStack(
            tag = tag,
            params = Pair(errorStringResources, actionId),
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    override fun showDialogSetPeriodic(tag: String) {
        if (containsDialogInStack(tag)) return
        // Saving sends the period to the presenter and clears the state. Cancelling only clears
        // the state. Dismissing also asks the presenter to restore the previous switch state.
        showDialogEnterPeriodic(
            context = context,
            onSaveDialogState = { period ->
                presenterCallback.setActiveModePeriodic(period)
                presenterCallback.onRemoveDialogState(tag)
            },
            onClickCancel = {
                presenterCallback.onRemoveDialogState(tag)
            },
            onDismiss = {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onResetSwitchToPreviousState()
            },
            cancelable = true
        ).addToStack(
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * Flips both buttons to the opposite state; for example, active checked becomes passive
     * checked. The check listeners stay attached, so the flip reaches the presenter the same way a
     * tap would.
     */
    override fun resetSwitchesToPreviousState() {
        with(binding) {
            if (rbActiveMode.isChecked) {
                rbActiveMode.isChecked = false
                rbPassiveMode.isChecked = true
            } else {
                rbActiveMode.isChecked = true
                rbPassiveMode.isChecked = false
            }
        }
    }

    override fun setMode(mode: Int, periodic: Int) {
        with(binding) {
            // Mute the listeners so the programmatic state change doesn't reach the presenter
            rbActiveMode.setOnCheckedChangeListener { _, _ -> }
            rbPassiveMode.setOnCheckedChangeListener { _, _ -> }

            // For example, mode 1 with periodic 5 checks active and formats
            // i5_active_mode_periodic with "5". Any other mode checks passive and resets the label
            // to the plain active text.
            if (mode == 1) {
                rbPassiveMode.isChecked = false
                rbActiveMode.isChecked = true
                rbActiveMode.text =
                    context.getString(R.string.i5_active_mode_periodic, periodic.toString())
            } else {
                rbPassiveMode.isChecked = true
                rbActiveMode.isChecked = false
                rbActiveMode.text =
                    context.getString(R.string.i5_active_mode)
            }

            // These listeners react to a button gaining its check and replace the uncheck-based
            // ones from onFinishInflate. From here on, each switch is reported by the newly
            // checked button.
            rbActiveMode.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    presenterCallback.onClickActiveMode()
                }
            }

            rbPassiveMode.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    presenterCallback.onClickPassiveMode()
                }
            }

        }
    }

    /**
     * Connection loss reuses the Bluetooth-disabled dialog. Leaving it clears the dialog state
     * before asking the presenter to navigate away.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        if (containsDialogInStack(tag)) return
        context.showDialogBluetoothIsDisabled(handlePopBackStack = {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            }
        ).addToStack(
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * Same handling as a device disconnect: clear the dialog state, then let the presenter
     * navigate.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        if (containsDialogInStack(tag)) return
        context.showDialogBluetoothIsDisabled(handlePopBackStack = {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            }
        ).addToStack(
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }


    override fun showProgress() {
        // Progress appears as the action bar's progress state, not as an overlay on the content.
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerActionbar.setProgressState(false)
    }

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

    /**
     * Removes the entry that addToStack stored under this tag.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // The same ServiceConnection must later be given to detachSensorService, because Android
        // unbinds by that connection.
        bindSensorService(connection)
    }


    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun attachScreenContent(screenContent: ModeSettingsScreenContent) {

    }

}
