/*
 * Runs the black-box logger screen. It sets up the action bar, two number pickers (days 0–30,
 * hours 0–23) and three action buttons, and passes each user action to the presenter callback
 * assigned in onFinishInflate. The presenter drives the screen back through attachScreenContent
 * and the update methods, which restore pickers, progress, the diagram button and which buttons
 * are enabled. Dialogs go through the base class's tag-keyed stack: each showDialog method returns
 * early if its tag is already stacked, and it reports save and remove events to the presenter. The
 * progress dialog observes three ObservableFields owned here, so progress updates change an open
 * dialog in place.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.databinding.BleLoggerFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBlackBoxEnd
import ru.peltera.config.internal.util.showDialogBlackBoxProgress
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td.logger.main.screen_content.TdBleBlackBoxScreenContent

/**
 * Receives the generated binding for the logger layout and a weak reference to the hosting
 * fragment, which is handed to BaseBleMvpView.
 */
class TdBleBlackBoxViewImpl(
    internal val binding: BleLoggerFragmentBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<TdBleBlackBoxView.PresenterCallback>(parentFragment),
    TdBleBlackBoxView {

    /**
     * Built once with the app's current language and reused for every day and hour label.
     */
    private val localizeManager = TdBleBlackBoxLocalizeManager(App.getInstance().currentLanguage)
    /**
     * These three fields are shared with the progress dialog. Their starting values match what
     * resetDialogBlackBoxProgress writes back.
     */
    private val logProgressInPercent = ObservableField(0)
    private val logProgressText = ObservableField("0 %")
    private val logProgressPackageSize = ObservableField(".../...")

    /**
     * Taken from the root view and used as the host for every dialog this view shows.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: TdBleBlackBoxView.PresenterCallback) {
        // Stored in the base-class field because the dialog and button methods read it. The
        // listeners below capture the parameter directly.
        this.presenterCallback = presenterCallback
        // The back arrow forwards to onBtnBackClick, and the diagram icon asks the presenter to
        // navigate to the diagram.
        binding.containerActionbar.configuration(
            R.string.black_box, null, R.drawable.arrow_back_black, presenterCallback::onBtnBackClick,
            R.drawable.ic_diagram, { presenterCallback.onNeededNavigateToDiagram() }
        )
        // These are default labels. They are replaced once a picker changes or updatePickersValue
        // runs.
        binding.tvTimeDescription.setText(R.string.download_data_for_the_last)
        binding.tvCountDays.setText(R.string.day_one)
        binding.tvCountHours.setText(R.string.hour_one)

        binding.numberPickerDays.apply {
            maxValue = 30
            minValue = 0
            // Blocking descendant focus keeps the picker's inner text field from taking focus, so
            // values are chosen by scrolling rather than typing.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

            // The label is relocalized before the presenter is told, so the text matches the new
            // count.
            setOnValueChangedListener { _, _, newVal ->
                localizeManager.localizeDay(newVal) { binding.tvCountDays.setText(it) }
                presenterCallback.onChangePickerDay(newVal)
            }
        }

        binding.numberPickerHours.apply {
            maxValue = 23
            minValue = 0
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

            setOnValueChangedListener { _, _, newVal ->
                localizeManager.localizeHour(newVal) { binding.tvCountHours.setText(it) }
                presenterCallback.onChangePickerHour(newVal)
            }
        }

        binding.btnGetLog.apply {
            setText(R.string.get)
            setOnClickListener {
                // Reads both pickers at click time; for example, 2 days and 5 hours sends (2, 5).
                presenterCallback.onBtnGetBlackBoxClick(
                    binding.numberPickerDays.value,
                    binding.numberPickerHours.value
                )
            }
        }

        binding.btnGetAllLog.apply {
            setText(R.string.get_all)
            setOnClickListener { presenterCallback.onBtnGetAllBlackBoxClick() }
        }

        binding.btnRemoveAll.apply {
            setText(R.string.delete_all)
            setOnClickListener { presenterCallback.onBtnClearBlackBoxClick() }
        }
    }

    override fun attachScreenContent(screenContent: TdBleBlackBoxScreenContent) {
        // The presenter's saved progressState decides whether the loading overlay is shown.
        if (screenContent.progressState) showProgress() else hideProgress()
        setBtnDiagramVisibility(screenContent.btnDiagramVisibility)
        updatePickersValue(
            screenContent.pickerDaysValue,
            screenContent.pickerHoursValue
        )
        // The percentage comes from mathProgressPercent on the screen content, using the same
        // package numbers that are displayed.
        updateDialogBlackBoxProgress(
            screenContent.currentPackage,
            screenContent.countOfPackages,
            screenContent.mathProgressPercent(
                screenContent.currentPackage, screenContent.countOfPackages
            )
        )
        // Applied last, so the buttons reflect the restored connection state.
        updateBtnEnabledByConnectedState(screenContent.connectedState)
    }

    override fun updatePickersValue(days: Int, hours: Int) {
        // Setting a NumberPicker value from code does not fire its change listener, so the labels
        // are updated explicitly below.
        binding.numberPickerDays.value = days
        binding.numberPickerHours.value = hours

        localizeManager.localizeDay(days) { binding.tvCountDays.setText(it) }
        localizeManager.localizeHour(hours) { binding.tvCountHours.setText(it) }
    }

    override fun updateDialogBlackBoxProgress(
        currentPackage: Int,
        countOfPackages: Int,
        progressPercent: Int
    ) {
        // Any open progress dialog sees these values at once; for example, package 3 of 10 at 30
        // gives "30 %" and "3/10".
        logProgressInPercent.set(progressPercent)
        logProgressText.set("$progressPercent %")
        logProgressPackageSize.set("$currentPackage/$countOfPackages")
    }

    /**
     * Restores the placeholder state shown before any package has arrived.
     */
    override fun resetDialogBlackBoxProgress() {
        logProgressInPercent.set(0)
        logProgressText.set("0 %")
        logProgressPackageSize.set(".../...")
    }

    override fun setBtnDiagramVisibility(state: Boolean) {
        // GONE also removes the options button's space from the action bar layout.
        binding.containerActionbar.btnOptionsMenu.visibility = when (state) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * Get, get-all and delete-all are all enabled or disabled together by the connection flag.
     */
    override fun updateBtnEnabledByConnectedState(state: Boolean) {
        binding.btnGetLog.isEnabled = state
        binding.btnGetAllLog.isEnabled = state
        binding.btnRemoveAll.isEnabled = state
    }

    override fun showDialogConfirmClearBlackBox(tag: String, password: String) {
        // The tag check stops a second copy when the presenter restores dialogs it has already
        // shown.
        if (containsDialogInStack(tag)) return
        context.showAlertDialog(
            R.string.attention,
            R.string.confirm_of_delete_all_data_from_black_box,
            R.string.Ok,
            { dialogInterface, _ ->
                presenterCallback.onRemoveDialogState(tag)
                // The dialog state is removed first, then the clear command goes out with the
                // password that was stored alongside the tag.
                presenterCallback.onSendCmdClearBlackBox(password)
                // Cancel takes a different path: it calls cancel(), and the cancel listener
                // removes the saved state instead.
                dialogInterface.dismiss()
            },
            R.string.cancel,
            { dialogInterface, _ -> dialogInterface.cancel() },
            true,
            { presenterCallback.onRemoveDialogState(tag) }
        ).addToStack(tag, password) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * The saved state pairs the error resource with actionId, so the presenter can reopen this
     * dialog with the same action.
     */
    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        context.showDialogCreatePasswordForBleDevice(
            onCreatePassword = { presenterCallback.onCreateNewPasswordClick(it, actionId) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        ).addToStack(tag, errorStringResources to actionId) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        // actionId travels back with the entered password so the presenter knows which request to
        // continue.
        context.showDialogEnterPasswordForBleDevice(
            errorStringResources = errorStringResources,
            onEnterPassword = { presenterCallback.onEnterPasswordClick(it, actionId) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        ).addToStack(tag, errorStringResources to actionId) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showDialogBlackBoxProgress(tag: String) {
        if (containsDialogInStack(tag)) return
        // The dialog binds to the shared observable fields instead of copies, and its stop button
        // calls onBtnStopBlackBoxClick.
        context.showDialogBlackBoxProgress(
            tag,
            logProgressInPercent,
            logProgressText,
            logProgressPackageSize,
            { presenterCallback.onRemoveDialogState(it) },
            { presenterCallback.onBtnStopBlackBoxClick() }
        ).addToStack(tag) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showDialogBlackBoxEnd(tag: String, progressPercent: Int, errorMessage: Int?) {
        if (containsDialogInStack(tag)) return
        // The final percentage and optional error resource are saved with the tag; the dialog's
        // second action opens the diagram.
        context.showDialogBlackBoxEnd(
            tag,
            progressPercent,
            errorMessage,
            { presenterCallback.onRemoveDialogState(it) },
            { presenterCallback.onNeededNavigateToDiagram() }
        ).addToStack(tag, progressPercent to errorMessage) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showDialogDeviceIsDisconnect(tag: String) {
        if (containsDialogInStack(tag)) return
        // OK cancels the dialog, which fires the cancel listener and so also clears the saved
        // state.
        context.showAlertDialog(
            R.string.attention,
            R.string.connection_is_lost,
            R.string.Ok,
            { dialogInterface, _ -> dialogInterface?.cancel() },
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) }
        ).addToStack(tag) { presenterCallback.onSaveDialogState(it) }
    }

    override fun hideDialog(tag: String) {
        // Closes the stacked dialog with this tag through the base-class helper.
        dismissDialogInStack(tag)
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // The ServiceConnection is supplied by the presenter; binding is done by the base class.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        // A short snackbar anchored on the fragment's root view.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // The message is passed as a string resource id.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        // Hides the soft keyboard using the root view.
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Drops the tag from the base-class dialog stack.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

}
