/*
 * Drives an MVP screen that lists the sensors attached to a base station in a RecyclerView. It
 * forwards clicks, swipes, menu picks and dialog answers to `presenterCallback`. `onFinishInflate`
 * must run first, because it stores the callback that every later handler calls. The presenter
 * then pushes state through `attachScreenContent` and the smaller setters. Each dialog is keyed by
 * a tag so it cannot be shown twice, and is registered in the base class's stack with its
 * parameters so the presenter can save and restore it. Every close path reports
 * `onRemoveDialogState` for that tag.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.custom_view.SwipeHelperWithButtons
import ru.peltera.config.custom_view.UnderlayButton
import ru.peltera.config.databinding.BsBleOnlineDataFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.dpToPx
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.installVerticalLayoutManager
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogAttachSensorToBsBle
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.addMenuItems
import ru.peltera.config.internal.util.toMacAddressFormat
import ru.peltera.config.model.view_holder.BsBleCellFooterVH
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.screen_content.BsBleOnlineDataScreenContent

/**
 * The title always starts with `sensorName`, and the fragment reaches the base view only through
 * the weak reference.
 */
class BsBleOnlineDataViewImpl(private val binding: BsBleOnlineDataFragmentBinding, fragment: WeakReference<Fragment>, private val sensorName: String):
    BaseBleMvpView<BsBleOnlineDataView.PresenterCallback>(fragment), BsBleOnlineDataView {

    override val context: Context
        get() = binding.root.context
    /**
     * Format template filled with the already formatted firmware text inside
     * `displayFirmwareVersion`.
     */
    private val fwVersionDisplay = context.getString(R.string.firmware_with_value)
    /**
     * Wraps the firmware text in parentheses after the name: with name "Base" and firmware text T,
     * the title becomes "Base (T)".
     */
    private val sensorNameWithFwDisplay = "$sensorName (%s)"

    /**
     * Assigns `presenterCallback` before wiring any listener; calling other methods first would
     * leave the lambdas with no callback to reach.
     */
    override fun onFinishInflate(presenterCallback: BsBleOnlineDataView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        val actionBarViewModel = binding.containerActionBar
        actionBarViewModel.configuration(
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickNavBtnBack() },
            btnOptionsImageRes = R.drawable.ic_settings_option,
            onBtnOptionsClick = { presenterCallback.onClickShowOptionsMenu() },
            titleStr = sensorName,
        )
        // Shown so it can serve as the bottom anchor for the fab in `setFabVisibilityState`; the
        // safe call skips layouts that lack this view.
        binding.view5?.visibility = View.VISIBLE
        // The first bottom item has an empty click handler, and only the second item navigates,
        // through `onReaderConfiguratorClick`.
        binding.containerBottomMenu?.configuration(
            R.string.adapter_ble,
            R.drawable.ic_adapter_red,
            onClickMenu1 = {},
            titleMenu2 = R.string.reader,
            imageMenu2 = R.drawable.ic_scanner_base,
            onClickMenu2 = { presenterCallback.onReaderConfiguratorClick() }
        )

        binding.recyclerView.installVerticalLayoutManager()

        // Adds a single "delete" underlay button to swiped rows. The view holder class passed as a
        // filter decides which row types get it. A tap passes the row's adapter position to
        // `onSwipeToDeleteClick`.
        SwipeHelperWithButtons(
            context = context,
            recyclerView = binding.recyclerView,
            onInstallSwipeButtonsCallback = { _, underlayButtons ->
                underlayButtons.add(
                    UnderlayButton(
                        title = context.getString(R.string.delete),
                        ResourcesCompat.getFont(context, R.font.futura_pt_medium),
                        backgroundColor = ContextCompat.getColor(context, R.color.colorAccent),
                        onClick = { adapterPosition -> presenterCallback.onSwipeToDeleteClick(adapterPosition) }
                    )
                )
            },
            layoutTypesFilterForSwipeButtons = listOf(BsBleCellFooterVH::class.java)
        )

        binding.fabAdd.apply {
            setImageResource(android.R.drawable.ic_input_add)
            setOnClickListener { presenterCallback.onClickFabAttachSensor() }
        }
        // Starts hidden; `setFabTextVisibilityState` shows it only while the list is empty.
        binding.tvFabText.apply {
            setText(R.string.add_sensor)
            visibility = View.GONE
        }
        // The placeholder image also starts hidden and follows the same empty-list rule as the fab
        // text.
        binding.ivRecyclerPlaceholder?.apply {
            visibility = View.GONE
            setImageResource(R.drawable.bs_online_data_placeholder)
        }
    }

    /**
     * Applies a whole state snapshot. The adapter is installed before its `itemCount` is read, so
     * the fab position, fab text and placeholder all match the list just shown.
     */
    override fun attachScreenContent(screenContent: BsBleOnlineDataScreenContent) {
        when (screenContent.progressState) {
            true -> showProgress()
            false -> hideProgress()
        }
        setCommunicatingProgressState(screenContent.communicatingProgressState)
        binding.recyclerView.adapter = screenContent.adapter
        setFabVisibilityState(screenContent.adapter.itemCount)
        setFabTextVisibilityState(screenContent.adapter.itemCount)
        displayFirmwareVersion(screenContent.firmwareVersion)
    }

    override fun setCommunicatingProgressState(state: Boolean) {
        binding.containerActionBar.setProgressState(state)
    }

    /**
     * Hides the add button once the list holds 10 or more sensors: 9 keeps it visible, 10 hides
     * it. It also moves the fab between top and bottom placement.
     */
    override fun setFabVisibilityState(sensorsInListCount: Int) {
        val fab = binding.fabAdd
        binding.fabAdd.visibility = if (sensorsInListCount < 10) View.VISIBLE else View.GONE

        val fabId = fab.id
        val constraintSet = ConstraintSet()
        // Copies the root's current constraints so that only the fab and placeholder links change;
        // the root must be a ConstraintLayout.
        constraintSet.clone(binding.root)

        // Empty list: fab sits under the action bar; otherwise it is pinned to the bottom
        if (sensorsInListCount == 0) {
            constraintSet.clear(fabId, BOTTOM)
            // With 0 sensors, the bottom link is dropped and the fab hangs 16dp below the action
            // bar shadow, beside the empty-list hint.
            constraintSet.connect(fabId, TOP, binding.actionBarShadow.id, BOTTOM, 16.dpToPx())
        } else {
            constraintSet.clear(fabId, TOP)
            // If `view5` is missing, the fab keeps no vertical link here after its top is cleared.
            binding.view5?.id?.let { constraintSet.connect(fabId, BOTTOM, it, BOTTOM, 16.dpToPx()) }
        }
        // The placeholder is always relinked to sit directly under the fab, so it moves with it.
        binding.ivRecyclerPlaceholder?.let { iv ->
            val ivId = iv.id
            constraintSet.clear(ivId, TOP)
            constraintSet.connect(ivId, TOP, fabId, BOTTOM)
        }

        // Starts the transition before `applyTo` so the constraint change animates instead of
        // jumping.
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
        constraintSet.applyTo(binding.root)
    }

    /**
     * Both views follow the same rule: 0 sensors shows the "add sensor" text and the placeholder,
     * and any other count hides them.
     */
    override fun setFabTextVisibilityState(sensorsInListCount: Int) {
        val visibility = if (sensorsInListCount == 0) View.VISIBLE else View.GONE
        binding.tvFabText.visibility = visibility
        binding.ivRecyclerPlaceholder?.visibility = visibility
    }

    /**
     * A null version falls back to the bare `sensorName`. Otherwise the number goes through
     * `formatFirmwareVersion`, then into the firmware template, then into the name template.
     */
    override fun displayFirmwareVersion(fwVersion: Int?) {
        binding.containerActionBar.tvTitle.text = fwVersion?.let {
            val formatFirmwareVersion = it.formatFirmwareVersion()
            sensorNameWithFwDisplay.format(fwVersionDisplay.format(formatFirmwareVersion))
        } ?: sensorName
    }

    /**
     * Anchors a themed popup to the action bar's options button. The click returns true, so the
     * menu treats the item as handled after the id goes to the presenter.
     */
    override fun showOptionsMenu(menuItems: List<Pair<Int, Int>>) {
        val popupMenu = PopupMenu(ContextThemeWrapper(context, R.style.PopupMenu), binding.containerActionBar.btnOptionsMenu)
        popupMenu.menu.addMenuItems(menuItems)
        popupMenu.setOnMenuItemClickListener { item ->
            presenterCallback.onClickOptionsMenuItem(item.itemId)
            return@setOnMenuItemClickListener true
        }
        popupMenu.show()
    }

    /**
     * The OK button cancels rather than dismisses, so `cancelListener` runs and reports
     * `onRemoveDialogState`. The message resource is stored as params so the dialog can be
     * rebuilt.
     */
    override fun showDialogIsPasswordInstall(tag: String, message: Int) {

        if (containsDialogInStack(tag)) return

        val dialog = context.showAlertDialog(
            title = R.string.attention,
            message = message,
            positiveBtn = R.string.Ok,
            positiveBtnClick = { dialog, _ ->
                dialog.cancel()
            },
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) },
        )
        dialog.addToStack(tag = tag, params = message, saveDialogState = { presenterCallback.onSaveDialogState(it) })
    }

    /**
     * The `actionId` is captured and returned with the new password, so the presenter knows which
     * action asked for it. The error resource and the id are saved together as a pair.
     */
    override fun showDialogCreatePassword(
        tag: String,
        @StringRes errorStringResources: Int?,
        actionId: Int
    ) {
        if (containsDialogInStack(tag)) return

        val dialog = context.showDialogCreatePasswordForBleDevice(
            onCreatePassword = { password -> presenterCallback.onCreateNewPasswordClick(password,actionId)},
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true,
        )
        dialog.addToStack(tag = tag, params = errorStringResources to actionId, saveDialogState = { presenterCallback.onSaveDialogState(it) })
    }

    /**
     * Like the create dialog, but the error resource is passed in so the dialog can show why a
     * previous password was refused.
     */
    override fun showDialogEnterPassword(tag: String, @StringRes errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        val dialog = context.showDialogEnterPasswordForBleDevice(
            errorStringResources = errorStringResources,
            onEnterPassword = { password -> presenterCallback.onEnterPasswordClick(password,actionId)},
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true,
        )
        dialog.addToStack(tag = tag, params = errorStringResources to actionId, saveDialogState = { presenterCallback.onSaveDialogState(it) })
    }


    /**
     * Closing this dialog clears its saved state and then leaves the screen through
     * `onNavigateAfterDisconnectFromDevice`. No params are stored because the dialog needs none.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        if (containsDialogInStack(tag)) return

        val dialog = context.showDialogBluetoothIsDisabled(handlePopBackStack = { _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            }
        )
        dialog.addToStack(tag = tag, saveDialogState = { presenterCallback.onSaveDialogState(it) })
    }

    /**
     * Uses the same dialog helper and the same close path as the disconnect case, under a
     * different tag.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        if (containsDialogInStack(tag)) return

        val dialog = context.showDialogBluetoothIsDisabled(handlePopBackStack = { _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            }
        )
        dialog.addToStack(tag = tag, saveDialogState = { presenterCallback.onSaveDialogState(it) })
    }

    override fun showDialogAttachSensorSuccess(
        tag: String,
        sensorName: String?,
        sensorMacAddress: String?
    ) {
        if (containsDialogInStack(tag)) return

        // The message is chosen by priority: a non-blank name wins, then a non-blank MAC in MAC
        // format, then a generic text. For example, with name null and a MAC present, the MAC
        // message is shown.
        val dialog = context.showAlertDialog(
            title = R.string.attention,
            message = when {
                !sensorName.isNullOrBlank() -> context.getString(R.string.sensor_with_name_value_successfully_linked_to_the_cell, sensorName)
                !sensorMacAddress.isNullOrBlank() -> context.getString(R.string.sensor_with_mac_address_value_successfully_linked_to_the_cell, sensorMacAddress.toMacAddressFormat())
                else -> R.string.sensor_attach_success
            },
            positiveBtn = R.string.Ok,
            positiveBtnClick = { dialog, _ ->
                presenterCallback.onRemoveDialogState(tag)
                dialog.dismiss()
            },
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) }
        )
        // Both nullable values are saved as a pair so a restored dialog picks the same message.
        dialog.addToStack(tag = tag,
            params = sensorName to sensorMacAddress,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * `emptyCellNumber` is captured so attaching by name and attaching by MAC both target the same
     * cell. Cancel, by button or by back, clears the saved state.
     */
    override fun showDialogAttachSensor(tag: String, emptyCellNumber: Int) {
        if (containsDialogInStack(tag)) return

        val dialog = showDialogAttachSensorToBsBle(
            context = context,
            onClickAttachByName = { sensorName -> presenterCallback.onEnterNameForAttachSensor(emptyCellNumber, sensorName) },
            onClickAttachByMacAddress = { macAddress -> presenterCallback.onEnterMacAddressForAttachSensor(emptyCellNumber, macAddress) },
            onClickScanQrCode = { presenterCallback.onDialogClickScanQrCode() },
            onCancelClick = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true,
            onCancelListener = {
                presenterCallback.onRemoveDialogState(tag)
            },
        )
        dialog.addToStack(tag = tag, params = emptyCellNumber, saveDialogState = { presenterCallback.onSaveDialogState(it) })
    }

    /**
     * The confirm button clears the state, then asks to detach `cellNumber`, then dismisses. The
     * negative button cancels, which reaches `cancelListener` instead.
     */
    override fun showDialogDetachSensor(tag: String, cellNumber: Int) {
        if (containsDialogInStack(tag)) return

        val dialog = context.showAlertDialog(
            title = R.string.attention,
            message = R.string.are_you_shure_you_want_disconnect_device,
            positiveBtn = R.string.disconnect,
            positiveBtnClick = { dialog, _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onDialogClickDetachSensorFromCell(cellNumber)
                dialog.dismiss()
            },
            negativeBtnClick = { dialog, _ -> dialog.cancel() },
            negativeBtn = R.string.cancel,
            cancelable = true,
            cancelListener = {
                presenterCallback.onRemoveDialogState(tag)
            }
        )
        dialog.addToStack(tag = tag, params = cellNumber, saveDialogState = { presenterCallback.onSaveDialogState(it) })
    }

    /**
     * Disabling the fab while loading keeps new attach requests from starting during progress;
     * `hideProgress` enables it again.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
        binding.fabAdd.isEnabled = false
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
        binding.fabAdd.isEnabled = true
    }

    /**
     * Pairs with `detachSensorService`, and the same connection object must be passed to both.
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

    override fun hideKeyboard() = binding.root.hideKeyboard()

    /**
     * Removes the dialog registered under `tag` from the base class's stack, so a later show call
     * with that tag passes the duplicate guard again.
     */
    override fun removeDialog(tag: String) = removeDialogFromStack(tag = tag)

    override fun clearDialogsStack() = clearAlertDialogStack()
}
