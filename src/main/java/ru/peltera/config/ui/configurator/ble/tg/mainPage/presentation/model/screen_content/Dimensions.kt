/*
 * Groups named integer constants in one object so callers use a name instead of a bare literal.
 * The values are plain Int with no unit attached, so each caller decides what a value measures.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.screen_content

/**
 * Every member is a const val, which the compiler inlines at each use site. Changing a value
 * therefore takes effect only in code compiled again against this object.
 */
object Dimensions {
    const val Zero = 0
    const val One = 1
    const val Two = 2
    const val Three = 3
    const val Four = 4
    const val Five = 5
    const val Eight = 8
    const val Ten = 10
    const val Twelve = 12
    const val Fourteen = 14
    const val Sixteen = 16
    const val Eighteen = 18
    const val Twenty = 20
    const val TwentyTwo = 22
    const val TwentyFour = 24
    const val TwentyEight = 28
    const val ThirtyTwo = 32
    const val ThirtyThree = 33
    const val ThirtySix = 36
    const val ThirtyEight = 38
    const val Forty = 40
    const val FortySix = 46
    const val FiftyFour = 54
    const val Fifty = 50
    const val SixtyFour = 64
    const val Eighty = 80
    const val EightyFive = 85
    const val NinetyFive = 95
    const val OneHundredFive = 105
    const val OneHundredTwentyFive = 125
    const val OneHundredTwentyEight = 128
    const val OneHundredFiftyEight = 158
    const val OneHundredSeventySix = 176
    const val OneHundredNinety = 190
    const val TwoHundredFive = 205
    const val TwoHundredFifteen = 215
    const val TwoHundredEightyFive = 281
    const val OneThousand = 1000
}
