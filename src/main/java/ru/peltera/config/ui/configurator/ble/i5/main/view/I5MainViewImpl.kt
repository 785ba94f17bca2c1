/*
 * Binds the I5 main screen layout to presenter callbacks and shows the presenter's output in it.
 * onFinishInflate must run first: it stores the callback that every click listener and dialog
 * handler calls later, sets the tile icons and titles, and sets up the action bar. The firmware
 * state, passed in through attachScreenContent or displayFirmwareVersion, is shown in the action
 * bar title. Dialogs go through the base class's tag-keyed stack, so the same dialog is not shown
 * twice and the presenter can save its state. Service binding, progress, snackbars and the
 * keyboard are handed to base-class or extension helpers.
 */
package ru.peltera.config.ui.configurator.ble.i5.main.view

import android.content.Context
import android.content.ServiceConnection

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentI5MainBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.i5.main.screen_content.I5MainScreenContent

class I5MainViewImpl(private val binding: FragmentI5MainBinding, parentFragment: WeakReference<Fragment>):
   BaseBleMvpView<I5MainView.PresenterCallback>(parentFragment), I5MainView{
   
   /**
    * Stores the callback before anything else, because every click listener and dialog handler set
    * up below calls through it.
    */
   override fun onFinishInflate(presenterCallback: I5MainView.PresenterCallback) {
      this.presenterCallback = presenterCallback
      binding.apply {
         tileSensorsConnect.ivIcon.setImageResource(R.drawable.ic_sensors_connect)
         tileDisplaySetting.ivIcon.setImageResource(R.drawable.ic_display_setting)
         tileModeSetting.ivIcon.setImageResource(R.drawable.ic_mode_setting)
         tileAdditionalAbility.ivIcon.setImageResource(R.drawable.ic_additional_ability)
         
         tileSensorsConnect.tvTitle.text = context.resources.getString(R.string.i5_sensors_connect)
         tileDisplaySetting.tvTitle.text = context.resources.getString(R.string.i5_display_setting)
         tileModeSetting.tvTitle.text = context.resources.getString(R.string.i5_mode_setting)
         tileAdditionalAbility.tvTitle.text = context.resources.getString(R.string.i5_additional_ability)
   
         tileSensorsConnect.root.setOnClickListener {
            presenterCallback.onTileSensorsConnectClick()
         }
         tileModeSetting.root.setOnClickListener {
            presenterCallback.onModeSettingClick()
         }
   
         tileDisplaySetting.root.setOnClickListener {
            presenterCallback.onDisplaySettingClick()
         }
         tileAdditionalAbility.root.setOnClickListener {
            presenterCallback.onAdditionalSettingClick()
         }
         
         containerActionbar.configuration(
            titleRes = R.string.indicator_i5,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = {presenterCallback.onClickBtnNavBack()},
         )
      }
   }
   
   /**
    * Read from the binding root on each access, so strings and dialogs always use the view's
    * current context.
    */
   override val context: Context
      get() = binding.root.context
   
   override fun updateDeviceName(deviceName: String) {
   }
   
   /**
    * With a version, the formatted number goes into the firmware title string. With null, the
    * title falls back to the plain model title.
    */
   override fun displayFirmwareVersion(fwVersion: Int?) {
      binding.containerActionbar.tvTitle.text = fwVersion?.let {
         context.getString(R.string.indicator_i5_firmware, it.formatFirmwareVersion())
      } ?: context.getString(R.string.indicator_i5)
   }
   
   /**
    * The tag guard makes repeated calls do nothing while a dialog with that tag is in the stack.
    * On OK, the saved dialog state is removed before navigating, so the dialog is not restored
    * afterwards.
    */
   override fun showDialogBluetoothIsDisable(tag: String) {
      //Prepare for show new dialog. If dialog with this tag was showed - return
      if(containsDialogInStack(tag)) return
      val alertDialog = context.showDialogBluetoothIsDisabled { _ ->
         //After OK was clicked
         presenterCallback.onRemoveDialogState(tag)
         presenterCallback.onNavigateAfterDisconnectFromDevice()
      }
      // Registers the dialog under its tag; the lambda passes the dialog's state to the presenter
      // so the presenter can save it.
      addToStack(alertDialog, tag, saveDialogState = { presenterCallback.onSaveDialogState(it) })
   }
   
   /**
    * Follows the same flow as the method above: guarded by tag, and on OK it clears the saved
    * state and then navigates.
    */
   override fun showDialogDeviceIsDisconnect(tag: String) {
      //Prepare for show new dialog. If dialog with this tag was showed - return
      if(containsDialogInStack(tag)) return
      val alertDialog = context.showDialogBluetoothIsDisabled { _ ->
         //After OK was clicked
         presenterCallback.onRemoveDialogState(tag)
         presenterCallback.onNavigateAfterDisconnectFromDevice()
      }
      addToStack(alertDialog, tag, saveDialogState = { presenterCallback.onSaveDialogState(it) })
   }
   
   /**
    * Builds the same title as displayFirmwareVersion, using the content's firmware field.
    */
   override fun attachScreenContent(screenContent: I5MainScreenContent) {
      binding.containerActionbar.tvTitle.text = screenContent.firmware?.let {
         context.getString(R.string.indicator_i5_firmware, it.formatFirmwareVersion())
      } ?: context.getString(R.string.indicator_i5)
   }
   
   /**
    * Both go through the base class helpers; detach should get the same connection object that
    * attach was given.
    */
   override fun attachSensorService(connection: ServiceConnection) = bindSensorService(connection)
   override fun detachSensorService(connection: ServiceConnection) = unbindSensorService(connection)
   /**
    * Progress appears as a state of the action bar container, not as a separate view.
    */
   override fun showProgress() = binding.containerActionbar.setProgressState(true)
   override fun hideProgress() = binding.containerActionbar.setProgressState(false)
   override fun showSnackBar(message: String) {
      Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
   }
   
   override fun showSnackBar(@StringRes message: Int, args: Any?) {
      Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
   }
   override fun hideKeyboard() {
      binding.root.hideKeyboard()
   }
   
   /**
    * Both act on the base class's tag-keyed dialog stack that the show methods above fill.
    */
   override fun removeDialog(tag: String) { removeDialogFromStack(tag) }
   override fun clearDialogsStack() { clearAlertDialogStack() }
}
