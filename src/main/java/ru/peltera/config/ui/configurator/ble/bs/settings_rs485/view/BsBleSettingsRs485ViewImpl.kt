/*
 * The view half of a BLE settings screen for RS-485, and for RS-232 when the device has no
 * separate RS-232 cell settings. It binds the fragment layout and shows progress, snackbars and
 * dialogs, forwarding every user action to the presenter callback. onFinishInflate must run first,
 * because it stores the presenterCallback field that the navigation and dialog lambdas call later.
 * attachScreenContent then copies the presenter's progress states and list adapter into the
 * bindings. Dialogs live in the base class's stack keyed by tag, with their state reported to the
 * presenter through onSaveDialogState.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.view

import android.content.Context
import android.content.ServiceConnection
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import kotlin.Pair
import ru.peltera.config.R
import ru.peltera.config.databinding.BsBleLlsSettingsFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterLlsNetworkAddress
import ru.peltera.config.model.arguments.DialogArgsEnterBsBleLlsAddress
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.screen_content.BsBleSettingsRs485ScreenContent

class BsBleSettingsRs485ViewImpl(private val binding: BsBleLlsSettingsFragmentBinding, fragment: WeakReference<Fragment>, private val isSupportCellSettings232: Boolean) : BaseBleMvpView<BsBleSettingsRs485View.PresenterCallback>(fragment), BsBleSettingsRs485View {

    /**
     * Taken from the root view, so string lookups and dialogs use the layout's themed context.
     */
    override val context: Context = binding.root.context

    /**
     * Both labels are lazy, so they are resolved on first use by titleString rather than at
     * construction.
     */
    private val rs485Str by lazy { context.getString(R.string.rs_485) }
    private val rs232Str by lazy { context.getString(R.string.rs_232) }

    // With separate RS-232 cell settings only RS-485 is named, otherwise both interfaces are
    private val titleString: String by lazy {
        // With cell support the title is the settings string, a space, then the RS-485 label;
        // otherwise lls_param_set is formatted with RS-232 as the first argument and RS-485 as the
        // second.
        val sb = StringBuilder()
        sb.append(context.getString(R.string.settings))
        sb.append(" ")
        if (isSupportCellSettings232) {
            sb.append(rs485Str)
        } else {
            sb.append(context.getString(R.string.lls_param_set, rs232Str, rs485Str))
        }
        return@lazy sb.toString()
    }

    override fun onFinishInflate(presenterCallback: BsBleSettingsRs485View.PresenterCallback) {
        // Later dialog callbacks read this field, so no show method may run before this
        // assignment.
        this.presenterCallback = presenterCallback

        binding.containerActionBar.configuration(
                null, titleString,
                R.drawable.arrow_back_black,
                presenterCallback::onClickBtnNavBack
        )

        // Disabling change animations makes item updates redraw in place instead of cross-fading;
        // the cast requires the RecyclerView's animator to be a SimpleItemAnimator.
        with(binding.containerRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun attachScreenContent(screenContent: BsBleSettingsRs485ScreenContent) {
        // The progress title travels with the main progress state, while the separate
        // communicating state drives only the action-bar indicator.
        screenContent.progressState.let { binding.containerProgressBar.setProgressState(it, screenContent.progressTitle) }
        binding.containerActionBar.setProgressState(screenContent.communicatingProgressState)
        with(binding) {
            containerRecyclerView.adapter = screenContent.adapter
        }
    }

    override fun setProgressState(state: Boolean, titleRes: Int?) {
        binding.containerProgressBar.setProgressState(state, titleRes)
    }

    override fun setCommunicatingState(state: Boolean) {
        binding.containerActionBar.setProgressState(state)
    }

    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        // Returning early when the tag is already stacked keeps a repeated request from opening a
        // second copy of the same dialog.
        if (containsDialogInStack(tag)) return
        // The stored Pair keeps the error resource and actionId, so the confirmed password is
        // reported with the action it was requested for.
        context.showDialogCreatePasswordForBleDevice({ newPassword -> presenterCallback.onCreateNewPasswordClick(newPassword, actionId) }, { presenterCallback.onRemoveDialogState(tag) }, true).addToStack(tag, Pair(errorStringResources, actionId)) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        context.showDialogEnterPasswordForBleDevice(null, errorStringResources, { password -> presenterCallback.onEnterPasswordClick(password, actionId) }, { presenterCallback.onRemoveDialogState(tag) }, true).addToStack(tag, Pair(errorStringResources, actionId)) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showChangeLLSAddressDialog(tag: String, dialogArgs: DialogArgsEnterBsBleLlsAddress) {
        if (containsDialogInStack(tag)) return
        // The change dialog reports no cell function and only drops the saved dialog state in both
        // of its extra callbacks.
        context.showDialogEnterLlsNetworkAddress(dialogArgs.currentAddress, dialogArgs.usedNetworkAddresses, { networkAddress ->
            presenterCallback.onChangeParamSetNetworkAddress(dialogArgs.listItemId, dialogArgs.llsCellNumber, networkAddress)
        }, { presenterCallback.onRemoveDialogState(tag) }, true, { _ ->
            presenterCallback.onRemoveDialogState(tag)
        }).addToStack(tag, dialogArgs) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showEnterLLSAddressDialog(tag: String, dialogArgs: DialogArgsEnterBsBleLlsAddress) {
        if (containsDialogInStack(tag)) return
        context.showDialogEnterLlsNetworkAddress(dialogArgs.currentAddress, dialogArgs.usedNetworkAddresses, { networkAddress ->
            presenterCallback.onEnterParamSetNetworkAddress(dialogArgs.listItemId, dialogArgs.llsCellNumber, dialogArgs.llsCellFunction, networkAddress)
        }, { presenterCallback.onRemoveDialogState(tag) }, true, { _ ->
            presenterCallback.onRemoveDialogState(tag)
            // Only the enter dialog also asks the presenter to restore the switch for this cell
            // function when that callback fires.
            presenterCallback.onResetSwitchToOriginalState(dialogArgs.llsCellFunction)
        }).addToStack(tag, dialogArgs) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * Both sensor-service methods just delegate binding and unbinding to the base view, using the
     * caller's connection.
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

    override fun showProgress() {
        // Show and hide pass no title resource, unlike setProgressState.
        binding.containerProgressBar.setProgressState(true, null)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false, null)
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Removal by tag goes through the base dialog stack, the same one that
        // containsDialogInStack checks.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
