package ru.peltera.config.model.view_holder
