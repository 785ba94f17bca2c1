/*
 * Draws the file manager's category list inside a fragment for the presenter, on top of the base
 * MVP fragment view. onFinishInflate stores the presenter callback, sets up the action bar and
 * gives the RecyclerView a vertical layout manager. attachScreenContent then applies the progress
 * state and sets the screen content's adapter. Snackbars, keyboard hiding and dialog removal go to
 * the binding root or to base-class helpers.
 */
package ru.peltera.config.ui.file_manager.directories.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentFileManagerCategoryBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.file_manager.directories.screen_content.FileManagerDirectoriesScreenContent

/**
 * Default implementation for [FileManagerDirectoriesView].
 */
class FileManagerDirectoriesViewImpl(
    private val binding: FragmentFileManagerCategoryBinding,
    fragment: WeakReference<Fragment>
) :
    BaseMvpFragmentView<FileManagerDirectoriesView.PresenterCallback>(fragment),
    FileManagerDirectoriesView {

    /**
     * Taken from the binding root, so it is the context the layout was inflated with.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: FileManagerDirectoriesView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        // Shows the action bar with the files title and an enabled navigation button.
        setActionBarState {
            titleRes = R.string.main_menu_files_title
            visibility = true
            navButtonEnabled = true
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    override fun attachScreenContent(screenContent: FileManagerDirectoriesScreenContent) {
        binding.containerProgressBar.setProgressState(
            screenContent.progressState,
            screenContent.progressTitle
        )
        // The adapter is lazy in the screen content, so attaching again sets the same instance.
        binding.recyclerView.adapter = screenContent.adapter
    }

    /**
     * Does nothing; this screen shows progress only through the progress state applied in
     * attachScreenContent.
     */
    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * args is not read; the string resource is shown without formatting.
     */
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
