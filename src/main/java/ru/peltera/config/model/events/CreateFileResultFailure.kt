/*
 * Base for create-file failures, where errorMessage is a string resource id to display.
 */
package ru.peltera.config.model.events

abstract class CreateFileResultFailure(val errorMessage:Int) : CreateFileResult()
