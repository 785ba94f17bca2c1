/*
 * Drives a TD-600 USB master-mode settings screen: it wires the action bar, master-mode switch,
 * RS-232 frequency input, write button and list to a presenter callback, then renders whatever
 * state the presenter pushes back. onFinishInflate must run first, because it stores
 * presenterCallback, which every listener and dialog callback here later reads. The presenter sets
 * the whole screen through attachScreenContent and single parts through the other setters, while
 * the view only forwards user events. Password and address dialogs live in a tag-keyed stack from
 * the base class, and each reports its saved state and its removal back to the presenter.
 */
package ru.peltera.config.ui.configurator.usb.td_600.master.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.Td600UsbMasterFragmentBinding
import ru.peltera.config.internal.util.TitleCheckIndicator
import ru.peltera.config.internal.util.clearFocus
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.installVerticalLayoutManager
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterLlsNetworkAddress
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.model.arguments.DialogArgsTd600EnterChildSensorAddress
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.td_600.master.screen_content.Td600UsbMasterScreenModel

/**
 * @see BaseUsbMvpViewNew
 * @see Td600UsbMasterView
 */
class Td600UsbMasterViewImpl(
    private val binding: Td600UsbMasterFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseUsbMvpViewNew<Td600UsbMasterView.PresenterCallback>(fragment),
    Td600UsbMasterView {

    /**
     * Read from the binding root on each access rather than cached, so it always matches the
     * inflated view.
     */
    override val context: Context get() = binding.root.context

    /**
     * Call this before any other method, since the listeners and dialog lambdas below all go
     * through the presenterCallback assigned here.
     */
    override fun onFinishInflate(presenterCallback: Td600UsbMasterView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.mode_master_settings,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnBack() }
        )

        // The switch starts unchecked; its real value arrives later through setModeMasterState or
        // attachScreenContent.
        binding.switchModeMaster.apply {
            setText(R.string.mode_master)
            isChecked = false
            // The state is read at click time and sent to the presenter, which decides whether
            // master mode actually changes.
            setOnClickListener {
                presenterCallback.onSwitchCheckedChangeModeMaster(isChecked())
            }
        }

        binding.containerFrequencyOfIssue.content {
            title { textRes = R.string.frequency_of_issue_rs_232 }
            inputText {
                inputType = InputType.TYPE_CLASS_NUMBER
                // Only digits and at most 5 characters are accepted, which matches the 1..65535
                // hint in width but not in range: 70000 passes these filters and is not rejected
                // here.
                digitsRegex = Regex("[0-9]+")
                maxLength = 5
            }
            // The indicator starts as UNCHECK, and no method in this class changes it afterwards.
            checkIndicator {
                checkState = TitleCheckIndicator.State.UNCHECK
                imageSuccessRes = R.drawable.check_green
                imageFailureRes = R.drawable.check_red
            }
            inputHint { hint = "1..65535" }
            onInputText { presenterCallback.onTextChangeRs232FrequencyOfIssue(it) }
        }

        binding.btnWriteParamsInDevice.apply {
            setText(R.string.install)
            setOnClickListener {
                // The keyboard is hidden and the input loses focus before the presenter is told to
                // write, so editing stops while the write runs.
                this.hideKeyboard()
                binding.containerFrequencyOfIssue.clearFocus()
                presenterCallback.onClickBtnWriteParamsInDevice()
            }
        }

        // Only the layout manager is set up here; the adapter arrives later with each screen
        // model.
        binding.recyclerView.installVerticalLayoutManager(false)
    }

    /**
     * Rebuilds every visible part from one model: progress overlay with its title, action-bar
     * communication indicator, switch plus container, frequency text and list adapter.
     */
    override fun attachScreenContent(screenContent: Td600UsbMasterScreenModel) {
        binding.containerProgressBar.setProgressState(
            state = screenContent.progressState,
            titleRes = screenContent.progressTitle
        )
        binding.containerActionbar.setProgressState(screenContent.communicatingWithSensorState)
        setModeMasterState(screenContent.modeMasterState)
        installRs232FrequencyOfIssue(screenContent.rs232FrequencyOfIssue.currentValue)
        binding.recyclerView.adapter = screenContent.adapter
    }

    /**
     * The switch and nswContainer always change together; false uses GONE, so the hidden container
     * takes no layout space.
     */
    override fun setModeMasterState(state: Boolean) {
        binding.switchModeMaster.setChecked(state)
        binding.nswContainer.visibility = if (state) View.VISIBLE else View.GONE
    }

    /**
     * A null current value clears the text, while for example 1200 is shown as "1200".
     */
    private fun installRs232FrequencyOfIssue(frequency: Int?) {
        binding.containerFrequencyOfIssue.content {
            inputText { text = frequency?.toString() }
        }
    }

    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?) {
        // If a dialog with this tag is already in the stack, the call does nothing, so repeated
        // requests never open duplicates.
        if (containsDialogInStack(tag)) return

        context.showDialogCreatePasswordForBleDevice(
            onCreatePassword = { presenterCallback.onClickCreateNewPassword(it) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        ).run {
            // The dialog is stored under its tag with the error resource as its arguments, and the
            // lambda hands the state to the presenter to keep.
            addToStack(this, tag, errorStringResources) {
                presenterCallback.onSaveDialogState(it)
            }
        }
    }

    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?) {
        if (containsDialogInStack(tag)) return

        // Unlike the create-password dialog, this one receives the error resource and can show it
        // directly.
        context.showDialogEnterPasswordForBleDevice(
            errorStringResources = errorStringResources,
            onEnterPassword = { presenterCallback.onClickEnterPassword(it) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        ).run {
            addToStack(this, tag, errorStringResources) {
                presenterCallback.onSaveDialogState(it)
            }
        }
    }

    override fun showDialogEnableChildSensorAddress(
        tag: String,
        dialogArgs: DialogArgsTd600EnterChildSensorAddress
    ) {
        // Cancel here does more than dismiss: it also tells the presenter to reset the switch of
        // childSensorCellNumber to its original state.
        if (containsDialogInStack(tag)) return

        context.showDialogEnterLlsNetworkAddress(
            currentAddress = dialogArgs.currentAddress,
            usedAddresses = dialogArgs.usedNetworkAddresses,
            positiveClick = {
                presenterCallback.onEnableChildSensorCell(
                    sensorPassword = dialogArgs.sensorPassword,
                    childSensorCellNumber = dialogArgs.childSensorCellNumber,
                    newNetworkAddress = it
                )
            },
            dismissClick = { presenterCallback.onRemoveDialogState(tag) },
            canceledOnTouchOutside = true,
            cancelClick = {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.resetChildSensorCellSwitchToOriginalState(dialogArgs.childSensorCellNumber)
            }
        ).run {
            addToStack(this, tag, dialogArgs) {
                presenterCallback.onSaveDialogState(it)
            }
        }
    }

    override fun showDialogChangeChildSensorAddress(
        tag: String,
        dialogArgs: DialogArgsTd600EnterChildSensorAddress
    ) {
        // This uses the same address dialog as the enable flow, but confirming calls
        // onChangeChildSensorAddress, and cancelling resets no switch.
        if (containsDialogInStack(tag)) return

        context.showDialogEnterLlsNetworkAddress(
            currentAddress = dialogArgs.currentAddress,
            usedAddresses = dialogArgs.usedNetworkAddresses,
            positiveClick = {
                presenterCallback.onChangeChildSensorAddress(
                    sensorPassword = dialogArgs.sensorPassword,
                    childSensorCellNumber = dialogArgs.childSensorCellNumber,
                    newNetworkAddress = it
                )
            },
            dismissClick = { presenterCallback.onRemoveDialogState(tag) },
            canceledOnTouchOutside = true,
            cancelClick = { presenterCallback.onRemoveDialogState(tag) }
        ).run {
            addToStack(this, tag, dialogArgs) {
                presenterCallback.onSaveDialogState(it)
            }
        }
    }

    /**
     * There are two separate indicators: containerProgressBar for general progress and the
     * action-bar one for sensor communication.
     */
    override fun showProgress() = binding.containerProgressBar.setProgressState(true)

    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)

    override fun showCommunicatingProgress() =
        binding.containerActionbar.setProgressState(true)

    override fun hideCommunicatingProgress() =
        binding.containerActionbar.setProgressState(false)

    /**
     * The presenter's connection object is passed to the base class unchanged, for both binding
     * and unbinding.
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
        // The resource id is formatted with args as its single format argument.
        Snackbar.make(binding.root, context.getString(message, args), Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Both calls go through the base-class dialog stack: one removes a single dialog by tag, the
     * other empties the whole stack.
     */
    override fun removeDialog(tag: String) = removeDialogFromStack(tag)

    override fun clearDialogsStack() = clearAlertDialogStack()
}
