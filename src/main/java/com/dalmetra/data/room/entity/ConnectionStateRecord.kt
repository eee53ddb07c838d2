package com.dalmetra.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the connection table: a [ConnectionState.value] and when it was stored (epoch millis).
 */
@Entity(tableName = "connection")
data class ConnectionStateRecord(
    @ColumnInfo(name = "currentState") val state: String,
    @PrimaryKey val index: Int,
    val lastUpdated: String
)
