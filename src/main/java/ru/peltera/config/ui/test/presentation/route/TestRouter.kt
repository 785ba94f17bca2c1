package ru.peltera.config.ui.test.presentation.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/**
 * Роутер для [TestFragment].
 */
interface TestRouter : IBaseMvpRouter
