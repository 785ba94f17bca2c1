/*
 * Builds and drives an MVP screen for a calibration diagram. Arguments are parsed from the bundle,
 * then a router around the navigation controller, a view around the binding and a presenter
 * obtained through getViewModel are created. Lifecycle callbacks are forwarded to the presenter,
 * and the view and router are handed to it again on every start.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import ru.peltera.config.databinding.TarirDiagramFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.presenter.TarirBleDiagramPresenterImpl
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.presenter.TarirDiagramPresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.router.TarirDiagramRouter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.router.TarirDiagramRouterImpl
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.view.TarirBleDiagramViewImpl
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.view.TarirDiagramView

class TarirBleDiagramFragment : MvpFragment<TarirDiagramFragmentBinding>() {
    override val viewBindingClass: Class<TarirDiagramFragmentBinding> =
        TarirDiagramFragmentBinding::class.java
    /**
     * With this set to true, back presses reach onFragmentBackPressed and are decided by the
     * presenter.
     */
    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false
    private lateinit var view: TarirBleDiagramViewImpl
    private lateinit var presenter: TarirDiagramPresenter
    private lateinit var router: TarirDiagramRouter
    private lateinit var fragmentArgs: TarirDiagramArguments

    override val presenterFactory: ViewModelProvider.Factory? = null

    override fun handleArguments(arguments: Bundle) {
        // createMvpObjects reads this lateinit field, so this must run first or that access
        // throws.
        fragmentArgs = TarirDiagramArguments.fromBundle(arguments)
    }

    override fun TarirDiagramFragmentBinding.createMvpObjects() {
        // The router and view hold only weak references, so on their own they do not keep the
        // fragment or navigation controller reachable.
        router = TarirDiagramRouterImpl(WeakReference(findNavController()))
        view = TarirBleDiagramViewImpl(
            this,
            WeakReference(this@TarirBleDiagramFragment),
        )
        presenter = getViewModel(
            TarirBleDiagramPresenterImpl::class.java,
            this@TarirBleDiagramFragment.presenterFactory,
        ).also { p ->
            p.attachArguments(fragmentArgs)
        }
        // This cast throws ClassCastException if the presenter implementation does not also
        // implement the view's callback interface.
        view.onFinishInflate(presenter as TarirDiagramView.PresenterCallback)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }


    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // This runs after presenter.onStart, so onStart sees the objects from any earlier attach,
        // or none on the first start.
        presenter.attachMvpObjects(
            view,
            router,
        )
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
