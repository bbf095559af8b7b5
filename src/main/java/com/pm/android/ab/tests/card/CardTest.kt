package com.pm.android.ab.tests.card

/**
 * The A/B test of the member cards' look; the app has one variant.
 */
interface CardTest
