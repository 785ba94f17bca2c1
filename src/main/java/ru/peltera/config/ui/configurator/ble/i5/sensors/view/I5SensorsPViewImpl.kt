/*
 * Drives a BLE sensor-list screen: it renders presenter state into the bound layout, forwards
 * taps, swipes and dialog results to the presenter callback, and shows dialogs through the base
 * view's tagged dialog stack. onFinishInflate must run first, because it stores the presenter
 * callback that every click handler and dialog lambda later calls. attachScreenContent pushes a
 * whole screen snapshot (progress flags, adapter, firmware version) in one pass, while the smaller
 * setters update single parts. Each dialog is registered under a tag with its parameters, and the
 * presenter is told to save or remove that state as the dialog opens and closes.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.custom_view.SwipeHelperWithButtons
import ru.peltera.config.custom_view.UnderlayButton
import ru.peltera.config.databinding.FragmentI5SensorsPBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.dpToPx
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.installVerticalLayoutManager
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogAttachSensorToBsBleOrAddress
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.toMacAddressFormat
import ru.peltera.config.model.view_holder.BsBleCellFooterVH
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.i5.sensors.screen_content.I5SensorsPScreenContent

class I5SensorsPViewImpl(
    private val binding: FragmentI5SensorsPBinding,
    parentFragment: WeakReference<Fragment>,
    private val sensorName: String,
) : BaseBleMvpView<I5SensorsPView.PresenterCallback>(parentFragment), I5SensorsPView {

    /**
     * Read once at construction; this works because context is a getter over binding, a
     * constructor property that is already set when this initializer runs.
     */
    private val fwVersionDisplay: String =
        context.getString(R.string.firmware_with_value)

    /**
     * Title template: the sensor name followed by a single %s placeholder in parentheses, which
     * displayFirmwareVersion fills with the formatted firmware text.
     */
    private val sensorNameWithFwDisplay: String by lazy { sensorName+" (%s)"  }

    override val context: Context get() = binding.root.context

    /**
     * Wires the static UI once; the lambdas registered here call presenterCallback, so it is
     * assigned before any listener can fire.
     */
    override fun onFinishInflate(presenterCallback: I5SensorsPView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.apply {
            /** Конфигурируем ActionBar */
            containerActionBar.configuration(
                titleStr = sensorName,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onClickNavBtnBack() }
            )
            // The layout manager is installed here, while the adapter is attached later by
            // attachScreenContent.
            recyclerView.installVerticalLayoutManager()
            // Adds a swipe-to-reveal delete button to rows; views of type BsBleCellFooterVH are
            // passed as the filter for swipe buttons, and the clicked value goes straight to the
            // presenter.
            SwipeHelperWithButtons(
                context = context,
                recyclerView = recyclerView,
                onInstallSwipeButtonsCallback = { _, underlayButtons  ->
                    underlayButtons.add(
                        UnderlayButton(title = context.getString(R.string.delete),
                            font = ResourcesCompat.getFont(context,R.font.futura_pt_medium),
                            backgroundColor = ContextCompat.getColor(context,R.color.colorAccent),
                            onClick = { presenterCallback.onSwipeToDeleteClick(it) })
                    )
                },
                layoutTypesFilterForSwipeButtons = listOf(BsBleCellFooterVH::class.java)
            )
            // The add button opens the attach flow through the presenter; showProgress and
            // hideProgress toggle whether it is enabled.
            fabAdd.apply {
                setImageResource(android.R.drawable.ic_input_add)
                setOnClickListener { presenterCallback.onClickFabAttachSensor() }
            }
            /** Иконка - Заглушка */
            ivRecyclerPlaceholder.apply {
                // Starts hidden so the placeholder does not flash before the item count is known;
                // setFabTextVisibilityState decides its visibility afterwards.
                visibility = View.GONE
                setImageResource(R.drawable.bs_online_data_placeholder)
            }
        }
    }

    /**
     * Applies a full screen snapshot, for example after the view is recreated, so the UI matches
     * presenter state without replaying individual events.
     */
    override fun attachScreenContent(screenContent: I5SensorsPScreenContent) {
        if (screenContent.progressState) showProgress() else
            hideProgress()
        setCommunicatingProgressState(state = screenContent.communicatingProgressState)
        binding.recyclerView.adapter = screenContent.adapter
        // The button state and the placeholder are both derived from the item count of the new
        // adapter, not from whatever adapter the RecyclerView held before.
        setFabVisibilityState(countSensors = screenContent.adapter.itemCount)
        setFabTextVisibilityState(screenContent.adapter.itemCount)
        displayFirmwareVersion(screenContent.firmwareVersion)
    }

    override fun displayFirmwareVersion(fwVersion: Int?) {
        // With a version, the firmware string is formatted first and then placed in the
        // parentheses after the name; with null, the title falls back to the bare sensor name.
        binding.containerActionBar.tvTitle.text = fwVersion?.let { _fwVersion ->
            sensorNameWithFwDisplay.format(
                fwVersionDisplay.format(_fwVersion.formatFirmwareVersion())
            ) } ?: sensorName
    }

    override fun setCommunicatingProgressState(state: Boolean) {
        binding.containerActionBar.setProgressState(state)
    }

    /**
     * Despite the parameter wording, this toggles the placeholder image: it is visible only when
     * the list is empty (0 gives VISIBLE, any other count gives GONE).
     */
    override fun setFabTextVisibilityState(sensorsInListCount: Int) {
        binding.ivRecyclerPlaceholder.apply {
            visibility = if (sensorsInListCount == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Hides the add button once ten or more sensors are listed (9 keeps it visible, 10 hides it),
     * then repositions the button and placeholder for the current count.
     */
    override fun setFabVisibilityState(countSensors: Int) {
        binding.fabAdd.apply {
            visibility = if(countSensors < 10) View.VISIBLE else View.GONE

            val fabId = this.id
            // Copies the current constraints of the root layout so that only the edges changed
            // below are altered when the set is applied.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root) //clone the root layout

            // Empty list: the opposite edge is cleared first so the button is not pinned both
            // above and below, then it is anchored 16dp under the action bar shadow, with the
            // placeholder below it.
            if(countSensors == 0) {
                constraintSet.clear(fabId, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    fabId,
                    ConstraintSet.TOP,
                    binding.actionBarShadow.id,
                    ConstraintSet.BOTTOM,
                    16.dpToPx()
                )
            } else {
                // Non-empty list: the top anchor is removed and the button sits 16dp above the
                // bottom of the parent instead.
                constraintSet.clear(fabId, ConstraintSet.TOP)
                constraintSet.connect(
                    fabId,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    16.dpToPx()
                )
            }
            // The placeholder's top is always re-linked to the button's bottom, so it follows the
            // button to either position.
            val ivId = binding.ivRecyclerPlaceholder.id
            constraintSet.clear(ivId, ConstraintSet.TOP)
            constraintSet.connect(ivId, ConstraintSet.TOP, fabId, ConstraintSet.BOTTOM)
            // The transition must start before applyTo so the layout change is animated rather
            // than jumping.
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
            constraintSet.applyTo(binding.root)
        }
    }

    /**
     * Uses the same Bluetooth-disabled dialog as showDialogBluetoothIsDisable; on close it drops
     * the saved dialog state and then asks the presenter to navigate away.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        // An existing dialog with the same tag blocks a second copy, so repeated presenter calls
        // do not stack identical dialogs.
        if(containsDialogInStack(tag)) return
        addToStack(
            dialog = context.showDialogBluetoothIsDisabled { presenterCallback.onRemoveDialogState(tag) ; presenterCallback.onNavigateAfterDisconnectFromDevice(); },
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    override fun showDialogIsPasswordInstall(tag: String, message: Int) {
        if(containsDialogInStack(tag)) return
        // OK calls cancel(), which fires cancelListener, so both OK and back-press remove the
        // saved state through the same listener; the message resource is stored as the dialog's
        // parameter.
        addToStack(
            dialog = context.showAlertDialog(
                title = R.string.attention,
                message = message,
                cancelable = true,
                positiveBtnClick = { dialog, _ -> dialog.cancel() },
                positiveBtn = R.string.Ok,
                cancelListener = { presenterCallback.onRemoveDialogState(tag) }
            ),
            tag = tag,
            params = message,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    override fun showDialogBluetoothIsDisable(tag: String) {
        if(containsDialogInStack(tag)) return
        addToStack(
            dialog = context.showDialogBluetoothIsDisabled { presenterCallback.onRemoveDialogState(tag); presenterCallback.onNavigateAfterDisconnectFromDevice(); },
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * The parameters hold the error resource and action id as a pair; the action id is passed back
     * with the new password so the presenter knows which operation requested it.
     */
    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if(containsDialogInStack(tag)) return
        addToStack(
            dialog = context.showDialogCreatePasswordForBleDevice(
                onCreatePassword = { presenterCallback.onCreateNewPasswordClick(it, actionId) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true,
                cancelListener = { presenterCallback.onRemoveDialogState(tag) }
            ),
            tag = tag,
            params = Pair(errorStringResources, actionId),
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * Unlike the create dialog, this also passes the error resource into the dialog; the action id
     * again travels with the entered password.
     */
    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if(containsDialogInStack(tag)) return
        addToStack(
            dialog = context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = { presenterCallback.onEnterPasswordClick(it, actionId) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true,
                cancelListener = { presenterCallback.onRemoveDialogState(tag) }
            ),
            tag = tag,
            params = Pair(errorStringResources, actionId),
            saveDialogState = { presenterCallback.onSaveDialogState(it) })
    }

    override fun showDialogDetachSensor(tag: String, cellNumber: Int) {
        if(containsDialogInStack(tag)) return
        // On confirm, the state is removed explicitly because dismiss() does not fire the cancel
        // listener; Cancel uses cancel(), which triggers cancelListener to remove it.
        addToStack(
            dialog = context.showAlertDialog(
                title = R.string.attention,
                message = R.string.are_you_shure_you_want_disconnect_device,
                positiveBtn = R.string.disconnect,
                positiveBtnClick = { dialog, _ ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onDialogClickDetachSensorFromCell(cellNumber)
                    dialog.dismiss()
                },
                negativeBtn = R.string.cancel,
                negativeBtnClick = { dialog, _ -> dialog.cancel() },
                cancelable = true,
                cancelListener = { presenterCallback.onRemoveDialogState(tag) }
            ),
            tag = tag,
            params = cellNumber,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * The empty cell number is captured by every callback, so whichever attach method the user
     * picks (name, MAC or network address) targets that cell; usedAddresses is passed to the
     * dialog.
     */
    override fun showDialogAttachSensor(tag: String, emptyCellNumber: Int, usedAddresses: List<Int>) {
        if(containsDialogInStack(tag)) return
        // Not cancelable, so state removal depends on the negative button and dismiss callbacks;
        // the QR scan action is forwarded to the presenter without closing state here.
        addToStack(
            dialog = context.showDialogAttachSensorToBsBleOrAddress(
                onClickAttachDeviceByNameCallback = { sensorName->
                    presenterCallback.onEnterNameForAttachSensor(
                        emptyCellNumber,
                        sensorName
                    )
                },
                onClickAttachDeviceByMacCallback = { sensorAddress ->
                    presenterCallback.onEnterMacAddressForAttachSensor(
                        emptyCellNumber,
                        sensorAddress
                    )
                },
                sensorNetworkAddresses = usedAddresses,
                onEnterSensorNetworkAddressCallback = { sensorNetworkAddress ->
                    presenterCallback.onEnterNetworkAddressForAttachSensor(
                        emptyCellNumber,
                        sensorNetworkAddress
                    )
                },
                setOnScanCallback = { presenterCallback.onDialogClickScanQrCode() },
                cancelable = false,
                negativeClickCallback = { presenterCallback.onRemoveDialogState(tag) },
                dismissDialogCallback = { presenterCallback.onRemoveDialogState(tag) }
            ),
            tag = tag,
            params = emptyCellNumber,
            saveDialogState = { presenterCallback.onSaveDialogState(it)})
    }

    override fun showDialogAttachSensorSuccess(
        tag: String,
        sensorName: String?,
        sensorMacAddress: String?,
        sensorNetworkAddress: String?,
    ) {
        // The message follows a priority order: a non-blank name wins, then a MAC address
        // reformatted for display, then a network address, otherwise a generic string resource;
        // for example, a null name with a MAC present gives the MAC message.
        if(containsDialogInStack(tag)) return
        addToStack(
            dialog = context.showAlertDialog(
                title = R.string.attention,
                message = if (!sensorName.isNullOrBlank()) context.getString(
                    R.string.sensor_with_name_value_successfully_linked_to_the_cell,
                    sensorName) else if (!sensorMacAddress.isNullOrBlank()) context.getString(
                    R.string.sensor_with_mac_address_value_successfully_linked_to_the_cell,
                    sensorMacAddress.toMacAddressFormat()) else if(!sensorNetworkAddress.isNullOrBlank()) context.getString(
                    R.string.sensor_with_network_address_value_successfully_linked_to_the_cell,
                    sensorNetworkAddress) else R.string.sensor_attach_success,
                cancelable = true,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { dialog, _ -> presenterCallback.onRemoveDialogState(tag);
                    dialog.dismiss() },
                cancelListener = { presenterCallback.onRemoveDialogState(tag) }
            ),
            tag = tag,
            params = sensorName to sensorMacAddress,
            saveDialogState = { presenterCallback.onSaveDialogState(it) })
    }

    /**
     * Blocks the add button while busy so a new attach flow cannot start during an ongoing
     * operation; hideProgress reverses both changes.
     */
    override fun showProgress() {
        binding.containerActionBar.setProgressState(true)
        binding.fabAdd.isEnabled = false
    }

    override fun hideProgress() {
        binding.containerActionBar.setProgressState(false)
        binding.fabAdd.isEnabled = true
    }


    /**
     * Short-lived message anchored to the root of this screen.
     */
    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Closes and unregisters the dialog under this tag in the base view's stack, after which a
     * dialog with the same tag can be shown again.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        super.clearAlertDialogStack()
    }

    /**
     * Binding and unbinding are delegated to the base view; the presenter owns the connection
     * object and must pass the same instance to detachSensorService.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection = connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection = connection)
    }

}
