/*
 * Stand-in for MPAndroidChart (not served): written from the app's chart callers, which only switch
 * the chart description off. The stand-in has no description text, so nothing is drawn for it.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
