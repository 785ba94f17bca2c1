/*
 * Empty public class in the config package, with no members or behavior.
 */
package ru.peltera.config;

public class DataBindingTriggerClass {
}
