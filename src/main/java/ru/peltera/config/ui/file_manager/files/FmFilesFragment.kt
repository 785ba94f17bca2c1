/*
 * Hosts the file manager's file list screen and wires a router, a view and a presenter to the
 * fragment binding. handleArguments parses the bundle. createMvpObjects needs that result for the
 * category title and for presenter.attachArguments, so it has to run afterwards. The presenter
 * comes from getViewModel with the injected factory, and onStart hands it the current view and
 * router. Both the back press and the toolbar home button call presenter.onBackPressed, and the
 * lifecycle callbacks are passed on to the presenter.
 */
package ru.peltera.config.ui.file_manager.files

import android.os.Bundle
import android.view.MenuItem
import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.FragmentFileManagerFilesBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.FmFilesArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.file_manager.files.presenter.FmFilesPresenter
import ru.peltera.config.ui.file_manager.files.presenter.FmFilesPresenterImpl
import ru.peltera.config.ui.file_manager.files.route.FmFileRouter
import ru.peltera.config.ui.file_manager.files.route.FmFileRouterImpl
import ru.peltera.config.ui.file_manager.files.view.FmFileViewImpl

class FmFilesFragment : MvpFragment<FragmentFileManagerFilesBinding>(), KodeinAware {

    /**
     * Resolves the nearest Kodein container, which supplies presenterFactory.
     */
    override val kodein by closestKodein()
    override val presenterFactory: ContextViewModelFactory by instance()

    private lateinit var filesArguments: FmFilesArguments

    private lateinit var presenter: FmFilesPresenter
    private lateinit var fileView: FmFileViewImpl
    private lateinit var router: FmFileRouter

    override fun handleArguments(arguments: Bundle) {
        filesArguments = FmFilesArguments.fromBundle(arguments)
    }

    override fun FragmentFileManagerFilesBinding.createMvpObjects() {
        router = FmFileRouterImpl(WeakReference(findNavController()))
        fileView = FmFileViewImpl(binding, WeakReference(this@FmFilesFragment), filesArguments.categoryTitle)
        presenter = getViewModel(
            fragment = this@FmFilesFragment,
            modelClass = FmFilesPresenterImpl::class.java,
            factory = presenterFactory
        )

        // Arguments are attached before onFinishInflate gives the presenter to the view as its
        // callback.
        presenter.attachArguments(filesArguments)
        fileView.onFinishInflate(presenter)
    }

    override val viewBindingClass: Class<FragmentFileManagerFilesBinding> =
        FragmentFileManagerFilesBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true
    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }
    override val haveOptionsMenu: Boolean = true
    override fun handleOptionsMenuClick(item: MenuItem): Boolean =
        when (item.itemId) {
            // Returns true to consume the home click; other items return false and go to default
            // handling.
            android.R.id.home -> {
                presenter.onBackPressed(); true
            }
            else -> false
        }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs after presenter.onStart, so the presenter gets the view and router only after its
        // start handling.
        presenter.attachMvpObjects(fileView, router)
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
