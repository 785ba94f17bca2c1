/*
 * Hosts the install card's about screen and forwards lifecycle, back and toolbar events to a
 * presenter. createMvpObjects builds a router and a view over weak references to this fragment and
 * its nav controller, obtains the presenter through getViewModel with the injected factory, and
 * hands the presenter to the view. The presenter is attached to the view and router on every
 * onStart and drops them in its own onStop, so it holds them only while the fragment is started.
 * The toolbar home item and the system back button both end in the same presenter.onBackPressed.
 */
package ru.peltera.config.ui.configurator.install_card.about

import android.view.MenuItem

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.AboutInstallCardFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.install_card.about.presenter.AboutInstallCardPresenter
import ru.peltera.config.ui.configurator.install_card.about.presenter.AboutInstallCardPresenterImpl
import ru.peltera.config.ui.configurator.install_card.about.route.AboutInstallCardRouter
import ru.peltera.config.ui.configurator.install_card.about.route.AboutInstallCardRouterImpl
import ru.peltera.config.ui.configurator.install_card.about.view.AboutInstallCardViewImpl

internal class AboutInstallCardFragment: MvpFragment<AboutInstallCardFragmentBinding>(), KodeinAware
{
    override val kodein by closestKodein()
    override val presenterFactory by instance<ContextViewModelFactory>()

    override val viewBindingClass = AboutInstallCardFragmentBinding::class.java
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = true

    private lateinit var presenter: AboutInstallCardPresenter
    private lateinit var router: AboutInstallCardRouter
    private lateinit var view: AboutInstallCardViewImpl

    override fun AboutInstallCardFragmentBinding.createMvpObjects()
    {
        // The nav controller and the fragment are held weakly, so the router does not keep the
        // fragment alive.
        router = AboutInstallCardRouterImpl(WeakReference(findNavController()), WeakReference(this@AboutInstallCardFragment))
        view = AboutInstallCardViewImpl(this, WeakReference(this@AboutInstallCardFragment))
        presenter = getViewModel(AboutInstallCardPresenterImpl::class.java, presenterFactory)
        // The view gets the presenter here, before the presenter is attached to the view in
        // onStart.
        view.onFinishInflate(presenter)
    }

    // Returns true only for the home item, which marks it as handled. Any other item gives false
    // and is left to other handlers.
    override fun handleOptionsMenuClick(item: MenuItem) = when (item.itemId){
        android.R.id.home -> {
            presenter.onBackPressed()
            true
        }
        else -> false
    }

    override fun onFragmentBackPressed()
    {
        presenter.onBackPressed()
    }

    override fun onStart()
    {
        super.onStart()
        presenter.onStart()
        // Runs after presenter.onStart and again on every start, because the presenter's onStop
        // clears both references.
        presenter.attachMvpObjects(view, router)
    }

    override fun onStop()
    {
        super.onStop()
        presenter.onStop()
    }

    override fun onResume()
    {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }
}
