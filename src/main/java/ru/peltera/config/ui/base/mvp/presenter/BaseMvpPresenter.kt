package ru.peltera.config.ui.base.mvp.presenter

import ru.peltera.config.ui.base.screen.ScopeViewModel

/**
 * Базовый презентер
 */
abstract class BaseMvpPresenter : ScopeViewModel()
