/*
 * Hosts the help screen by building a router, a view and a presenter and forwarding lifecycle and
 * back events to the presenter. createMvpObjects builds the router around a weak reference to the
 * navigation controller and wraps the binding in the view. It then gets the presenter through
 * getViewModel and hands it to the view as its click callback. Because the presenter drops its
 * view and router in onStop, onStart attaches them again each time the fragment becomes visible.
 */
package ru.peltera.config.ui.configurator.help

import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import ru.peltera.config.databinding.HelpFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.help.presenter.HelpScreenViewPresenter
import ru.peltera.config.ui.configurator.help.presenter.HelpScreenViewPresenterImpl
import ru.peltera.config.ui.configurator.help.router.HelpScreenRouter
import ru.peltera.config.ui.configurator.help.router.HelpScreenRouterImpl
import ru.peltera.config.ui.configurator.help.view.HelpScreenViewImpl

class HelpFragment :
    MvpFragment<HelpFragmentBinding>() {


    override val viewBindingClass: Class<HelpFragmentBinding> = HelpFragmentBinding::class.java
    override val presenterFactory: ViewModelProvider.Factory? = null
    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    private lateinit var presenter: HelpScreenViewPresenter
    private lateinit var router: HelpScreenRouter
    private lateinit var view: HelpScreenViewImpl

    companion object {
        fun newInstance(): HelpFragment {
            return HelpFragment()
        }
    }

    override fun HelpFragmentBinding.createMvpObjects() {
        router = HelpScreenRouterImpl(WeakReference(this@HelpFragment.findNavController()))
        view = HelpScreenViewImpl(binding)
        // The presenter must be assigned before the next line, since onFinishInflate reads this
        // lateinit property.
        presenter = getViewModel(this@HelpFragment, HelpScreenViewPresenterImpl::class.java)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        // A system back press takes the same route as the toolbar back button, minus its coroutine
        // cancel.
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Attaching here, not once in createMvpObjects, matters because onStop clears both
        // references; without it they would stay null after the first stop.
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
}
