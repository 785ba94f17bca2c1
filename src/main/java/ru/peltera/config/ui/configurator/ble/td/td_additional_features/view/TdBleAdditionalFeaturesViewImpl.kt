/*
 * Connects the additional-features screen of a BLE sensor to its presenter. onFinishInflate sets
 * up the action bar, the numeric password field and the buttons, and each click is passed on to
 * the presenter callback, along with the typed password where one is needed. The presenter sends
 * state back through attachScreenContent or the narrower update and show methods. These switch the
 * two progress indicators, pick which password button is shown, put the serial number in the title
 * and show or hide the fast-tarirovka button. Dialogs are kept on the base class stack by tag, and
 * the presenter hears when a dialog's state is saved or removed.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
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
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.inputTextNotNullable
import ru.peltera.config.internal.util.setInputTextNullable
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setVisibility
import ru.peltera.config.internal.util.showFirmwareUpdateConfirmDialog
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent
import ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataViewImpl.PopupMenuId

/**
 * Takes the parent fragment only as a WeakReference and hands it to BaseBleMvpView, while the
 * binding is held directly for the life of this view.
 */
class TdBleAdditionalFeaturesViewImpl(
    private val binding: BleDeviceAdditionalFeaturesFragmentNewBinding,
    parentFragment: WeakReference<Fragment>
): BaseBleMvpView<TdBleAdditionalFeaturesView.PresenterCallback>(parentFragment), TdBleAdditionalFeaturesView {

    /**
     * Comes from the binding root, so string lookups and the popup theme wrapper use the view's
     * own themed context.
     */
    override val context: Context
        get() = binding.root.context

    override fun onFinishInflate(presenterCallback: TdBleAdditionalFeaturesView.PresenterCallback) {
        // Stored on the base class so that later methods such as showOptionsMenu and
        // showDialogBeforeFirmwareUpdate can reach the presenter; the listeners set up below
        // capture the parameter directly.
        this.presenterCallback = presenterCallback

        // Sets the first title without a serial number; updateAfterAllDataResponse later replaces
        // it with the same buttons and callbacks.
        binding.containerActionbar.configuration(
            titleRes = R.string.additional_features,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnBack() },
            btnOptionsImageRes = R.drawable.more_vert_black,
            onBtnOptionsClick = { presenterCallback.onShowOptionMenuClick() }
        )

        //установить текст на заголовок блока настройки пароля
        binding.tvPasswordUnitTitle.setText(R.string.password_unit_title)
        //настроить блок PasswordControl
        binding
            .containerPasswordControl
            .content { 
                text { 
                    setColorAttrRes(R.attr.colorTextNormal)
                    //цифровая клавиатура
                    setDigitsRegex("[0-9]+".toRegex())
                    // Number class with the password variation brings up a numeric keyboard and
                    // masks the digits, and the regex above limits input to digits.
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
                    // The counter shows the typed length against the maximum sensor password
                    // length taken from an integer resource.
                    setMaxLengthIntegerRes(R.integer.ble_sensor_password_max_length)
                }
                passwordToggle { 
                    // Lets the user unmask the digits hidden by the password input type.
                    setEnabled(true)
                    setIconTintColorAttr(R.attr.colorIcon)
                }
            }

        //установить текст на кнопку установки пароля датчика
        binding.btnInstallPassword.apply {
            setText(R.string.install)
            setOnClickListener {
                // The field is read at click time, so the presenter gets whatever is typed when
                // the button is pressed, not what was there at setup.
                presenterCallback.onBtnInstallPasswordClick(
                    binding.containerPasswordControl.inputTextNotNullable
                )
            }
        }

        //установить текст на кнопку ввода пароля датчика
        binding.btnEnterPassword.apply {
            setText(R.string.enter)
            setOnClickListener {
                presenterCallback.onBtnEnterPasswordClick(
                    binding.containerPasswordControl.inputTextNotNullable
                )
            }
        }

        //установить текст на кнопку удаления пароля датчика
        binding.btnDeletePassword.apply {
            setText(R.string.delete)
            setOnClickListener {
                presenterCallback.onBtnDeletePasswordClick(
                    binding.containerPasswordControl.inputTextNotNullable
                )
            }
        }

        //установить текст на кнопку перезагрузки
        binding.btnRebootSensor.apply {
            setText(R.string.update_mode)
        }

        // The whole firmware update card acts as the button that starts the DFU mode request.
        binding.cardViewFwUpdate.apply {
            setOnClickListener {
                presenterCallback.onClickBtnDfuMode()
            }
        }

        binding.btnFastTarirovkaMode.apply {
            // Starts hidden; updateAfterAllDataResponse shows or hides it based on
            // isSupportedConversionLitres once the device data has arrived.
            visibility = View.GONE
            setText(R.string.fast_tarirovka_mode)
            setOnClickListener {
                presenterCallback.onClickBtnFastTarirovkaMode()
            }
        }

        binding.btnTarirovkaMode.apply {
            setText(R.string.tarirovka)
            setOnClickListener {
                presenterCallback.onClickBtnTarirovkaClick()
            }
        }
    }

    override fun attachScreenContent(screenContent: TdBleAdditionalScreenContent) {
        // Applies a full state snapshot in order: both progress indicators, the password buttons,
        // the password text, then the title and the fast-tarirovka button.
        binding.containerActionbar.setProgressState(screenContent.communicatedState)
        binding.containerProgressBar.setProgressState(screenContent.progressState)
        updateByPasswordState(screenContent.passwordState)
        updatePasswordValue(screenContent.currentPassword)
        updateAfterAllDataResponse(screenContent)
    }

    override fun updateAfterAllDataResponse(screenContent: TdBleAdditionalScreenContent) {
        binding.btnFastTarirovkaMode.setVisibility(screenContent.isSupportedConversionLitres)

        with(binding) {
            // Title is the three parts joined by single spaces; with serial number 12345 it reads
            // the additional-features text, a space, the td text, a space, then 12345.
            containerActionbar.configuration(
                titleStr = context.getString(R.string.additional_features) + " " + context.getString(R.string.td_with_space) + " " + screenContent.serialNumber,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onClickBtnBack() },
                btnOptionsImageRes = R.drawable.more_vert_black,
                onBtnOptionsClick = { presenterCallback.onShowOptionMenuClick() }
            )
        }
    }

    /**
     * Each pair is handed to addMenuItems, and clicks are matched against the ids in PopupMenuId
     * from the device data screen.
     */
    override fun showOptionsMenu(menuItems: List<Pair<Int, Int>>) {
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.PopupMenu)
        PopupMenu(contextThemeWrapper, binding.containerActionbar.btnOptionsMenu).apply {
            menu.addMenuItems(menuItems)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    PopupMenuId.INSTALL_CARD.menuItemId -> {
                        presenterCallback.onOptionsMenuInstallCardClick()
                        true
                    }

                    PopupMenuId.HELP.menuItemId -> {
                        presenterCallback.onOptionsMenuReferenceClick()
                        true
                    }

                    PopupMenuId.BLACK_BOX.menuItemId -> {
                        presenterCallback.onOptionsMenuBlackBoxClick()
                        true
                    }

                    else -> false
                }
            }
            show()
        }
    }

    override fun updateByPasswordState(state: PasswordState) {
        // Exactly one of the three password buttons is visible for NEEDED_CREATE, NEEDED_ENTER and
        // ALREADY_ENTER, while any other state leaves the current visibility as it is.
        when (state) {
            PasswordState.NEEDED_CREATE -> {
                binding.btnEnterPassword.visibility = View.GONE
                binding.btnDeletePassword.visibility = View.GONE
                //Set a new Password
                binding.btnInstallPassword.visibility = View.VISIBLE
            }

            PasswordState.NEEDED_ENTER -> {
                //Enter a Password
                binding.btnEnterPassword.visibility = View.VISIBLE
                binding.btnDeletePassword.visibility = View.GONE
                binding.btnInstallPassword.visibility = View.GONE
            }

            PasswordState.ALREADY_ENTER -> {
                binding.btnEnterPassword.visibility = View.GONE
                //Delete a Password
                binding.btnDeletePassword.visibility = View.VISIBLE
                binding.btnInstallPassword.visibility = View.GONE
            }

            else -> {}
        }
    }

    override fun updatePasswordValue(password: String?) {
        // Accepts null, and focus is cleared afterwards so a value set by code does not leave the
        // field focused.
        binding.containerPasswordControl.setInputTextNullable(password)
        binding.containerPasswordControl.clearFocus()
    }

    override fun showDialogBeforeFirmwareUpdate(tag: String) {
        // Stops a second dialog with the same tag being shown, for example when state is restored
        // while one is already on the stack.
        if(containsDialogInStack(tag)){
            return
        }

        // The dialog cannot be cancelled by back or an outside touch; the black box buttons notify
        // the presenter and then dismiss, and the back button only dismisses. Any dismissal
        // reports its tag through onDismiss so the presenter removes the saved dialog state.
        val alertDialog = context.showFirmwareUpdateConfirmDialog(
            tag = tag,
            onBlackBoxClick = { _, dialog ->
                presenterCallback.onClickBtnBlackBox()
                dialog.dismiss()
            },

            onDeleteBlackBoxClick = { _, dialog ->
                presenterCallback.onClickBtnDeleteBlackBox()
                dialog.dismiss()
            },

            onBackClick = { _, dialog ->
                dialog.dismiss()
            },

            onDismiss = { resultTag ->
                presenterCallback.onRemoveDialogState(resultTag)
            },

            cancelable = false
        )

        // Puts the dialog on the base stack under its tag, and the presenter is told to save that
        // tag as dialog state.
        addToStack(alertDialog, tag, null) { dialogTag ->
            presenterCallback.onSaveDialogState(dialogTag)
        }
    }

    override fun showCommunicatedProgress() {
        // The action bar indicator shows ongoing communication with the device, separate from the
        // full-screen progress container below.
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatedProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun showProgress() {
        // Drives the same container that attachScreenContent sets from progressState.
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding and unbinding the sensor service go through the base class, with the connection
        // object supplied by the presenter.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // Here the message is a string resource id that Snackbar.make resolves against the root
        // view's context.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Removes only the dialog stored under this tag and leaves other stacked dialogs open.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        // Empties the whole dialog stack held by the base view.
        clearAlertDialogStack()
    }
}
