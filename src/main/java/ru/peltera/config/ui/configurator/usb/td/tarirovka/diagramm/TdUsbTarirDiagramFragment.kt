/*
 * Fragment that runs the calibration diagram screen as a presenter, view and router trio.
 * handleArguments stores the parsed arguments, and createMvpObjects reads them, so it needs them
 * already stored or the lateinit access throws. createMvpObjects builds the router and view, gets
 * the presenter through getViewModel and the injected factory, gives it the arguments, then lets
 * the view bind to it. Lifecycle and back-press callbacks are forwarded to the presenter.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm

import android.os.Bundle
import androidx.navigation.fragment.findNavController

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.TarirDiagramFragmentBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.presenter.TdUsbTarirDiagramPresenter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.presenter.TdUsbTarirDiagramPresenterImpl
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.route.TdUsbTarirDiagramRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.route.TdUsbTarirDiagramRouterImpl
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.view.TdUsbTarirDiagramViewImpl

class TdUsbTarirDiagramFragment : MvpFragment<TarirDiagramFragmentBinding>(), KodeinAware {
    override val kodein by closestKodein()

    /**
     * Resolved from the closest Kodein container and passed to getViewModel when the presenter is
     * created.
     */
    override val presenterFactory: ContextViewModelFactory by instance()

    private lateinit var view: TdUsbTarirDiagramViewImpl

    private lateinit var presenter: TdUsbTarirDiagramPresenter

    private lateinit var router: TdUsbTarirDiagramRouter

    private lateinit var fragmentArgs: TarirDiagramArguments

    override val viewBindingClass = TarirDiagramFragmentBinding::class.java

    override val enableHandleOnBackPressed = true

    override val haveOptionsMenu = false

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = TarirDiagramArguments.fromBundle(arguments)
    }

    override fun TarirDiagramFragmentBinding.createMvpObjects() {
        // The navigation controller is held through a WeakReference, so the router does not keep
        // it alive.
        router = TdUsbTarirDiagramRouterImpl(WeakReference(findNavController()))
        view = TdUsbTarirDiagramViewImpl(this, WeakReference(this@TdUsbTarirDiagramFragment))
        presenter = getViewModel(TdUsbTarirDiagramPresenterImpl::class.java, presenterFactory)
        // Arguments reach the presenter before onFinishInflate hands it to the view.
        presenter.attachArguments(fragmentArgs)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs after presenter.onStart, so the view and router are attached again on every start.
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
