/*
 * String constants naming the four navigation destinations, so route strings match everywhere.
 */
package com.weldaza.igostock.ui.navigation

object Routes {
    const val ONBOARDING = "onboarding"
    const val DASHBOARD = "dashboard"
    const val ADD_ITEM = "add_item"
    const val SETTINGS = "settings"
}
