/*
 * Serves as the view layer of a screen that converts sensor level readings to litres. It binds a
 * generated layout and forwards each user action (back, options menu, switch, typed value, radio
 * choice, swipe on a table row) to a presenter callback. It then renders whatever state the
 * presenter pushes back. onFinishInflate must run first, because it stores the presenterCallback
 * that every listener and the lazy swipe helper call. attachScreenContent applies a whole
 * snapshot, while the other setters update one part. Each radio button shows its current value in
 * its own title, and the input hint holds the value of the checked button.
 */
package ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.view

import android.content.Context
import android.content.ServiceConnection
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.widget.RadioButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.ConversionToLitresFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.removeAllWhiteSpaces
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.toIntSecure
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.screen_content.ConversionToLitresScreenContent
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.adapter.SwipeToDeleteCallbackNew

class ConversionToLitresViewImpl(
    private val binding: ConversionToLitresFragmentBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<ConversionToLitresView.PresenterCallback>(parentFragment), ConversionToLitresView {

    /**
     * Lazy, so it is built on first use, after onFinishInflate has stored presenterCallback. The
     * swiped adapter position goes straight to the presenter, which owns the row data.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(SwipeToDeleteCallbackNew { position ->
            presenterCallback.onSwipeForRemoveTableRow(position)
        })
    }

    /**
     * Taken from the binding's root view, so it is the context the layout was inflated with.
     */
    override val context: Context get() {
        return binding.root.context
    }

    override fun onFinishInflate(presenterCallback: ConversionToLitresView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.apply {
            configuration (
                titleRes = R.string.conversion_to_litres,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onClickActionBarBtnBack() },
                btnOptionsImageRes = R.drawable.more_vert_black,
                onBtnOptionsClick = { showPopUpMenuOptions() }
            )
        }

        binding.btnEnterInput.setOnClickListener { presenterCallback.onClickBtnEnterInput() }

        binding.recyclerView.apply {
            // With reverseLayout, adapter position 0 is drawn at the bottom and later rows stack
            // upward.
            layoutManager = LinearLayoutManager(this.context).apply { reverseLayout = true }
        }

        binding.switchConversionLitres.apply {
            setText(R.string.conversion_to_litres)
            // A click listener rather than a checked-change listener, so setting isChecked in
            // setConversionLitresState does not notify the presenter back. Only user taps do, and
            // the listener reads the state after the toggle.
            setOnClickListener {
                presenterCallback.onSwitchCheckedChange(binding.switchConversionLitres.isChecked)
            }
        }

        binding.etInput.apply {
            setHint(R.string.enter_value)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                    // Empty or non-integer text falls back to the hint, parsed with
                    // toIntSecure(0). For example, with hint "35", clearing the field yields 35,
                    // typing "12" yields 12, and "1.5" yields 35 again.
                    val number = str?.toString()?.toIntOrNull() ?: binding.etInput.hint.toString().toIntSecure(0)
                    setCheckedRbButtonText(number)
                    presenterCallback.onInputTextChange(number)
                }
            })
        }

        binding.rbLevel.apply {
            setText(R.string.level)
            // An empty StateListDrawable removes the default radio circle, so only the title text
            // is shown.
            buttonDrawable = StateListDrawable()
        }

        binding.rbLitres.apply {
            setText(R.string.fuel)
            buttonDrawable = StateListDrawable()
        }

        binding.rbGroup.apply {
            // This also fires on programmatic check() calls in setRbGroupChecked and
            // clearInputData whenever the id actually changes. So the presenter hears about those
            // too.
            setOnCheckedChangeListener { _, checkedId ->
                presenterCallback.onRbGroupCheckedChange(checkedId)
            }
        }

        binding.tvTitleDefaultView.setText(R.string.empty_data)
    }

    /**
     * The order matters. setEtInputText clears the text, which fires the text watcher, and the
     * watcher writes the hint value into the title of whichever button is checked. So the radio
     * group is checked and the titles are set before it runs.
     */
    override fun attachScreenContent(screenContent: ConversionToLitresScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.progressState)
        setConversionLitresState(screenContent.isConversionEnabled)
        setDefaultViewState(screenContent.defaultViewState)
        binding.recyclerView.adapter = screenContent.adapter
        setRbGroupChecked(screenContent.rbCheckedId)
        setRbButtonsText(screenContent.level, screenContent.litres)
        setEtInputText(screenContent.level, screenContent.litres, screenContent.rbCheckedId)
    }

    override fun setConversionLitresState(state: Boolean) {
        binding.switchConversionLitres.isChecked = state
        if (state) {
            binding.groupInput.isVisible = true
            // While the switch is on, swipe-to-delete is live. Attaching null below detaches it,
            // so rows cannot be removed while conversion is off.
            itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        } else {
            hideKeyboard()
            binding.groupInput.isVisible = false
            itemTouchHelper.attachToRecyclerView(null)
        }
    }

    override fun setDefaultViewState(state: Boolean) {
        if (state) {
            binding.recyclerView.isVisible = false
            binding.containerDefaultView.isVisible = true
        } else {
            binding.recyclerView.isVisible = true
            binding.containerDefaultView.isVisible = false
        }
    }

    /**
     * setEtInputText fires the watcher, which writes the hint into the checked title and reports
     * it to the presenter. After that, both titles are forced to 0, and then the given button is
     * checked.
     */
    override fun clearInputData(level: Int, litres: Int, rbCheckedId: Int) {
        setEtInputText(level, litres, rbCheckedId)
        setLevel(binding.rbLevel, 0)
        setLitres(binding.rbLitres, 0)
        binding.rbGroup.check(rbCheckedId)
    }

    override fun setEtInputText(level: Int, litres: Int, rbCheckedId: Int) {
        binding.etInput.apply {
            // The hint carries the current value of the selected quantity, so an empty field still
            // represents a number.
            hint = when (rbCheckedId) {
                R.id.rb_level -> level.toString()
                R.id.rb_litres -> litres.toString()
                else -> null
            }
            // Setting the text triggers onTextChanged, which picks up the hint just set.
            setText(R.string.empty_text)
        }
    }

    private fun setLevel(rb: RadioButton, value: Int) {
        // The value is passed with a leading ':' so getIntFromRadioButtonTitle can find it after
        // the last colon.
        rb.text = rb.context.getString(R.string.level_with_value, ":$value")
    }

    private fun getLevel(rb: RadioButton): Int {
        return getIntFromRadioButtonTitle(rb.text.toString())
    }

    private fun setLitres(rb: RadioButton, value: Int) {
        rb.text = rb.context.getString(R.string.litres_with_value, ":$value")
    }

    private fun getLitres(rb: RadioButton): Int {
        return getIntFromRadioButtonTitle(rb.text.toString())
    }

    // Takes the number that follows the last ':' in the button title
    private fun getIntFromRadioButtonTitle(title: String): Int {
        // For a title such as "Level: 40", whitespace removal gives "Level:40", replaceBeforeLast
        // leaves ":40", and dropping ':' gives 40.
        return title.removeAllWhiteSpaces().replaceBeforeLast(":", "").replace(":", "").toIntSecure(0)
    }

    private fun setRbGroupChecked(checkedId: Int) {
        binding.rbGroup.check(checkedId)
    }

    private fun setCheckedRbButtonText(number: Int) {
        // If no button is checked, neither title changes.
        when (binding.rbGroup.checkedRadioButtonId) {
            R.id.rb_level -> { setLevel(binding.rbLevel, number) }
            R.id.rb_litres -> { setLitres(binding.rbLitres, number) }
        }
    }

    override fun setRbButtonsText(level: Int, litres: Int) {
        setLevel(binding.rbLevel, level)
        setLitres(binding.rbLitres, litres)
    }

    /**
     * The ordinals serve as menu item ids (0, 1, 2), so the click listener maps an item back to
     * its action by comparing ordinals.
     */
    private enum class MenuIds { SAVE_IN_FILE, SAVE_IN_SENSOR, OPEN_FROM_FILE }

    fun showPopUpMenuOptions() {
        // The themed wrapper applies the PopupMenu style to the popup.
        val context = ContextThemeWrapper(this.context, R.style.PopupMenu)
        val menu = PopupMenu(context, binding.containerActionbar.btnOptionsMenu).apply {
            // Both items are in group 1. The open item gets explicit order 2, and the save item
            // uses Menu.NONE.
            this.menu.add(1, MenuIds.SAVE_IN_SENSOR.ordinal, Menu.NONE, R.string.save_to_sensor)
            this.menu.add(1, MenuIds.OPEN_FROM_FILE.ordinal, 2, R.string.open_from_csv_file)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    MenuIds.SAVE_IN_SENSOR.ordinal -> {
                        // The keyboard is hidden before the action reaches the presenter.
                        // Returning true marks the click as handled.
                        binding.root.hideKeyboard()
                        presenterCallback.onClickOptionMenuSaveInSensor()
                        true
                    }
                    MenuIds.SAVE_IN_FILE.ordinal -> {
                        binding.root.hideKeyboard()
                        presenterCallback.onClickOptionMenuSaveInFile()
                        true
                    }
                    MenuIds.OPEN_FROM_FILE.ordinal -> {
                        binding.root.hideKeyboard()
                        presenterCallback.onClickOptionMenuOpenFromFile()
                        true
                    }
                    else -> false
                }
            }
        }
        menu.show()
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
        // Disabling the options button keeps menu actions from starting while an operation is in
        // progress. hideProgress re-enables it.
        binding.containerActionbar.btnOptionsMenu.isEnabled = false
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
        binding.containerActionbar.btnOptionsMenu.isEnabled = true
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding and unbinding are delegated to the base view with the presenter's connection.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // Without args, the resource id is shown as is. Otherwise the string is formatted with the
        // single args value.
        if (args == null) {
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
        } else {
            Snackbar.make(binding.root, context.getString(message, args), Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Dialog bookkeeping lives in the base view, so these methods only forward calls.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
