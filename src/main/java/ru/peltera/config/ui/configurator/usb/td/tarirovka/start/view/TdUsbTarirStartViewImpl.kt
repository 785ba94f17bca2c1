/*
 * Binds the tarirovka start layout to the presenter. onFinishInflate stores the callback and wires
 * the action bar back button and the two option buttons. Each option button hides the keyboard and
 * then forwards its click. No click can reach the presenter until onFinishInflate has run, because
 * the listeners are set there. Progress, snackbars, sensor-service binding and dialog removal are
 * one-line calls to binding helpers or to the base view.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.start.view

import android.content.Context
import android.content.ServiceConnection

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.TarirovkaStartFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.td.tarirovka.start.screen_content.TdUsbTarirStartScreenContent

class TdUsbTarirStartViewImpl(
    private val binding: TarirovkaStartFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseUsbMvpViewNew<TdUsbTarirStartView.PresenterCallback>(fragment), TdUsbTarirStartView {

    /**
     * Taken from the root of the inflated binding.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: TdUsbTarirStartView.PresenterCallback) {
        //region BaseMvpView Init
        this.presenterCallback = presenterCallback
        //endregion
        //region [CommonActionbarContent]
        binding.containerActionbar.configuration(
            titleRes = R.string.tarirovka,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnNavBack() },
        )
        //endregion
        //region Init Buttons UI
        with(binding){
            // The texts and icon of the new-table option are set here in code, next to its click
            // handler.
            tvTarirovkaStart.setText(R.string.start_new_tarirovka_title)
            tvTarirovkaStartHint.setText(R.string.start_new_tarirovka_hint)
            ivTarirovkaStart.setImageResource(R.drawable.rocket_black)
            // The keyboard is hidden from the clicked view before the presenter acts on the click.
            binding.btnTarirovkaStart.setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickBtnCreateNewTarirTable()
            }
            //--------------------------------------
            tvTarirovkaRestore.setText(R.string.restore_tarirovka_title)
            tvTarirovkaRestoreHint.setText(R.string.restore_tarirovka_hint)
            ivTarirovkaRestore.setImageResource(R.drawable.renew_black)
            binding.btnTarirovkaRestore.setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickBtnContinueExistingTarirTable()
            }
        }
        //endregion
    }

    override fun attachScreenContent(screenContent: TdUsbTarirStartScreenContent) {
        // Reapplies the progress flag stored in the screen content, so the overlay matches that
        // state whenever content is attached.
        binding.containerProgressBar.setProgressState(screenContent.progressState)
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // The base view does the binding; detach must get the same connection object to unbind it.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String){
        // A short snackbar is shown on the root view.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun showSnackBar(message: Int, args: Any?){
        // message is used as a string resource id for the snackbar text.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun hideKeyboard(){
        binding.root.hideKeyboard()
    }

    /**
     * Alert Dialog Controls
     */
    override fun removeDialog(tag: String) {
        // The base view's dialog stack does the work; tag picks which dialog is removed.
        removeDialogFromStack(tag)
    }
    /**
     * Alert Dialog Controls
     */
    override fun clearDialogsStack() {
        // Empties the whole dialog stack kept by the base view.
        clearAlertDialogStack()
    }
}
