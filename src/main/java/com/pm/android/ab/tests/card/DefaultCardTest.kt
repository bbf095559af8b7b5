package com.pm.android.ab.tests.card

/**
 * The default look of the member cards.
 */
class DefaultCardTest : CardTest
