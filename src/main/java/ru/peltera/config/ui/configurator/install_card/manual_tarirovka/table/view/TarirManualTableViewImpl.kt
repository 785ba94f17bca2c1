/*
 * Drives the screen for editing a manual tarirovka table: it binds the toolbar, step button, type
 * label, progress container, add button and RecyclerView, and sends every user action to a
 * presenter callback. The presenter sends state back through attachScreenContent, updateStep,
 * setTarirType and the dialog and snackbar methods. onFinishInflate has to run first, because it
 * stores the callback field that the menu, snackbar and dialog handlers read. Dialogs go into a
 * stack keyed by tag, kept by the base class: each show method returns early if its tag is already
 * there, and otherwise registers the dialog with a hook that saves its state.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.view

import android.content.Context
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TarirovkaTableFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogChangeTarirRow
import ru.peltera.config.internal.util.showDialogEnterMissingTarirParam
import ru.peltera.config.internal.util.showDialogTarirChangeStep
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.addMenuItems
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.screen_content.TarirManualTableScreenContent
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.adapter.SwipeToDeleteCallbackNew

/**
 * The fragment reaches the base class only as a weak reference, while the binding is held strongly
 * for the life of this view.
 */
class TarirManualTableViewImpl(
    private val binding: TarirovkaTableFragmentBinding, fragment: WeakReference<Fragment>
) : BaseMvpFragmentView<TarirManualTableView.PresenterCallback>(fragment),
    TarirManualTableView {

    override val context: Context = binding.root.context

    /**
     * Resolved once, on first use, and reused as the placeholder wherever a value has not arrived
     * yet.
     */
    private val paramLoadingStr: String by lazy { context.getString(R.string.param_loading) }

    /**
     * Inside this method the listeners capture the parameter, but every other method reads the
     * field assigned on the next line, so that field must be set before any of them runs.
     */
    override fun onFinishInflate(presenterCallback: TarirManualTableView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        with(binding) {

            toolbar.configuration(
                titleRes = R.string.tarirovka,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = presenterCallback::onBtnBackClick,
                btnOptionsImageRes = R.drawable.more_vert_black,
                onBtnOptionsClick = { presenterCallback.onBtnActionBarOptionsMenuClick() }
            )

            // Placeholder state until attachScreenContent arrives: the address view gets
            // placeholder text but stays hidden, and only setTarirType shows it, for the SLIV
            // type.
            tvSerialNumber.visibility = View.GONE
            btnStep.utilSetText(R.string.step_with_value, paramLoadingStr)
            btnStep.setOnClickListener { presenterCallback.onBtnChangeStepClick() }
            tvAddress.utilSetText(R.string.initial_tank_with_value, paramLoadingStr)
            tvAddress.visibility = View.GONE
            tvTarirType.setText(R.string.param_loading)
            tvInitialTankValue.visibility = View.GONE

            containerSensorOnlineData.visibility = View.GONE
            ivTemperature.setImageDrawable(null)
            tvFuelTitle.setText(R.string.fuel)
            tvLevelTitle.setText(R.string.level)

            fabAdd.setOnClickListener { presenterCallback.onBtnAddNewRowClick() }

            // Change animations are turned off so that item updates redraw in place without the
            // cross-fade. The cast assumes the default animator, which is a SimpleItemAnimator.
            recyclerView.run {
                layoutManager = LinearLayoutManager(context).apply {
                    // Items are laid out from the bottom, so adapter position 0 sits at the bottom
                    // of the list.
                    reverseLayout = true
                }
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                // Initialize ItemTouchHelper for swipe-to-delete functionality
                val stdcn =
                    SwipeToDeleteCallbackNew(object : (Int) -> Unit {
                        // Only the swiped adapter position is forwarded. This view does not touch
                        // the adapter, so removing the row is left to the presenter.
                        override fun invoke(position: Int) {
                            presenterCallback.onSwipeToRemoveTableRow(position)
                        }
                    })
                ItemTouchHelper(stdcn).attachToRecyclerView(this)
            }

        }
    }

    /**
     * Applies a whole screen snapshot in one pass: progress first, then the adapter, then the step
     * and type labels.
     */
    override fun attachScreenContent(screenContent: TarirManualTableScreenContent) {

        binding.containerProgressBar.setProgressState(screenContent.progressState,
            screenContent.progressTitle)

        binding.recyclerView.adapter = screenContent.tableItemsAdapter

        updateStep(screenContent.step)
        setTarirType(screenContent.tarirType, screenContent.initialTankValue)

    }

    /**
     * A null step shows the placeholder. For example, step 5 fills step_with_value with "5".
     */
    override fun updateStep(step: Int?) {

        binding
            .btnStep
            .utilSetText(R.string.step_with_value, step?.toString() ?: paramLoadingStr)

    }

    /**
     * The type is matched against literal strings. For example, SLIV with 120 shows the address as
     * initial_tank_with_value filled with "120", and SLIV with null shows the placeholder. ZALIV,
     * null or any other value hides the address.
     */
    override fun setTarirType(type: String?, initialTankValue: Int?) {

        if (type == "SLIV") {
            binding.tvTarirType.setText(R.string.sliv)
            with(binding.tvAddress) {
                visibility = View.VISIBLE
                text = initialTankValue?.let {
                    val str = context.getString(R.string.initial_tank_with_value, it.toString())
                    str
                } ?: paramLoadingStr
            }
        } else if (type == "ZALIV") {
            binding.tvTarirType.setText(R.string.zaliv)
            binding.tvAddress.visibility = View.GONE
        } else {
            binding.tvTarirType.setText(R.string.param_loading)
            binding.tvAddress.visibility = View.GONE
        }

    }

    /**
     * Each call builds a new popup anchored to the toolbar options button. Returning true marks
     * the click as consumed once the item id has gone to the presenter.
     */
    override fun showActionBarOptionsMenu(menuItems: List<Pair<Int, Int>>) {

        val menu =
            PopupMenu(ContextThemeWrapper(context, R.style.PopupMenu),
                binding.toolbar.btnOptionsMenu)

        menu.menu.addMenuItems(menuItems)

        menu.setOnMenuItemClickListener { menuItem ->
            presenterCallback.onClickOptionsMenuItem(menuItem.itemId)
            true
        }

        menu.show()

    }

    /**
     * The cancel action asks the presenter to restore the removed row while the long snackbar is
     * still on screen.
     */
    override fun showSnackBarAfterRemovedTarirRow() {

        Snackbar.make(binding.root, R.string.deleted, Snackbar.LENGTH_LONG).apply {
            setAction(R.string.cancel) {
                presenterCallback.onCancelRemoveTarirRowClick()
            }
            animationMode = Snackbar.ANIMATION_MODE_SLIDE
            show()
        }

    }

    /**
     * Both exits clear the saved state: the positive button does it directly before finishing, and
     * the negative button's cancel() fires the cancel listener, which removes it.
     */
    override fun showDialogConfirmExit(tag: String) {
        if (containsDialogInStack(tag)) return
        addToStack(context.showAlertDialog(
            R.string.attention,
            R.string.tarirovka_exit_message,
            positiveBtn = R.string.finish,
            positiveBtnClick = { dialog, _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNeededFinishActivityAndReturnResult()
                dialog.dismiss()
            },
            negativeBtn = R.string.next,
            negativeBtnClick = { dialog, _ ->
                dialog.cancel()
            },
            true,
            cancelListener = {
                presenterCallback.onRemoveDialogState(tag)
            }), tag, null) { item ->
            presenterCallback.onSaveDialogState(item)
        }
    }

    /**
     * The current step is stored as the dialog's extra, so the saved state carries the value the
     * dialog was opened with.
     */
    override fun showDialogChangeStep(tag: String, step: Int?) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogTarirChangeStep(
                tag,
                step,
                { stepIn ->
                presenterCallback.onNeededChangeStep(stepIn)
                },
                { tag ->
                    presenterCallback.onRemoveDialogState(tag)
                }),
            tag,
            step) { item ->
            presenterCallback.onSaveDialogState(item)
        }
    }

    /**
     * The original line and its position are kept both in the closure and as a pair extra, so the
     * presenter gets the old row together with the new fuel and level.
     */
    override fun showDialogChangeTarirRow(tag: String, tarirLine: TarirLine, position: Int) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogChangeTarirRow(
                tag,
                tarirLine,
                { newFuel, newLevel ->
                    presenterCallback.onNeededChangeTarirRow(tarirLine, position, newFuel, newLevel)
                },
                { _ ->
                    presenterCallback.onRemoveDialogState(tag)
                }),
            tag,
            tarirLine to position) { item ->
            presenterCallback.onSaveDialogState(item)
        }
    }

    /**
     * This dialog has no extra. Its second handler routes to the same path as the toolbar back
     * button.
     */
    override fun showDialogEnterMissingTarirParams(tag: String) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogEnterMissingTarirParam(
                tag,
                { tarirType, initialTankValue, tankCount ->
                    presenterCallback.onEnterMissingTarirParam(tarirType, initialTankValue, tankCount)
                },
                { presenterCallback.onBtnBackClick() },
                { tag ->
                    presenterCallback.onRemoveDialogState(tag)
                }),
            tag,
            null) { item ->
            presenterCallback.onSaveDialogState(item)
        }
    }

    /**
     * The add button is hidden while loading, so no row can be added until hideProgress shows it
     * again.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
        binding.fabAdd.visibility = View.GONE
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
        binding.fabAdd.visibility = View.VISIBLE
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The message here is a string resource id.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Removes a single tagged dialog from the base class stack, for example when the presenter
     * finishes with it.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    /**
     * Empties the whole dialog stack kept by the base class.
     */
    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

}
