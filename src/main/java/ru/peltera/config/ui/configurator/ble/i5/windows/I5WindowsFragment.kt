/*
 * Hosts the I5 windows screen in an MVP setup. createMvpObjects builds a router and a view, which
 * hold the navigation controller and this fragment through weak references, fetches the presenter
 * with getViewModel, and hands the presenter to the view. Lifecycle callbacks and back presses are
 * forwarded to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import ru.peltera.config.databinding.FragmentI5WindowsBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.i5.windows.presenter.I5WindowsPresenter
import ru.peltera.config.ui.configurator.ble.i5.windows.presenter.I5WindowsPresenterImpl
import ru.peltera.config.ui.configurator.ble.i5.windows.router.I5WindowsRouter
import ru.peltera.config.ui.configurator.ble.i5.windows.router.I5WindowsRouterImpl
import ru.peltera.config.ui.configurator.ble.i5.windows.view.I5WindowsViewImpl

class I5WindowsFragment : MvpFragment<FragmentI5WindowsBinding>() {

    override val presenterFactory: ViewModelProvider.Factory? = null
    override val viewBindingClass = FragmentI5WindowsBinding::class.java
    /**
     * Paired with onFragmentBackPressed below, which leaves the back decision to the presenter.
     */
    override val enableHandleOnBackPressed = true

    override val haveOptionsMenu: Boolean = false

    private lateinit var router: I5WindowsRouter
    private lateinit var view: I5WindowsViewImpl
    private lateinit var presenter: I5WindowsPresenter

    override fun FragmentI5WindowsBinding.createMvpObjects() {
        router = I5WindowsRouterImpl(WeakReference(findNavController()), WeakReference(this@I5WindowsFragment))
        // The view wraps this binding and gets the presenter as its callback target in
        // onFinishInflate.
        view = I5WindowsViewImpl(this, WeakReference(this@I5WindowsFragment))
        presenter = getViewModel(I5WindowsPresenterImpl::class.java)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // View and router are attached on every start, after presenter.onStart, because the
        // presenter drops both in its onStop; without re-attaching, its calls would hit null
        // references and do nothing.
        presenter.attachMvpObjects(view, router)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    /**
     * These need createMvpObjects to have run first, since view is lateinit.
     */
    fun showProgress() {
        view.showProgress()
    }

    fun hideProgress() {
        view.hideProgress()
    }
}
