/*
 * Connects the screen's Android views to the presenter. onFinishInflate sets up the action bar,
 * the list and the hidden add button once. attachScreenContent then restores the progress
 * indicators, the adapter and the options button from a screen content object. User actions go
 * back through presenterCallback, which is assigned first in onFinishInflate, before any click
 * handler or dialog can use it. Dialogs are kept in the base class stack by tag. A tag that is
 * already present is not shown again, and each dialog's state is saved through the presenter and
 * removed when a button closes it.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.online_data.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.BsBleOnlineDataFragmentBinding
import ru.peltera.config.internal.util.addMenuItems
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.installVerticalLayoutManager
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setVisibility
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.advertising_base.online_data.screen_content.BsUsbOnlineDataScreenContent

class BsUsbOnlineDataViewImpl(
    private val binding: BsBleOnlineDataFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseUsbMvpViewNew<BsUsbOnlineDataView.PresenterCallback>(
    fragment
), BsUsbOnlineDataView {

    override val context: Context
        get() = binding.root.context

    override fun onFinishInflate(presenterCallback: BsUsbOnlineDataView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        binding.containerActionBar.configuration(
            titleRes = R.string.online_data,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = presenterCallback::onClickBtnNavBack,
            btnOptionsImageRes = R.drawable.more_vert_black,
            onBtnOptionsClick = { presenterCallback.onClickShowOptionMenu() }
        )
        // The options button starts hidden. attachScreenContent or the presenter shows it later.
        setOptionsMenuVisibilityState(false)
        binding.recyclerView.also { recyclerView ->
            recyclerView.installVerticalLayoutManager(reverseLayout = false)
            // Gaps between cells use a transparent drawable. If getDrawable returns null, the
            // decoration keeps its default drawable.
            recyclerView.addItemDecoration(
                DividerItemDecoration(recyclerView.context, DividerItemDecoration.HORIZONTAL)
                    .apply {
                        ContextCompat.getDrawable(
                            recyclerView.context,
                            R.drawable.transparent_divider_item_decoration
                        )?.let {
                            setDrawable(it)
                        }
                    }
            )
            (recyclerView.itemAnimator as SimpleItemAnimator).apply {
                // With change animations turned off, a rebound cell is updated in place without a
                // cross-fade.
                supportsChangeAnimations = false
            }
        }
        // This screen does not use the layout's add button or its label.
        binding.fabAdd.visibility = View.GONE
        binding.tvFabText.visibility = View.GONE
    }


    /**
     * Restores the screen's state. The action bar spinner follows communicationWithSensorState,
     * the full-screen progress follows progressState and progressTitle, and the options button is
     * shown only when isDeviceNew is true.
     */
    override fun attachScreenContent(screenContent: BsUsbOnlineDataScreenContent) {
        binding.containerActionBar.setProgressState(screenContent.communicationWithSensorState)
        binding.containerProgressBar.setProgressState(
            state = screenContent.progressState,
            titleRes = screenContent.progressTitle
        )
        // The adapter belongs to the screen content, so cells that were already merged come back
        // without a new request.
        binding.recyclerView.adapter = screenContent.adapter
        setOptionsMenuVisibilityState(screenContent.isDeviceNew)
    }

    override fun showCommunicatingProgress() {
        binding.containerActionBar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionBar.setProgressState(false)
    }

    override fun setOptionsMenuVisibilityState(state: Boolean) {
        binding.containerActionBar.btnOptionsMenu.setVisibility(state)
    }

    override fun showOptionsMenu(menuItems: List<Pair<Int, Int>>) {
        PopupMenu(
            ContextThemeWrapper(context, R.style.PopupMenu),
            binding.containerActionBar.btnOptionsMenu
        ).apply {
            menu.addMenuItems(menuItems)
            // The clicked item's id goes unchanged to the presenter. Returning true marks the
            // click as handled.
            setOnMenuItemClickListener { menuItem ->
                presenterCallback.onSelectOptionMenuItem(menuItem.itemId)
                true
            }
            show()
        }
    }

    override fun showDialogThisBaseCanOnlyEnterIntoDfuMode(tag: String, networkAddress: Int) {
        // The early return prevents a second copy of a dialog whose tag is already in the stack.
        if (containsDialogInStack(tag)) return
        // The dialog is not cancelable, so one of its two buttons must close it. Each button first
        // clears the saved state. The positive button then asks for DFU entry at networkAddress,
        // and the negative button navigates back. The trailing lambda passes the stack entry to
        // the presenter to save.
        addToStack(
            context.showAlertDialog(
                title = R.string.attention,
                message = R.string.you_can_only_update_this_adapter,
                positiveBtn = R.string.update_firmware,
                positiveBtnClick = { di, _ ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onDialogClickEnterIntoDfuMode(networkAddress)
                    di.dismiss()
                },
                negativeBtn = R.string.cancel,
                negativeBtnClick = { di, _ ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onClickBtnNavBack()
                    di.cancel()
                },
                cancelable = false
            ),
            tag,
            null
        ) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showDialogForDeviceDisconnect(tag: String) {
        // The early return prevents a second disconnect dialog under the same tag.
        if (containsDialogInStack(tag)) return
        // Leaving the screen happens in the cancel listener rather than in the button handler. Closing the
        // dialog by OK or by an outside touch therefore clears its state and navigates back.
        addToStack(
            context.showAlertDialog(
                title = R.string.attention,
                message = R.string.select_another_connection_type,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { di, _ ->
                    di.cancel()
                },
                cancelable = true,
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onClickBtnNavBack()
                }
            ),
            tag,
            null
        ) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * The caller chooses the message resource. The only way to close the dialog is OK, which also
     * clears its saved state.
     */
    override fun showAlertDialogZeroPassword(tag: String, @StringRes message: Int) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showAlertDialog(
                title = R.string.attention,
                message = message,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { di, _ ->
                    presenterCallback.onRemoveDialogState(tag)
                    di.cancel()
                },
                cancelable = false
            ),
            tag,
            null
        ) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * These methods drive the full-screen progress container. showCommunicatingProgress and
     * hideCommunicatingProgress drive only the small indicator in the action bar.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Binding and unbinding the sensor service are left to the base class helpers.
     */
    override fun attachSensorService(connection: ServiceConnection) = bindSensorService(connection)
    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        // A short snackbar attached to the fragment's root view.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Removing one dialog and clearing all of them both act on the base class dialog stack, which
     * the tag checks above rely on.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
