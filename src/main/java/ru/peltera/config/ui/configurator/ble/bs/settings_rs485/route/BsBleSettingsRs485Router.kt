package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/** Роутер для экрана настройки LLS-датчика по RS485 по Bluetooth */
interface BsBleSettingsRs485Router : IBaseMvpRouter
