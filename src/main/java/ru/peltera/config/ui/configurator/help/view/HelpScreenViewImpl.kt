/*
 * Draws the help screen from its view binding. onFinishInflate stores the presenter callback and
 * sets up the action bar with a title, a back icon and a click that goes to the presenter. It then
 * fills the title and body text from string resources. Dialog methods pass through to the base
 * view's alert-dialog stack, progress methods do nothing, and snackbars show briefly on the root
 * view.
 */
package ru.peltera.config.ui.configurator.help.view

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import ru.peltera.config.R
import ru.peltera.config.databinding.HelpFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.ui.base.mvp.view.BaseMvpView

class HelpScreenViewImpl(private val binding: HelpFragmentBinding) :
    BaseMvpView<HelpScreenView.PresenterCallback>(), HelpScreenView {

    /**
     * The context comes from the root view each time it is read, so it stays tied to the current
     * binding.
     */
    override val context: Context
        get() = binding.root.context

    override fun onFinishInflate(presenterCallback: HelpScreenView.PresenterCallback) {
        // The callback is stored on the base view before any clicks are wired, so base helpers can
        // reach the presenter.
        this.presenterCallback = presenterCallback

        with(binding) {
            actionBarContainer.configuration(
                titleRes = R.string.reference,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = {
                    presenterCallback.onBtnBackClick()
                }
            )

            // The screen title uses the same string resource as the action bar title.
            tvHelpTitle.setText(R.string.reference)

            tvHelpBody.setText(R.string.help_value)

        }
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun showSnackBar(message: String) {
        // The snackbar is anchored to the root view, so it appears within this screen's layout.
        Snackbar.make(
            /* view = */ binding.root,
            /* text = */ message,
            /* duration = */ Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun showSnackBar(@StringRes message: Int, messageArgs: Any?) {
        Snackbar.make(
            /* view = */ binding.root,
            /* resId = */ message,
            /* duration = */ Snackbar.LENGTH_SHORT
        ).show()
    }
}
