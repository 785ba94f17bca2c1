/*
 * Extension helpers for a configurator app: dialog builders, ViewModel lookup, dp/px conversion,
 * locale switching, lenient string parsing and a few collection, permission and file utilities.
 * Most dialog helpers build an AlertDialog, show it at once and return it, and style or rewire
 * buttons only after show(). Form dialogs go through createTarirTableAlertDialog, which keeps the
 * dialog open after a positive click until the caller's lambda dismisses it, so each lambda
 * validates its input first. The tagged dialogs call onRemoveDialogState on every button exit
 * before the result callback runs, which lets the caller drop whatever state it saved for that
 * dialog.
 */
package ru.peltera.config.internal.util

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AnyRes
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.peltera.config.R
import ru.peltera.config.databinding.DialogI5DuBinding
import ru.peltera.config.databinding.DialogSelectTypeOfTarirBinding
import ru.peltera.config.databinding.PasswordControlCreatePasswordDialogBinding
import ru.peltera.config.databinding.PasswordControlEnterPasswordDialogBinding
import ru.peltera.config.databinding.TarirovkaTableChangeRowDialogBinding
import ru.peltera.config.databinding.TarirovkaTableChangeStepDialogBinding
import ru.peltera.config.databinding.TarirovkaTableEnterTarirParamDialogBinding
import ru.peltera.config.databinding.TdBleLoggerFragmentLoadingDialogBinding
import ru.peltera.config.databinding.TdBleLoggerFragmentLoadingEndDialogBinding
import ru.peltera.config.ui.base.password_control.PasswordControlCreatePasswordDialogData
import ru.peltera.config.ui.base.password_control.PasswordControlEnterPasswordDialogData
import ru.peltera.config.ui.base.tarirovka.table.data.ChangeStepDialogData
import ru.peltera.config.ui.base.tarirovka.table.data.ChangeTarirRowDialogData
import ru.peltera.config.ui.base.tarirovka.table.data.EnterTarirParamData
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.ble.td.logger.data.BleLoggerProgressDialogData

/**
 * Reads an integer resource from this context's resources, so configuration qualifiers apply; a
 * missing id throws Resources.NotFoundException.
 */
fun Context.utilIntegerFromResources(@AnyRes resId: Int) = this.resources.getInteger(resId)

/**
 * Builds, shows and returns a standard dialog whose texts are given as string resource ids or
 * Strings. The positive button is added only when positiveBtn is non-null, and without a listener
 * it calls cancel(), so cancelListener also runs on that click. A negative button added with a
 * null listener still closes the dialog through AlertDialog's own handling.
 */
fun Context.showAlertDialog(
    title: Any,
    message: Any,
    positiveBtn: Any?,
    positiveBtnClick: DialogInterface.OnClickListener? = null,
    negativeBtn: Any? = null,
    negativeBtnClick: DialogInterface.OnClickListener? = null,
    cancelable: Boolean = true,
    cancelListener: DialogInterface.OnCancelListener? = null
): AlertDialog {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(getStringFromAnyRes(title))
    builder.setMessage(getStringFromAnyRes(message))
    builder.setCancelable(cancelable)
    positiveBtn?.let {
        positiveBtnClick?.let { clickListener ->
            builder.setPositiveButton(getStringFromAnyRes(it), clickListener)//положительная кнопка
        } ?: builder.setPositiveButton(getStringFromAnyRes(it)) { dialog, _ -> dialog.cancel() }
        //или просто закрыть dialog
    }
    negativeBtn?.let {
        builder.setNegativeButton(getStringFromAnyRes(it), negativeBtnClick)//отрицательная кнопка
    }
    cancelListener?.let {
        builder.setOnCancelListener(it)//обработчик отмены
    }

    val dialog: AlertDialog = builder.create()
    dialog.show()

    // getButton returns the button views only after the dialog has been shown, so colour and case
    // are set here; each block runs only for a button that was actually added.
    positiveBtn?.let {
        val btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        btnPositive.isAllCaps = false // текст не заглавными буквами
        btnPositive.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.green
            )
        )//поменять цвет кнопки
    }

    negativeBtn?.let {
        val btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        btnNegative.isAllCaps = false
        btnNegative.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.actionbar_black
            )
        )
    }

    return dialog
}

/**
 * OK calls cancel() rather than dismiss(), so handlePopBackStack runs both for OK and for a
 * back-key cancel.
 */
fun Context.showDialogBluetoothIsDisabled(handlePopBackStack: DialogInterface.OnCancelListener): AlertDialog {
    return showAlertDialog(
        R.string.connection_is_lost,
        R.string.select_another_connection_type,
        positiveBtn = R.string.Ok,
        positiveBtnClick = { dialog, _ ->
            dialog.cancel()
        },
        cancelable = true,
        cancelListener = handlePopBackStack
    )
}

/**
 * Each of the three choices calls onRemoveDialogState, then its own callback, then dismiss().
 * dismiss() does not fire the cancel listener, so cancelListener only runs when the dialog is
 * cancelled, for example with the back key; onRemoveDialogState runs exactly once on every path.
 */
fun Context.showDialogChooseCalibrationMode(
    onFileChooseClick: () -> Unit,
    onWriteManuallyClick: () -> Unit,
    onExecuteCalibration: () -> Unit,
    onRemoveDialogState: () -> Unit,
    cancelListener: (() -> Unit)? = null
): AlertDialog {
    val binding = DialogI5DuBinding.inflate(LayoutInflater.from(this))
    val dialog = AlertDialog.Builder(this).create()

    dialog.setView(binding.root)
    dialog.setOnCancelListener {
        onRemoveDialogState()
        cancelListener?.let { it() }
    }
    dialog.show()

    binding.llChooseFromFile.setOnClickListener {
        onRemoveDialogState()
        onFileChooseClick()
        dialog.dismiss()
    }

    binding.llWriteManually.setOnClickListener {
        onRemoveDialogState()
        onWriteManuallyClick()
        dialog.dismiss()
    }

    binding.llExecuteCalibration.setOnClickListener {
        onRemoveDialogState()
        onExecuteCalibration()
        dialog.dismiss()
    }

    return dialog
}

/**
 * Works like showDialogChooseCalibrationMode with two choices. btnCancel only dismisses, so it
 * runs onRemoveDialogState but not cancelListener; that listener runs only when the dialog itself
 * is cancelled.
 */
fun Context.showDialogSelectTypeOfTarir(
    onChooseClassicTarirClick: () -> Unit,
    onChooseMathTarirClick: () -> Unit,
    onRemoveDialogState: () -> Unit,
    cancelListener: (() -> Unit)? = null
): AlertDialog {
    val binding = DialogSelectTypeOfTarirBinding.inflate(LayoutInflater.from(this))
    val dialog = AlertDialog.Builder(this).create()

    dialog.setView(binding.root)
    dialog.setOnCancelListener {
        onRemoveDialogState()
        cancelListener?.let { it() }
    }
    dialog.show()

    binding.llChooseMathTarir.setOnClickListener {
        onRemoveDialogState()
        onChooseMathTarirClick()
        dialog.dismiss()
    }

    binding.llChooseClassicTarir.setOnClickListener {
        onRemoveDialogState()
        onChooseClassicTarirClick()
        dialog.dismiss()
    }

    binding.btnCancel.setOnClickListener {
        onRemoveDialogState()
        dialog.dismiss()
    }
    return dialog
}

/**
 * onCreatePassword gets the text only after both fields validate and match; until then Save leaves
 * the dialog open with field errors. With cancelable false, Cancel also invokes cancelListener
 * before cancelling.
 */
fun Context.showDialogCreatePasswordForBleDevice(
    onCreatePassword: (password: String) -> Unit,
    onRemoveDialogState: () -> Unit,
    cancelable: Boolean,
    cancelListener: (() -> Unit)? = null
): AlertDialog {
    val dialogBinding = PasswordControlCreatePasswordDialogBinding.inflate(LayoutInflater.from(this))
    // The lazy delegate creates the data object on first use, which is the first keystroke or the
    // first Save click.
    val dialogData by lazy { PasswordControlCreatePasswordDialogData() }

    dialogBinding.tilPassword.apply {
        setHint(R.string.password)
        setError(null)
    }

    dialogBinding.tilRepeatPassword.apply {
        setHint(R.string.password_repeat)
        setError(null)
    }

    dialogBinding.etEnterPassword.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The edited field's text goes first and the other field's text second; the callback's
            // two errors come back in that same order.
            dialogData.onPasswordInputTextChanged(
                s?.toString(), dialogBinding.etRepeatPassword.text?.toString(),
                { passwordError, repeatPasswordError ->
                    dialogBinding.tilPassword.error = passwordError?.let { getString(it) }
                    dialogBinding.tilRepeatPassword.error = repeatPasswordError?.let { getString(it) }
                }
            )
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(p0: Editable?) {}
    })

    //второй слушатель ввода (поле "Повторите пароль")
    dialogBinding.etRepeatPassword.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // The argument order is mirrored from the first watcher: this field's text comes
            // first, so the lambda's first parameter is applied to tilRepeatPassword and the
            // second to tilPassword.
            dialogData.onPasswordInputTextChanged(
                p0?.toString(), dialogBinding.etEnterPassword.text?.toString(),
                { repeatPasswordError, passwordError ->
                    dialogBinding.tilRepeatPassword.error = repeatPasswordError?.let { getString(it) }
                    dialogBinding.tilPassword.error = passwordError?.let { getString(it) }
                }
            )
        }

        override fun afterTextChanged(p0: Editable?) {}

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    })

    return createTarirTableAlertDialog(
        R.style.Tarirovka_Table_Dialog,
        dialogBinding.root,
        getString(R.string.install_password_on_sensor),
        positiveBtnName = getString(R.string.save),
        positiveBtnColor = R.color.green,
        positiveBtnClick = { dialog ->
            val password: String? = dialogBinding.etEnterPassword.text?.toString()
            val repeatPassword: String? = dialogBinding.etRepeatPassword.text?.toString()
            if (!dialogData.validatePasswordInput(password)) {
                // Checks run in order (first field, repeat field, match), so only the first
                // failure is marked. If both fields are invalid, only tilPassword gets an error on
                // this click.
                dialogBinding.tilPassword.error = getString(R.string.incorrect_value)
            } else if (!dialogData.validatePasswordInput(repeatPassword)) {
                dialogBinding.tilRepeatPassword.error = getString(R.string.incorrect_value)
            } else if (!dialogData.checkPasswordsForIdentity(password, repeatPassword)) {
                dialogBinding.tilPassword.error =
                    getString(R.string.passwords_not_indentity)
                dialogBinding.tilRepeatPassword.error =
                    getString(R.string.passwords_not_indentity)
            } else {
                // State is removed before the callback and the dialog is dismissed last. The ?: ""
                // only satisfies the nullable type after validation has passed.
                onRemoveDialogState()
                onCreatePassword(password ?: "")
                dialog.dismiss()
            }
        },
        negativeBtnName = getString(R.string.cancel),
        negativeBtnColor = R.color.actionbar_black,
        negativeBtnClick = { dialog ->
            onRemoveDialogState()
            if (!cancelable) {
                // cancelListener is called only when cancelable is false; cancel() below then
                // closes the dialog, since createTarirTableAlertDialog makes it non-cancelable.
                cancelListener?.invoke()
            }
            dialog.cancel()
        }
    )
}

fun Context.showDialogEnterPasswordForBleDevice(
    @StringRes customTitleRes: Int? = null,
    @StringRes errorStringResources: Int? = null,
    onEnterPassword: (password: String) -> Unit,
    onRemoveDialogState: () -> Unit,
    cancelable: Boolean,
    cancelListener: (() -> Unit)? = null
): AlertDialog {
    // Accepts one or more digits, but not digits that are all zeros: "0012" and "7" pass, while
    // "000", "" and "12a" fail.
    val regexPassword = "^(?!0+$)\\d+$".toRegex()
    // The predicate treats null as invalid, so an empty or cleared field fails the check.
    val dialogData = PasswordControlEnterPasswordDialogData { it != null && regexPassword.matches(it) }
    val dialogBinding = PasswordControlEnterPasswordDialogBinding.inflate(LayoutInflater.from(this))
    dialogBinding.tilPassword.apply {
        setHint(R.string.password)
        // An error passed in by the caller is shown before the user types; the first keystroke
        // replaces it with the watcher's result.
        error = errorStringResources?.let { getString(it) }
    }

    dialogBinding.etEnterPassword.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A valid value sets the error to the empty_text string rather than null.
            dialogBinding.tilPassword.error = if (!dialogData.validatePasswordInput(s)) {
                getString(R.string.incorrect_value)
            } else {
                getString(R.string.empty_text)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}

    })

    // customTitleRes overrides the default title resource when it is non-null.
    return createTarirTableAlertDialog(
        R.style.Tarirovka_Table_Dialog,
        dialogBinding.root,
        getString(customTitleRes ?: R.string.needed_enter_password),
        positiveBtnName = getString(R.string.enter),
        positiveBtnColor = R.color.green,
        positiveBtnClick = { dialog ->
            val password: String? = dialogBinding.etEnterPassword.text?.toString()
            if (!dialogData.validatePasswordInput(password)) {
                dialogBinding.tilPassword.error = getString(R.string.incorrect_value)
            } else {
                onRemoveDialogState()
                onEnterPassword(password ?: "")
                dialog.dismiss()
            }
        },
        negativeBtnName = getString(R.string.cancel),
        negativeBtnColor = R.color.actionbar_black,
        negativeBtnClick = { dialog ->
            onRemoveDialogState()
            if (!cancelable) {
                cancelListener?.invoke()
            }
            dialog.cancel()
        }
    )
}

/**
 * Edits a single step value. tag is handed back to onRemoveDialogState so the caller can tell
 * which saved dialog is closing.
 */
fun Context.showDialogTarirChangeStep(
    tag: String,
    step: Int?,
    onSuccessChangeStep: (step: Int) -> Unit,
    onRemoveDialogState: (tag: String) -> Unit
): AlertDialog {
    val dialogBinding = TarirovkaTableChangeStepDialogBinding.inflate(LayoutInflater.from(this))
    val changeStepData by lazy { ChangeStepDialogData() }

    dialogBinding.tvHintStep.setText(R.string.step)
    dialogBinding.etStep.setHint(R.string.enter_value)
    // The prefill runs before the watcher is attached, so the initial value is not validated. A
    // null step leaves the field empty so the hint shows.
    step?.let { dialogBinding.etStep.setText(it.toString()) }
    dialogBinding.etStep.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            dialogBinding.tvErrorStep.text = if (changeStepData.validateStepInput(s?.toString())) {
                getString(R.string.empty_text)
            } else {
                getString(R.string.incorrect_value)
            }
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    })
    // The error line starts cleared whatever the layout defines.
    dialogBinding.tvErrorStep.setText(R.string.empty_text)

    return createTarirTableAlertDialog(
        R.style.Tarirovka_Table_Dialog,
        dialogBinding.root,
        getString(R.string.make_changes),
        positiveBtnName = getString(R.string.next),
        positiveBtnColor = R.color.green,
        positiveBtnClick = { dialog ->
            val stringStep = dialogBinding.etStep.text?.toString()
            if (!changeStepData.validateStepInput(stringStep)) {
                dialogBinding.tvErrorStep.setText(R.string.incorrect_value)
            } else {
                onRemoveDialogState(tag)
                // If validation passed but the text does not fit an Int, for example "3000000000",
                // the step falls back to 1.
                onSuccessChangeStep(stringStep?.toIntOrNull() ?: 1)
                dialog.dismiss()
            }
        },
        negativeBtnName = getString(R.string.cancel),
        negativeBtnColor = R.color.actionbar_black,
        negativeBtnClick = { dialog ->
            onRemoveDialogState(tag)
            dialog.cancel()
        }
    )
}

/**
 * Prefills fuel and level from tarirLine, where a null value gives an empty field. Save passes
 * both values as Ints, or shows an error under the first field that fails.
 */
fun Context.showDialogChangeTarirRow(
    tag: String,
    tarirLine: TarirLine,
    onSuccessChangeRow: (fuel: Int, level: Int) -> Unit,
    omRemoveDialogState: (tag: String) -> Unit
): AlertDialog {


    val dialogBinding = TarirovkaTableChangeRowDialogBinding.inflate(LayoutInflater.from(this))
    val changeDialogData = ChangeTarirRowDialogData()

    dialogBinding.run {


        tvHintLitrs.setText(R.string.fuel)
        etLitrs.setHint(R.string.enter_value)
        etLitrs.setText(tarirLine.fuel.utilToString(""))
        etLitrs.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // tvErrorEnterPassword is the error line under the fuel field in this layout.
                tvErrorEnterPassword.text = if (!changeDialogData.validateFuelInput(s?.toString())) {
                    getString(R.string.incorrect_value)
                } else {
                    getString(R.string.empty_text)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

        })
        // Set after the watcher, but setText on a TextView does not trigger the EditText watchers,
        // so the fuel error starts cleared.
        tvErrorEnterPassword.setText(R.string.empty_text)

        tvHintLevel.setText(R.string.level)
        etLevel.setHint(R.string.enter_value)
        etLevel.setText(tarirLine.level.utilToString(""))
        etLevel.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvErrorLevel.text = if (!changeDialogData.validateLevelInput(s?.toString())) {
                    getString(R.string.incorrect_value)
                } else {
                    getString(R.string.empty_text)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

        })
        tvErrorLevel.setText(R.string.empty_text)

    }
    return createTarirTableAlertDialog(
        R.style.Tarirovka_Table_Dialog,
        dialogBinding.root,
        getString(R.string.make_changes),
        positiveBtnName = getString(R.string.save),
        positiveBtnColor = R.color.green,
        positiveBtnClick = { dialog ->
            val stringFuel = dialogBinding.etLitrs.text?.toString()
            val stringLevel = dialogBinding.etLevel.text?.toString()
            when {
                // Fuel is checked before level, so one click marks at most one field.
                !changeDialogData.validateFuelInput(stringFuel) -> {
                    dialogBinding.tvErrorEnterPassword.setText(R.string.incorrect_value)
                }

                !changeDialogData.validateLevelInput(stringLevel) -> {
                    dialogBinding.tvErrorLevel.setText(R.string.incorrect_value)
                }

                else -> {
                    omRemoveDialogState(tag)
                    // Text that passed validation but does not parse as an Int becomes 0.
                    onSuccessChangeRow(
                        stringFuel?.toIntOrNull() ?: 0,
                        stringLevel?.toIntOrNull() ?: 0
                    )
                    dialog.dismiss()
                }
            }
        },
        negativeBtnName = getString(R.string.cancel),
        negativeBtnColor = R.color.actionbar_black,
        negativeBtnClick = { dialog ->
            omRemoveDialogState(tag)
            dialog.cancel()
        }
    )
}

/**
 * Asks for the rb_sliv or rb_zaliv type, a step, and for rb_sliv only an initial tank level. It
 * passes onSuccessEnter the type string from getTarirTypeInput, the step, and either the level or
 * null.
 */
fun Context.showDialogEnterMissingTarirParam(
    tag: String,
    onSuccessEnter: (tarirType: String, step: Int, initialFuelTankLevel: Int?) -> Unit,
    onCancel: () -> Unit,
    onRemoveDialogState: (tag: String) -> Unit
): AlertDialog {


    val dialogBinding = TarirovkaTableEnterTarirParamDialogBinding.inflate(LayoutInflater.from(this))
    val enterTarirParamData = EnterTarirParamData()

    dialogBinding.run {
        rbSliv.setText(R.string.sliv)
        // The radio indicator is replaced with an empty StateListDrawable, so only the button text
        // is drawn.
        rbSliv.buttonDrawable = StateListDrawable()
        rbZaliv.setText(R.string.zaliv)
        rbZaliv.buttonDrawable = StateListDrawable()
        // Only rb_sliv shows the initial tank level field and its error line; rb_zaliv hides them
        // with GONE, which also removes their space.
        rgTarirovkaType.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rb_sliv -> {
                    tvHintFuelTankLevel.visibility = View.VISIBLE
                    etFuelTankLevel.visibility = View.VISIBLE
                    tvErrorFuelTanlLevel.visibility = View.VISIBLE
                }
                R.id.rb_zaliv -> {
                    tvHintFuelTankLevel.visibility = View.GONE
                    etFuelTankLevel.visibility = View.GONE
                    tvErrorFuelTanlLevel.visibility = View.GONE
                }
            }
        }
        // The listener is attached first, so this initial check fires it and the tank level views
        // start hidden.
        rgTarirovkaType.check(R.id.rb_zaliv)

        tvHintStep.setText(R.string.step)
        etStep.setHint(R.string.enter_value)
        etStep.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvErrorEnterPassword.text = if (enterTarirParamData.validateStepInput(s?.toString())) {
                    getString(R.string.empty_text)
                } else {
                    getString(R.string.incorrect_value)
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

        })
        tvErrorEnterPassword.setText(R.string.empty_text)

        tvHintFuelTankLevel.setText(R.string.initial_tank_value)
        etFuelTankLevel.setHint(R.string.enter_value)
        etFuelTankLevel.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvErrorFuelTanlLevel.text = if (enterTarirParamData.validateInitialFuelTankLevelInput(s?.toString())) {
                    getString(R.string.empty_text)
                } else {
                    getString(R.string.incorrect_value)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

        })
        tvErrorFuelTanlLevel.setText(R.string.empty_text)

    }

    return createTarirTableAlertDialog(
        R.style.Tarirovka_Table_Dialog,
        dialogBinding.root,
        getString(R.string.enter_missing_parameters),
        positiveBtnName = getString(R.string.next),
        positiveBtnColor = R.color.green,
        positiveBtnClick = { dialog ->
            val tarirType = dialogBinding.rgTarirovkaType.checkedRadioButtonId
            val stringStep = dialogBinding.etStep.text?.toString()
            val stringInitialFuelTankLevel = dialogBinding.etFuelTankLevel.text?.toString()
            when {
                !enterTarirParamData.validateStepInput(stringStep) -> {
                    dialogBinding.tvErrorEnterPassword.setText(R.string.incorrect_value)
                }

                // The tank level is validated only for rb_sliv; with rb_zaliv any hidden text is
                // ignored.
                !enterTarirParamData.validateInitialFuelTankLevelInput(stringInitialFuelTankLevel) && tarirType == R.id.rb_sliv -> {
                    dialogBinding.tvErrorFuelTanlLevel.setText(R.string.incorrect_value)
                }

                else -> {
                    onRemoveDialogState(tag)
                    // A step that fails to parse falls back to 1. The level is null for rb_zaliv,
                    // and also for rb_sliv text that does not parse as an Int.
                    onSuccessEnter(
                        enterTarirParamData.getTarirTypeInput(tarirType),
                        stringStep?.toIntOrNull() ?: 1,
                        if (tarirType == R.id.rb_sliv) stringInitialFuelTankLevel?.toIntOrNull() else null
                    )
                    dialog.dismiss()
                }
            }
        },
        negativeBtnName = getString(R.string.cancel),
        negativeBtnColor = R.color.actionbar_black,
        negativeBtnClick = { dialog ->
            onRemoveDialogState(tag)
            onCancel()
            dialog.cancel()
        }
    )
}

/**
 * Offers to set the sensor's clock to the phone's: shows both times (unix seconds, UTC) and hands
 * the phone's current UTC seconds to onSync.
 */
fun Context.showDialogNeededSynchronizedTimeOnBleSensor(
    unixTimeOnSensor: Long,
    unixTimeOnPhone: Long,
    onSync: (unixTime: Long) -> Unit,
    onDismiss: () -> Unit
): AlertDialog {
    // The formatter uses the device's default time zone, so both times are shown in local time.
    val format = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    // Seconds are multiplied by 1000 in Long arithmetic because Date takes milliseconds; 90 s
    // becomes 90000 ms. onSync gets the clock at click time, not unixTimeOnPhone. The dismiss
    // listener is attached after show(), and it fires for both buttons and for a back-key cancel.
    return showAlertDialog(
        title = R.string.synchronized_time,
        message = getString(
            R.string.sensor_time_differs_from_phone,
            format.format(Date(unixTimeOnSensor * 1000)),
            format.format(Date(unixTimeOnPhone * 1000))
        ),
        positiveBtn = R.string.synchronized_time,
        positiveBtnClick = { dialog, _ ->
            onSync(System.currentTimeMillis() / 1000)
            dialog.dismiss()
        },
        negativeBtn = R.string.cancel,
        negativeBtnClick = { dialog, _ -> dialog.cancel() }
    ).apply { setOnDismissListener { onDismiss() } }
}

/**
 * Asked before a firmware update, which clears the black box: download it first, clear it, or go
 * back. Each button's listener gets the dialog and closes it itself; onDismiss gets the tag.
 */
fun Context.showFirmwareUpdateConfirmDialog(
    tag: String,
    onBlackBoxClick: (View?, AlertDialog) -> Unit,
    onDeleteBlackBoxClick: (View?, AlertDialog) -> Unit,
    onBackClick: (View?, AlertDialog) -> Unit,
    onDismiss: (tag: String) -> Unit,
    cancelable: Boolean = true
): AlertDialog {
    // Null listeners still create the three buttons. Their click handlers are replaced after
    // show(), so a click does not close the dialog by itself.
    val dialog = AlertDialog.Builder(this)
        .setTitle(R.string.attention)
        .setMessage(R.string.firmware_update_clears_black_box)
        .setPositiveButton(R.string.black_box, null)
        .setNeutralButton(R.string.delete, null)
        .setNegativeButton(R.string.back, null)
        .setCancelable(cancelable)
        .create()
    // Set before show(). Every way of closing the dialog ends in dismiss, so onDismiss(tag) runs
    // once for any exit, including a listener's own dismiss().
    dialog.setOnDismissListener { onDismiss(tag) }
    dialog.show()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { onBlackBoxClick(it, dialog) }
    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener { onDeleteBlackBoxClick(it, dialog) }
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { onBackClick(it, dialog) }
    return dialog
}

/**
 * Binds the three observable fields into the layout through BleLoggerProgressDialogData, so
 * progress and text update as the caller sets the fields. The dialog can only be closed with
 * btnStop.
 */
fun Context.showDialogBlackBoxProgress(
    tag: String,
    progressObservableFields: ObservableField<Int>,
    progressTextObservableFields: ObservableField<String>,
    packageSizeObservableField: ObservableField<String>,
    onRemoveDialogState: (tag: String) -> Unit,
    onBtnStopClick: () -> Unit
): AlertDialog {
    val binding = TdBleLoggerFragmentLoadingDialogBinding.inflate(LayoutInflater.from(this))
    binding.data = BleLoggerProgressDialogData(
        progressObservableFields,
        progressTextObservableFields,
        packageSizeObservableField
    )

    val dialog = AlertDialog.Builder(this).create()

    // The dialog cannot be cancelled, so the back key does not close it while loading.
    dialog.setCancelable(false)
    dialog.setView(binding.root)
    dialog.show()

    binding.btnStop.setOnClickListener {
        onRemoveDialogState(tag)

        onBtnStopClick()

        // cancel() also dismisses the dialog after the state is removed and the stop callback has
        // run.
        dialog.cancel()
    }

    return dialog
}

/**
 * Shows the final percentage, with an optional error, and two exits. Both exits remove the tagged
 * state, and only the save button navigates.
 */
fun Context.showDialogBlackBoxEnd(
    tag: String,
    progressPercent: Int,
    @StringRes errorMessageRes: Int?,
    onRemoveDialogState: (tag: String) -> Unit,
    onNavigateToDiagram: () -> Unit
): AlertDialog {
    val dialog = AlertDialog.Builder(this).create()
    dialog.setCancelable(false)

    val binding = TdBleLoggerFragmentLoadingEndDialogBinding.inflate(LayoutInflater.from(this))
    binding.tvMessage.text = getString(
        R.string.loading_is_complete_with_percent,
        progressPercent
    )
    // The error view is filled and made visible only when errorMessageRes is non-null; otherwise
    // it keeps the layout's own visibility.
    binding.tvError.run { errorMessageRes?.also { setText(it); visibility = View.VISIBLE } }
    binding.btnSaveUploadedData.run {
        setText(R.string.save_received_data)

        setOnClickListener {
            onRemoveDialogState(tag)

            // The dialog closes before navigating, so it is not left over the next screen.
            dialog.dismiss()

            onNavigateToDiagram()
        }
    }
    binding.btnCancel.run {
        setText(R.string.cancel)

        setOnClickListener {
            onRemoveDialogState(tag)

            dialog.cancel()
        }
    }

    // The view is attached after its listeners are wired and before show(), as AlertDialog needs
    // the view before it is shown.
    dialog.setView(binding.root)
    dialog.show()
    return dialog
}

/**
 * Builds a non-cancelable, themed dialog with a custom view and two coloured buttons. The positive
 * button never closes the dialog on its own: positiveBtnClick gets the dialog and must dismiss it.
 * The negative button cancels by default, unless negativeBtnClick is given, in which case that
 * lambda must close the dialog itself.
 */
fun Context.createTarirTableAlertDialog(
    @StyleRes dialogStyle: Int,
    customDialogView: View,
    title: String,
    positiveBtnName: String,
    @ColorRes positiveBtnColor: Int,
    positiveBtnClick: (dialog: AlertDialog) -> Unit,
    negativeBtnName: String,
    @ColorRes negativeBtnColor: Int,
    negativeBtnClick: ((dialog: AlertDialog) -> Unit)? = null
): AlertDialog {
    // Wrapping the context applies dialogStyle to the dialog's theme without changing this
    // context.
    val builder = AlertDialog.Builder(ContextThemeWrapper(this, dialogStyle))
    val dialog = builder.create()
    dialog.setTitle(title) //установка заголовка
    dialog.setCancelable(false)
    // A no-op listener is still needed so the button exists; its behaviour is replaced after
    // show().
    dialog.setButton(
        DialogInterface.BUTTON_POSITIVE,
        positiveBtnName
    ) { _, _ -> }
    // This default cancel handler is kept only when negativeBtnClick is null.
    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeBtnName) { d, _ -> d.cancel() }
    dialog.setView(customDialogView)
    dialog.show()
    val btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
    btnPositive.apply {
        isAllCaps = false
        setTextColor(
            ContextCompat.getColor(
                this@createTarirTableAlertDialog,
                positiveBtnColor
            )
        )
        // Setting the view's own OnClickListener bypasses AlertDialog's handler, which would
        // dismiss the dialog after every click; this is what keeps the dialog open while input is
        // invalid.
        setOnClickListener {
            positiveBtnClick(dialog)
        }
    }

    val btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
    btnNegative.apply {
        isAllCaps = false
        setTextColor(
            ContextCompat.getColor(
                this@createTarirTableAlertDialog,
                negativeBtnColor
            )
        )

        if (negativeBtnClick != null) {
            setOnClickListener {
                negativeBtnClick(dialog)
            }
        }
    }
    return dialog
}

//чтобы функцию showAlertDialog можно было использовать
//без перегрузки, если мы хотим в качестве параметров передавать ressurces или строки
private fun Context.getStringFromAnyRes(any: Any): String {
    // An Int is read as a string resource id, and getString throws if it is missing. Any other
    // type, including a CharSequence that is not a String, gives the fixed fallback text.
    return when (any) {
        is Int -> getString(any)
        is String -> any
        else -> "can't format, go to Utils.kt"
    }
}

/**
 * Hides the soft keyboard for this view's window; it uses windowToken, so it only has effect while
 * the view is attached.
 */
fun View.hideKeyboard() {
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Kotlin would compile this and the ViewModelStoreOwner extension below to the same JVM signature,
 * so the JvmName keeps them apart. A null factory uses the provider's default factory.
 */
@JvmName("getViewModelOf")
inline fun <reified T : ViewModel> getViewModel(
    fragment: ViewModelStoreOwner,
    modelClass: Class<T>,
    factory: ViewModelProvider.Factory? = null
): T =
    factory
        ?.let { ViewModelProvider(fragment, it).get(modelClass) }
        ?: ViewModelProvider(fragment).get(modelClass)

/**
 * Same as get(modelClass): returns the cached instance for this provider's store, creating it on
 * first request.
 */
fun <T : ViewModel> ViewModelProvider.getViewModel(modelClass: Class<T>): T {
    return get(modelClass)
}

/**
 * Both branches return the same store-scoped instance once it exists; the factory only matters the
 * first time the ViewModel is created.
 */
fun <T : ViewModel> ViewModelStoreOwner.getViewModel(
    modelClass: Class<T>,
    factory: ViewModelProvider.Factory? = null
): T {
    return if (factory == null) ViewModelProvider(this).get(modelClass)
    else ViewModelProvider(this, factory).get(modelClass)
}

/**
 * Uses the system display density, not the app's resource overrides. toInt() truncates, so at
 * density 2.625, 10 dp gives 26.25 and then 26 px.
 */
fun dpToPx(dp: Int): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Also truncates: 26 px at density 2.625 gives 9.9 and then 9 dp, so a round trip can lose a unit.
 */
fun pxToDp(px: Int): Int {
    return (px / Resources.getSystem().displayMetrics.density).toInt()
}

fun dpToPx(dp: Float): Float {
    return dp * Resources.getSystem().displayMetrics.density
}

/**
 * The JvmName avoids a clash with dpToPx(Int), as an Int receiver compiles to the same static
 * signature.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dpToPx(this)

fun pxToDp(px: Float): Float {
    return px / Resources.getSystem().displayMetrics.density
}

/**
 * Does nothing when findSecureNavController returns null.
 */
fun View.navigateTo(destinationId: Int, args: Bundle? = null) {
    findSecureNavController()?.navigate(destinationId, args)
}

fun View.navigateUp() {
    findSecureNavController()?.navigateUp()
}

@Suppress("DEPRECATION")
fun getStringByLocaleCode(context: Context, @StringRes resId: Int, localeCode: String): String {
    // A copy is made so the context's own configuration is not changed; only the returned string
    // is localized.
    val configuration = Configuration(context.resources.configuration)
    val locale = Locale(localeCode)
    configuration.setLocale(locale)
    // A new context is built for each call; a resource missing for that locale falls back to the
    // default resources.
    val localizedContext: Context = context.createConfigurationContext(configuration)
    return localizedContext.resources.getString(resId)
}

fun Context.systemLocaleIs(checkingLocaleCode: String): Boolean {
    return getSystemLocale() == checkingLocaleCode
}

/**
 * Returns only the language of the first locale in this context's configuration, for example "en"
 * for en_US, which is what systemLocaleIs compares against.
 */
fun Context.getSystemLocale(): String {
    val resources = resources
    val configuration = resources.configuration

    val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        configuration.locale
    }

    return locale.language
}

/**
 * Changes the given resources' configuration in place, so later lookups through those resources
 * use the new locale.
 */
fun setLocaleOnOldDevice(context: Context, newLocale: String) {
    val resources = context.resources
    val displayMetrics = resources.displayMetrics
    val configuration = resources.configuration
    configuration.setLocale(Locale(newLocale))
    resources.updateConfiguration(configuration, displayMetrics)
}

@RequiresApi(Build.VERSION_CODES.N)
fun Context.setLocale(newLangCode: String): Context? {
    val resources = resources
    val configuration = resources.configuration
    val systemLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        configuration.locale
    }

    // An empty code leaves the locale untouched and wraps the current context unchanged.
    if (newLangCode.isEmpty()) return ContextWrapper(this)

    val locale = Locale(newLangCode)
    // This changes the JVM-wide default locale, which affects, for example, the SimpleDateFormat
    // calls in this file that use Locale.getDefault().
    Locale.setDefault(locale)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // The layout direction follows the new locale, for example right-to-left for "ar". The
        // returned context carries the new configuration.
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return ContextWrapper(createConfigurationContext(configuration))
    }
    return null
}


/**
 * Returns defaultValue for null, empty or blank input and for any text that parseInt rejects. "
 * 12" and "2147483648" both give the default, because surrounding spaces and overflow make the
 * parse fail.
 */
inline fun String?.toIntSecure(defaultValue: Int): Int {
    val value = defaultValue
    if (this == null || this.isEmpty() || this.isBlank()) return value
    return try {
        Integer.parseInt(this)
    } catch (e: NumberFormatException) {
        value
    }
}

/**
 * Parses in the given radix, so "ff" with radix 16 gives 255. Only NumberFormatException is turned
 * into defaultValue.
 */
inline fun String?.toIntSecure(defaultValue: Int, radix: Int): Int {
    val value = defaultValue
    if (this == null || this.isEmpty() || this.isBlank()) return value
    return try {
        this.toInt(radix)
    } catch (e: NumberFormatException) {
        value
    }
}

//добавлять дефолтное значение можно, но тогда он всегда будет ненулабле
inline fun String?.toIntSecureNullable(defaultValue: Int? = null): Int? {
    // With the default of null, any unparsable or blank input gives null.
    val value = defaultValue
    if (this == null || this.isEmpty() || this.isBlank()) return value
    return try {
        Integer.parseInt(this)
    } catch (e: NumberFormatException) {
        value
    }
}

/**
 * Blank input gives null without calling block. Only a NumberFormatException thrown by block
 * becomes null; any other exception propagates.
 */
inline fun <R> String?.castSecure(block: (String) -> R): R? {
    val value = null
    if (this == null || this.isBlank()) return value
    return try {
        block(this)
    } catch (e: NumberFormatException) {
        value
    }
}

private const val removeWhiteSpacesPattern = "\\s"

/**
 * Removes every whitespace character anywhere, so "a b\tc" becomes "abc". The regex is compiled on
 * each call.
 */
fun String.removeAllWhiteSpaces(): String = removeWhiteSpacesPattern.toRegex().replace(this, "")

//если ничего нет, то ничего не произойдет, если есть то заменится на пустую строку
private const val removeWhiteSpacesAtStartPattern = "\\s*"

/**
 * "\s*" always matches at index 0, even as an empty match, so replaceFirst removes only the
 * leading run: "  ab c" becomes "ab c".
 */
fun String.removeWhiteSpacesAtStart(): String =
    removeWhiteSpacesAtStartPattern.toRegex().replaceFirst(this, "")


/**
 * An empty sequence returns false, so this is true only for one or more whitespace characters.
 */
fun CharSequence.isOnlyWhiteSpaces(): Boolean {
    if (isEmpty()) return false
    indices.forEach {
        if (!get(it).isWhitespace()) return false
    }
    return true
}

/**
 * null is true, but "" is false, because isOnlyWhiteSpaces rejects empty input.
 */
fun CharSequence?.isNullOrOnlyWhiteSpaces(): Boolean {
    return if (this == null) true
    else isOnlyWhiteSpaces()
}

/**
 * Blank text counts as empty here, so "  " also gives null.
 */
inline fun String?.getNullIfEmpty(): String? {
    return if (this == null || isBlank()) null else this
}

//заменяет символ по индексу на replacement; при индексе вне строки возвращает строку без изменений
fun String.replaceAt(index: Int, replacement: CharSequence): String {
    // The replacement can be any length, so the result length can change: "abc".replaceAt(1, "XY")
    // gives "aXYc".
    if (index < 0 || index >= this.length) return this
    return StringBuilder().apply {
        append(this@replaceAt.substring(0 until index))
        append(replacement)
        // For the last index there is no tail to copy.
        if (index + 1 < this@replaceAt.length) {
            append(this@replaceAt.substring(index + 1 until this@replaceAt.length))
        }
    }.toString()
}

/**
 * The last chunk may be shorter: "abcde" split by 2 gives ["ab", "cd", "e"]. A count of zero or
 * less throws IllegalArgumentException.
 */
fun String.splitStringBySymbolsCount(symbolsCount: Int) = this.chunked(symbolsCount)

/**
 * Whitespace is removed before searching, so regex \d+ on "12 34" finds "1234". Returns the first
 * match only, or null when s is null or nothing matches.
 */
inline fun utilFindRegexInString(regex: Regex, s: String?): String? {
    return s?.removeAllWhiteSpaces()?.run {
        regex.find(this)?.value
    }
}

/**
 * Uses defaultValue only when the number is null; any Int is written in base 10.
 */
inline fun Int?.utilToString(defaultValue: String): String {
    return this?.toString() ?: defaultValue
}

/**
 * matrix is the radix: 255 with 16 gives "ff". A radix outside 2..36 throws in toString, and that
 * is caught here, so it gives defaultValue.
 */
inline fun Int?.utilToString(matrix: Int, defaultValue: String): String {
    if (this == null) return defaultValue
    return try {
        this.toString(matrix)
    } catch (e: Exception) {
        defaultValue
    }
}

inline fun Float?.utilToString(defaultValue: String): String {
    return this?.toString() ?: defaultValue
}

/**
 * Returns "" when the field holds null.
 */
inline fun ObservableField<String>.getSecure(): String {
    val text = get()
    return text ?: ""
}

//false для null, "", в том числе если строка состоит только из пробелов.
//Если проходит через регулярку - возвращает true
fun String?.editTextMatches(regex: Regex): Boolean {
    // A full-string match is required; blank input gives false even if the regex would accept
    // whitespace.
    return if (this.isNullOrBlank() || isNullOrEmpty()) false else this.matches(regex)
}

/**
 * Returns the first element in iteration order that matches, with its index, or null. The return
 * inside the inline lambda leaves findIndexed itself.
 */
inline fun <T> Collection<T>.findIndexed(predicate: (T) -> Boolean): Pair<Int, T>? {
    forEachIndexed { index, t ->
        if (predicate(t)) return Pair(index, t)
    }
    return null
}

/**
 * all() on an empty array is true, so an empty result array, for example from an interrupted
 * permission request, calls onGranted.
 */
fun IntArray.checkPermissionsGranted(onGranted: () -> Unit, onNotGranted: (() -> Unit)? = null) {
    val allGranted =
        this.all { permissionResult -> permissionResult == PackageManager.PERMISSION_GRANTED }
    if (allGranted) {
        onGranted()
    } else {
        onNotGranted?.invoke()
    }
}

@Throws(IOException::class)
fun Context.createImageFile(): File {
    // Uses the default locale for the timestamp format.
    var timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    var imageFileName = "JPEG_${timeStamp}_"
    // createTempFile adds a unique number between prefix and suffix; a null externalCacheDir makes
    // it use the system temp directory. Failure to create the file throws IOException.
    return File.createTempFile(
        imageFileName, /* prefix */
        ".jpg", /* suffix */
        externalCacheDir /* directory */
    )
}
