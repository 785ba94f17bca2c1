/*
 * Hosts the directory browsing screen and wires it in a model-view-presenter form. Once the
 * binding is ready, createMvpObjects builds a router and a view that hold the fragment only
 * through weak references. It then obtains the presenter through getViewModel and hands it to the
 * view as its callback. Lifecycle events are forwarded to the presenter, and each start attaches
 * the view and router again. Both the system back press and the toolbar home button end in
 * presenter.onBackPressed.
 */
package ru.peltera.config.ui.file_manager.directories

import android.view.MenuItem
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.FragmentFileManagerCategoryBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.file_manager.directories.presenter.FileManagerDirectoriesPresenter
import ru.peltera.config.ui.file_manager.directories.presenter.FileManagerDirectoriesPresenterImpl
import ru.peltera.config.ui.file_manager.directories.route.FileManagerDirectoriesRouter
import ru.peltera.config.ui.file_manager.directories.route.FileManagerDirectoriesRouterImpl
import ru.peltera.config.ui.file_manager.directories.view.FileManagerDirectoriesViewImpl
import java.lang.ref.WeakReference

class FileManagerDirectoriesFragment :
    MvpFragment<FragmentFileManagerCategoryBinding>(),
    KodeinAware {

    private lateinit var router: FileManagerDirectoriesRouter

    private lateinit var view: FileManagerDirectoriesViewImpl

    private lateinit var presenter: FileManagerDirectoriesPresenter

    override val kodein: Kodein by closestKodein()

    override val presenterFactory: ContextViewModelFactory by instance()

    override val viewBindingClass: Class<FragmentFileManagerCategoryBinding> = FragmentFileManagerCategoryBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true

    override val haveOptionsMenu: Boolean = true

    /**
     * Runs with the binding as receiver, so a plain this is the binding and the fragment has to be
     * reached through the qualified this.
     */
    override fun FragmentFileManagerCategoryBinding.createMvpObjects() {
        router = FileManagerDirectoriesRouterImpl(
            WeakReference(this@FileManagerDirectoriesFragment.findNavController()),
            WeakReference(this@FileManagerDirectoriesFragment)
        )
        view = FileManagerDirectoriesViewImpl(this, WeakReference(this@FileManagerDirectoriesFragment))
        // The presenter is not constructed here; it comes from getViewModel with the
        // Kodein-provided factory, and this fragment is passed as the owner.
        presenter = getViewModel(this@FileManagerDirectoriesFragment, FileManagerDirectoriesPresenterImpl::class.java, presenterFactory)
        view.onFinishInflate(presenter)
    }

    /**
     * The home item is the action bar's up button, and it is treated like a back press; returning
     * false leaves any other item unhandled.
     */
    override fun handleOptionsMenuClick(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            presenter.onBackPressed()
            true
        } else {
            false
        }
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Calling attachMvpObjects on every start hands the presenter the view and router built for
     * the current binding.
     */
    override fun onStart() {
        super.onStart()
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
