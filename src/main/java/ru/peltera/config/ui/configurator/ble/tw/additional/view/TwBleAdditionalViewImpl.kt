/*
 * Acts as the view half of an MVP screen for the additional settings of a TW sensor over BLE. It
 * binds the widgets of an inflated layout to presenter callbacks and draws the state snapshots the
 * presenter pushes back. onFinishInflate has to run before anything else, because every listener
 * and dialog here calls presenterCallback. After that, attachScreenContent or
 * updateAfterAllDataResponse redraws the whole screen, and the narrower update methods refresh
 * single widgets. Each dialog goes into the base class's tag-keyed stack, and the presenter is
 * told when one is saved into or removed from that stack.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.view

import android.content.Context
import android.content.DialogInterface
import android.content.ServiceConnection
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.AdditionalFeaturesFragmentBinding
import ru.peltera.config.internal.util.TitleCheckIndicator
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.utilClearFocus
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.getInputTextNotNullable
import ru.peltera.config.internal.util.context
import ru.peltera.config.internal.util.setCheckState
import ru.peltera.config.internal.util.setSelectedPosition
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter
import ru.peltera.config.ui.configurator.ble.tw.additional.screen_content.TwBleAdditionalScreenContent

/**
 * Holds the binding strongly but gives the fragment to the base view only as a WeakReference. The
 * presenterCallback property comes from the base class and is assigned in onFinishInflate, so no
 * dialog or update method here should run before that call.
 */
class TwBleAdditionalViewImpl(
    private val binding: AdditionalFeaturesFragmentBinding,
    fragment: WeakReference<Fragment>
): BaseBleMvpView<TwBleAdditionalView.PresenterCallback>(fragment), TwBleAdditionalView {

    /**
     * Every string lookup and dialog in this class uses the context of the binding's root view.
     */
    override val context: Context get() = binding.root.context
    /** Доступные значения скорости передачи данных сенсора */
    private val baudrateList by lazy { arrayListOf(1200, 2400, 4800, 9600, 14400, 19200, 28800, 31250, 38400, 56000, 57600, 76800, 115200) }
    /** Доступные значения наличия бита четности у сенсора */
    private val parityBitList by lazy { arrayListOf("NONE", "EVEN") }

    /**
     * Runs once after inflation. It configures every widget and wires its listener to the
     * presenter. Widgets accessed with ?. exist only in some layouts, and their setup is skipped
     * without error when absent.
     */
    override fun onFinishInflate(presenterCallback: TwBleAdditionalView.PresenterCallback): Unit = with(binding) {
        // Stored first because dialogs and update methods read the property. The listeners below
        // capture the parameter, which shadows the property inside this block.
        this@TwBleAdditionalViewImpl.presenterCallback = presenterCallback

        //region Actionbar
        containerActionbar.configuration(
            R.string.additional_settings_1sroke,
            null,
            R.drawable.arrow_back_black,
            { presenterCallback.onClickBtnBack() }
        )
        //endregion

        // Управление параметрами термокомпенсации
        tvOffThermalCompensation.setText(R.string.thermal_compensaton)
        // isChecked is read inside the click listener, so the presenter gets the state after the
        // toggle. The switch is not reverted here; the cancel paths of showDialogConfirmAction set
        // it back to on.
        switchOffThermalCompensation.setOnClickListener {
            presenterCallback.onThermalCompensationChange(switchOffThermalCompensation.isChecked)
        }

        /**Группа параметров интерфейса RS-485 сенсора TW */
        linearFour?.visibility = View.GONE

        // The whole RS-485 group starts hidden. updateAfterAllDataResponse shows it only when both
        // the baudrate and parity groups are visible.
        tvRs485Title?.setText(R.string.rs_485_parameters)
        /**Группа настроек скорости передачи данных сенсора*/
        containerBaudrate?.content {
            title { setTextRes(R.string.baudrate) }
            checkIndicator {
                // The indicator starts unchecked until the first data response sets it through
                // setCheckStateBaudrate.
                setCheckState(TitleCheckIndicator.State.UNCHECK)
                setImageSuccessRes(R.drawable.check_green)
                setImageFailureRes(R.drawable.check_red)
            }
            spinner {
                // The item id is the baudrate value itself, for example 9600 gives id 9600, while
                // the parity adapter uses the position as the id.
                setAdapter(TextSpinnerArrayAdapter(
                    items = baudrateList,
                    putTextInView = { textView, item -> textView.text = item.toString() },
                    getItemId = { _, baudrate -> baudrate.toLong() },
                    context = containerBaudrate.context,
                    textViewResourceId = R.layout.ble_settings_fragment_spinner_item
                ))
                // The presenter gets both the index and the value, for example picking the fourth
                // entry yields position 3 and 9600.
                setOnItemSelected { position, baudrate -> presenterCallback.onBaudrateSpinnerItemSelected(position, baudrate) }
            }
        }
        /** Группа настроек наличия бита четности*/
        containerParityBit?.content {
            title { setTextRes(R.string.parity_bit) }
            checkIndicator {
                setCheckState(TitleCheckIndicator.State.UNCHECK)
                setImageSuccessRes(R.drawable.check_green)
                setImageFailureRes(R.drawable.check_red)
            }
            spinner {
                setAdapter(TextSpinnerArrayAdapter(
                    items = parityBitList,
                    putTextInView = { textView, item -> textView.text = item },
                    getItemId = { position, _ -> position.toLong() },
                    context = containerParityBit.context,
                    textViewResourceId = R.layout.ble_settings_fragment_spinner_item
                ))
                // Position 0 always maps to "NONE" and position 1 to "EVEN", matching
                // parityBitList.
                setOnItemSelected { position, parityBit -> presenterCallback.onParityBitSpinnerItemSelected(position, parityBit) }
            }
        }

        groupAdvertisingEncryption.visibility = View.VISIBLE

        /**Шифрование данных передаваемых сенсором TW */
        tvAdvertisingEncryption.setText(R.string.encryption_of_transmitted_data)
        // Uses a fixed tag, so taps made while this info dialog is already in the stack are
        // ignored by showDialogWithDetailInfo.
        ivAdvertisingEncryptionQuestion.setOnClickListener {
            showDialogWithDetailInfo(
                tag = "AboutEncryptionInfo",
                massage = R.string.encryption_of_transmitted_data_explanation
            )
        }
        switchAdvertisingEncryption.apply {
            // Starts off. The real value arrives in updateAfterAllDataResponse, which also shows
            // off when the content carries no encryption flag.
            isChecked = false
            setOnClickListener {
                presenterCallback.onCheckedChangeEncryption(isChecked)
            }
        }

        tvConfigurationUnitTitle.setText(R.string.configuration_unit_title)
        tvFullTitle.setText(R.string.full)
        tvCurrentFull?.setText(R.string.param_loading)
        etNewFullValue.setHint(R.string.enter_value)
        tvEmptyTitle.setText(R.string.empty)
        tvCurrentEmpty?.setText(R.string.param_loading)
        etNewEmptyValue.setHint(R.string.enter_value)
        btnInstallConfiguration.apply {
            setText(R.string.install)
            setOnClickListener {
                // toIntOrNull yields null for empty, non-numeric or out-of-Int-range text, for
                // example "" or "12a". Each of the two values reaches the presenter independently,
                // so either one may be null.
                presenterCallback.onBtnChangeFullAndEmptyClick(
                    full = etNewFullValue.text.toString().toIntOrNull(),
                    empty = etNewEmptyValue.text.toString().toIntOrNull()
                )
            }
        }
        btnConversionToLitres.apply {
            // Hidden from the start, although its click listener is still wired.
            visibility = View.GONE
            setOnClickListener {
                presenterCallback.onClickBtnConversionToLitres()
            }
        }
        tvConversionToLitresTitle?.setText(R.string.conversion_to_litres)
        btnInstallRs485Configuration?.apply {
            setText(R.string.install)
            setOnClickListener { presenterCallback.onClickBtnInstallRs485Configuration() }
        }
        // The field text is read when a password button is clicked, not when its listener is set.
        btnInstallPassword?.setOnClickListener {
            // orEmpty turns a missing password container into "", so the presenter always receives
            // a non-null String.
            presenterCallback.onBtnInstallPasswordClick(containerPasswordControl?.getInputTextNotNullable().orEmpty())
        }
        btnEnterPassword?.setOnClickListener {
            presenterCallback.onBtnEnterPasswordClick(containerPasswordControl?.getInputTextNotNullable().orEmpty())
        }
        btnDeletePassword?.setOnClickListener {
            presenterCallback.onBtnDeletePasswordClick(containerPasswordControl?.getInputTextNotNullable().orEmpty())
        }
    }

    /**
     * The first render applies the progress state carried by the content, then runs the full
     * refresh.
     */
    override fun attachScreenContent(screenContent: TwBleAdditionalScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.progressState)
        updateAfterAllDataResponse(screenContent)
    }

    override fun updateAfterAllDataResponse(screenContent: TwBleAdditionalScreenContent)  = with(binding) {
        // The resource title is passed as null, and the text is built from two strings plus the
        // serial number. For example, serial 123 makes the title end with " 123".
        containerActionbar.configuration(null,
            "${context.getString(R.string.additional_settings_1sroke)} ${context.getString(R.string.tw_with_space)} ${screenContent.serialNumber}",
            R.drawable.arrow_back_black,
            { presenterCallback.onClickBtnBack() }
        )
        // If either flag is false, the whole RS-485 section is hidden, including the group whose
        // own flag is true.
        linearFour?.visibility =
            if (screenContent.isGroupBaudrateVisible && screenContent.isGroupParityBitVisible) View.VISIBLE
            else View.GONE
        updateThermalCompensationState(screenContent.modeContainer.isThermalCompensationEnable)
        // A null encryption flag is shown as the switch being off.
        screenContent.encryptionAdvertising?.let {
            updateAdvertisingEncryptionState(it)
        } ?: updateAdvertisingEncryptionState(false)

        // The full and empty fields are refreshed by the same method the presenter calls after
        // changing only those two values.
        updateAfterChangeFullAndEmptyResponse(screenContent)
        // Within each group, the spinner selection is applied before its check indicator.
        updateBaudrate(
            baudrate = screenContent.baudrate,
            isBaudrateCheckState = screenContent.isBaudrateCheckState,
            isBaudrateCheckVisible = screenContent.isBaudrateCheckVisible
        )

        updateParityBit(
            parityBit = screenContent.parityBit,
            isParityBitCheckState = screenContent.isParityBitCheckState,
            isParityBitCheckVisible = screenContent.isParityBitCheckVisible
        )
    }

    override fun updateAfterChangeFullAndEmptyResponse(screenContent: TwBleAdditionalScreenContent) = with(binding) {
        // Each of the two values is handled separately. The input and the current label get the
        // same text from toInt(); if the value has a floating type, toInt() truncates it, so 12.7
        // shows as 12.
        screenContent.full?.let { newFull ->
          etNewFullValue.setText(newFull.toInt().toString())
          tvCurrentFull?.text = newFull.toInt().toString()
        } ?: run {
            // A null value clears the input and shows the loading placeholder again, the same as
            // the initial state set in onFinishInflate.
            etNewFullValue.setText("")
            tvCurrentFull?.setText(R.string.param_loading)
        }

        screenContent.empty?.let { newEmpty ->
            etNewEmptyValue.setText(newEmpty.toInt().toString())
            tvCurrentEmpty?.text = newEmpty.toInt().toString()
        } ?: run {
            etNewEmptyValue.setText("")
            tvCurrentEmpty?.setText(R.string.param_loading)
        }
        // Focus is cleared after the text is rewritten, so neither input stays focused once new
        // values are shown.
        etNewFullValue.utilClearFocus()
        etNewEmptyValue.utilClearFocus()
    }

    /**
     * Установить новое значение в спиннер для [baudrate] и состояние его проверки
     */
    private fun updateBaudrate(baudrate: Int?, isBaudrateCheckState: Boolean, isBaudrateCheckVisible: Boolean) {
        // The spinner is set first, then its check indicator.
        updateBaudrateSpinner(baudrate)
        setCheckStateBaudrate(isBaudrateCheckState, isBaudrateCheckVisible)
    }

    /**
     * Установить новое значение в спиннер для [parityBit] и состояние его проверки
     */
    private fun updateParityBit(parityBit: String?, isParityBitCheckState: Boolean, isParityBitCheckVisible: Boolean) {
        updateParityBitSpinner(parityBit)
        setCheckStateParityBit(isParityBitCheckState, isParityBitCheckVisible)
    }

    override fun updateBaudrateSpinner(baudrate: Int?) {
        // A null value leaves the current selection untouched.
        if (baudrate == null) return
        // Uses exact matching, for example 9600 gives 3 and 115200 gives 12. A value missing from
        // the list gives -1, which is passed on to setSelectedPosition unchanged.
        val baudrateIndex = baudrateList.indexOfFirst {
            it == baudrate
        }

        binding.containerBaudrate?.setSelectedPosition(baudrateIndex)
    }

    override fun updateParityBitSpinner(parityBit: String?) {
        if (parityBit == null) return
        // Matching is case-sensitive String equality, so "EVEN" gives 1 while "even" gives -1.
        val parityBitIndex = parityBitList.indexOfFirst {
            it == parityBit
        }

        binding.containerParityBit?.setSelectedPosition(parityBitIndex)
    }

    override fun setCheckStateBaudrate(state: Boolean, visibility: Boolean) {
        binding.containerBaudrate?.setCheckState {
            // getCheckState combines the result flag and the visibility flag into one indicator
            // state. The success and failure images are set again, the same as in the initial
            // setup.
            setCheckState(TitleCheckIndicator.getCheckState(
                state = state, visibility = visibility
            ))
            setImageSuccessRes(R.drawable.check_green)
            setImageFailureRes(R.drawable.check_red)
        }
    }

    override fun setCheckStateParityBit(state: Boolean, visibility: Boolean) {
        binding.containerParityBit?.setCheckState {
            setCheckState(TitleCheckIndicator.getCheckState(
                state = state, visibility = visibility
            ))
            setImageSuccessRes(R.drawable.check_green)
            setImageFailureRes(R.drawable.check_red)
        }
    }

    /**
     * The message is always the thermal-compensation confirmation. paramStringResource is only
     * stored, paired with actionId, in the stack params.
     */
    override fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int) {
        // An already stacked dialog with this tag is not opened a second time.
        if (containsDialogInStack(tag)) return
        // OK removes the saved dialog state before calling onConfirmActionClick(actionId). Both
        // the Cancel button and a cancel by back or outside tap turn the thermal-compensation
        // switch back on, undoing the click. Only the cancel listener reports the removal to the
        // presenter.
        val dialog = context.showAlertDialog(
            title = R.string.attention,
            message = R.string.confirm_of_off_thermal_compensation,
            positiveBtn = R.string.Ok,
            positiveBtnClick = { dialogInterface, _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onConfirmActionClick(actionId)
                dialogInterface.dismiss()
            },
            negativeBtn = R.string.cancel,
            negativeBtnClick = { dialogInterface, _ ->
                updateThermalCompensationState(true)
                dialogInterface.cancel()
            },
            cancelable = true,
            cancelListener = {
                updateThermalCompensationState(true)
                presenterCallback.onRemoveDialogState(tag)
            }
        )
        // Registers the dialog under its tag, and the lambda hands the saved entry to the
        // presenter.
        addToStack(dialog, tag = tag, params = paramStringResource to actionId) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun updateThermalCompensationState(state: Boolean) {
        // Only a click listener is attached, so setting isChecked from code does not call back
        // into the presenter.
        binding.switchOffThermalCompensation.isChecked = state
    }

    override fun updateAdvertisingEncryptionState(state: Boolean) {
        // As with thermal compensation, this update from code triggers no presenter callback.
        binding.switchAdvertisingEncryption.isChecked = state
    }

    override fun showProgress() {
        // Shows the progress state with null as the second argument; hideProgress differs only in
        // the flag.
        binding.containerProgressBar.setProgressState(true, null)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false, null)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding the service is delegated to the base view.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String){
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // args is not used here; the message resource is shown as it is.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }


    override fun hideKeyboard() {
        // The keyboard is hidden through the root view of the binding.
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Removes the dialog from the base class stack by its tag.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    override fun showDialogWithDetailInfo(tag: String, massage: Int) {
        // Tag-guarded like the other dialogs. The single button cancels rather than dismisses, so
        // it ends the same way as a back press.
        if(containsDialogInStack(tag)) return
        val dialog = context.showAlertDialog(
            title = R.string.information_message,
            message = massage,
            positiveBtnClick = { dialogInterface, _ -> dialogInterface.cancel() },
            positiveBtn = (R.string.ok_i_got_it),
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) }
        )
        addToStack(dialog, tag) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if(containsDialogInStack(tag)) return
        // errorStringResources is not passed to this dialog, only stored with actionId. A created
        // password goes to the same presenter method as the install button.
        val dialog = context.showDialogCreatePasswordForBleDevice(
            onCreatePassword = { devicePassword -> presenterCallback.onBtnInstallPasswordClick(devicePassword) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        )
        addToStack(dialog, tag, params = errorStringResources to actionId) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if(containsDialogInStack(tag)) return
        // Unlike the create dialog, this one receives the error resource to show.
        val dialog = context.showDialogEnterPasswordForBleDevice(
            errorStringResources = errorStringResources,
            onEnterPassword = { devicePassword -> presenterCallback.onBtnEnterPasswordClick(devicePassword) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        )
        addToStack(dialog, tag, params = errorStringResources to actionId) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    /**
     * No stack check comes before this, so each call builds and stacks a new dialog.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        val dialog = context.showDialogBluetoothIsDisabled { dialogInterface: DialogInterface ->
            presenterCallback.onRemoveDialogState(tag)
            // The saved dialog state is removed before the presenter navigates away.
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }
        addToStack(dialog, tag) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showDialogBluetoothIsDisable(tag: String) {
        // Uses the same dialog builder and handlers as the disconnect dialog; only the tag given
        // by the caller tells them apart.
        val dialog = context.showDialogBluetoothIsDisabled { dialogInterface: DialogInterface ->
            presenterCallback.onRemoveDialogState(tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }
        addToStack(dialog, tag) {
            presenterCallback.onSaveDialogState(it)
        }
    }

}
