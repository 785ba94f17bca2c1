/*
 * Binds the PDF builder layout and forwards its button tap to a presenter callback.
 * onFinishInflate stores that callback, so it must run before the callback is used. Progress state
 * toggles a progress container and disables the directory button while busy, which keeps repeat
 * taps out. Snackbars, keyboard hiding and dialog removal go through the binding root and
 * base-class helpers.
 */
package ru.peltera.config.ui.configurator.building_pdf.view

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.PdfBuilderFragmentBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.configurator.building_pdf.screen_content.PdfBuilderScreenContent

class PdfBuilderViewImpl(
    private val binding: PdfBuilderFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseMvpFragmentView<PdfBuilderView.PresenterCallback>(fragment), PdfBuilderView {

    override val context = binding.root.context

    /**
     * The stored field serves other base-class code, while the click listener captures the
     * parameter directly.
     */
    override fun onFinishInflate(presenterCallback: PdfBuilderView.PresenterCallback): Unit = with(binding) {

        this@PdfBuilderViewImpl.presenterCallback = presenterCallback

        setActionBarState {
            titleRes = R.string.install_card
            visibility = true
            navButtonEnabled = true
        }
        tvTitle.setText(R.string.the_last_step)
        tv1.setText(R.string.select_folder_to_save_PDF_file)
        btnChooseDirectory.apply {
            setText(R.string.select_folder)
            setOnClickListener {
                presenterCallback.onClickBtnSelectDirectory()
            }
        }
    }

    /**
     * Applies screen content: progressState true shows progress and disables the button, and false
     * reverses both.
     */
    override fun attachScreenContent(screenContent: PdfBuilderScreenContent) {
        if (screenContent.progressState) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    override fun showProgress() = with(binding) {
        containerProgressBar.setProgressState(true)
        btnChooseDirectory.isEnabled = false
    }

    override fun hideProgress() = with(binding){
        containerProgressBar.setProgressState(false)
        btnChooseDirectory.isEnabled = true
    }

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
