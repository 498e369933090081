/*
 * Declares a Room database whose three abstract accessors Room implements to return the item,
 * organization and message DAOs.
 */
package com.branelor.db

import androidx.room.RoomDatabase
import app.database.dao.ItemDao
import app.database.dao.MessageDao
import app.database.dao.OrganizationDao

abstract class BlackHatDb : RoomDatabase() {

    abstract fun imageDao(): ItemDao

    abstract fun collectionDao(): OrganizationDao

    abstract fun mediaDao(): MessageDao
}
