package ru.peltera.config.ui.configurator.activity.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.activity.route.ConfigActivityRouter
import ru.peltera.config.ui.configurator.activity.view.ConfigActivityView

/** Интерфейс презентера [ConfigActivity]. */
interface ConfigActivityPresenter :
    IBaseMvpPresenter<ConfigActivityView, ConfigActivityRouter>,
    ConfigActivityView.PresenterCallback {

    /** Результат запроса разрешения на использование камеры для вкл. фонарика. */
    fun onPermissionResultCameraFlashOn(granted: Boolean)

    /** Результат запроса разрешения на использование камеры для выкл. фонарика. */
    fun onPermissionResultCameraFlashOff(granted: Boolean)

    /** Пользователь вернулся с экрана настроек приложения Android. */
    fun onOpenResultApplicationSettings(requestCode: Int)
}
