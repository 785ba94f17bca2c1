/*
 * Drives the bottom menu. It holds the view and router only between attachMvpObjects and onStop,
 * passes clicked menu item ids to the router as results, and keeps dialog states across pause and
 * resume.
 */
package ru.peltera.config.ui.menu.bottom_menu.presenter

import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.menu.bottom_menu.router.BottomMenuRouter
import ru.peltera.config.ui.menu.bottom_menu.screen_content.BottomMenuScreenContent
import ru.peltera.config.ui.menu.bottom_menu.view.BottomMenuView

class BottomMenuPresenterImpl
	: BaseMvpPresenter(), BottomMenuPresenter {

	//region - MVP objects
	override var view: BottomMenuView? = null
	override var router: BottomMenuRouter? = null
	//endregion

	//region - Data source
	private val screenContent by lazy { BottomMenuScreenContent() }
	//endregion

	override fun DialogState.restore() {}

	//region - Attach Mvp objects
	override fun attachMvpObjects(view: BottomMenuView, router: BottomMenuRouter) {
		this.view = view
		this.router = router
		// screenContent is created lazily once per presenter and handed to each newly attached
		// view.
		this.view!!.attachScreenContent(screenContent)
	}
	//endregion

	//region - View callbacks
	override fun onClickMenuItem(itemId: Int) {
		// Does nothing while detached, because router is null after onStop.
		router?.sendResult(itemId)
	}

	override fun onBackPressed() {
		cancelCoroutines()
		router?.navigateToPreviousScreen()
	}
	//endregion

	//region - LifeCycle
	override fun onStart() {}

	override fun onStop() {
		view = null
		router = null
	}

	override fun onResume() {
		// The view's dialog stack is cleared on pause, and any saved dialog states are restored
		// here.
		saveDialogStates?.also { restoreDialogStates(it) }
	}

	override fun onPause() {
		view?.clearDialogsStack()
	}
	//endregion

	//region - Screen content callbacks
	override fun onSaveDialogState(state: DialogState) {
		saveDialogStates(state)
	}

	override fun onRemoveDialogState(tag: String) {
		removeDialogState(tag)
		view?.removeDialog(tag)
	}
	//endregion
}
