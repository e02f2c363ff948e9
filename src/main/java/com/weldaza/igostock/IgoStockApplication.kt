package com.weldaza.igostock

import android.app.Application
import com.weldaza.igostock.di.AppContainer

/**
 * Builds the one AppContainer when the process starts; activities and receivers take it from here.
 */
class IgoStockApplication : Application() {

    lateinit var container: AppContainer
        private set

    override fun onCreate() {
        super.onCreate()
        container = AppContainer(this)
    }
}
