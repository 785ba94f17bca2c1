/*
 * Android MVP view for a sensor settings screen. It sets up every field and button from a view
 * binding, sends user actions to the presenter, and redraws itself from state the presenter pushes
 * back. onFinishInflate must run first, because it stores presenterCallback, which the click
 * lambdas and dialog callbacks rely on. attachScreenContent applies the loading flags, the
 * password state and the password value in one pass. Dialogs go on the base class's tag-keyed
 * stack, and each comes with save and remove callbacks so the presenter can track and restore
 * dialog state.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TlsettingsFragmentBinding
import ru.peltera.config.internal.manager.PasswordManager.PasswordState
import ru.peltera.config.internal.util.clearFocus
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.getInputTextNotNullable
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setInputTextNullable
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setSelectedPosition
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.showFirmwareUpdateConfirmDialog
import ru.peltera.config.model.list_item.SpinnerThDateFormatItem
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter
import ru.peltera.config.ui.configurator.ble.th.settings.screen_content.ThSettingsScreenContent

/**
 * The arguments text decides the data format block: "null" hides it in onFinishInflate, and "true"
 * selects the second spinner entry in attachScreenContent. The fragment is passed to the base view
 * as a weak reference.
 */
class ThSettingsViewImpl(
    private val binding: TlsettingsFragmentBinding,
    private val arguments: String,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<ThSettingsView.PresenterCallback>(parentFragment), ThSettingsView{

    //region UI
    companion object{
        /**
         * Pattern of one or more digits, applied to both password fields so they accept digits
         * only.
         */
        private const val regex = "[0-9]+"
    }

    /**
     * Two spinner entries whose value equals their position: 0 for off and 1 for on. It is lazy
     * because the labels need context from the binding, and its first use is in the spinner
     * adapter built in onFinishInflate.
     */
    internal val dataFormatList: ArrayList<SpinnerThDateFormatItem> by lazy {
        arrayListOf(
            SpinnerThDateFormatItem(0,context.getString(R.string.off)),
            SpinnerThDateFormatItem(1,context.getString(R.string.on)))
    }

    /**
     * Read from the binding root on each access, so it is valid for as long as the binding is.
     */
    override val context: Context get() {
        return binding.root.context
    }
    //endregion

    //region Inherits
    override fun onFinishInflate(presenterCallback: ThSettingsView.PresenterCallback) {
        // Stored for the dialog methods below; the listeners in this method capture the parameter
        // directly.
        this.presenterCallback = presenterCallback

        // When arguments holds the text "null", the data format block, its divider and its save
        // button are hidden. The spinner inside is still configured below.
        if(arguments == "null"){
            binding.containerDataFormat.viewDataFormatLayout.visibility = View.GONE
            binding.upperDivider.visibility = View.GONE
            binding.btnSaveDataFormatChanges.visibility = View.GONE
        }

        // Title, unused second slot, back icon and back click
        binding.containerActionbar.configuration(
            R.string.settings,
            null,
            R.drawable.arrow_back_black,
            { presenterCallback.onBtnBackClick() }
        )

        // The info icon asks the presenter for the help dialog, which the presenter shows through
        // showDialogInfoAboutDataFormat.
        binding.containerDataFormat.let { dateFormatViewBinding ->
            dateFormatViewBinding.tvIcon.setOnClickListener { presenterCallback.onBtnInfoClick() }
            dateFormatViewBinding.content {
                title {
                    setTextRes(R.string.digital_inputs)
                }
                spinner {
                    // The adapter draws each row from item.title and uses item.value as the item
                    // id, so the ids are 0 and 1.
                    adapter = TextSpinnerArrayAdapter(
                        dataFormatList,
                        { tv, item -> tv.text = item.title },
                        { _, item -> item.value.toLong() },
                        context,
                        R.layout.ble_settings_fragment_spinner_item
                    )
                }
            }
        }



        binding.btnSaveDataFormatChanges.let { btnSave ->
            btnSave.setText(R.string.install)
            // The selected spinner position is passed for both parameters. Since positions equal
            // values in dataFormatList, choosing "on" sends 1 and 1.
            btnSave.setOnClickListener {
                presenterCallback.onBtnInstallDataFormat(
                    binding.containerDataFormat.spinnerValue.selectedItemPosition,
                    binding.containerDataFormat.spinnerValue.selectedItemPosition
                )
            }
        }

        // Password

        binding.tvPasswordUnitTitle.setText(R.string.password_unit_title)

        // region Password field
        binding.containerPasswordControl.content {
            text {
                setColorAttrRes(R.attr.colorTextNormal)
                // Only characters matching the digit pattern are accepted.
                setDigitsRegex(Regex(regex))
                // Numeric keyboard with masked input; the password toggle below lets the user
                // reveal it.
                inputType = TYPE_CLASS_NUMBER or TYPE_NUMBER_VARIATION_PASSWORD
            }
            hint {
                setHintRes(R.string.password)
                setColorAttrRes(R.attr.colorTextEtHint)
            }
            error {
                enabled = false
            }
            // The counter shows the typed length against a maximum read from an integer resource
            // shared with the confirm field.
            counter {
                enabled = true
                setColorAttrRes(R.attr.colorTextNormal)
                setMaxLengthIntegerRes(R.integer.ble_sensor_password_max_length)
            }
            passwordToggle {
                enabled = true
                setIconTintColorAttr(R.attr.colorIcon)
            }
        }
        // endregion

        // region Password confirm password field
        binding.containerPasswordControlConfirm.content {
            // Configured the same way as the main field, but shown only while the state is
            // NEEDED_CREATE.
            text {
                setColorAttrRes(R.attr.colorTextNormal)
                setDigitsRegex(Regex(regex))
                inputType = TYPE_CLASS_NUMBER or TYPE_NUMBER_VARIATION_PASSWORD
            }
            hint {
                setHintRes(R.string.confirm_password)
                setColorAttrRes(R.attr.colorTextEtHint)
            }
            error {
                enabled = false
            }
            counter {
                enabled = true
                setColorAttrRes(R.attr.colorTextNormal)
                setMaxLengthIntegerRes(R.integer.ble_sensor_password_max_length)
            }
            passwordToggle {
                enabled = true
                setIconTintColorAttr(R.attr.colorIcon)
            }
        }
        // endregion

        binding.btnInstallPassword.let { btnInstallPasswordBinding ->
            btnInstallPasswordBinding.setText(R.string.install)
            btnInstallPasswordBinding.setOnClickListener {
                // The two raw texts are compared. On a match, the presenter gets the confirm text
                // first and the main text second. On a mismatch, nothing is sent; the keyboard is
                // hidden so the snackbar is visible.
                if(binding.containerPasswordControlConfirm.etPassword.text.toString() == binding.containerPasswordControl.etPassword.text.toString()){
                    presenterCallback.onBtnInstallPasswordClick(
                        binding.containerPasswordControlConfirm.getInputTextNotNullable(),
                        binding.containerPasswordControl.getInputTextNotNullable()
                    )
                } else {
                    btnInstallPasswordBinding.hideKeyboard()
                    showSnackBar(R.string.password_dont_match)
                }
            }
        }

        binding.btnEnterPassword.let { btnEnterPasswordBinding ->
            btnEnterPasswordBinding.setText(R.string.enter)
            btnEnterPasswordBinding.setOnClickListener {
                // Sends the main field's text. The enter-password dialog reaches the same
                // presenter method.
                presenterCallback.onBtnEnterPasswordClick(
                    binding.containerPasswordControl.getInputTextNotNullable()
                )
            }
        }

        binding.btnDeletePassword.let {  btnDeletePasswordBinding ->
            btnDeletePasswordBinding.setText(R.string.delete)
            btnDeletePasswordBinding.setOnClickListener {
                // The confirm field is emptied before the main field's current text goes to the
                // presenter for deletion.
                binding.containerPasswordControlConfirm.etPassword.setText(null)
                presenterCallback.onBtnDeletePasswordClick(
                    binding.containerPasswordControl.getInputTextNotNullable()
                )
            }
        }

        // Labelled with the update-mode text, but the click goes to the presenter's reboot
        // callback.
        binding.btnRebootSensor.let {  btnUpdateMode ->
            btnUpdateMode.setText(R.string.update_mode)
            btnUpdateMode.setOnClickListener {
                presenterCallback.onBtnRebootDeviceClick()
            }
        }

        // Forced visible here, whatever its visibility in the layout.
        binding.btnSynchronizedTime.let {  btnSynchronizedTime ->
            btnSynchronizedTime.visibility = View.VISIBLE
            btnSynchronizedTime.setText(R.string.synchronized_time)
            btnSynchronizedTime.setOnClickListener {
                presenterCallback.onBtnSynchronizedTimeClick()
            }
        }
    }

    /**
     * Applies a full screen state. The progress container follows isLoading and the action bar
     * progress follows isCommunicationWithSensor. The password buttons are updated before the
     * stored password is written into the field.
     */
    override fun attachScreenContent(screenContent: ThSettingsScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        binding.containerActionbar.setProgressState(screenContent.isCommunicationWithSensor)
        updateByPasswordState(screenContent.passwordState)
        updatePasswordValue(screenContent.currentPassword)

        // Runs on every attach, so with "true" the spinner is set back to position 1 (on) each
        // time. Other values leave the selection as it is.
        if(arguments == "true") binding.containerDataFormat.setSelectedPosition(1)
    }

    /**
     * Only one password action is offered at a time: create shows Install and the confirm field,
     * enter shows Enter, and already entered shows Delete. Any other state leaves visibility
     * unchanged.
     */
    override fun updateByPasswordState(state: PasswordState) {
        when (state) {
            PasswordState.NEEDED_CREATE -> {
                binding.btnEnterPassword.visibility = View.GONE
                binding.btnDeletePassword.visibility = View.GONE
                binding.btnInstallPassword.visibility = View.VISIBLE
                binding.containerPasswordControlConfirm.tilPassword.visibility = View.VISIBLE
            }
            PasswordState.NEEDED_ENTER -> {
                binding.btnEnterPassword.visibility = View.VISIBLE
                binding.btnDeletePassword.visibility = View.GONE
                binding.btnInstallPassword.visibility = View.GONE
                binding.containerPasswordControlConfirm.tilPassword.visibility = View.GONE
            }
            PasswordState.ALREADY_ENTER -> {
                binding.btnEnterPassword.visibility = View.GONE
                binding.btnDeletePassword.visibility = View.VISIBLE
                binding.btnInstallPassword.visibility = View.GONE
                binding.containerPasswordControlConfirm.tilPassword.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Focus is cleared after writing so the field is not left active once the presenter changes
     * its text.
     */
    override fun updatePasswordValue(password: String?) {
        binding.containerPasswordControl.setInputTextNullable(password)
        binding.containerPasswordControl.clearFocus()
    }

    /**
     * A second dialog with the same tag is not stacked. The password is saved as the dialog's
     * params, and the delete-black-box action sends it to the presenter. The first action goes to
     * the black-box callback and the third only dismisses.
     */
    override fun showDialogBeforeFirmwareUpdate(tag: String, password: String?) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showFirmwareUpdateConfirmDialog(
                tag,
                { _, ad ->
                    presenterCallback.onBtnBlackBoxClick()
                    // Each action button dismisses the dialog itself after notifying the
                    // presenter.
                    ad.dismiss()
                },
                { _, ad ->
                    presenterCallback.onBtnDeleteBlackBoxCLick(password = password)
                    ad.dismiss()
                },
                { _, ad ->
                    ad.dismiss()
                },
                { dTag -> presenterCallback.onRemoveDialogState(dTag) },
                false
            ),
            tag = tag,
            params = password,
            saveDialogState = { dialogState -> presenterCallback.onSaveDialogState(dialogState) }
        )
    }

    /**
     * The OK button cancels the dialog rather than dismissing it, so the cancel listener fires and
     * the presenter drops the saved state for this tag. No params are stored with this dialog.
     */
    override fun showDialogInfoAboutDataFormat(tag: String) {
        addToStack(
            context.showAlertDialog(
                title = R.string.reference,
                message = R.string.help_value_th,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { di, _ -> di.cancel() },
                cancelable = true,
                cancelListener = { presenterCallback.onRemoveDialogState(tag) }),
            tag,
            null,
            { dialogState -> presenterCallback.onSaveDialogState(dialogState) }
        )
    }

    /**
     * The error resource (it may be null) and actionId are saved together as params so the dialog
     * can be rebuilt with the same error text. A password typed here goes to the same presenter
     * method as the Enter button.
     */
    override fun showDialogEnterPassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    ) {
        // Skipped if a dialog with this tag is already on the stack.
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = { password -> presenterCallback.onBtnEnterPasswordClick(password) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true
            ),
            tag,
            Pair(errorStringResources, actionId),
            { dialogState -> presenterCallback.onSaveDialogState(dialogState) }
        )
    }

    /**
     * Delegates to the base view's service binding with the presenter's connection.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    /**
     * Counterpart of attachSensorService, using the same connection object.
     */
    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    /**
     * Short snackbar anchored to the root of the binding.
     */
    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Shows the string resource as a short snackbar on the root view.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Drives only the screen progress container; the action bar's progress is set in
     * attachScreenContent.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Hides the keyboard through the root view, whichever field holds focus.
     */
    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Removes the dialog with this tag from the base class's stack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    /**
     * Empties the whole dialog stack held by the base class.
     */
    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
    //endregion
}
