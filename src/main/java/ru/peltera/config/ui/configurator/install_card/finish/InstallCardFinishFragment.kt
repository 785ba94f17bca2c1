/*
 * Hosts the final install card screen on top of MvpFragment. handleArguments turns the bundle into
 * fragmentArgs, then createMvpObjects builds the router and view, gets the presenter through
 * getViewModel, gives it the arguments and hands it to the view. Router and view hold the fragment
 * and its nav controller only through weak references. Menu clicks, back presses and lifecycle
 * callbacks are passed on to the presenter, and onStart attaches the current view and router to it
 * on every start.
 */
package ru.peltera.config.ui.configurator.install_card.finish

import android.os.Bundle
import android.view.MenuItem

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.FinishIstallCardFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.InstallCardFinishArguments
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.install_card.finish.presenter.InstallCardFinishPresenter
import ru.peltera.config.ui.configurator.install_card.finish.presenter.InstallCardFinishPresenterImpl
import ru.peltera.config.ui.configurator.install_card.finish.route.InstallCardFinishRouter
import ru.peltera.config.ui.configurator.install_card.finish.route.InstallCardFinishRouterImpl
import ru.peltera.config.ui.configurator.install_card.finish.view.InstallCardFinishViewImpl

class InstallCardFinishFragment : MvpFragment<FinishIstallCardFragmentBinding>() {

    override val presenterFactory: ViewModelProvider.Factory? = null
    override val viewBindingClass = FinishIstallCardFragmentBinding::class.java

    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = true
    override val optionsMenuRes: Int = R.menu.install_card_share

    /**
     * Set in handleArguments and read in createMvpObjects, so handleArguments must run first or
     * the lateinit access throws.
     */
    private lateinit var fragmentArgs: InstallCardFinishArguments

    private lateinit var view: InstallCardFinishViewImpl
    private lateinit var presenter: InstallCardFinishPresenter
    private lateinit var router: InstallCardFinishRouter

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = InstallCardFinishArguments.fromBundle(arguments)
    }

    override fun FinishIstallCardFragmentBinding.createMvpObjects() {
        router = InstallCardFinishRouterImpl(
            navController = WeakReference(findNavController()),
            fragment = WeakReference(this@InstallCardFinishFragment)
        )
        view = InstallCardFinishViewImpl(
            binding = this,
            fragment = WeakReference(this@InstallCardFinishFragment)
        )

        // The warning is silenced because the local is only copied into the field below.
        // presenterFactory is null here.
        @Suppress("UnnecessaryVariable")
        val presenter = getViewModel(
            this@InstallCardFinishFragment,
            InstallCardFinishPresenterImpl::class.java,
            presenterFactory
        )

        this@InstallCardFinishFragment.presenter = presenter

        // The presenter gets its arguments before the view receives it in onFinishInflate.
        this@InstallCardFinishFragment.presenter.attachArguments(fragmentArgs)
        this@InstallCardFinishFragment.view.onFinishInflate(this@InstallCardFinishFragment.presenter)
    }

    /**
     * Returns true for the two handled items and false for any other item, leaving it unhandled
     * here.
     */
    override fun handleOptionsMenuClick(item: MenuItem) = when (item.itemId) {

        // Обрабатываем нажатие на кнопку "Назад";
        android.R.id.home -> {
            // The Up button takes the same path as a system back press, ending in
            // presenter.onBackPressed.
            this.onFragmentBackPressed()
            true
        }

        // Обрабатываем нажатие на кнопку "Поделиться установочной картой";
        R.id.share_install_card -> {
            this.presenter.onClickOptionsShareInstallCard()
            true
        }

        // Во всех остальных случаях вернем false;
        else -> false
    }

    override fun onFragmentBackPressed() {
        this.presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        this.presenter.onStart()
        // Relies on createMvpObjects having set view and router. They are attached again after
        // each onStart.
        this.presenter.attachMvpObjects(this.view, this.router)
    }

    override fun onStop() {
        super.onStop()
        this.presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        this.presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        this.presenter.onPause()
    }
}
