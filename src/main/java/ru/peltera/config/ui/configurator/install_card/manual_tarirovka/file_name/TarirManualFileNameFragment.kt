/*
 * Hosts the manual tarirovka file-name screen and assembles its MVP parts. Arguments parsed in
 * handleArguments are passed to the presenter, which is obtained through the injected view-model
 * factory. The router and the view hold the navigation controller and the fragment only through
 * weak references, so they do not keep them alive. Lifecycle callbacks and back presses are
 * forwarded to the presenter, and the view and router are attached to it again on every start.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.TarirNewFileNameFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TarirFileNameArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.presenter.TarirManualFileNamePresenter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.presenter.TarirManualFileNamePresenterImpl
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.route.TarirManualFileNameRouter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.route.TarirManualFileNameRouterImpl
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.view.TarirManualFileNameViewImpl

class TarirManualFileNameFragment : MvpFragment<TarirNewFileNameFragmentBinding>(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container, so it is usable only once kodein can be
     * reached from this fragment.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    override val viewBindingClass: Class<TarirNewFileNameFragmentBinding> = TarirNewFileNameFragmentBinding::class.java
    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    /**
     * Set by handleArguments and read in createMvpObjects. Arguments must be handled before the
     * MVP objects are created, or the lateinit access throws.
     */
    private lateinit var fragmentArguments: TarirFileNameArguments

    private lateinit var presenter: TarirManualFileNamePresenter
    private lateinit var router: TarirManualFileNameRouter
    private lateinit var mvpView: TarirManualFileNameViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = TarirFileNameArguments.fromBundle(arguments)
    }

    override fun TarirNewFileNameFragmentBinding.createMvpObjects() {
        router = TarirManualFileNameRouterImpl(WeakReference(findNavController()))
        mvpView = TarirManualFileNameViewImpl(
            binding = this,
            fragment = WeakReference(this@TarirManualFileNameFragment)
        )
        presenter = getViewModel<TarirManualFileNamePresenterImpl>(
            modelClass = TarirManualFileNamePresenterImpl::class.java,
            factory = presenterFactory
        ).apply {
            // attachArguments runs before onFinishInflate, so the presenter already holds the
            // arguments when the view registers it as its callback.
            attachArguments(fragmentArguments)
            mvpView.onFinishInflate(presenterCallback = this)
        }
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }
    /**
     * presenter.onStart runs before attachMvpObjects. The view and router built in
     * createMvpObjects are handed to the presenter again on each start, not just once when they
     * are created.
     */
    override fun onStart() {
        super.onStart()
        presenter.onStart()
        presenter.attachMvpObjects(mvpView, router)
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
