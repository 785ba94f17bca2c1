package ru.peltera.config.ui.base.mvp.presenter

/**
 * Класс, описывающий сетевой запрос
 * @param tag тэг запроса
 * @param block сетевой запрос
 */
class LastNetworkRequest(val tag: String, val block: () -> Unit)
