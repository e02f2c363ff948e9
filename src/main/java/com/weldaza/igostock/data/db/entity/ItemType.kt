/*
 * Kinds of catalog item, labels and ribbons, used to filter and order the catalog.
 */
package com.weldaza.igostock.data.db.entity

enum class ItemType {
    LABEL,
    RIBBON
}
