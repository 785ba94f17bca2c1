/*
 * Binds the new-or-restore install card layout to its presenter. On inflation it stores the
 * callback, configures the action bar, sets the two buttons' titles and hints, and forwards their
 * clicks to the callback. The presenter then drives the view through the progress, snackbar,
 * keyboard and dialog methods, each acting on the binding root or the progress container. Clicks
 * reach the presenter only after onFinishInflate has run, since the listeners are registered
 * there.
 */
package ru.peltera.config.ui.configurator.install_card.new_or_restore.view

import android.content.Context

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.NewOrRestoreInstallCardFragmentBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.configurator.install_card.new_or_restore.screen_content.NewOrRestoreInstallCardScreenContent

class NewOrRestoreInstallCardViewImpl(
    private val binding: NewOrRestoreInstallCardFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseMvpFragmentView<NewOrRestoreInstallCardView.PresenterCallback>(fragment),
    NewOrRestoreInstallCardView {

    /**
     * Taken from the binding root, so it stays tied to the inflated layout.
     */
    override val context: Context
        get() = binding.root.context

    override fun onFinishInflate(presenterCallback: NewOrRestoreInstallCardView.PresenterCallback) {

        // Stored on the inherited field for base-class use; the click lambdas below capture the
        // parameter itself.
        this.presenterCallback = presenterCallback

        // Shows the action bar with the install card title and an enabled navigation button.
        setActionBarState {
            titleRes = R.string.install_card
            visibility = true
            navButtonEnabled = true
        }

        /* Установка надписей кнопок */
        binding.apply {
            tvTarirovkaStart.setText(R.string.start_new_install_card_title)
            tvTarirovkaStartHint.setText(R.string.start_new_install_card_hint)
            tvTarirovkaRestore.setText(R.string.restore_install_card_title)
            tvTarirovkaRestoreHint.setText(R.string.restore_install_card_hint)
        }

        /* Клик по кнопке запуска тарировки с нуля */
        binding.btnTarirovkaStart.setOnClickListener {
            presenterCallback.onClickBtnNewInstallCard()
        }

        /* Клик по кнопке восстановления маршрута тарировки */
        binding.btnTarirovkaRestore.setOnClickListener {
            presenterCallback.onClickBtnRestoreInstallCard()
        }
    }

    override fun attachScreenContent(screenContent: NewOrRestoreInstallCardScreenContent) {
        // Restoring screen content restores the spinner state from its progressState flag.
        binding.containerProgressBar.setProgressState(screenContent.progressState)
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun showSnackBar(message: String) {
        // Snackbars anchor to the binding root and use the short duration.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(@StringRes message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Delegates to the base view's dialog stack by tag.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
