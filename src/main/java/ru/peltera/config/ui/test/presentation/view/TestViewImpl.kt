/*
 * Backs the test screen's MVP view with a fragment view binding. onFinishInflate stores the
 * presenter callback and sets up the action bar. Dialog, keyboard, progress and snackbar calls do
 * nothing.
 */
package ru.peltera.config.ui.test.presentation.view

import android.content.Context
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentTestBinding
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView

class TestViewImpl(
    private val binding: FragmentTestBinding,
    parentFragment: WeakReference<Fragment>
) : BaseMvpFragmentView<TestView.PresenterCallback>(parentFragment), TestView {

    /**
     * Read on every access from the binding's root view rather than stored in a field.
     */
    override val context: Context get() {
        return binding.root.context
    }

    override fun onFinishInflate(presenterCallback: TestView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        setActionBarState {
            // The title is the localized test string, looked up through the context getter above.
            title = "${context.getString(R.string.test)}"
            visibility = true
            navButtonEnabled = true
        }
    }

    override fun clearDialogsStack() {
    }

    override fun hideKeyboard() {
    }

    override fun hideProgress() {
    }

    override fun removeDialog(tag: String) {
    }

    override fun showProgress() {
    }

    override fun showSnackBar(message: Int, args: Any?) {
    }

    override fun showSnackBar(message: String) {
    }
}
