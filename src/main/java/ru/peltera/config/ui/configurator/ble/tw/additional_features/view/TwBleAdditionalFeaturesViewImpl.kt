/*
 * Renders the additional-features screen for a BLE sensor and passes user actions to a presenter
 * callback. onFinishInflate must run first: it stores the callback and wires up the action bar,
 * the numeric password field and the buttons. After that, the presenter pushes state back through
 * attachScreenContent and the smaller update methods. These switch the progress indicators on and
 * off, choose which password button is visible and retitle the action bar with the serial number.
 * Dialogs go through the base view's tag-keyed stack, so a tag is shown at most once and its state
 * is reported back for saving.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.BleDeviceAdditionalFeaturesFragmentNewBinding
import ru.peltera.config.internal.manager.PasswordManager.PasswordState
import ru.peltera.config.internal.util.addMenuItems
import ru.peltera.config.internal.util.clearFocus
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.getInputTextNotNullable
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setInputTextNullable
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showFirmwareUpdateConfirmDialog
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent
import ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataViewImpl

/**
 * The binding supplies every widget, and the fragment reference is only handed to the base view.
 */
class TwBleAdditionalFeaturesViewImpl(
    private val binding: BleDeviceAdditionalFeaturesFragmentNewBinding,
    parentFragment: WeakReference<Fragment>
):
    BaseBleMvpView<TwBleAdditionalFeaturesView.PresenterCallback>(parentFragment),
    TwBleAdditionalFeaturesView
{
    // Read from the binding's root on each access, so it always matches the inflated layout.
    override val context: Context get() = binding.root.context

    override fun onFinishInflate(presenterCallback: TwBleAdditionalFeaturesView.PresenterCallback) {
        // The click lambdas below capture the parameter, but showOptionsMenu,
        // updateAfterAllDataResponse and the dialog handlers read this field, so it must be set
        // before any of them run.
        this.presenterCallback = presenterCallback
        binding.containerActionbar.configuration(
            titleRes = R.string.additional_features,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnBack() }
        )
        binding.tvPasswordUnitTitle.setText(R.string.password_unit_title)

        // Limits the field to digits 0–9 with a numeric password input type and a length counter
        // capped by a resource value; error display is turned off.
        binding.containerPasswordControl.content{
            text {
                setColorAttrRes(R.attr.colorTextNormal)
                setDigitsRegex(Regex("[0-9]+"))
                setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            }
            hint {
                setHintRes(R.string.password)
                setColorAttrRes(R.attr.colorTextEtHint)
            }
            error {
                setEnabled(false)
            }
            counter {
                setEnabled(true)
                setColorAttrRes(R.attr.colorTextNormal)
                setMaxLengthIntegerRes(R.integer.ble_sensor_password_max_length)
            }
            passwordToggle {
                setEnabled(true)
                setIconTintColorAttr(R.attr.colorIcon)
            }
        }

        // Install, enter and delete all send the field's current text (never null) to the
        // presenter; updateByPasswordState decides which of them is visible.
        binding.btnInstallPassword.also {
            it.setText(R.string.install)
            it.setOnClickListener {
                presenterCallback.onBtnInstallPasswordClick(binding.containerPasswordControl.getInputTextNotNullable())
            }
        }

        binding.btnEnterPassword.also {
            it.setText(R.string.enter)
            it.setOnClickListener {
                presenterCallback.onBtnEnterPasswordClick(binding.containerPasswordControl.getInputTextNotNullable())
            }
        }

        binding.btnDeletePassword.also {
            it.setText(R.string.delete)
            it.setOnClickListener {
                presenterCallback.onBtnDeletePasswordClick(binding.containerPasswordControl.getInputTextNotNullable())
            }
        }

        binding.btnRebootSensor.setText(R.string.update_mode)
        // The listener sits on the surrounding card rather than on the button whose text is set
        // just above.
        binding.cardViewFwUpdate.setOnClickListener {
            presenterCallback.onClickBtnDfuMode()
        }

        binding.btnFastTarirovkaMode.also {
            // Hidden at inflation, and nothing in this class makes it visible again.
            it.isVisible = false
            it.setText(R.string.fast_tarirovka_mode)
            it.setOnClickListener {
                presenterCallback.onClickBtnFastTarirovkaMode()
            }
        }

        binding.btnTarirovkaMode.also {
            it.setText(R.string.tarirovka)
            it.setOnClickListener{
                presenterCallback.onClickBtnTarirovkaClick()
            }
        }
    }

    // Applies a full snapshot in this order: action-bar and screen progress, password button
    // visibility, the field value, and finally the title.
    override fun attachScreenContent(screenContent: TdBleAdditionalScreenContent) {
        binding.containerActionbar.setProgressState(screenContent.communicatedState)
        binding.containerProgressBar.setProgressState(state = screenContent.progressState)
        updateByPasswordState(screenContent.passwordState)
        updatePasswordValue(screenContent.currentPassword)
        updateAfterAllDataResponse(screenContent)
    }

    override fun updateAfterAllDataResponse(screenContent: TdBleAdditionalScreenContent) {
        // Builds the title by joining the additional-features string, the tw_with_space string and
        // the serial number with single spaces. The back handler is re-passed because the whole
        // action bar is configured again.
        binding.containerActionbar.configuration(
            titleStr = context.getString(R.string.additional_features) + " " + context.getString(R.string.tw_with_space) + " " + screenContent.serialNumber,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnBack() }
        )
    }

    // Each pair is handed to addMenuItems, and the popup is anchored to the action bar's options
    // button using the PopupMenu style.
    override fun showOptionsMenu(menuItems: List<Pair<Int, Int>>) {
        PopupMenu(
            ContextThemeWrapper(context, R.style.PopupMenu),
            binding.containerActionbar.btnOptionsMenu
        ).also {
            it.menu.addMenuItems(menuItems)
            // Item ids are compared with TdBleDeviceDataViewImpl's PopupMenuId values, so an item
            // only reacts if menuItems uses those ids. let { true } throws away the callback's
            // result and reports the click as handled; any other id returns false.
            it.setOnMenuItemClickListener {
                when (it.itemId) {
                    TdBleDeviceDataViewImpl.PopupMenuId.INSTALL_CARD.menuItemId -> presenterCallback.onOptionsMenuInstallCardClick().let{ true }
                    TdBleDeviceDataViewImpl.PopupMenuId.HELP.menuItemId -> presenterCallback.onOptionsMenuReferenceClick().let{ true }
                    TdBleDeviceDataViewImpl.PopupMenuId.BLACK_BOX.menuItemId -> presenterCallback.onOptionsMenuBlackBoxClick().let{ true }
                    else -> false
                }
            }
            it.show()
        }
    }

    override fun updateByPasswordState(state: PasswordState) {
        // Each known state leaves exactly one of the three password buttons visible: NEEDED_CREATE
        // shows install, NEEDED_ENTER shows enter, and ALREADY_ENTER shows delete. Any other state
        // leaves visibility unchanged.
        when (state) {
            PasswordState.NEEDED_CREATE -> {
                binding.btnEnterPassword.isVisible = false
                binding.btnDeletePassword.isVisible = false
                binding.btnInstallPassword.isVisible = true
            }
            PasswordState.NEEDED_ENTER -> {
                binding.btnEnterPassword.isVisible = true
                binding.btnDeletePassword.isVisible = false
                binding.btnInstallPassword.isVisible = false
            }
            PasswordState.ALREADY_ENTER -> {
                binding.btnEnterPassword.isVisible = false
                binding.btnDeletePassword.isVisible = true
                binding.btnInstallPassword.isVisible = false
            }
            else -> {}
        }
    }

    override fun updatePasswordValue(password: String?) {
        binding.containerPasswordControl.also {
            // A null password goes to setInputTextNullable as is. Focus is then cleared so the
            // field is not left in edit mode after a presenter update.
            it.setInputTextNullable(password)
            it.clearFocus()
        }
    }


    override fun showDialogBeforeFirmwareUpdate(tag: String) {
        // If a dialog with this tag is already stacked, it returns early so a second copy never
        // opens.
        if (containsDialogInStack(tag)) return
        // The black-box and delete-black-box choices call the presenter and then dismiss; back
        // only dismisses. Every dismissal reports the tag so the presenter can drop the saved
        // state, and saveDialogState forwards state for storage.
        addToStack(
            dialog = context.showFirmwareUpdateConfirmDialog(
                tag = tag,
                onBlackBoxClick = { _, alertDialog -> presenterCallback.onClickBtnBlackBox().also { alertDialog.dismiss() }},
                onDeleteBlackBoxClick = { _, alertDialog -> presenterCallback.onClickBtnDeleteBlackBox().also { alertDialog.dismiss() }},
                onBackClick = { _, alertDialog -> alertDialog.dismiss() },
                onDismiss = { tagForDialog -> presenterCallback.onRemoveDialogState(tagForDialog) }
            ),
            tag = tag,
            null,
            saveDialogState = { dialogState -> presenterCallback.onSaveDialogState(dialogState) }
        )
    }

    override fun showCommunicatedProgress() {
        // Communication progress is shown in the action bar, separate from the screen-wide bar
        // that showProgress controls.
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatedProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding and unbinding are left to the base view; the presenter owns the connection
        // object and must pass the same instance to both calls.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // Snackbar.make with an Int treats message as a string resource id.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        // Hides the soft keyboard using the root view.
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Removes only the dialog registered under this tag from the base view's stack.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        // Clears every dialog held in the base view's stack.
        clearAlertDialogStack()
    }
}
