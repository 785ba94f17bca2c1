/*
 * Connects the RS232 settings screen layout to its presenter. onFinishInflate stores the callback
 * and sets up the toolbar and the cell list. Afterwards, attachScreenContent applies a
 * screen-content snapshot: both progress indicators and the list adapter. The password dialogs
 * pass the entered password and the actionId back to the presenter. Each dialog is registered by
 * tag in the base class's dialog stack, which is how a second show with the same tag is refused.
 * Call onFinishInflate before any dialog is shown, because the dialog lambdas read the stored
 * presenterCallback when they run.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs232.view

import android.content.Context
import android.content.ServiceConnection
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.BsBleSettingsCellRs232FragmentBinding
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.screen_content.BsBleSettingsRs232ScreenContent

/**
 * MVP представление ячейки настроек RS232 в режиме
 * конфигурирования по BLE
 */
class BsBleSettingsRs232ViewImpl(
    private val binding: BsBleSettingsCellRs232FragmentBinding,
    fragment: WeakReference<Fragment>,
)
    : BaseBleMvpView<BsBleSettingsRs232View.PresenterCallback>(fragment)
    , BsBleSettingsRs232View{

    /**
     * контекст корневого view
     */
    private val ctx = binding.root.context

    override val context: Context get() {
        return ctx
    }

    /**
     * заголовок экрана
     */
    private val titleString: String by lazy {
        // Built only on first access, by joining the two string resources with a single space.
        context.getString(R.string.settings) + " " + context.getString(R.string.rs_232)
    }

    override fun onFinishInflate(presenterCallback: BsBleSettingsRs232View.PresenterCallback) {
        // Save the callback in the base class field, because the dialog and remove-state lambdas
        // read this field later.
        this.presenterCallback = presenterCallback

        //конфигурирование тулбара
        with(binding.containerActionBar) {
            configuration(
                titleStr = titleString,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onClickBtnNavBack() }
            )
        }

        //настройка списка
        with(binding.recyclerCells) {
            // The manager is created from the list's own context.
            layoutManager = LinearLayoutManager(binding.recyclerCells.context)

            //сброс стандартной анимации список посколько кастомная
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun attachScreenContent(screenContent: BsBleSettingsRs232ScreenContent) {

        //состояния режима работы
        setProgressState(screenContent.progressState, screenContent.progressTitle)
        // Two separate indicators: the full-screen container shows progressState with its title,
        // and the toolbar shows communicatingProgressState.
        setCommunicatingState(screenContent.communicatingProgressState)

        //установка адаптера списка
        with(binding.recyclerCells) {
            // The adapter is taken from the snapshot on every attach, so whatever the last
            // snapshot holds is what the list shows.
            adapter = screenContent.adapter
        }



    }
    override fun setProgressState(state: Boolean, titleRes:Int?) {
        with(binding.containerProgressBar) {
            // Inside with, the call resolves to the imported extension on the container, not to
            // this override, so it does not recurse.
            setProgressState(state, titleRes)
        }
    }

    override fun setCommunicatingState(state: Boolean) {
        with(binding.containerActionBar) {
            setProgressState(state)
        }
    }

    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        // A tag already in the stack returns early, so re-showing after a restore or a repeated
        // presenter request never stacks a duplicate dialog.
        if (containsDialogInStack(tag)) return
        val dialog = context.showDialogCreatePasswordForBleDevice(
            onCreatePassword = { password ->
                presenterCallback.onDialogCreateNewPasswordClick(password,actionId)
            },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        )
        // The stack gets the (errorStringResources, actionId) pair with the tag, and its
        // saveDialogState callback passes the value on to the presenter so the dialog can be
        // rebuilt later.
        addToStack(
            dialog = dialog,
            tag = tag,
            params = Pair(errorStringResources,actionId),
            saveDialogState = {
                presenterCallback.onSaveDialogState(it)
            }
        )
    }

    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?,actionId: Int) {

        if (containsDialogInStack(tag)) return

        // The error resource lets the dialog show the previous input error, and the captured
        // actionId tells the presenter which action the password is for.
        val dialog = context.showDialogEnterPasswordForBleDevice(
            errorStringResources = errorStringResources,
            onEnterPassword = { password ->
                presenterCallback.onDialogEnterPasswordClick(password,actionId)
            },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        )

        addToStack(
            dialog = dialog,
            tag = tag,
            params = Pair(errorStringResources,actionId),
            saveDialogState = {
                presenterCallback.onSaveDialogState(it)
            }
        )
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding the connection is delegated to the base class; detach undoes it with the same
        // connection.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        with(binding.root) {
            Snackbar.make(this, message, BaseTransientBottomBar.LENGTH_SHORT).apply {
                show()
            }
        }
    }

    override fun showSnackBar(message: Int, args: Any?) {
        with(binding.root) {
            // This overload passes the string resource id straight to Snackbar.make.
            Snackbar.make(this, message, BaseTransientBottomBar.LENGTH_SHORT).apply {
                show()
            }
        }
    }

    override fun showProgress() {
        with(binding.containerProgressBar) {
            // This is a bare show with no title, unlike setProgressState, which can pass a
            // titleRes.
            setProgressState(true,null)
        }
    }

    override fun hideProgress() {
        with(binding.containerProgressBar) {
            setProgressState(false,null)
        }
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
