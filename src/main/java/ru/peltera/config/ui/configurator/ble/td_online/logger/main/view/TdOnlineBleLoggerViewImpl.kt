/*
 * Drives a Bluetooth logger screen: it wires two number pickers (days and hours) and three action
 * buttons to a presenter callback, and shows the presenter's state through widgets and tagged
 * dialogs. onFinishInflate must run first, because it stores presenterCallback and installs every
 * listener that later forwards user input. The presenter pushes a whole snapshot through
 * attachScreenContent or makes single updates through the other overrides. Each dialog is opened
 * under a tag, skipped if that tag is already in the base class's stack, and registered with a
 * payload so its state can be handed back through onSaveDialogState. The progress dialog shares
 * three observable fields that updateDialogBlackBoxProgress and resetDialogBlackBoxProgress change
 * in place.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.view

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
import ru.peltera.config.ui.configurator.ble.td.logger.main.view.TdBleBlackBoxLocalizeManager

/**
 * The binding is internal rather than private, so code in the same module can reach the inflated
 * views directly.
 */
class TdOnlineBleLoggerViewImpl(internal val binding: BleLoggerFragmentBinding,
                                parentFragment: WeakReference<Fragment>)
  : BaseBleMvpView<TdOnlineBleLoggerView.PresenterCallback>(parentFragment), TdOnlineBleLoggerView {

  /**
   * The language is read once, when the view is built, and every day and hour label is localized
   * through this one manager.
   */
  private val localizeManager = TdBleBlackBoxLocalizeManager(App.getInstance().currentLanguage)
  private val viewContext: Context = binding.root.context
  /**
   * These three fields are handed to the progress dialog, so setting them later updates an open
   * dialog without rebuilding it; the start values match what resetDialogBlackBoxProgress writes.
   */
  private val logProgressInPercent: ObservableField<Int> = ObservableField(0)
  private val logProgressText: ObservableField<String> = ObservableField("0 %")
  private val logProgressPackageSize: ObservableField<String> = ObservableField(".../...")

  override val context: Context get() = viewContext

  /**
   * The presenter is stored before any listener is installed; every click and picker lambda below
   * calls the parameter it captured, not the field.
   */
  override fun onFinishInflate(presenterCallback: TdOnlineBleLoggerView.PresenterCallback) {
    this.presenterCallback = presenterCallback
    binding.containerActionbar.configuration(titleRes = R.string.empty_text,
                                             btnBackImageRes = R.drawable.arrow_back_black,
                                             onBtnBackClick = {
                                               presenterCallback.onBtnBackClick()
                                             })
    // The count labels start in their singular forms and are only localized again when a picker
    // changes or updatePickersValue runs.
    binding.tvTimeDescription.setText(R.string.download_data_for_the_last)
    binding.tvCountDays.setText(R.string.day_one)
    binding.tvCountHours.setText(R.string.hour_one)
    // Days run from 0 to 30; blocking descendant focus keeps the picker's inner text field from
    // taking focus, so values change only by scrolling.
    binding.numberPickerDays.apply {
      maxValue = 30
      minValue = 0
      descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
      // The label is localized before the presenter hears the new value; picker and oldVal are not
      // used.
      setOnValueChangedListener { picker, oldVal, newVal ->
        localizeManager.localizeDay(newVal) { dayText ->
          binding.tvCountDays.setText(dayText)
        }
        presenterCallback.onChangePickerDay(newVal)
      }
    }
    binding.numberPickerHours.apply {
      // Hours run from 0 to 23, so together with the day picker the longest period that can be
      // chosen is 30 days and 23 hours.
      maxValue = 23
      minValue = 0
      descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
      setOnValueChangedListener { picker, oldVal, newVal ->
        localizeManager.localizeHour(newVal) { hourText ->
          binding.tvCountHours.setText(hourText)
        }
        presenterCallback.onChangePickerHour(newVal)
      }
    }
    binding.btnGetLog.apply {
      setText(R.string.get)
      setOnClickListener {
        // The picker values are read when the button is clicked, so a day picker at 2 and an hour
        // picker at 5 send (2, 5).
        presenterCallback.onBtnGetBlackBoxClick(binding.numberPickerDays.value,
                                                binding.numberPickerHours.value)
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
   * Applies a full screen snapshot, for example after recreation: the loading overlay, the diagram
   * button, the pickers, the progress figures and the button enabled state.
   */
  override fun attachScreenContent(screenContent: TdBleBlackBoxScreenContent) {
    if (screenContent.progressState) {
      showProgress()
    } else {
      hideProgress()
    }
    setBtnDiagramVisibility(screenContent.btnDiagramVisibility)
    updatePickersValue(days = screenContent.pickerDaysValue, hours = screenContent.pickerHoursValue)
    // The percent is not stored in the snapshot; it is worked out here from the current package
    // and the package count through mathProgressPercent.
    updateDialogBlackBoxProgress(currentPackage = screenContent.currentPackage,
                                 countOfPackages = screenContent.countOfPackages,
                                 progressPercent = screenContent.mathProgressPercent(screenContent.currentPackage,
                                                                                     screenContent.countOfPackages))
    updateBtnEnabledByConnectedState(screenContent.connectedState)
  }

  /**
   * Setting NumberPicker.value from code does not fire OnValueChangedListener, so the labels are
   * localized here directly and the presenter is not told about a value it already supplied.
   */
  override fun updatePickersValue(days: Int, hours: Int) {
    binding.numberPickerDays.value = days
    binding.numberPickerHours.value = hours
    localizeManager.localizeDay(days) { dayText ->
      binding.tvCountDays.setText(dayText)
    }
    localizeManager.localizeHour(hours) { hourText ->
      binding.tvCountHours.setText(hourText)
    }
  }

  /**
   * With package 3 of 10 and a percent of 30, the dialog shows progress 30, the text "30 %" and
   * the count "3/10".
   */
  override fun updateDialogBlackBoxProgress(currentPackage: Int, countOfPackages: Int, progressPercent: Int) {
    logProgressInPercent.set(progressPercent)
    logProgressText.set("$progressPercent %")
    logProgressPackageSize.set("$currentPackage/$countOfPackages")
  }

  /**
   * Puts back the same placeholders the fields start with, so a later progress dialog does not
   * open with the last run's numbers.
   */
  override fun resetDialogBlackBoxProgress() {
    logProgressInPercent.set(0)
    logProgressText.set("0 %")
    logProgressPackageSize.set(".../...")
  }

  /**
   * The diagram button is the action bar's options button; GONE also takes it out of the layout
   * instead of leaving a blank space.
   */
  override fun setBtnDiagramVisibility(state: Boolean) {
    binding.containerActionbar.btnOptionsMenu.visibility = if (state) View.VISIBLE else View.GONE
  }

  /**
   * All three actions need a live connection, so they are enabled and disabled together by one
   * flag.
   */
  override fun updateBtnEnabledByConnectedState(state: Boolean) {
    binding.btnGetLog.isEnabled = state
    binding.btnGetAllLog.isEnabled = state
    binding.btnRemoveAll.isEnabled = state
  }

  /**
   * The password is saved as the dialog payload so that a restored dialog can still send it. The
   * OK button calls dismiss rather than cancel, which skips cancelListener, so the tag is removed
   * there by hand before the clear command is sent.
   */
  override fun showDialogConfirmClearBlackBox(tag: String, password: String) {
    if (containsDialogInStack(tag)) return
    val dialog = context.showAlertDialog(title = R.string.attention,
                                              message = R.string.confirm_of_delete_all_data_from_black_box,
                                              positiveBtn = R.string.Ok, positiveBtnClick = { dialog, which ->
        presenterCallback.onRemoveDialogState(tag)
        presenterCallback.onSendCmdClearBlackBox(password)
        dialog.dismiss()
      },
                                              negativeBtn = R.string.cancel,
                                              negativeBtnClick = { dialog, which ->
                                                dialog.cancel()
                                              }, cancelable = true, cancelListener = { dialog ->
                                                presenterCallback.onRemoveDialogState(tag)
                                              })
    // Every dialog is registered with a lambda that passes its state to the presenter, so the
    // presenter holds what it needs to show the dialog again.
    addToStack(dialog, tag, password) { state ->
      presenterCallback.onSaveDialogState(state)
    }
  }

  /**
   * actionId is passed through to onCreateNewPasswordClick so the presenter knows which action to
   * carry on with after the password is set; the error resource and actionId are saved together as
   * the payload.
   */
  override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
    if (containsDialogInStack(tag)) return
    addToStack(
      context.showDialogCreatePasswordForBleDevice({ password ->
        presenterCallback.onCreateNewPasswordClick(password, actionId)
      }, {
        // This callback removes the saved state for this tag when the dialog goes away without a
        // password.
        presenterCallback.onRemoveDialogState(tag)
      }, true), tag, Pair(errorStringResources, actionId)) { state ->
      presenterCallback.onSaveDialogState(state)
    }
  }

  /**
   * This works like showDialogCreatePassword, but the error resource is also passed into the
   * dialog itself so it can be shown when the user is asked again.
   */
  override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
    if (containsDialogInStack(tag)) return
    addToStack(context.showDialogEnterPasswordForBleDevice(errorStringResources = errorStringResources,
                                                                onEnterPassword = { password ->
                                                                  presenterCallback.onEnterPasswordClick(password, actionId)
                                                                }, onRemoveDialogState = {
        presenterCallback.onRemoveDialogState(tag)
      }, cancelable = true),
               tag,
               Pair(errorStringResources, actionId)) { state ->
      presenterCallback.onSaveDialogState(state)
    }
  }

  /**
   * No payload is saved here, because the progress values live in the shared observable fields
   * rather than in the dialog's state; the stop button only notifies the presenter.
   */
  override fun showDialogBlackBoxProgress(tag: String) {
    if (containsDialogInStack(tag)) return
    addToStack(
      context.showDialogBlackBoxProgress(tag = tag, progressObservableFields = logProgressInPercent,
                                              progressTextObservableFields = logProgressText,
                                              packageSizeObservableField = logProgressPackageSize,
                                              onRemoveDialogState = { dialogTag ->
        presenterCallback.onRemoveDialogState(dialogTag)
      }, onBtnStopClick = {
        presenterCallback.onBtnStopBlackBoxClick()
      }), tag) { state ->
      presenterCallback.onSaveDialogState(state)
    }
  }

  /**
   * The final percent and the optional error resource are saved as a pair, so the end dialog can
   * be built again with the same result; the dialog can also send the user on to the diagram.
   */
  override fun showDialogBlackBoxEnd(tag: String, progressPercent: Int, errorMessage: Int?) {
    if (containsDialogInStack(tag)) return
    addToStack(context.showDialogBlackBoxEnd(tag = tag, progressPercent = progressPercent,
                                                  errorMessageRes = errorMessage,
                                                  onRemoveDialogState = { dialogTag ->
                                                    presenterCallback.onRemoveDialogState(dialogTag)
                                                  },
                                                  onNavigateToDiagram = { presenterCallback.onNeededNavigateToDiagram() }),
               tag,
               Pair(progressPercent,
                    errorMessage)) { state ->
      presenterCallback.onSaveDialogState(state)
    }
  }

  /**
   * The error message resource is the payload; both the OK button and the cancel listener remove
   * the tag from the presenter's saved state.
   */
  override fun showDialogFileRecordingError(tag: String, errorMessage: Int) {
    if (containsDialogInStack(tag)) return
    val dialog = context.showAlertDialog(title = R.string.error, message = errorMessage,
                                              positiveBtn = R.string.Ok,
                                              positiveBtnClick = { dialog, which ->
                                                presenterCallback.onRemoveDialogState(tag)
                                                dialog.cancel()
                                              }, cancelable = true,
                                              cancelListener = { dialog ->
                                                presenterCallback.onRemoveDialogState(tag)
                                              })
    addToStack(dialog, tag, errorMessage) { state ->
      presenterCallback.onSaveDialogState(state)
    }
  }

  /**
   * The file name is put into the message through a format string and also saved as the payload,
   * so the success dialog can be rebuilt with that name.
   */
  override fun showDialogFileRecordingSuccess(tag: String, fileName: String) {
    if (containsDialogInStack(tag)) return
    val dialog = context.showAlertDialog(title = R.string.recording_was_successfull,
                                              message = context.getString(R.string.file_name_is, fileName),
                                              positiveBtn = R.string.Ok,
                                              positiveBtnClick = { dialog, which ->
                                                presenterCallback.onRemoveDialogState(tag)
                                                dialog.cancel()
                                              }, cancelable = true,
                                              cancelListener = { dialog ->
                                                presenterCallback.onRemoveDialogState(tag)
                                              })
    addToStack(dialog, tag, fileName) { state ->
      presenterCallback.onSaveDialogState(state)
    }
  }

  /**
   * The OK button only cancels the dialog; Dialog.cancel calls the OnCancelListener, so the tag is
   * removed through cancelListener on both the OK path and the back-press path.
   */
  override fun showDialogDeviceIsDisconnect(tag: String) {
    if (containsDialogInStack(tag)) return
    val dialog = context.showAlertDialog(title = R.string.attention,
                                              message = R.string.connection_is_lost, positiveBtn = R.string.Ok,
                                              positiveBtnClick =
                                              { dialog, which ->
                                                dialog?.cancel()
                                              }, cancelable = true,
                                              cancelListener =
                                              { dialog ->
                                                presenterCallback.onRemoveDialogState(tag)
                                              })
    addToStack(dialog, tag) { state ->
      presenterCallback.onSaveDialogState(state)
    }
  }

  /**
   * hideDialog goes to dismissDialogInStack, while removeDialog below goes to
   * removeDialogFromStack; the two are kept as separate operations.
   */
  override fun hideDialog(tag: String) {
    dismissDialogInStack(tag)
  }

  override fun showProgress() {
    binding.containerProgressBar.setProgressState(true)
  }

  override fun hideProgress() {
    binding.containerProgressBar.setProgressState(false)
  }

  /**
   * The ServiceConnection comes from the presenter, and the same object must be passed to
   * detachSensorService to undo the binding.
   */
  override fun attachSensorService(connection: ServiceConnection) {
    bindSensorService(connection)
  }

  override fun detachSensorService(connection: ServiceConnection) {
    unbindSensorService(connection)
  }

  /**
   * The snackbar is attached to the root view of this screen and stays for the short duration.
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

  override fun removeDialog(tag: String) {
    removeDialogFromStack(tag)
  }

  /**
   * Empties the whole stack of alert dialogs at once, not just the dialog for one tag.
   */
  override fun clearDialogsStack() {
    clearAlertDialogStack()
  }
}
