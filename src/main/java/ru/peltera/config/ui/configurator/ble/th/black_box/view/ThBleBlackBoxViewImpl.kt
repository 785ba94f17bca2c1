/*
 * Runs the black-box download screen for a BLE device. It sets up the action bar, a day picker, an
 * hour picker and three action buttons, and passes each user action to the presenter callback. The
 * presenter sends state back through attachScreenContent, the picker and progress updaters and the
 * dialog methods. Every dialog is keyed by a tag and kept in the base view's stack, and each show
 * method returns early when its tag is already there, so repeated calls never stack copies.
 * onFinishInflate must run first, because the dialog lambdas read the presenterCallback field it
 * assigns.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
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
import ru.peltera.config.ui.configurator.ble.td.logger.main.view.TdBleBlackBoxLocalizeManager
import ru.peltera.config.ui.configurator.ble.th.black_box.screen_content.ThBleBlackBoxScreenContent
import java.lang.ref.WeakReference

class ThBleBlackBoxViewImpl(
    private val binding: BleLoggerFragmentBinding,
    parentFragment: WeakReference<Fragment>
) :
    BaseBleMvpView<ThBleBlackBoxView.PresenterCallback>(parentFragment), ThBleBlackBoxView {

    /**
     * Reads the app's current language once, when the view is built, and uses it for the plural
     * day and hour labels under the pickers.
     */
    private val localizeManager = TdBleBlackBoxLocalizeManager(App.getInstance().currentLanguage)
    /**
     * These three fields are passed to showDialogBlackBoxProgress, so calling set on them here is
     * how progress reaches that dialog after it is shown. Their starting values are the same ones
     * resetDialogBlackBoxProgress restores.
     */
    private val logProgressInPercent = ObservableField<Int>(0)
    private val logProgressText = ObservableField<String>("0 %")
    private val logProgressPackageSize = ObservableField<String>(".../...")
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: ThBleBlackBoxView.PresenterCallback) {
        // The listeners below capture the parameter, but the dialog methods read this field, so it
        // must be set before any dialog is shown.
        this.presenterCallback = presenterCallback
        binding.containerActionbar.configuration(
            R.string.black_box,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = presenterCallback::onBtnBackClick,
            btnOptionsImageRes = R.drawable.ic_diagram,
            onBtnOptionsClick = { presenterCallback.onNeededNavigateToDiagram() }
        )
        binding.tvTimeDescription.setText(R.string.download_data_for_the_last)
        binding.tvCountDays.setText(R.string.day_one)
        binding.tvCountHours.setText(R.string.hour_one)

        // Days range from 0 to 30. Blocking descendant focus stops the picker's inner text field
        // from taking focus, so the value changes only by scrolling and no keyboard opens.
        binding.numberPickerDays.apply {
            maxValue = 30
            minValue = 0
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // The label is localized before the presenter is told of the change. For example,
            // scrolling to 5 calls localizeDay(5) for the label text and then
            // onChangePickerDay(5).
            setOnValueChangedListener { _, _, newVal ->
                localizeManager.localizeDay(newVal) { binding.tvCountDays.setText(it) }
                presenterCallback.onChangePickerDay(newVal)
            }
        }
        // Hours range from 0 to 23, which together with the day picker allows up to 30 days and 23
        // hours.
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
            // The picker values are read at click time, not cached. With days at 2 and hours at 6,
            // this sends onBtnGetBlackBoxClick(2, 6).
            setOnClickListener {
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

    /**
     * Rebuilds the whole screen from one saved snapshot. The percent is derived from the same
     * package pair, so the dialog's bar, text and counter stay consistent.
     */
    override fun attachScreenContent(screenContent: ThBleBlackBoxScreenContent) {
        if (screenContent.progressState) showProgress() else hideProgress()
        setBtnDiagramVisibility(screenContent.btnDiagramVisibility)
        updatePickersValue(screenContent.pickerDaysValue, screenContent.pickerHoursValue)
        updateDialogBlackBoxProgress(
            screenContent.currentPackage,
            screenContent.countOfPackages,
            screenContent.mathProgressPercent(screenContent.currentPackage, screenContent.countOfPackages)
        )
        updateBtnEnabledByConnectedState(screenContent.connectedState)
    }

    /**
     * Setting a NumberPicker value in code does not fire its change listener, so the labels are
     * localized here directly, and the presenter is not called back.
     */
    override fun updatePickersValue(days: Int, hours: Int) {
        binding.numberPickerDays.value = days
        binding.numberPickerHours.value = hours
        localizeManager.localizeDay(days) { binding.tvCountDays.setText(it) }
        localizeManager.localizeHour(hours) { binding.tvCountHours.setText(it) }
    }

    /**
     * For package 3 of 10 with a percent of 30, this sets the bar to 30, the text to "30 %" and
     * the counter to "3/10".
     */
    override fun updateDialogBlackBoxProgress(currentPackage: Int, countOfPackages: Int, progressPercent: Int) {
        logProgressInPercent.set(progressPercent)
        logProgressText.set("$progressPercent %")
        logProgressPackageSize.set("$currentPackage/$countOfPackages")
    }

    override fun resetDialogBlackBoxProgress() {
        logProgressInPercent.set(0)
        logProgressText.set("0 %")
        logProgressPackageSize.set(".../...")
    }

    override fun setBtnDiagramVisibility(state: Boolean) {
        // GONE also removes the button's space from the action bar layout, unlike INVISIBLE.
        binding.containerActionbar.btnOptionsMenu.visibility = if (state) View.VISIBLE else View.GONE
    }

    /**
     * All three actions need a live connection, so they are enabled or disabled together from one
     * flag.
     */
    override fun updateBtnEnabledByConnectedState(state: Boolean) {
        binding.btnGetLog.isEnabled = state
        binding.btnGetAllLog.isEnabled = state
        binding.btnRemoveAll.isEnabled = state
    }


    /**
     * The password is stored with the tag so the same confirmation can be rebuilt later. OK uses
     * dismiss, which does not fire the cancel listener, so its lambda clears the dialog state
     * itself before sending the clear command. Cancel uses cancel(), which reaches cancelListener
     * and clears the state there.
     */
    override fun showDialogConfirmClearBlackBox(tag: String, password: String?) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showAlertDialog(
                title = R.string.attention,
                message = R.string.confirm_of_delete_all_data_from_black_box,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { dialogInterface, _ ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onSendCmdClearBlackBox(password)
                    dialogInterface.dismiss()
                },
                negativeBtn = R.string.cancel,
                negativeBtnClick = { dialogInterface, _ -> dialogInterface.cancel() },
                cancelable = true,
                cancelListener = { presenterCallback.onRemoveDialogState(tag) }
            ), tag, password
        ) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * actionId is carried through to onCreateNewPasswordClick so the presenter can resume the
     * action that asked for a password. The Pair saved with the tag holds what is needed to show
     * the dialog again.
     */
    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogCreatePasswordForBleDevice(
                onCreatePassword = { presenterCallback.onCreateNewPasswordClick(it, actionId) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true
            ), tag, Pair(errorStringResources, actionId)
        ) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * Unlike the create dialog, this one also receives the error resource, so a wrong password can
     * be shown again with its message.
     */
    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = { presenterCallback.onEnterPasswordClick(it, actionId) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true
            ), tag, Pair(errorStringResources, actionId)
        ) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * The dialog's bar and labels come from the shared observable fields rather than fixed values.
     * Stop is passed straight to the presenter, and dismissal reports the tag back through
     * onRemoveDialogState.
     */
    override fun showDialogBlackBoxProgress(tag: String) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogBlackBoxProgress(
                tag = tag,
                progressObservableFields = logProgressInPercent,
                progressTextObservableFields = logProgressText,
                packageSizeObservableField = logProgressPackageSize,
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(it) },
                onBtnStopClick = { presenterCallback.onBtnStopBlackBoxClick() }
            ), tag
        ) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * The final percent and optional error are saved as a Pair, so the summary can be rebuilt,
     * including its diagram shortcut.
     */
    override fun showDialogBlackBoxEnd(tag: String, progressPercent: Int, errorMessage: Int?) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogBlackBoxEnd(
                tag = tag,
                progressPercent = progressPercent,
                errorMessageRes = errorMessage,
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(it) },
                onNavigateToDiagram = { presenterCallback.onNeededNavigateToDiagram() }
            ), tag, Pair(progressPercent, errorMessage)
        ) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * The only button cancels rather than dismisses, so both the button and an outside tap go
     * through cancelListener and remove the saved state.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showAlertDialog(
                title = R.string.attention,
                message = R.string.connection_is_lost,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { dialogInterface, _ -> dialogInterface?.cancel() },
                cancelable = true,
                cancelListener = { presenterCallback.onRemoveDialogState(tag) }
            ), tag
        ) { presenterCallback.onSaveDialogState(it) }
    }


    /**
     * Dismisses the dialog registered under this tag, through the base view's stack.
     */
    override fun hideDialog(tag: String) = dismissDialogInStack(tag)


    override fun showProgress() = binding.containerProgressBar.setProgressState(true)

    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)


    /**
     * Service binding is delegated to the base view, so the presenter controls when the sensor
     * service is attached and detached.
     */
    override fun attachSensorService(connection: ServiceConnection) = bindSensorService(connection)

    override fun detachSensorService(connection: ServiceConnection) = unbindSensorService(connection)


    /**
     * Both overloads show a short snackbar anchored to the fragment's root view.
     */
    override fun showSnackBar(message: String) =
        Snackbar.make(binding.root, message, BaseTransientBottomBar.LENGTH_SHORT).show()

    override fun showSnackBar(message: Int, args: Any?) =
        Snackbar.make(binding.root, message, BaseTransientBottomBar.LENGTH_SHORT).show()


    override fun hideKeyboard() = binding.root.hideKeyboard()

    override fun removeDialog(tag: String) = removeDialogFromStack(tag)

    override fun clearDialogsStack() = clearAlertDialogStack()
}
