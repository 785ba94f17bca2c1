/*
 * Binds the BLE device search screen to its layout and turns user actions into presenter
 * callbacks. onFinishInflate wires every listener once and stores the presenter callback, which
 * the dialog methods read later, so it must run before any dialog is shown. attachScreenContent
 * then applies a whole state snapshot (adapter, progress, snackbar, empty view and clear button),
 * and the single setters change one part of it. The dialog methods share a tag-keyed stack from
 * the base view: a tag already in the stack is not shown twice, and each shown dialog reports its
 * state to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.available_device.view

import android.content.Context
import android.content.ServiceConnection
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentBleSearchBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showAlertEnableBluetooth
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.available_device.screen_content.BleSearchScreenContent
import ru.peltera.config.ui.configurator.ble.available_device.view.BleSearchView.PresenterCallback
import timber.log.Timber

/**
 * The layout binding comes in from the owner. The fragment is held only through a weak reference
 * passed on to the base view.
 */
class BleSearchViewImpl(
    private val binding: FragmentBleSearchBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<PresenterCallback>(parentFragment), BleSearchView {

    /**
     * This is read again on each access, so it always follows the root view's current context.
     */
    override val context: Context get() = binding.root.context

    override fun onFinishInflate(presenterCallback: PresenterCallback) {
        // The dialog button handlers and showDialog* methods use this field rather than the
        // parameter, so it has to be set before them.
        this.presenterCallback = presenterCallback
        with(binding) {
            // Tapping the action bar scrolls the device list back to the first item.
            containerActionbar.configuration(
                titleRes = R.string.list_of_available_devices,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onBtnBackClick() },
                onActionBarClick = { recyclerView.scrollToPosition(0) }
            )
            etSearch.apply {
                setHint(R.string.enter_value)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Every edit is forwarded as it happens, including the one caused by
                        // clearSearchInputText.
                        presenterCallback.onChangeSearchInputText(s)
                    }
                    override fun afterTextChanged(s: Editable?) {}
                })
                // Returning true consumes the IME action, and false leaves the default keyboard
                // handling in place.
                setOnEditorActionListener { _, actionId, event ->
                    Timber.d("actionId=${actionId}, eventAction=${event?.action}")
                    // Only the Done action with non-blank text starts a search; for example, "  "
                    // returns false and the keyboard stays open.
                    if (EditorInfo.IME_ACTION_DONE == actionId) {
                        binding.etSearch.text?.run {
                            if (!isBlank()) {
                                this@apply.hideKeyboard()
                                // The text is read again from the binding, and the presenter gets
                                // the Editable itself rather than a string copy.
                                this@BleSearchViewImpl.binding.etSearch.text?.run { presenterCallback.onSearchEditorActionClick(this) }
                                true
                            } else {
                                false
                            }
                        } ?: false
                    } else {
                        false
                    }
                }
            }
            btnClearInput.apply {
                setImageResource(R.drawable.close_grey)
                setOnClickListener { presenterCallback.onBtnClearSearchInputClick() }
            }

            /* RecyclerView */
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                // The default divider is kept if the custom drawable cannot be loaded.
                ContextCompat.getDrawable(context, R.drawable.divider_item_decoration_availble_devices_list)?.let {
                    dividerItemDecoration.setDrawable(it)
                }
                // Turning off change animations makes changed rows rebind in place rather than
                // cross-fade.
                addItemDecoration(dividerItemDecoration)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            /* SwipeRefreshLayout */
            SwipeRefreshLayout.setOnRefreshListener {
                // The spinner is reset at once because search progress is shown by groupProgress,
                // not by the swipe indicator.
                presenterCallback.onStartSearchingDeviceClick()
                binding.SwipeRefreshLayout.isRefreshing = false
            }

            /* Devices not found */
            tvDeviceNotFound.setText(R.string.devices_not_found)
            btnStartSearchAgain.apply {
                setText(R.string.search_again)
                setOnClickListener { presenterCallback.onStartSearchingDeviceClick() }
            }

            /* ProgressBar */
            tvProgress.setText(R.string.searching_device)
            // A tap on the connecting overlay cancels the connection in progress.
            progressContainer.setOnClickListener {
                presenterCallback.onCancelConnectToDeviceClick()
            }

            /* SnackBar */
            with(binding) {
                tvLocationDisabledSnackBarTitle.setText(R.string.location_is_disabled)
                btnEnableLocation.apply {
                    setText(R.string.on)
                    setOnClickListener { presenterCallback.onBtnEnableLocationClick() }
                }
                btnLocationInfo.setOnClickListener { presenterCallback.onBtnLocationInfoClick() }
            }
        }
    }

    override fun attachScreenContent(screenContent: BleSearchScreenContent) {
        // The adapter is owned by the screen content and is attached here, not built by the view.
        binding.recyclerView.adapter = screenContent.adapter
        setVisibilitySearchingProgressView(screenContent.isSearching)
        setVisibilityConnectingProgressView(screenContent.isConnecting)
        setVisibilitySnackbarLocationIsDisabled(screenContent.isSnackBarLocationDisabledVisible)
        // isDevicesFound is passed to a setter that hides the empty-state group when it is true.
        setVisibilityDevicesNotFoundView(screenContent.isDevicesFound)
        setVisibilityBtnClearSearchInputText(screenContent.isBtnClearSearchInputEnabled)
    }

    override fun setVisibilitySnackbarLocationIsDisabled(state: Boolean) {
        binding.locationDisabledSnackBar.visibility = when (state) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun setVisibilityDevicesNotFoundView(state: Boolean) {
        // The flag is inverted: true means devices exist, so the "not found" group becomes GONE.
        binding.groupDeviceNotFound.visibility = when (state) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

    override fun setVisibilitySearchingProgressView(state: Boolean) {
        binding.groupProgress.visibility = when (state) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // While searching, the list container is hidden and its refresh flag is set, and both are
        // restored when searching stops.
        setVisibilitySwipeRefreshLayout(state)
    }

    override fun setVisibilityConnectingProgressView(state: Boolean) {
        // This shows the same progressContainer that showProgress and hideProgress toggle.
        if (state) {
            showProgress()
        } else if (!state) {
            hideProgress()
        }
    }

    override fun setVisibilitySwipeRefreshLayout(state: Boolean) {
        with(binding.SwipeRefreshLayout) {
            // Hiding the layout also stops a second pull-to-refresh from starting while a search
            // is already running.
            if (state) {
                visibility = View.GONE
                isRefreshing = true
            } else {
                visibility = View.VISIBLE
                isRefreshing = false
            }
        }
    }

    override fun setVisibilityBtnClearSearchInputText(state: Boolean) {
        binding.btnClearInput.visibility = when (state) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * This turns off both the connecting overlay and the searching views, including the
     * list-container update.
     */
    override fun hideAllProgressView() {
        setVisibilityConnectingProgressView(false)
        setVisibilitySearchingProgressView(false)
    }

    override fun clearSearchInputText() {
        // setText fires the TextWatcher, so the presenter also receives the empty input.
        binding.etSearch.setText("")
    }

    override fun showDialogEnableBluetooth(tag: String) {
        // The guard stops a second copy of the same dialog, for example after a repeated request
        // or a restored state.
        if (containsDialogInStack(tag)) return
        context.showAlertEnableBluetooth(
            {
                // The saved dialog state is removed before the request, so a later restore does
                // not show the dialog again.
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.sendRequestEnableBluetooth()
            },
            { presenterCallback.onRemoveDialogState(tag) }
        ).addToStack(tag, saveDialogState = { presenterCallback.onSaveDialogState(it) })
    }

    override fun showDialogBluetoothNeededRestart(tag: String) {
        if (containsDialogInStack(tag)) return
        // The trailing false is passed to the helper as a plain flag, and its meaning is decided
        // by showAlertDialog.
        context.showAlertDialog(
            R.string.attention, R.string.needed_reboot_bluetooth,
            R.string.reboot, { di, _ ->
                presenterCallback.onRemoveDialogState(tag)
                // Here too the state is removed first, and then the presenter asks for the
                // Bluetooth restart.
                presenterCallback.sendRequestRestartBluetooth()
                di.dismiss()

            },
            R.string.cancel, { di, _ ->
                presenterCallback.onRemoveDialogState(tag)
                // cancel() is used rather than dismiss(), which also fires any cancel listener set
                // on the dialog.
                di.cancel()
            },
            false
        ).addToStack(tag, saveDialogState = { presenterCallback.onSaveDialogState(it) })
    }

    override fun showDialogWhatIsTheLocationFor(tag: String) {
        if (containsDialogInStack(tag)) return
        // This dialog is informational only. Its state is removed in the cancel listener, which
        // the OK button reaches through di.cancel().
        context.showAlertDialog(
            R.string.location_service,
            R.string.why_location_service_needed_for_searching_ble,
            R.string.ok_i_got_it, { di, _ -> di.cancel() },
            cancelListener = { presenterCallback.onRemoveDialogState(tag) }
        ).addToStack(tag, saveDialogState = { presenterCallback.onSaveDialogState(it) })
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // The connection object belongs to the caller, and the same instance has to be passed to
        // detachSensorService.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        // The snackbar is anchored to the root view and shown for the short duration.
        Snackbar.make(binding.root, message, BaseTransientBottomBar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, BaseTransientBottomBar.LENGTH_SHORT).show()
    }

    override fun showProgress() {
        binding.progressContainer.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressContainer.visibility = View.GONE
    }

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
