/*
 * Connects the tarirovka start screen's layout to a presenter callback. onFinishInflate must run
 * first, because it stores the callback that every button and dialog listener later calls. User
 * actions go to the presenter, and the presenter drives the view back through attachScreenContent,
 * the progress toggles and the dialog methods. Dialogs are kept by tag in the base class's stack:
 * each show method returns early if its tag is already there, and dialog state is handed to the
 * presenter through onSaveDialogState.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.start.view

import android.content.Context
import android.content.ServiceConnection
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TarirovkaStartFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.showDialogSelectTypeOfTarir
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.screen_content.TarirBleStartScreenContent

class TarirBleStartViewImpl(
    private val binding: TarirovkaStartFragmentBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<TarirBleStartView.PresenterCallback>(parentFragment), TarirBleStartView {

    /**
     * Taken from the binding's root view once at construction; every dialog below is built from
     * this context.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: TarirBleStartView.PresenterCallback) {
        // Assigned before any listener is set, because the dialog lambdas read this field only
        // when they fire.
        this.presenterCallback = presenterCallback

        // The back arrow does not close the screen here; it leaves navigation to the presenter.
        binding.containerActionbar.configuration(
            titleRes = R.string.tarirovka,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = {
                presenterCallback.onBtnBackClick()
            }
        )

        binding.tvTarirovkaStart.setText(R.string.start_new_tarirovka_title)
        binding.tvTarirovkaStartHint.setText(R.string.start_new_tarirovka_hint)
        binding.ivTarirovkaStart.setImageResource(R.drawable.rocket_black)
        binding.btnTarirovkaStart.setOnClickListener {
            presenterCallback.onBtnCreateNewClick()
        }

        binding.tvTarirovkaRestore.setText(R.string.restore_tarirovka_title)
        binding.tvTarirovkaRestoreHint.setText(R.string.restore_tarirovka_hint)
        binding.ivTarirovkaRestore.setImageResource(R.drawable.renew_black)
        binding.btnTarirovkaRestore.setOnClickListener {
            presenterCallback.onBtnRestoreClick()
        }
    }

    override fun attachScreenContent(screenContent: TarirBleStartScreenContent) {
        // Both the progress flag and its title come from the presenter's screen content, so
        // re-attaching a saved content restores the progress bar as it was.
        binding.containerProgressBar.setProgressState(
            screenContent.progressState,
            screenContent.progressTitle
        )
    }

    override fun showDialogCreatePassword(tag: String, @StringRes errorStringResources: Int?, actionId: Int) {
        // A dialog already stacked under this tag, for example one restored earlier, is kept
        // instead of being shown a second time.
        if (containsDialogInStack(tag)) return
        // The pair stored with the tag keeps the error resource and action id with the dialog. The
        // trailing lambda passes the dialog's saved state to the presenter.
        addToStack(
            context.showDialogCreatePasswordForBleDevice(
                onCreatePassword = {
                    presenterCallback.onCreateNewPasswordClick(it, actionId)
                },
                onRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(tag)
                },
                cancelable = true
            ), tag, Pair(errorStringResources, actionId)
        ) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showDialogEnterPassword(tag: String, @StringRes errorStringResources: Int?, actionId: Int) {
        // Same tag guard as the create dialog. Here the error resource is also passed into the
        // dialog itself, so a previous wrong password can be reported.
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = {
                    presenterCallback.onEnterPasswordClick(it, actionId)
                },
                onRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(tag)
                },
                cancelable = true
            ), tag, Pair(errorStringResources, actionId)
        ) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showDialogSelectTypeOfTarir(tag: String, @StringRes errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        // No state pair is stored with this tag. Both choice listeners call the same presenter
        // method as the start button.
        addToStack(
            context.showDialogSelectTypeOfTarir(
                onChooseClassicTarirClick = {
                    presenterCallback.onBtnCreateNewClick()
                },
                onChooseMathTarirClick = {
                    presenterCallback.onBtnCreateNewClick()
                },
                onRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(tag)
                }
            ), tag
        ) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showProgress() {
        // Only toggles visibility; the title last set through attachScreenContent is not passed
        // here.
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding and unbinding are done by the base class; the presenter owns the connection
        // object and must pass the same instance to both calls.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(@StringRes message: Int, args: Any?) {
        // Snackbar.make resolves the string resource from the root view's context.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Removes the tagged dialog from the base class's stack, so a later show call with the
        // same tag is no longer skipped.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
