/*
 * Binds the I5 windows fragment layout to the MVP view contract. The action bar gets the
 * window-mode title and a back button that forwards to the presenter callback. A ViewPager is
 * filled with pages from I5SelectWindowCellStateAdapter and linked to a TabLayout. Progress,
 * snackbars, keyboard hiding and dialog removal delegate directly to the binding and BaseMvpView
 * helpers. onFinishInflate must run before back clicks can reach the presenter.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.view

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentI5WindowsBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.ui.base.mvp.view.BaseMvpView
import ru.peltera.config.ui.configurator.ble.i5.windows.adapter.I5SelectWindowCellStateAdapter

class I5WindowsViewImpl(
    private val binding: FragmentI5WindowsBinding,
    private val fragment: WeakReference<Fragment>
) : BaseMvpView<I5WindowsView.PresenterCallback>(),
    I5WindowsView {

    override val context: Context get() = binding.root.context

    /**
     * The callback is stored in the base-class field and is also captured directly by the
     * back-button lambda below.
     */
    override fun onFinishInflate(presenterCallback: I5WindowsView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.window_mode,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = {
                presenterCallback.onBtnBackClick()
            }
        )

        // The adapter is built from the hosting fragment, so if the weak reference has already
        // been cleared, the pager and tabs get no adapter. attach() keeps the tab count in step
        // with the pager's pages.
        fragment.get()?.let {
            val adapter = I5SelectWindowCellStateAdapter(it)
            binding.viewPager.adapter = adapter
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> }.attach()
        }
    }

    override fun showProgress() {
        binding.containerActionbar.progressBar.setVisibility(View.VISIBLE)
    }

    override fun hideProgress() {
        binding.containerActionbar.progressBar.setVisibility(View.GONE)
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
