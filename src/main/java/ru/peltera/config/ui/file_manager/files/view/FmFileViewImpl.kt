/*
 * Renders the file-list screen on a fragment binding. onFinishInflate stores the presenter
 * callback and sets up the action bar, list layout and empty message. attachScreenContent then
 * copies the stored progress state and adapter into the views. After that, the presenter drives
 * progress, empty-state switching, snackbars and dialog clean-up through the view interface, and
 * each call acts on the binding directly.
 */
package ru.peltera.config.ui.file_manager.files.view

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentFileManagerFilesBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.installVerticalLayoutManager
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.file_manager.files.screen_content.FmFileScreenContent

class FmFileViewImpl(
        private val binding: FragmentFileManagerFilesBinding,
        fragment: WeakReference<Fragment>,
        @StringRes private val categoryTitle: Int
) : BaseMvpFragmentView<FmFileView.PresenterCallback>(fragment), FmFileView {

    /**
     * Derived from the binding's root view on each read rather than stored.
     */
    override val context: Context get() = binding.root.context

    /**
     * Assigns presenterCallback before any other setup; the action bar title comes from the
     * categoryTitle given at construction.
     */
    override fun onFinishInflate(presenterCallback: FmFileView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        setActionBarState {
            titleRes = categoryTitle
            visibility = true
            navButtonEnabled = true
        }

        binding.recyclerView.apply {
            installVerticalLayoutManager(false)
        }

        // The empty-state text is set once here; setDefaultViewState only switches visibility.
        binding.tvDefaultMessage.setText(R.string.empty_data)
    }

    override fun attachScreenContent(screenContent: FmFileScreenContent) {
        // Restores the progress overlay from values held in the screen content rather than in this
        // view.
        binding.containerProgressBar.setProgressState(screenContent.progressState, screenContent.progressTitle)

        binding.recyclerView.adapter = screenContent.adapter

        // An empty adapter shows the default message instead of the list, as for a directory with
        // no files.
        setDefaultViewState(screenContent.adapter.isEmpty())
    }

    override fun setProgressState(state: Boolean, titleRes: Int?) {
        binding.containerProgressBar.setProgressState(state, titleRes)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(@StringRes message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * true shows the default message and hides the list, and false does the reverse, so after a
     * call exactly one of the two is visible.
     */
    override fun setDefaultViewState(state: Boolean) {
        binding.run {
            if (state) {
                containerDefaultView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                containerDefaultView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Both dialog methods delegate to the dialog stack of the base fragment view.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
