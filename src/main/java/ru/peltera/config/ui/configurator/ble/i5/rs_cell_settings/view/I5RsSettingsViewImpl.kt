/*
 * Builds the Android view for an RS settings screen and forwards every user action to a presenter
 * callback. onFinishInflate must run before anything else, because it stores the presenterCallback
 * that all dialog lambdas use later. attachScreenContent then applies the progress flags and list
 * adapter held by a screen-content object. Each dialog method first checks the inherited dialog
 * stack for its tag and returns early if the tag is there, so a repeated request shows no second
 * copy. Otherwise it adds the dialog with its tag, its restore params and a save hook that hands
 * state to the presenter. Closing or cancelling a dialog calls onRemoveDialogState(tag) so the
 * presenter drops it.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.view

import android.content.Context
import android.content.ServiceConnection
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentI5RsSettingsBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterLlsNetworkAddress
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.model.arguments.DialogArgsEnterBsBleLlsAddress
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.screen_content.I5RsSettingsScreenContent

/**
 * The view is built from an inflated binding and a weak reference to its fragment, which is handed
 * to the base class.
 */
class I5RsSettingsViewImpl(
    private val binding: FragmentI5RsSettingsBinding,
    fragment: WeakReference<Fragment>
) : BaseBleMvpView<I5RsSettingsView.PresenterCallback>(fragment), I5RsSettingsView {

    /**
     * Taken from the binding's root view; the lazy strings below and every dialog helper resolve
     * against it.
     */
    override val context: Context = binding.root.context

    private val rs485Str: String by lazy { context.getString(R.string.rs_485) }
    private val rs232Str: String by lazy { context.getString(R.string.rs_232) }

    /**
     * Joins the settings string and the RS-485 label with one space; lazy, so it is resolved on
     * first use in onFinishInflate.
     */
    private val titleString by lazy { context.getString(R.string.settings) + " " + rs485Str }

    /**
     * The callback is stored first, since the dialog methods read the field rather than this
     * parameter.
     */
    override fun onFinishInflate(presenterCallback: I5RsSettingsView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        with(binding.containerActionBar) {
            configuration(
                titleStr = titleString,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = {
                    presenterCallback.onClickBtnNavBack()
                }
            )
        }

        val recyclerView = binding.containerRecyclerView
        // The list is vertical, and the cast on the next line assumes the default item animator.
        // Turning off change animations stops RecyclerView from cross-fading items when they are
        // updated in place.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Applies the progress states first, then swaps in the adapter, so the list is replaced only
     * after the indicators reflect the new content.
     */
    override fun attachScreenContent(screenContent: I5RsSettingsScreenContent) {
        setProgressState(screenContent.progressState, screenContent.progressTitle)
        setCommunicatingState(screenContent.communicatingProgressState)
        binding.containerRecyclerView.adapter = (screenContent.adapter)
    }

    override fun setProgressState(state: Boolean, titleRes: Int?) {
        binding.containerProgressBar.setProgressState(state, titleRes)
    }

    /**
     * Communication activity is shown in the action bar, so the full-screen progress container
     * stays free for setProgressState.
     */
    override fun setCommunicatingState(state: Boolean) {
        binding.containerActionBar.setProgressState(state)
    }

    /**
     * actionId goes back unchanged with the new password, so the presenter can tell which pending
     * action asked for it.
     */
    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag))
            return

        addToStack(
            dialog = context.showDialogCreatePasswordForBleDevice(
                onCreatePassword = {
                    presenterCallback.onCreateNewPasswordClick(it, actionId)
                },
                onRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(tag)
                },
                cancelable = true
            ),
            tag = tag,
            params = Pair(errorStringResources, actionId),
            saveDialogState = {
                presenterCallback.onSaveDialogState(it)
            }
        )
    }

    /**
     * Unlike the create dialog, this one gets errorStringResources, so a rejected password can be
     * shown again with its error message.
     */
    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag))
            return

        addToStack(
            dialog = context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = {
                    presenterCallback.onEnterPasswordClick(it, actionId)
                },
                onRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(tag)
                },
                cancelable = true
            ),
            tag = tag,
            params = Pair(errorStringResources, actionId),
            saveDialogState = {
                presenterCallback.onSaveDialogState(it)
            }
        )
    }

    /**
     * The list item id is passed on as paramSetId, together with the cell number and the address
     * typed in. Dismiss and cancel both only clear the saved dialog state.
     */
    override fun showChangeLLSAddressDialog(tag: String, dialogArgs: DialogArgsEnterBsBleLlsAddress) {
        if (containsDialogInStack(tag)) {
            return
        }

        addToStack(
            dialog = context.showDialogEnterLlsNetworkAddress(
                currentAddress = dialogArgs.currentAddress,
                usedAddresses = dialogArgs.usedNetworkAddresses,
                positiveClick = {
                    presenterCallback.onChangeParamSetNetworkAddress(
                        paramSetId = dialogArgs.listItemId,
                        llsCellNumber = dialogArgs.llsCellNumber,
                        llsCellNetworkAddress = it
                    )
                },
                dismissClick = {
                    presenterCallback.onRemoveDialogState(tag)
                },
                canceledOnTouchOutside = true,
                cancelClick = { _ ->
                    presenterCallback.onRemoveDialogState(tag)
                }
            ),
            tag = tag,
            params = dialogArgs,
            saveDialogState = {
                presenterCallback.onSaveDialogState(it)
            }
        )
    }

    /**
     * Unlike the change dialog, the confirm path also sends the cell function. Cancel also asks
     * the presenter to reset the switch for that function, undoing the toggle that opened this
     * dialog.
     */
    override fun showEnterLLSAddressDialog(tag: String, dialogArgs: DialogArgsEnterBsBleLlsAddress) {
        if (containsDialogInStack(tag))
            return

        addToStack(
            dialog = context.showDialogEnterLlsNetworkAddress(
                currentAddress = dialogArgs.currentAddress,
                usedAddresses = dialogArgs.usedNetworkAddresses,
                positiveClick = {
                    presenterCallback.onEnterParamSetNetworkAddress(
                        paramSetId = dialogArgs.listItemId,
                        llsCellNumber = dialogArgs.llsCellNumber,
                        llsCellFunction = dialogArgs.llsCellFunction,
                        llsCellNetworkAddress = it
                    )
                },
                dismissClick = {
                    presenterCallback.onRemoveDialogState(tag)
                },
                canceledOnTouchOutside = true,
                cancelClick = {
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onResetSwitchToOriginalState(dialogArgs.llsCellFunction)
                }
            ),
            tag = tag,
            params = dialogArgs,
            saveDialogState = {
                presenterCallback.onSaveDialogState(it)
            }
        )
    }

    /**
     * No params are stored for this dialog. On pop-back the state is cleared before navigating, so
     * the dialog is not restored on the next screen.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        if (containsDialogInStack(tag))
            return

        addToStack(
            dialog = context.showDialogBluetoothIsDisabled(handlePopBackStack = {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            }),
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * Uses the same dialog and the same pop-back handling as showDialogDeviceIsDisconnect, under
     * the tag the caller passes.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        if (containsDialogInStack(tag))
            return

        addToStack(
            dialog = context.showDialogBluetoothIsDisabled(handlePopBackStack = {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            }),
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * Delegates to the base class; detach should receive the same connection object so the binding
     * can be released.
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

    /**
     * message is a string resource id passed straight to Snackbar, which resolves it.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Drives the same container as setProgressState, but always with no title.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true, null)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false, null)
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Drops only the dialog with this tag from the inherited stack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    /**
     * Empties the whole inherited dialog stack at once.
     */
    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
