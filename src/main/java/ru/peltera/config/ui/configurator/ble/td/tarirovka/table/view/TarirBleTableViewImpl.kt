/*
 * Connects the calibration-table screen's layout to presenter callbacks and renders the state the
 * presenter pushes. onFinishInflate has to run first. It stores presenterCallback, which the menu,
 * snackbar and dialog handlers read later, and it fills every field with placeholder text.
 * attachScreenContent then applies a whole snapshot: adapter, progress, error or stable state,
 * address, step and calibration type. The update and set methods change single fields as device
 * responses arrive. Dialogs go through the base class's tag-keyed stack, so each tag is shown at
 * most once, and the presenter is asked to save or drop each dialog's state.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.table.view

import android.content.Context
import android.content.ServiceConnection
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TarirovkaTableFragmentBinding
import ru.peltera.config.internal.util.addMenuItems
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setCalibrateState
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setStableState
import ru.peltera.config.internal.util.setStableStateWithError
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogChangeTarirRow
import ru.peltera.config.internal.util.showDialogEnterMissingTarirParam
import ru.peltera.config.internal.util.showDialogTarirChangeStep
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.utilSetTextColor
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.screen_content.TarirBleTableScreenContent
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.adapter.SwipeToDeleteCallbackNew

/**
 * Gets a ready binding plus a weak fragment reference, which is handed to BaseBleMvpView. The view
 * never inflates layouts itself.
 */
class TarirBleTableViewImpl(
    private val binding: TarirovkaTableFragmentBinding,
    parentFragment: WeakReference<Fragment>,
) : BaseBleMvpView<TarirBleTableView.PresenterCallback>(parentFragment),
    TarirBleTableView {

    /**
     * Taken from the binding root. It is used to theme the popup menu and to build every alert
     * dialog below.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: TarirBleTableView.PresenterCallback) = binding.run {
        // The listeners set up in this method capture the parameter directly. The menu, snackbar
        // and dialog handlers in other methods read this stored field instead, so nothing else
        // works until this assignment has run.
        this@TarirBleTableViewImpl.presenterCallback = presenterCallback

        toolbar.configuration(
            titleRes = R.string.tarirovka,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() },
            btnOptionsImageRes = R.drawable.more_vert_black,
            onBtnOptionsClick = { presenterCallback.onBtnActionBarOptionsMenuClick() }
        )

        // "..." is the placeholder for values that have not arrived yet.
        // updateAfterAllDataResponse and updateStep show the same text when a value is null.
        tvSerialNumber.utilSetText(R.string.serial_number_with_value, "...")

        btnStep.utilSetText(R.string.step_with_value, "...")
        btnStep.setOnClickListener {
            presenterCallback.onBtnChangeStepClick()
        }

        tvAddress.setText(R.string.param_loading)

        tvTarirType.setText(R.string.param_loading)

        tvInitialTankValue.utilSetText(R.string.initial_tank_with_value, "...")
        // Stays hidden unless setTarirType receives "SLIV".
        tvInitialTankValue.isGone = true

        tvTemperature.utilSetText(R.string.temperature_with_value, "...")
        tvLevel.utilSetText(R.string.level_with_value, "...")

        tvCalibrateState.apply {
            setText(R.string.needed_calibration)
            // Starts hidden, and only the setCalibrateState helper changes it later.
            isGone = true
        }

        tvStableState.isGone = true

        tvFuelTitle.setText(R.string.fuel)
        tvLevelTitle.setText(R.string.level)

        fabAdd.setOnClickListener {
            presenterCallback.onBtnAddNewRowClick()
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context).also {
                // With reverseLayout, adapter position 0 is drawn at the bottom, so the list is
                // laid out from the bottom edge upward.
                it.reverseLayout = true
            }
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // The swipe callback hands its argument straight to the presenter. Removing the row is
            // left to the presenter.
            val stdcn = SwipeToDeleteCallbackNew {
                presenterCallback.onSwipeToRemoveTableRow(it)
            }

            // Swipe gestures only reach the callback after it is attached to this RecyclerView
            // through ItemTouchHelper.
            ItemTouchHelper(
                stdcn
            ).attachToRecyclerView(this)
        }
        // apply returns the RecyclerView, so without this Unit the run block would yield the
        // RecyclerView instead of the Unit the override needs.
        Unit
    }

    override fun attachScreenContent(screenContent: TarirBleTableScreenContent) = binding.run {
        // There are two separate indicators: the toolbar one for device communication and the
        // container one for the blocking progress overlay.
        toolbar.setProgressState(state = screenContent.communicatingState)
        containerProgressBar.setProgressState(state = screenContent.progressState)

        recyclerView.apply {
            // The adapter instance comes from the screen content and is not created by this view.
            this.adapter = screenContent.tableItemsAdapter
        }

        // Reused here so that serial number, level, temperature and calibration follow the same
        // null-to-placeholder rules as partial updates.
        updateAfterAllDataResponse(screenContent = screenContent)

        setStableStateWithError(
            haveError = screenContent.haveError,
            errorStringRes = screenContent.errorStringRes,
            stableState = screenContent.isStable
        )

        screenContent.macAddress.also {
            updateMacAddress(macAddress = it)
        }

        screenContent.step.also {
            updateStep(step = it)
        }

        setTarirType(
            type = screenContent.tarirType,
            initialTankValue = screenContent.initialTankValue
        )
    }

    /**
     * A null field shows "..." instead of a value. The level label depends on
     * isConversionToLitresEnabled: with conversion on and a level of 120, the text uses
     * litres_with_value with "120", otherwise level_with_value.
     */
    override fun updateAfterAllDataResponse(screenContent: TarirBleTableScreenContent) = binding.run {
        tvSerialNumber.utilSetText(
            R.string.serial_number_with_value,
            screenContent.serialNumber?.toString() ?: "..."
        )
        tvLevel.utilSetText(
            if (screenContent.isConversionToLitresEnabled)
                R.string.litres_with_value
            else
                R.string.level_with_value,
            screenContent.level?.toString() ?: "..."
        )
        tvTemperature.utilSetText(
            R.string.temperature_with_value,
            screenContent.temperature?.toString() ?: "..."
        )

        setCalibrateState(
            state = screenContent.isNeededCalibrate
        )
    }

    override fun setCalibrateState(state: Boolean) = binding.run {
        // Calls the TextView extension of the same name, told apart by its receiver, so this does
        // not recurse.
        tvCalibrateState.setCalibrateState(state = state)
    }

    override fun setStableStateWithError(
        haveError: Boolean,
        @StringRes errorStringRes: Int?,
        stableState: Boolean?
    ): Unit = binding.run {
        // Resolves to the imported helper, not to this method: only the helper takes
        // onShowError and onShowStableState, so this is not recursion.
        setStableStateWithError(
            haveError = haveError,
            errorStringRes = errorStringRes,
            stableState = stableState,
            onShowError = { errorStringRes, errorTextColor ->
                tvStableState.apply {
                    // On an error the helper supplies both the string and the colour, and the
                    // status view is forced visible even though onFinishInflate hid it.
                    isVisible = true
                    setText(errorStringRes)
                    utilSetTextColor(errorTextColor)
                }
            },
            onShowStableState = tvStableState::setStableState
        )
    }

    override fun updateStep(step: Int?) = binding.run {
        // A null step shows "..." and any number is shown as text; for example, a step of 5
        // becomes step_with_value with "5".
        if (step == null) {
            btnStep.utilSetText(
                R.string.step_with_value,
                "..."
            )
        } else {
            btnStep.utilSetText(
                R.string.step_with_value,
                step.toString()
            )
        }
    }

    override fun setTarirType(type: String?, initialTankValue: Int?) = binding.run {
        // Matches the type string exactly. "SLIV" shows the initial-tank field, with the loading
        // text if initialTankValue is null; for example, 300 becomes initial_tank_with_value with
        // "300". "ZALIV" hides the field. Any other value, null included, shows the loading text
        // and hides the field.
        when (type) {
            "SLIV" -> {
                tvTarirType.setText(R.string.sliv)

                tvInitialTankValue
                    .isVisible = true
                if (initialTankValue == null) {
                    tvInitialTankValue.setText(R.string.param_loading)
                } else {
                    tvInitialTankValue.utilSetText(
                        R.string.initial_tank_with_value,
                        initialTankValue.toString()
                    )
                }
            }
            "ZALIV" -> {
                tvTarirType.setText(R.string.zaliv)

                tvInitialTankValue
                    .isGone = true
            }
            else -> {
                tvTarirType.setText(R.string.param_loading)

                tvInitialTankValue
                    .isGone = true
            }
        }
        // The explicit Unit keeps the expression body typed as Unit whatever the when branches end
        // with.
        Unit
    }

    override fun updateMacAddress(macAddress: String?) = binding.run {
        // Null means the address is still unknown, so the loading text is shown.
        if (macAddress == null) {
            tvAddress.setText(R.string.param_loading)
        } else {
            tvAddress.setText(macAddress)
        }
    }

    /**
     * Builds a new popup anchored to the toolbar's options button each time it is called. The
     * handler compares item ids with MenuIds ordinals, so the ids in menuItems must come from
     * those ordinals. Unknown ids return false, which leaves the click unhandled.
     */
    override fun showActionBarOptionsMenu(menuItems: List<Pair<Int, Int>>) {
        PopupMenu(
            ContextThemeWrapper(context, R.style.PopupMenu),
            binding.toolbar.btnOptionsMenu
        ).run {
            menu.addMenuItems(menuItems)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    MenuIds.SHARE_TABLE.ordinal -> {
                        presenterCallback.onOptionsMenuShareClick()
                        true
                    }
                    MenuIds.SAVE_IN_FILE.ordinal -> {
                        presenterCallback.onOptionsMenuSaveFileClick()
                        true
                    }
                    // Finishing calibration goes through the same presenter path as the toolbar
                    // back button.
                    MenuIds.FINISH_TARIROVKA.ordinal -> {
                        presenterCallback.onBtnBackClick()
                        true
                    }
                    MenuIds.DIAGRAM.ordinal -> {
                        presenterCallback.onOptionsMenuDiagramClick()
                        true
                    }
                    else -> false
                }
            }
            show()
        }
    }

    /**
     * The long duration gives time for the Cancel action, which asks the presenter to restore the
     * removed row.
     */
    override fun showSnackBarAfterRemovedTarirRow() = binding.run {
        Snackbar.make(
            root,
            R.string.deleted,
            Snackbar.LENGTH_LONG
        ).apply {
            setAction(R.string.cancel) {
                presenterCallback.onCancelRemoveTarirRowClick()
            }
            // The bar slides in instead of using the default fade.
            animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
            show()
        }
        Unit
    }

    /**
     * Returns early if a dialog with this tag is already on the stack, so repeated calls never
     * stack duplicates. The positive button clears the saved state itself and uses dismiss(),
     * which does not fire the cancel listener, so onRemoveDialogState runs once. The negative
     * button uses cancel(), which does fire cancelListener, so that path clears the state through
     * the listener.
     */
    override fun showDialogConfirmExit(tag: String) {
        if (containsDialogInStack(tag = tag)) return

        addToStack(
            dialog = context.showAlertDialog(
                title = R.string.attention,
                message = R.string.tarirovka_exit_message,
                positiveBtn = R.string.finish,
                positiveBtnClick = { dialogInterface, _ ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onOptionalShowRecommendOnFiltrationDialog()

                    dialogInterface.dismiss()
                },
                negativeBtn = R.string.next,
                negativeBtnClick = { dialogInterface, _ ->
                    dialogInterface.cancel()
                },
                cancelable = true,
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag)
                },
            ),
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * The OK button calls cancel(), so the button and the back press both end in the one
     * cancelListener that clears this tag's state.
     */
    override fun showDialogRecommendOffFiltration(tag: String) {
        if (containsDialogInStack(tag = tag)) return

        addToStack(
            dialog = context.showAlertDialog(
                title = R.string.attention,
                message = R.string.tarirovka_recommended_off_smoothing,
                positiveBtn = R.string.ok_i_got_it,
                positiveBtnClick = { dialogInterface, _ ->
                    dialogInterface.cancel()
                },
                cancelable = true,
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag)
                }
            ),
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * The OK button and the back press both reach cancelListener, which clears the dialog state
     * and then asks the presenter to leave the screen.
     */
    override fun showDialogRecommendOnFiltration(tag: String) {
        if (containsDialogInStack(tag = tag)) return

        addToStack(
            dialog = context.showAlertDialog(
                title = R.string.recomendation,
                message = R.string.dont_forget_install_smoothing,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { dialogInterface, _ ->
                    dialogInterface.cancel()
                },
                cancelable = true,
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag)

                    presenterCallback.onNeededNavigateToPreviousScreen()
                }
            ),
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * The current step is handed to addToStack as params along with the tag. A confirmed value
     * goes to onNeededChangeStep.
     */
    override fun showDialogChangeStep(tag: String, step: Int?) {
        if (containsDialogInStack(tag = tag)) return

        addToStack(
            dialog = context.showDialogTarirChangeStep(
                tag = tag,
                step = step,
                onSuccessChangeStep = { presenterCallback.onNeededChangeStep(it) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(it) }
            ),
            tag = tag,
            params = step,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * The original line and its position are captured, so the presenter receives both with the new
     * fuel and level values. The removal callback ignores its own argument and clears the outer
     * tag. The line and position pair is handed to addToStack as params.
     */
    override fun showDialogChangeTarirRow(
        tag: String,
        tarirLine: TarirLine,
        position: Int
    ) {
        if (containsDialogInStack(tag = tag)) return

        addToStack(
            dialog = context.showDialogChangeTarirRow(
                tag = tag,
                tarirLine = tarirLine,
                onSuccessChangeRow = { fuel, level ->
                    presenterCallback.onNeededChangeTarirRow(
                        tarirLine = tarirLine,
                        position = position,
                        newFuel = fuel,
                        newLevel = level
                    )
                },
                omRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(tag)
                }
            ),
            tag = tag,
            params = tarirLine to position,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * All three entered values are forwarded together, and cancelling sends the presenter back to
     * the previous screen.
     */
    override fun showDialogEnterMissingTarirParams(tag: String) {
        if (containsDialogInStack(tag = tag)) return

        addToStack(
            dialog = context.showDialogEnterMissingTarirParam(
                tag = tag,
                onSuccessEnter = { tarirType, step, initialTankValue ->
                    presenterCallback.onEnterMissingTarirParam(
                        tarirType = tarirType,
                        initialTankValue = initialTankValue,
                        step = step
                    )
                },
                onCancel = {
                    presenterCallback.onNeededNavigateToPreviousScreen()
                },
                onRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(it)
                }
            ),
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    override fun showCommunicatingProgress() = binding.run {
        toolbar.setProgressState(state = true)
    }
    override fun hideCommunicatingProgress() = binding.run {
        toolbar.setProgressState(state = false)
    }
    /**
     * The add button is hidden while the blocking progress is shown and comes back only through
     * hideProgress.
     */
    override fun showProgress() = binding.run {
        containerProgressBar.setProgressState(state = true)
        fabAdd.isGone = true
    }
    override fun hideProgress() = binding.run {
        containerProgressBar.setProgressState(state = false)
        fabAdd.isVisible = true
    }

    /**
     * Binding and unbinding the sensor service are delegated to BaseBleMvpView.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection = connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection = connection)
    }

    /**
     * A short snackbar with no action, used for plain messages.
     */
    override fun showSnackBar(message: String) = binding.run {
        Snackbar.make(
            root,
            message,
            Snackbar.LENGTH_SHORT
        ).apply {
            show()
        }
        Unit
    }

    override fun showSnackBar(@StringRes message: Int, args: Any?) = binding.run {
        Snackbar.make(
            root,
            message,
            Snackbar.LENGTH_SHORT
        ).apply {
            show()
        }
        Unit
    }

    override fun hideKeyboard() = binding.run {
        root.hideKeyboard()
    }

    /**
     * Dialog removal is delegated to the base class's tag-keyed stack, the same one addToStack and
     * containsDialogInStack use.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag = tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    /**
     * Ordinals serve as menu item ids, so reordering these constants changes which click handler
     * each id reaches.
     */
    enum class MenuIds {
        SAVE_IN_FILE,
        SHARE_TABLE,
        FINISH_TARIROVKA,
        DIAGRAM
    }
}
