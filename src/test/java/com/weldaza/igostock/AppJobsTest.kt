package com.weldaza.igostock

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.datastore.preferences.core.edit
import com.weldaza.igostock.data.datastore.AppSettings
import com.weldaza.igostock.data.datastore.dataStore
import com.weldaza.igostock.data.db.AppDatabase
import com.weldaza.igostock.data.db.entity.CatalogItem
import com.weldaza.igostock.data.db.entity.ItemType
import java.io.File
import java.time.LocalDate
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Each job run from MainActivity as a user would, over the app's real stores. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class AppJobsTest {
    private val app = RuntimeEnvironment.getApplication() as IgoStockApplication
    private val container = app.container

    @Before
    fun emptyStores() {
        thread { AppDatabase.getInstance(app).clearAllTables() }.join()
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    @After
    fun closeActivities() = UiDriver.closeAll()

    private fun settings() = runBlocking { container.settingsRepository.settingsFlow.first() }

    private fun onboarded() = runBlocking {
        container.settingsRepository.saveOnboardingData("Nyomda Kft.", "beszallito@example.com", 7, "08:00")
    }

    private fun product(name: String, type: ItemType = ItemType.LABEL) = runBlocking {
        container.catalogRepository.insert(CatalogItem(name = name, type = type, widthMm = 50, lengthMm = 100, unit = "tekercs"))
    }

    private fun stock(name: String, days: Int, type: ItemType = ItemType.LABEL) = runBlocking {
        container.inventoryRepository.insert(product(name, type), LocalDate.now(), 5, days)
    }

    private fun dashboard() = UiDriver().apply { waitFor("dashboard") { has("Készlet hozzáadása") } }

    /** Also the README's start command: prints the first screen's texts and saves its picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun firstRunShowsOnboarding() {
        val ui = UiDriver()
        ui.waitFor("welcome") { ui.has("Üdvözöljük!") }
        assertTrue(ui.has("Tovább"))
        println("First screen: ${ui.texts()}")
        val view = ui.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun onboardingChecksFieldsThenSavesAndOpensDashboardOnNextStart() {
        val ui = UiDriver()
        ui.click("Tovább")
        ui.click("Tovább")
        assertTrue(ui.has("A cégnév kötelező") && ui.has("Érvénytelen e-mail cím") && ui.has("Cégadatok"))
        ui.type("Cégnév", "Nyomda Kft.")
        ui.type("Beszállító e-mail címe", "rossz-cim")
        ui.click("Tovább")
        assertTrue(ui.has("Érvénytelen e-mail cím") && !ui.has("A cégnév kötelező"))
        ui.type("Beszállító e-mail címe", "beszallito@example.com")
        ui.click("Tovább")
        ui.click("+")
        ui.click("Befejezés")
        ui.waitFor("dashboard") { ui.has("Nincs megjeleníthető készlet") }
        assertEquals(AppSettings("Nyomda Kft.", "beszallito@example.com", 15, "09:00", true), settings())
        assertFalse(dashboard().has("Üdvözöljük!"))
    }

    @Test
    fun cardShowsStatusAndDaysLeftAndFilterHidesOtherStatuses() {
        onboarded()
        stock("Hőpapír címke", 30)
        stock("Wax szalag", 3, ItemType.RIBBON)
        val ui = dashboard()
        ui.waitFor("cards") { ui.has("Wax szalag") }
        val ok = ui.textsOf(ui.nodeWith("Hőpapír címke")!!)
        assertTrue(ok.toString(), "Rendben" in ok && "30 nap van hátra" in ok && "Címke · 50 × 100 mm" in ok)
        val warning = ui.textsOf(ui.nodeWith("Wax szalag")!!)
        assertTrue(warning.toString(), "Hamarosan lejár" in warning && "3 nap van hátra" in warning)
        ui.click("Hamarosan lejár")
        ui.waitFor("filtered") { !ui.has("Hőpapír címke") }
        assertTrue(ui.has("Wax szalag"))
        ui.click("Összes")
        ui.waitFor("all") { ui.has("Hőpapír címke") }
    }

    @Test
    fun deleteRemovesTheCard() {
        onboarded()
        stock("Törlendő címke", 30)
        val ui = dashboard()
        ui.click("Törlés")
        ui.waitFor("card gone") { !ui.has("Törlendő címke") }
        assertTrue(runBlocking { container.inventoryRepository.getAll() }.isEmpty())
    }

    @Test
    fun orderStartsAnEmailChooserToTheSupplier() {
        onboarded()
        stock("Rendelendő szalag", 30, ItemType.RIBBON)
        val ui = dashboard()
        ui.click("Rendelés")
        val chooser = shadowOf(ui.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data!!.scheme)
        assertEquals("beszallito@example.com", email.data!!.schemeSpecificPart)
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("Nyomda Kft."))
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Rendelendő szalag"))
    }

    @Test
    fun addingStockForACatalogProductShowsTheNewCard() {
        onboarded()
        product("Katalógus címke")
        val ui = dashboard()
        ui.click("Készlet hozzáadása")
        ui.click("Katalógus címke")
        ui.type("Becsült felhasználási idő (nap)", "0")
        ui.click("Mentés")
        assertTrue(ui.has("Kötelező mező") && ui.has("Pozitív szám szükséges"))
        ui.type("Becsült felhasználási idő (nap)", "30")
        assertTrue(ui.has("Kötelező mező") && !ui.has("Pozitív szám szükséges"))
        ui.type("Mennyiség", "12")
        ui.click("Mentés")
        ui.waitFor("new card") { ui.has("Katalógus címke") && ui.has("Mennyiség: 12 tekercs") }
        assertTrue(ui.has("30 nap van hátra"))
    }

    @Test
    fun addingStockForANewProductChecksItsFieldsAndAddsItToTheCatalog() {
        onboarded()
        val ui = dashboard()
        ui.click("Készlet hozzáadása")
        ui.click("Új termék")
        ui.click("Tovább")
        assertTrue(ui.has("A terméknév kötelező") && ui.has("Kötelező mező"))
        ui.type("Terméknév", "Új szalag")
        ui.type("Szélesség (mm)", "12a")
        ui.type("Hosszúság (mm)", "0")
        ui.click("Tovább")
        assertTrue(ui.has("Csak szám adható meg") && ui.has("Pozitív szám szükséges") && !ui.has("A terméknév kötelező"))
        ui.type("Szélesség (mm)", "110")
        ui.type("Hosszúság (mm)", "300")
        ui.click("Festékszalag")
        ui.click("darab")
        ui.click("Tovább")
        ui.type("Mennyiség", "3")
        ui.click("Mentés")
        ui.waitFor("new card") { ui.has("Festékszalag · 110 × 300 mm") && ui.has("Mennyiség: 3 darab") }
        assertTrue(runBlocking { container.catalogRepository.existsByNameAndType("Új szalag", ItemType.RIBBON) })
    }

    @Test
    fun settingsRefuseABlankNameAndSaveTheNewValues() {
        onboarded()
        val ui = dashboard()
        ui.click("Beállítások")
        ui.waitFor("stored values") { ui.has("Nyomda Kft.") }
        ui.type("Cégnév", " ")
        ui.click("Mentés")
        assertTrue(ui.has("A cégnév kötelező"))
        assertEquals("Nyomda Kft.", settings().userCompanyName)
        ui.type("Cégnév", "Új Kft.")
        ui.type("Beszállító e-mail címe", "uj@example.com")
        ui.click("+")
        ui.click("Mentés")
        ui.waitFor("dashboard") { ui.has("Nincs megjeleníthető készlet") }
        assertEquals(AppSettings("Új Kft.", "uj@example.com", 8, "08:00", true), settings())
    }
}
