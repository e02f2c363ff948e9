package com.weldaza.igostock

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.weldaza.igostock.di.AppContainer
import com.weldaza.igostock.notification.ExpiryReminderScheduler
import com.weldaza.igostock.ui.additem.AddItemScreen
import com.weldaza.igostock.ui.additem.AddItemViewModel
import com.weldaza.igostock.ui.dashboard.DashboardScreen
import com.weldaza.igostock.ui.dashboard.DashboardViewModel
import com.weldaza.igostock.ui.navigation.Routes
import com.weldaza.igostock.ui.onboarding.OnboardingScreen
import com.weldaza.igostock.ui.onboarding.OnboardingViewModel
import com.weldaza.igostock.ui.settings.SettingsScreen
import com.weldaza.igostock.ui.settings.SettingsViewModel
import kotlinx.coroutines.flow.first

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = (application as IgoStockApplication).container
        setContent {
            MaterialTheme {
                Surface(Modifier.fillMaxSize()) { IgoStockNavHost(container) }
            }
        }
    }
}

/**
 * The start destination waits for the stored settings: onboarding until it is completed, the
 * dashboard after. The reminder alarm is set again on every start.
 */
@Composable
private fun IgoStockNavHost(container: AppContainer) {
    val context = LocalContext.current
    var start by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        val settings = container.settingsRepository.settingsFlow.first()
        ExpiryReminderScheduler.schedule(context, settings.notificationTime)
        start = if (settings.onboardingCompleted) Routes.DASHBOARD else Routes.ONBOARDING
    }
    val startDestination = start ?: return
    val navController = rememberNavController()
    val backToDashboard: () -> Unit = { navController.popBackStack(Routes.DASHBOARD, inclusive = false) }

    NavHost(navController, startDestination = startDestination) {
        composable(Routes.ONBOARDING) {
            OnboardingScreen(viewModel(factory = OnboardingViewModel.factory(container.settingsRepository))) { time ->
                ExpiryReminderScheduler.schedule(context, time)
                navController.navigate(Routes.DASHBOARD) { popUpTo(Routes.ONBOARDING) { inclusive = true } }
            }
        }
        composable(Routes.DASHBOARD) {
            DashboardScreen(
                viewModel(factory = DashboardViewModel.factory(
                    container.catalogRepository, container.inventoryRepository, container.settingsRepository
                )),
                onAddItem = { navController.navigate(Routes.ADD_ITEM) },
                onSettings = { navController.navigate(Routes.SETTINGS) }
            )
        }
        composable(Routes.ADD_ITEM) {
            AddItemScreen(
                viewModel(factory = AddItemViewModel.factory(container.catalogRepository, container.inventoryRepository)),
                onDone = backToDashboard
            )
        }
        composable(Routes.SETTINGS) {
            SettingsScreen(
                viewModel(factory = SettingsViewModel.factory(container.settingsRepository)),
                onSaved = { time ->
                    ExpiryReminderScheduler.schedule(context, time)
                    backToDashboard()
                },
                onCancel = backToDashboard
            )
        }
    }
}
