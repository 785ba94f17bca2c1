/*
 * Builds and drives the diagram screen as a presenter, view and router trio. handleArguments
 * parses the Bundle into fragmentArgs. createMvpObjects then builds the router and view and
 * fetches the presenter through getViewModel. The fragment passes lifecycle events, back presses
 * and activity results to the presenter. fragmentArgs, presenter, view and router are lateinit, so
 * reading them before handleArguments and createMvpObjects have run throws.
 */
package ru.peltera.config.ui.configurator.ble.th.diagram

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.ThBleDiagramFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.ThBleDiagramArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.th.diagram.presenter.ThBleDiagramPresenter
import ru.peltera.config.ui.configurator.ble.th.diagram.presenter.ThBleDiagramPresenterImpl
import ru.peltera.config.ui.configurator.ble.th.diagram.router.ThBleDiagramRouter
import ru.peltera.config.ui.configurator.ble.th.diagram.router.ThBleDiagramRouterImpl
import ru.peltera.config.ui.configurator.ble.th.diagram.view.ThBleDiagramViewImpl

class ThBleDiagramFragment : MvpFragment<ThBleDiagramFragmentBinding>(), KodeinAware {
    /**
     * The container is looked up from the nearest enclosing Kodein scope, and the injected
     * properties below resolve through it.
     */
    override val kodein: Kodein by closestKodein()

    /**
     * The factory is injected by type, and getViewModel in createMvpObjects uses it to build
     * ThBleDiagramPresenterImpl.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val viewBindingClass: Class<ThBleDiagramFragmentBinding> =
        ThBleDiagramFragmentBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true

    override val haveOptionsMenu: Boolean = false

    /**
     * This is set only in handleArguments; createMvpObjects and onActivityResult both read its
     * deviceDataFormat.
     */
    private lateinit var fragmentArgs: ThBleDiagramArguments

    private lateinit var presenter: ThBleDiagramPresenter

    private lateinit var view: ThBleDiagramViewImpl

    private lateinit var router: ThBleDiagramRouter

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = ThBleDiagramArguments.from(arguments)
    }

    override fun ThBleDiagramFragmentBinding.createMvpObjects() {
        // The router and view hold the fragment and NavController only through WeakReference, so
        // they do not keep the fragment reachable on their own.
        router = ThBleDiagramRouterImpl(
            navController = WeakReference(findNavController()),
            parentFragment = WeakReference(this@ThBleDiagramFragment)
        )
        view = ThBleDiagramViewImpl(
            binding = binding,
            arguments = fragmentArgs.deviceDataFormat,
            parentFragment = WeakReference(this@ThBleDiagramFragment)
        )
        // The presenter comes from getViewModel with this fragment as owner, not from a
        // constructor, so its lifetime is tied to that owner rather than to this call.
        presenter = getViewModel(
            this@ThBleDiagramFragment,
            ThBleDiagramPresenterImpl::class.java,
            presenterFactory
        )
        // Arguments go to the presenter before view.onFinishInflate hands the presenter to the
        // view, so they are already set when the view starts using it.
        presenter.attachArguments(fragmentArgs)
        view.onFinishInflate(presenter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view, router and device format are passed in explicitly with each result instead of
        // being read from the presenter.
        presenter.onActivityResult(
            view = view,
            router = router,
            requestCode = requestCode,
            resultCode = resultCode,
            intent = data,
            deviceDataFormat = fragmentArgs.deviceDataFormat
        )
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The presenter gets onStart first and only then the view and router, and both are
        // attached again on every start.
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
