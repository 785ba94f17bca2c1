/*
 * Android view half of an MVP screen that shows and edits a tarirovka table for a USB-connected
 * device, backed by a TarirovkaTableFragmentBinding. onFinishInflate must run first: it stores the
 * presenter callback, fills every label with a loading placeholder and wires the toolbar, step
 * button, add button and swipe-to-delete into presenter calls. attachScreenContent then applies a
 * whole TdUsbTarirTableScreenContent snapshot, while the narrower update methods refresh single
 * parts as data arrives. Each dialog goes through the base class's tag-keyed dialog stack: a tag
 * already present is not shown twice, and onSaveDialogState and onRemoveDialogState keep the
 * presenter informed of which dialogs are open.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.table.view

import android.content.Context
import android.content.ServiceConnection
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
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
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setStableState
import ru.peltera.config.internal.util.setStableStateWithError
import ru.peltera.config.internal.util.setCalibrateState
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.utilSetTextColor
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogTarirChangeStep
import ru.peltera.config.internal.util.showDialogChangeTarirRow
import ru.peltera.config.internal.util.showDialogEnterMissingTarirParam
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.adapter.SwipeToDeleteCallbackNew
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.screen_content.TdUsbTarirTableScreenContent

@Suppress("SetTextI18n")
class TdUsbTarirTableViewImpl(
    private val binding: TarirovkaTableFragmentBinding,
    fragment: WeakReference<Fragment>,
) : BaseUsbMvpViewNew<TdUsbTarirTableView.PresenterCallback>(fragment), TdUsbTarirTableView {
    
    /**
     * Taken from the root view so that string lookups, popup themes and dialogs all use the
     * fragment view's context.
     */
    override val context: Context = binding.root.context
    
    /**
     * Lazy, so the string is resolved once on first use; it stands in wherever a screen value is
     * still null.
     */
    private val paramLoadingStr: String by lazy {
        context.getString(R.string.param_loading)
    }
    
    /**
     * Sets presenterCallback before any listener can fire; every later method reads that field, so
     * none may be called before this one.
     */
    override fun onFinishInflate(presenterCallback: TdUsbTarirTableView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        
        binding.toolbar.configuration(
            titleRes = R.string.tarirovka,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = presenterCallback::onBtnBackClick,
            btnOptionsImageRes = R.drawable.more_vert_black,
            onBtnOptionsClick = { presenterCallback.onClickShowOptionsMenu() },
        )
        // Placeholders stay until the first screen content or data response replaces them.
        binding.tvSerialNumber.utilSetText(R.string.serial_number_with_value, paramLoadingStr)
        binding.btnStep.utilSetText(R.string.step_with_value, paramLoadingStr)
        binding.btnStep.setOnClickListener { presenterCallback.onBtnChangeStepClick() }
        binding.tvAddress.text = paramLoadingStr
        binding.tvTarirType.text = paramLoadingStr
        binding.tvInitialTankValue.utilSetText(R.string.initial_tank_with_value, paramLoadingStr)
        // Hidden at start because only the "SLIV" branch of setTarirType shows the initial tank
        // value.
        binding.tvInitialTankValue.isVisible = false
        binding.tvTemperature.utilSetText(R.string.temperature_with_value, paramLoadingStr)
        binding.tvLevel.utilSetText(R.string.level_with_value, paramLoadingStr)
        binding.tvCalibrateState.run {
            setText(R.string.needed_calibration)
            isVisible = false
        }
        binding.tvStableState.isVisible = false
        binding.tvFuelTitle.setText(R.string.fuel)
        binding.tvLevelTitle.setText(R.string.level)
        binding.fabAdd.setOnClickListener { presenterCallback.onBtnAddNewRowClick() }
        val recycler = binding.recyclerView
        LinearLayoutManager(recycler.context).apply {
            // With reverseLayout, adapter position 0 sits at the bottom and later rows stack
            // upward.
            reverseLayout = true
            recycler.layoutManager = this
        }
        (recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // A swipe only reports the item; the presenter decides on removal and may then call
        // showSnackBarAfterRemovedTarirRow to offer undo.
        SwipeToDeleteCallbackNew { item ->
            presenterCallback.onSwipeToRemoveTableRow(item)
        }.let {
            ItemTouchHelper(it).attachToRecyclerView(recycler)
        }
    }
    
    /**
     * Reapplies the full snapshot, such as after the view is recreated, so both progress
     * indicators, the adapter and every label match the presenter's state.
     */
    override fun attachScreenContent(screenContent: TdUsbTarirTableScreenContent) {
        binding.toolbar.setProgressState(screenContent.communicatingState)
        binding.containerProgressBar.setProgressState(screenContent.progressState)
        binding.recyclerView.adapter = screenContent.tableItemsAdapter
        binding.tvSerialNumber.utilSetText(
            R.string.serial_number_with_value,
            screenContent.serialNumber?.toString() ?: paramLoadingStr
        )
        
        // Reuses the partial update so level, temperature, address and calibration follow the same
        // null fallback as live responses.
        updateAfterAllDataResponse(screenContent)
        setStableStateWithError(
            haveError = screenContent.haveError,
            errorStringRes = screenContent.errorStringRes,
            stableState = screenContent.isStable
        )
        updateStep(screenContent.step)
        setTarirType(screenContent.tarirType, screenContent.initialTankValue)
    }
    
    /**
     * Each null field falls back to the placeholder; for example, level null gives the
     * level_with_value string formatted with the loading text.
     */
    override fun updateAfterAllDataResponse(screenContent: TdUsbTarirTableScreenContent) {
        binding.tvLevel.utilSetText(
            R.string.level_with_value,
            screenContent.level?.toString() ?: paramLoadingStr
        )
        binding.tvTemperature.utilSetText(
            R.string.temperature_with_value,
            screenContent.temperature?.toString() ?: paramLoadingStr
        )
        binding.tvAddress.utilSetText(
            R.string.network_address_with_value,
            screenContent.networkAddress ?: paramLoadingStr
        )
        setCalibrateState(screenContent.isNeededCalibrate)
    }
    
    override fun setCalibrateState(state: Boolean) {
        binding.tvCalibrateState.setCalibrateState(state)
    }
    
    /**
     * The inner call resolves to the imported helper of the same name, which takes two extra
     * callbacks, so this is delegation and not recursion.
     */
    override fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?) {
        setStableStateWithError(
            haveError = haveError,
            errorStringRes = errorStringRes,
            stableState = stableState,
            onShowError = { text, textColor ->
                binding.tvStableState.run {
                    // The error path makes the label visible here; showing the stable state is
                    // left to the setStableState extension.
                    isVisible = true
                    setText(text)
                    utilSetTextColor(textColor)
                }
            },
            onShowStableState = binding.tvStableState::setStableState
        )
    }
    
    override fun updateStep(step: Int?) {
        binding.btnStep.utilSetText(R.string.step_with_value, step?.toString() ?: paramLoadingStr)
    }
    
    /**
     * Only "SLIV" shows the initial tank line; "ZALIV" hides it, and any other value, null
     * included, shows the loading text and hides it.
     */
    override fun setTarirType(type: String?, initialTankValue: Int?) {
        when (type) {
            "SLIV" -> {
                binding.tvTarirType.setText(R.string.sliv)
                binding.tvInitialTankValue.run {
                    isVisible = true
                    // With "SLIV" and initialTankValue null, the line shows the bare placeholder
                    // without the initial_tank_with_value prefix; with 50 it shows that string
                    // formatted with "50".
                    text = initialTankValue?.let {
                        context.getString(R.string.initial_tank_with_value, it.toString())
                    } ?: paramLoadingStr
                }
            }
            
            "ZALIV" -> {
                binding.tvTarirType.setText(R.string.zaliv)
                binding.tvInitialTankValue.isVisible = false
            }
            
            else -> {
                binding.tvTarirType.setText(R.string.param_loading)
                binding.tvInitialTankValue.isVisible = false
            }
        }
    }
    
    override fun showActionBarOptionsMenu(menuItems: List<Pair<Int, Int>>) {
        // ContextThemeWrapper applies the PopupMenu style, and the menu is anchored to the
        // toolbar's options button.
        PopupMenu(
            ContextThemeWrapper(context, R.style.PopupMenu),
            binding.toolbar.btnOptionsMenu
        ).apply {
            // Each Pair of Ints is handed to the addMenuItems helper; a click forwards only the
            // item id to the presenter.
            menu.addMenuItems(menuItems)
            setOnMenuItemClickListener { item ->
                presenterCallback.onClickOptionsMenuItem(item.itemId)
                // Returning true marks the click as handled.
                true
            }
        }.run {
            show()
        }
    }
    
    /**
     * The Cancel action lets the presenter restore the row removed by the last swipe.
     */
    override fun showSnackBarAfterRemovedTarirRow() {
        Snackbar
            .make(binding.root, R.string.deleted, Snackbar.LENGTH_LONG)
            .setAction(R.string.cancel) {
                presenterCallback.onCancelRemoveTarirRowClick()
            }
            .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            .show()
    }
    
    override fun showDialogConfirmExit(tag: String) {
        // Return early so that repeated calls, such as when the presenter restores state, do not
        // stack duplicate dialogs under the same tag.
        if (containsDialogInStack(tag)) return
        // The positive button uses dismiss, which does not fire the cancel listener, so it clears
        // the dialog state itself; the negative button and back press use cancel and reach
        // cancelListener.
        context.showAlertDialog(
            title = R.string.attention,
            message = R.string.tarirovka_exit_message,
            positiveBtn = R.string.finish,
            positiveBtnClick = { dialog, _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onOptionalShowRecommendOnFiltrationDialog()
                dialog.dismiss()
            },
            negativeBtn = R.string.next,
            negativeBtnClick = { dialog, _ -> dialog.cancel() },
            cancelable = true,
            cancelListener = {
                presenterCallback.onRemoveDialogState(tag)
            }
        ).let {
            // Registers the dialog under its tag with no payload and hands the save callback to
            // the stack.
            addToStack(it, tag, null, presenterCallback::onSaveDialogState)
        }
    }
    
    /**
     * Both the OK button and a back press call cancel, so cancelListener is the single place that
     * clears this dialog's state.
     */
    override fun showDialogRecommendOffFiltration(tag: String) {
        if (containsDialogInStack(tag)) return
        context.showAlertDialog(
            title = R.string.attention,
            message = R.string.tarirovka_recommended_off_smoothing,
            positiveBtn = R.string.ok_i_got_it,
            positiveBtnClick = { dialog, _ -> dialog.cancel() },
            cancelable = true,
            cancelListener = {
                presenterCallback.onRemoveDialogState(tag)
            }
        ).let {
            addToStack(it, tag, null, presenterCallback::onSaveDialogState)
        }
    }
    
    /**
     * Cancelling, by OK or back, clears the state and then asks the presenter to go to the
     * previous screen; this dialog follows the exit confirmation.
     */
    override fun showDialogRecommendOnFiltration(tag: String) {
        if (containsDialogInStack(tag)) return
        context.showAlertDialog(
            title = R.string.recomendation,
            message = R.string.dont_forget_install_smoothing,
            positiveBtn = R.string.Ok,
            positiveBtnClick = { dialog, _ -> dialog.cancel() },
            cancelable = true,
            cancelListener = {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNeededNavigateToPreviousScreen()
            }
        ).let { alert ->
            addToStack(alert, tag, null, presenterCallback::onSaveDialogState)
        }
    }
    
    /**
     * The current step is stored as the dialog payload, so the presenter can reopen the dialog
     * with the same value after a restore.
     */
    override fun showDialogChangeStep(tag: String, step: Int?) {
        if (containsDialogInStack(tag)) return
        context.showDialogTarirChangeStep(
            tag = tag,
            step = step,
            onSuccessChangeStep = presenterCallback::onNeededChangeStep,
            onRemoveDialogState = { dialogTag -> presenterCallback.onRemoveDialogState(dialogTag) }
        ).let { alert ->
            addToStack(alert, tag, step, presenterCallback::onSaveDialogState)
        }
    }
    
    /**
     * The row and its position are saved as a Pair payload; on success the presenter gets the
     * original line and position together with the new level and value.
     */
    override fun showDialogChangeTarirRow(tag: String, tarirLine: TarirLine, position: Int) {
        if (containsDialogInStack(tag)) return
        context.showDialogChangeTarirRow(
            tag = tag,
            tarirLine = tarirLine,
            onSuccessChangeRow = { liquidLevel, value ->
                presenterCallback.onNeededChangeTarirRow(tarirLine, position, liquidLevel, value)
            },
            omRemoveDialogState = {
                presenterCallback.onRemoveDialogState(tag)
            }
        ).let { alert ->
            addToStack(alert, tag, tarirLine to position, presenterCallback::onSaveDialogState)
        }
    }
    
    /**
     * Cancelling this dialog leaves the screen, so the table cannot be shown without the missing
     * parameters.
     */
    override fun showDialogEnterMissingTarirParams(tag: String) {
        if (containsDialogInStack(tag)) return
        context.showDialogEnterMissingTarirParam(
            tag = tag,
            onSuccessEnter = { tarirType, liquid, tankValue ->
                presenterCallback.onEnterMissingTarirParam(tarirType, liquid, tankValue)
            },
            onCancel = {
               presenterCallback.onNeededNavigateToPreviousScreen()
            },
            onRemoveDialogState = { dialogTag ->
                presenterCallback.onRemoveDialogState(dialogTag)
            }
        ).let { alert ->
            addToStack(alert, tag, null, presenterCallback::onSaveDialogState)
        }
    }
    
    /**
     * Cancelling clears the state and sends the user to the connection type selection screen.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        if (containsDialogInStack(tag)) return
        context.showAlertDialog(
            title = R.string.attention,
            message = R.string.select_another_connection_type,
            positiveBtn = R.string.Ok,
            positiveBtnClick = { dialog, _ -> dialog.cancel() },
            cancelable = true,
            cancelListener = {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNeededNavigateToSelectTypeConnectionScreen()
            }
        ).let { alert ->
            addToStack(alert, tag, null, presenterCallback::onSaveDialogState)
        }
    }
    
    /**
     * Toolbar progress marks ongoing device communication; the full-screen progress container is
     * handled separately below.
     */
    override fun showCommunicatingProgress() {
        binding.toolbar.setProgressState(true)
    }
    
    override fun hideCommunicatingProgress() {
        binding.toolbar.setProgressState(false)
    }
    
    /**
     * The add button is hidden while loading, so no new rows can be requested until hideProgress
     * shows it again.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
        binding.fabAdd.isVisible = false
    }
    
    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
        binding.fabAdd.isVisible = true
    }
    
    /**
     * Binding and unbinding are delegated to the base class; the presenter owns the
     * ServiceConnection and must pass the same one to both calls.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }
    
    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }
    
    override fun showSnackBar(message: String) {
        // The duration -1 equals Snackbar.LENGTH_SHORT.
        Snackbar.make(binding.root, message, -1).show()
    }
    
    override fun showSnackBar(message: Int, args: Any?) {
        // Shows the string resource with the same short duration.
        Snackbar.make(binding.root, message, -1).show()
    }
    
    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }
    
    /**
     * Removes only the dialog under this tag from the base class stack; clearDialogsStack below
     * removes all of them.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }
    
    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
