/*
 * Room database for connection-state records, reached through a single process-wide instance whose
 * DAO serves the connection queries.
 */
package com.dalmetra.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.ConnectionDao
import com.dalmetra.data.room.entity.ConnectionStateRecord as ConnectionItem

@Database(entities = [ConnectionItem::class], version = 1, exportSchema = false)
abstract class AppDB : RoomDatabase(){

  abstract fun getDao(): ConnectionDao

  companion object {

    @Volatile
    private var instance: AppDB? = null

    /**
     * Locking on the companion makes the check and the build one step, so concurrent first calls
     * build only one database.
     */
    fun getInstance(context: Context): AppDB {
      return synchronized(this) {
        instance ?: buildDB(context).also { instance = it }
      }
    }

    private fun buildDB(context: Context): AppDB {
      // When the schema version changes, tables are dropped and recreated instead of migrated, so
      // stored records are lost.
      return Room.databaseBuilder(context, AppDB::class.java, "you-can-vpn")
        .fallbackToDestructiveMigration()
        .build()
    }

  }

}
