package com.weldaza.igostock

import com.weldaza.igostock.data.db.entity.CatalogItem
import com.weldaza.igostock.data.db.entity.InventoryItem
import com.weldaza.igostock.data.db.entity.ItemType
import com.weldaza.igostock.data.repository.InventoryStatus
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The repositories as the application's one AppContainer builds them, over the real Room and DataStore. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val container = (RuntimeEnvironment.getApplication() as IgoStockApplication).container
    private val catalog = container.catalogRepository
    private val inventory = container.inventoryRepository
    private val tag = UUID.randomUUID().toString()

    private fun item(name: String, type: ItemType = ItemType.LABEL, width: Int = 50, length: Int = 100) =
        CatalogItem(name = "$tag $name", type = type, widthMm = width, lengthMm = length, unit = "tekercs")

    private suspend fun mine() = catalog.getAll().filter { it.name.startsWith(tag) }.map { it.name.removePrefix("$tag ") }

    @Test
    fun catalogOrdersByTypeWidthLengthAndInsertAllSkipsConflicts() = runBlocking {
        val id = catalog.insert(item("ribbon", ItemType.RIBBON, 10, 10))
        val ids = catalog.insertAll(listOf(
            item("label-wide", width = 100, length = 50),
            item("clash").copy(id = id),
            item("label-long", width = 50, length = 300),
            item("label-short", width = 50, length = 200)
        ))
        assertEquals(-1L, ids[1])
        assertTrue(ids.filterIndexed { i, _ -> i != 1 }.all { it > 0 })
        assertEquals(listOf("label-short", "label-long", "label-wide", "ribbon"), mine())
        assertEquals(mine(), catalog.allItemsFlow.first().filter { it.name.startsWith(tag) }.map { it.name.removePrefix("$tag ") })
        try { catalog.insert(item("dup").copy(id = id)); fail("ABORT insert must throw") } catch (e: Exception) { }
        assertEquals("$tag ribbon", catalog.getById(id)!!.name)
    }

    @Test
    fun catalogUpdateDeleteAndExistsByNameAndType() = runBlocking {
        val id = catalog.insert(item("old").copy(articleNumber = "A-1"))
        catalog.update(catalog.getById(id)!!.copy(name = "$tag new", type = ItemType.RIBBON, articleNumber = null))
        val updated = catalog.getById(id)!!
        assertEquals(ItemType.RIBBON, updated.type)
        assertNull(updated.articleNumber)
        assertTrue(catalog.existsByNameAndType("$tag new", ItemType.RIBBON))
        assertFalse(catalog.existsByNameAndType("$tag new", ItemType.LABEL))
        assertFalse(catalog.existsByNameAndType("$tag old", ItemType.RIBBON))
        assertEquals(listOf("new"), catalog.itemsByTypeFlow(ItemType.RIBBON).first().filter { it.name.startsWith(tag) }.map { it.name.removePrefix("$tag ") })
        catalog.delete(updated)
        assertNull(catalog.getById(id))
        assertFalse(catalog.existsByNameAndType("$tag new", ItemType.RIBBON))
    }

    @Test
    fun stockDerivesExpiryOnInsertAndUpdateAndCascadesWithItsProduct() = runBlocking {
        val catalogId = catalog.insert(item("stock"))
        assertEquals(0, inventory.getTotalQuantityForCatalogItem(catalogId))
        val added = LocalDate.of(2026, 1, 10)
        val id = inventory.insert(catalogId, added, quantity = 4, estimatedDurationDays = 10)
        val stored = inventory.getById(id)!!
        assertEquals(LocalDate.of(2026, 1, 20), stored.expirationDate)
        inventory.update(stored.copy(estimatedDurationDays = 30, expirationDate = added))
        assertEquals(LocalDate.of(2026, 2, 9), inventory.getById(id)!!.expirationDate)
        inventory.insert(catalogId, added, quantity = 3, estimatedDurationDays = 5)
        assertEquals(7, inventory.getTotalQuantityForCatalogItem(catalogId))
        catalog.deleteById(catalogId)
        assertNull(inventory.getById(id))
        assertEquals(0, inventory.getTotalQuantityForCatalogItem(catalogId))
    }

    @Test
    fun expiringSoonIncludesThresholdDayAndExpiredLots() = runBlocking {
        val catalogId = catalog.insert(item("expiring"))
        val today = LocalDate.of(2030, 6, 1)
        fun days(n: Long) = runBlocking { inventory.insert(catalogId, today.plusDays(n), 1, 0) }
        val expired = days(-3)
        val threshold = days(7)
        val outside = days(8)
        val ids = inventory.getExpiringSoon(7, today).map { it.id }
        assertTrue(expired in ids && threshold in ids)
        assertFalse(outside in ids)
    }

    @Test
    fun statusIsExpiredWarningOrOkAtItsEdges() {
        val today = LocalDate.of(2026, 3, 1)
        fun status(days: Long) = inventory.getStatus(
            InventoryItem(catalogItemId = 1, addedDate = today, quantity = 1, estimatedDurationDays = 0, expirationDate = today.plusDays(days)), 3, today)
        assertEquals(InventoryStatus.EXPIRED, status(-1))
        assertEquals(InventoryStatus.EXPIRED, status(0))
        assertEquals(InventoryStatus.WARNING, status(1))
        assertEquals(InventoryStatus.WARNING, status(3))
        assertEquals(InventoryStatus.OK, status(4))
    }

    @Test
    fun settingsSaveTogetherAndRefuseInvalidLeadDaysAndTime() = runBlocking {
        val settings = container.settingsRepository
        settings.saveOnboardingData("  Nyomda Kft. ", "rendeles@example.com", 5, "07:30")
        val saved = settings.settingsFlow.first()
        assertEquals("Nyomda Kft.", saved.userCompanyName)
        assertEquals("rendeles@example.com", saved.supplierEmail)
        assertEquals(5, saved.notificationLeadDays)
        assertEquals("07:30", saved.notificationTime)
        assertTrue(saved.onboardingCompleted)
        try { settings.setNotificationLeadDays(0); fail() } catch (e: IllegalArgumentException) { }
        try { settings.setNotificationTime("9:00"); fail() } catch (e: IllegalArgumentException) { }
        assertEquals(5, settings.settingsFlow.first().notificationLeadDays)
        assertEquals("07:30", settings.settingsFlow.first().notificationTime)
    }
}
