/*
 * Hosts the BLE table screen by building its router, view and presenter and forwarding fragment
 * lifecycle events to that presenter. handleArguments stores the navigation arguments, and
 * createMvpObjects then wires the objects in a fixed order: the presenter gets its arguments
 * before the view receives it. The view and router are handed to the presenter on each start. The
 * router and view hold the fragment and nav controller only through weak references, so they do
 * not keep the fragment reachable themselves.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.table

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.TarirovkaTableFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TdBleTarirTableArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.presenter.TarirBleTablePresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.presenter.TarirBleTablePresenterImpl
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.router.TarirBleTableRouter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.router.TarirBleTableRouterImpl
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.view.TarirBleTableViewImpl

class TarirBleTableFragment : MvpFragment<TarirovkaTableFragmentBinding>(), KodeinAware {

    override val kodein: Kodein by closestKodein()

    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val viewBindingClass = TarirovkaTableFragmentBinding::class.java

    override val enableHandleOnBackPressed = true

    override val haveOptionsMenu = false

    private lateinit var router: TarirBleTableRouter

    private lateinit var view: TarirBleTableViewImpl

    private lateinit var presenter: TarirBleTablePresenter

    private lateinit var fragmentArgs: TdBleTarirTableArguments

    /**
     * Must run before createMvpObjects. Otherwise reading the lateinit fragmentArgs there throws
     * UninitializedPropertyAccessException.
     */
    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = TdBleTarirTableArguments.fromBundle(arguments)
    }

    /**
     * Runs as an extension of the binding, so a bare this is the binding and
     * this@TarirBleTableFragment is the fragment.
     */
    override fun TarirovkaTableFragmentBinding.createMvpObjects() {
        router = TarirBleTableRouterImpl(
            navController = WeakReference(findNavController()),
            parentFragment = WeakReference(this@TarirBleTableFragment)
        )

        view = TarirBleTableViewImpl(this, WeakReference(this@TarirBleTableFragment))

        // The presenter comes from presenterFactory as a TarirBleTablePresenterImpl rather than
        // being constructed here.
        presenter = getViewModel(this@TarirBleTableFragment, TarirBleTablePresenterImpl::class.java, presenterFactory)
        // Arguments are attached before the view gets the presenter, so the view's first callbacks
        // can already see them.
        presenter.attachArguments(fragmentArgs)

        // Passing the presenter lets the view route its user actions back through
        // TarirBleTableView.PresenterCallback.
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // The presenter is notified of start before it receives the view and router, and onStop
        // here does not detach them.
        presenter.onStart()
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
