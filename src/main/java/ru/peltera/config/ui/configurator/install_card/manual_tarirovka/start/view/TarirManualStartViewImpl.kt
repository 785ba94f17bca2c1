/*
 * Binds the tarirovka start layout to presenter callbacks and renders presenter state on it.
 * onFinishInflate stores the callback and wires the action bar back arrow and the create-new and
 * restore buttons, so it must run before any click can reach the presenter. attachScreenContent,
 * showProgress and hideProgress all drive the same progress container. Snackbars and keyboard
 * hiding go through the binding root, and dialog removal is delegated to the base fragment view.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.view

import android.content.Context

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.TarirovkaStartFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.screen_content.TarirBleStartScreenContent

/**
 * Holds the fragment only through a weak reference, which it passes to the base class, so this
 * view does not keep the fragment alive.
 */
class TarirManualStartViewImpl(private val binding: TarirovkaStartFragmentBinding,
                               fragment: WeakReference<Fragment>) : BaseMvpFragmentView<TarirManualStartView.PresenterCallback>(fragment), TarirManualStartView{
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: TarirManualStartView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        // Sets the action bar title and back arrow; tapping the arrow forwards to the presenter's
        // onBtnBackClick.
        binding.containerActionbar.configuration(R.string.tarirovka, btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = {
                presenterCallback.onBtnBackClick()
            })

        binding.run {
            tvTarirovkaStart.setText(R.string.start_new_tarirovka_title)
            tvTarirovkaStartHint.setText(R.string.start_new_tarirovka_hint)
            ivTarirovkaStart.setImageResource(R.drawable.rocket_black)
            btnTarirovkaStart.setOnClickListener {
                presenterCallback.onBtnCreateNewClick()
            }

            tvTarirovkaRestore.setText(R.string.restore_tarirovka_title)
            tvTarirovkaRestoreHint.setText(R.string.restore_tarirovka_hint)
            ivTarirovkaRestore.setImageResource(R.drawable.renew_black)
            btnTarirovkaRestore.setOnClickListener {
                presenterCallback.onBtnRestoreClick()
            }
        }
    }

    /**
     * Both the progress visibility and its title come from the screen content, so attaching
     * content restores the presenter's progress state.
     */
    override fun attachScreenContent(screenContent: TarirBleStartScreenContent) {
        binding.containerProgressBar.setProgressState(state = screenContent.progressState, titleRes = screenContent.progressTitle)
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(state = true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(state = false)
    }

    /**
     * The snackbar is anchored on the binding root and shown for the short duration.
     */
    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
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
