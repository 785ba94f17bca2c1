/*
 * Hosts the new-or-restore install card screen as a presenter, view and router trio. Kodein
 * injects the presenter factory. createMvpObjects builds the router and view over weak references
 * to this fragment, gets the presenter through getViewModel with that factory, and passes the
 * presenter to the view. Each lifecycle callback is forwarded to the presenter after the matching
 * super call. The view and router are attached to the presenter in onStart. Both the system back
 * press and the toolbar home button lead to presenter.onBackPressed.
 */
package ru.peltera.config.ui.configurator.install_card.new_or_restore

import android.view.MenuItem

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.NewOrRestoreInstallCardFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.install_card.new_or_restore.presenter.NewOrRestoreInstallCardPresenter
import ru.peltera.config.ui.configurator.install_card.new_or_restore.presenter.NewOrRestoreInstallCardPresenterImpl
import ru.peltera.config.ui.configurator.install_card.new_or_restore.route.NewOrRestoreInstallCardRouter
import ru.peltera.config.ui.configurator.install_card.new_or_restore.route.NewOrRestoreInstallCardRouterImpl
import ru.peltera.config.ui.configurator.install_card.new_or_restore.view.NewOrRestoreInstallCardViewImpl

class NewOrRestoreInstallCardFragment : MvpFragment<NewOrRestoreInstallCardFragmentBinding>(), KodeinAware {
    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ContextViewModelFactory by instance()
    override val viewBindingClass: Class<NewOrRestoreInstallCardFragmentBinding> =
        NewOrRestoreInstallCardFragmentBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = true

    private lateinit var presenter: NewOrRestoreInstallCardPresenter
    private lateinit var router: NewOrRestoreInstallCardRouter
    private lateinit var view: NewOrRestoreInstallCardViewImpl

    override fun NewOrRestoreInstallCardFragmentBinding.createMvpObjects() {
        router = NewOrRestoreInstallCardRouterImpl(
            navController = WeakReference(findNavController()),
            parentFragment = WeakReference(this@NewOrRestoreInstallCardFragment)
        )
        view = NewOrRestoreInstallCardViewImpl(
            binding = this,
            fragment = WeakReference(this@NewOrRestoreInstallCardFragment)
        )
        // The presenter is obtained after the view and router exist, and before the view's
        // onFinishInflate call, which needs it.
        presenter = getViewModel(
            this@NewOrRestoreInstallCardFragment,
            NewOrRestoreInstallCardPresenterImpl::class.java,
            presenterFactory
        )
        view.onFinishInflate(presenter)

    }

    /**
     * Only android.R.id.home is handled here, as a back press. Every other item returns false, so
     * it is left unhandled by this method.
     */
    override fun handleOptionsMenuClick(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home ->{
                presenter.onBackPressed()
                return true
            }
        }
        return false
    }

    override fun onFragmentBackPressed() = presenter.onBackPressed()

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // attachMvpObjects runs on every onStart, after presenter.onStart. It hands the presenter
        // the view and router built in createMvpObjects.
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
