/*
 * Open subclass of AppCompatActivity that adds no behaviour of its own.
 */
package ru.peltera.config.ui.base.activity

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
