/*
 * Shows a screen built from a view, a router and a presenter around a view-bound layout.
 * createMvpObjects reads fragmentArgs, so handleArguments must run before it. It builds the router
 * and view with weak references to this fragment, gets the presenter as a view model, gives it the
 * arguments and hands it to the view. Lifecycle callbacks go to the presenter, and onStart
 * attaches the view and router on every start.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram

import android.os.Bundle
import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.TdBleHandleLogFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TdBleDiagramArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.presenter.TdBleDiagramPresenter
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.presenter.TdBleDiagramPresenterImpl
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.router.TdBleDiagramRouter
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.router.TdBleDiagramRouterImpl
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.view.TdBleDiagramViewImpl

@Suppress("unused")
class TdBleDiagramFragment : MvpFragment<TdBleHandleLogFragmentBinding>(), KodeinAware {

    override val kodein by closestKodein()

    override val presenterFactory: ContextViewModelFactory by instance()

    private lateinit var presenter: TdBleDiagramPresenter

    private lateinit var router: TdBleDiagramRouter

    private lateinit var view: TdBleDiagramViewImpl

    private lateinit var fragmentArgs: TdBleDiagramArguments

    override val viewBindingClass = TdBleHandleLogFragmentBinding::class.java

    override fun handleArguments(arguments: Bundle) {
        // Reading fragmentArgs before this assignment throws, since the field is lateinit.
        this.fragmentArgs = TdBleDiagramArguments.from(arguments)
    }

    override fun TdBleHandleLogFragmentBinding.createMvpObjects() {
        val controller = findNavController()
        // Weak references keep the router from holding the navigation controller and fragment
        // strongly.
        this@TdBleDiagramFragment.router = TdBleDiagramRouterImpl(WeakReference(controller), WeakReference(this@TdBleDiagramFragment))
        this@TdBleDiagramFragment.view = TdBleDiagramViewImpl(
            this,
            WeakReference(this@TdBleDiagramFragment),
            fragmentArgs.fromFileManagerArgs != null
        )

        // The arguments are attached each time this method runs, whether or not the view model is
        // newly created.
        this@TdBleDiagramFragment.presenter = getViewModel(TdBleDiagramPresenterImpl::class.java, presenterFactory).also {
            it.attachArguments(fragmentArgs)
        }

        // The view receives the presenter only after the presenter has its arguments.
        this@TdBleDiagramFragment.view.onFinishInflate(this@TdBleDiagramFragment.presenter)

    }

    override val enableHandleOnBackPressed: Boolean = true

    override val haveOptionsMenu: Boolean = false

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The view and router are attached after presenter.onStart, again on each start.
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
