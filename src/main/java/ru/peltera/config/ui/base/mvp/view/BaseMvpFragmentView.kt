/*
 * Base for MVP views that live in a weakly held fragment and drive the hosting AppCompatActivity's
 * support action bar. Every setter looks the bar up afresh and does nothing when the fragment has
 * been collected or the activity has no support action bar. The builder overload applies only the
 * options that were set, while the positional overloads set title, subtitle, visibility and up
 * button together.
 */
package ru.peltera.config.ui.base.mvp.view

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference

abstract class BaseMvpFragmentView<T : IBaseMvpViewCallback>(
    private val _fragment: WeakReference<Fragment>
) : BaseMvpView<T>() {

    protected val fragment get() = _fragment.get()

    private val ActionBar.isVisible: Boolean
        get() = this.isShowing

    private fun ActionBar.setVisible(value: Boolean) {
        if (value) show() else hide()
    }

    /**
     * requireActivity throws when the fragment is not attached, so these setters must run while it
     * is attached.
     */
    private val activityActionBar: ActionBar? get() = (fragment?.requireActivity() as AppCompatActivity?)?.supportActionBar

    /**
     * Title and subtitle are always assigned, so leaving them unset clears them; the logo is used
     * only when a logo resource was given.
     */
    protected fun setActionBarState(block: ActionBarStateBuilder.() -> Unit) {
        val state = ActionBarStateBuilder(context).apply(block)

        activityActionBar?.apply {
            title = state.title
            subtitle = state.subtitle
            state.visibility?.let { if (it) show() else hide() }
            state.navButtonEnabled?.let { this.setDisplayHomeAsUpEnabled(it) }
            state.logoDrawableRes?.let { this.setLogo(it) }
            this.setDisplayUseLogoEnabled(state.logoDrawableRes != null)
        }
    }

    protected fun setActionBarState(
        title: Int?,
        subtitle: Int? = null,
        visibility: Boolean,
        navButtonEnabled: Boolean
    ) {
        activityActionBar?.apply {
            this?.title = title?.let { context.getString(it) }
            this?.subtitle = subtitle?.let { context.getString(it) }
            this?.setVisible(visibility)
            this?.setDisplayHomeAsUpEnabled(navButtonEnabled)
        }
    }

    protected fun setActionBarState(
        title: String?,
        subtitle: String? = null,
        visibility: Boolean,
        navButtonEnabled: Boolean
    ) {
        activityActionBar?.apply {
            this?.title = title
            this?.subtitle = subtitle
            this?.setVisible(visibility)
            this?.setDisplayHomeAsUpEnabled(navButtonEnabled)
        }
    }

    protected fun setActionBarTitle(title: String?) {
        activityActionBar?.apply {
            this?.title = title
        }
    }

    protected fun setActionBarTitle(title: Int?) {
        title?.let {
            activityActionBar?.apply {
                this?.title = context.getString(it)
            }
        }
    }

    protected fun setActionBarSubtitle(subtitle: String?) {
        activityActionBar?.apply {
            this?.subtitle = subtitle
        }
    }

    /**
     * Unlike setActionBarTitle(Int?), a null resource here clears the subtitle.
     */
    protected fun setActionBarSubtitle(subtitle: Int?) {
        activityActionBar?.apply {
            this?.subtitle = subtitle?.let { context.getString(it) }
        }
    }
}
