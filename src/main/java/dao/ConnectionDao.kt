/*
 * The LiveData from getConnections runs its query again whenever the connection table changes, so
 * a row stored through insert reaches observers without an explicit refresh.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalmetra.data.room.entity.ConnectionStateRecord

/**
 * The connection history: states are written by row index, and read newest first.
 */
@Dao
interface ConnectionDao {

    /** Stores the record, replacing the row of the same index; returns its row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: ConnectionStateRecord): Long

    /**
     * lastUpdated is bound as text, so the descending order is textual.
     */
    @Query("SELECT * FROM connection ORDER BY lastUpdated DESC")
    fun getConnections(): LiveData<List<ConnectionStateRecord>>
}
