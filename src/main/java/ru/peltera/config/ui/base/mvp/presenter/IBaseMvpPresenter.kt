package ru.peltera.config.ui.base.mvp.presenter

import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter
import ru.peltera.config.ui.base.mvp.view.IBaseMvpView

/**
 * Базовый интерфейс презентера для взаимодействия с view
 *
 * @param V тип view
 */
interface IBaseMvpPresenter<V : IBaseMvpView, R : IBaseMvpRouter> {

    /**
     * Nullable because attachMvpObjects accepts a null view.
     */
    var view: V?

    var router: R?

    fun attachMvpObjects(view: V, router: R)

    /** Отвечает за лайф-цикл */
    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    /** Восстановление диалогов, которые ушли в бэкстек */
    fun DialogState.restore()

    /** Восстановление диалогов с бэкстека, которые были до пересоздания*/
    fun restoreDialogStates(dialogStates: ArrayList<DialogState>) {
        // Iterates over a copy, so restore may change dialogStates without breaking the loop.
        dialogStates.toList().forEach { dialog ->
            dialog.restore()
        }
    }

    /** Кнопка назад андроида */
    fun onBackPressed()
}
