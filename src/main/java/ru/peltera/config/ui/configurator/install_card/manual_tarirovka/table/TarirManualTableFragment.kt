/*
 * Hosts the manual tarirovka table screen, builds its MVP objects and relays back presses and
 * lifecycle events to the presenter. handleArguments parses the arguments first. createMvpObjects
 * then builds the router and view, obtains the presenter, passes it the arguments and connects the
 * view's clicks to it. Each onStart reattaches the view and router after notifying the presenter,
 * while the other lifecycle callbacks only forward to it.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table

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
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.presenter.TarirManualTablePresenter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.presenter.TarirManualTablePresenterImpl
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.route.TarirManualTableRouter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.route.TarirManualTableRouterImpl
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.view.TarirManualTableView
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.view.TarirManualTableViewImpl

class TarirManualTableFragment : MvpFragment<TarirovkaTableFragmentBinding>(), KodeinAware{
    override val kodein: Kodein by closestKodein()

    /**
     * Resolved lazily from Kodein and used to create the presenter as a ViewModel.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    override val haveOptionsMenu: Boolean = false
    override val viewBindingClass: Class<TarirovkaTableFragmentBinding> = TarirovkaTableFragmentBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true

    /**
     * Set by handleArguments; reading it before then throws UninitializedPropertyAccessException,
     * so arguments must be handled before createMvpObjects.
     */
    private lateinit var fragmentArgs: TdBleTarirTableArguments
    private lateinit var presenter: TarirManualTablePresenter
    private lateinit var view: TarirManualTableViewImpl
    private lateinit var router: TarirManualTableRouter

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = TdBleTarirTableArguments.fromBundle(arguments)
    }

    override fun TarirovkaTableFragmentBinding.createMvpObjects() {
        // The router and view hold the nav controller and the fragment weakly, so they cannot keep
        // the fragment alive.
        router = TarirManualTableRouterImpl(WeakReference(findNavController()), WeakReference(this@TarirManualTableFragment))
        view = TarirManualTableViewImpl(this, WeakReference(this@TarirManualTableFragment))
        presenter = getViewModel(this@TarirManualTableFragment, TarirManualTablePresenterImpl::class.java, presenterFactory)

        // The presenter gets its arguments before the view is wired to it.
        presenter.attachArguments(fragmentArgs)

        // The presenter type does not declare PresenterCallback, so this cast throws
        // ClassCastException if the implementation does not implement it.
        view.onFinishInflate(presenter as TarirManualTableView.PresenterCallback)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs on every start, after presenter.onStart, so the presenter holds the view and router
        // built for the current binding.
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
