/*
 * Names the help screen's router type, which adds nothing to the base router contract.
 */
package ru.peltera.config.ui.configurator.help.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface HelpScreenRouter : IBaseMvpRouter
