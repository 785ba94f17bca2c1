/*
 * Hosts the application settings screen built from a preference XML and wires it into the
 * router–view–presenter setup. createMvpObjects builds the router and view, gets the presenter
 * through getViewModel, and gives the view the presenter as its callback. The lifecycle methods
 * forward each stage to the presenter, and onStart attaches the view and router. Preference
 * changes reach the presenter only between onResume and onPause, while the listener is registered.
 */
package ru.peltera.config.ui.settings.application

import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import android.content.Context
import ru.peltera.config.R
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.PreferenceMvpFragment
import ru.peltera.config.ui.settings.application.presenter.SettingsAppPresenter
import ru.peltera.config.ui.settings.application.presenter.SettingsAppPresenterImpl
import ru.peltera.config.ui.settings.application.route.SettingsAppRouter
import ru.peltera.config.ui.settings.application.route.SettingsAppRouterImpl
import ru.peltera.config.ui.settings.application.view.SettingsAppViewImpl

class SettingsAppFragment : PreferenceMvpFragment(R.xml.preference_app), SharedPreferences.OnSharedPreferenceChangeListener, KodeinAware
{
	override val kodein: Kodein by closestKodein()
	// The factory is resolved from the closest container the first time it is accessed.
	override val presenterFactory: ContextViewModelFactory by instance<ContextViewModelFactory>()
	override val enableHandleOnBackPressed: Boolean = true
	override val haveOptionsMenu: Boolean = true
	override val fragmentResultRequestKeys: Array<String>? = null
	
	// Reading any of these lateinit fields before createMvpObjects has run throws
	// UninitializedPropertyAccessException.
	private lateinit var router: SettingsAppRouter
	private lateinit var view: SettingsAppViewImpl
	private lateinit var presenter: SettingsAppPresenter
	
	/*************************** SharedPreferences.OnSharedPreferenceChangeListener ******************************/
	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?)
	{
		presenter.onSharedPreferenceChanged(sharedPreferences, key)
	}
	
	/**************************** MVP ************************************/
	override fun createMvpObjects()
	{
		router = SettingsAppRouterImpl(WeakReference(findNavController()), WeakReference(this))
		// The fragment is passed both directly and as a weak reference.
		view = SettingsAppViewImpl(this, WeakReference(this))
		presenter = getViewModel(this, SettingsAppPresenterImpl::class.java, presenterFactory)
		// The presenter becomes the view's callback here, before onStart attaches the view to the
		// presenter.
		view.onFinishInflate(presenter)
	}
	
	/*************************** LIFE CYCLE *********************************/
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		return super.onCreateView(inflater, container, savedInstanceState).apply {
			// The background is taken from the theme attribute, so it follows the active theme.
			setBackgroundColor(context.utilGetColorFromAttr(R.attr.colorBackGround))
		}
	}
	
	/**
	 * Цвет из атрибута темы
	 */
	fun Context.utilGetColorFromAttr(referenceAttr: Int): Int
	{
		val value = TypedValue()
		// With resolveRefs set to true, a reference is followed to its final value. If the
		// attribute is absent, value.data stays 0, which gives a transparent colour.
		theme.resolveAttribute(referenceAttr, value, true)
		return value.data
	}
	
	/*************************** NAVIGATION *********************************/
	override fun handleOptionsMenuClick(item: MenuItem): Boolean = when (item.itemId)
	{
		// The toolbar's up arrow runs the same presenter.onBackPressed as the system back button,
		// and returning true marks the click as handled.
		android.R.id.home ->
		{
			presenter.onBackPressed()
			true
		}
		else       -> false
	}
	
	override fun onFragmentBackPressed() = presenter.onBackPressed()
	
	/*************************** LIFE CYCLE *********************************/
	override fun onStart()
	{
		super.onStart()
		presenter.onStart()
		// Attachment repeats on every start, each time after presenter.onStart.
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
		// Registration is paired with removal in onPause, so no change callbacks arrive while the
		// screen is paused.
		preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
	}
	
	override fun onPause()
	{
		super.onPause()
		presenter.onPause()
		preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
	}
}
