package com.dalmetra.ui.main

import com.dalmetra.core.App
import com.dalmetra.data.room.AppDB
import com.dalmetra.data.room.entity.ConnectionState
import com.dalmetra.data.room.entity.ConnectionStateRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.await
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ConnectionHistoryTest {

    /** Room refuses the main thread, as the app's callers know. */
    private fun <T> onDatabaseThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun loadedStatesDriveTheHistoryNewestFirst() {
        onDatabaseThread { AppDB.getInstance(App.instance).clearAllTables() }
        val model = MainFragmentViewModel()

        model.load(ConnectionState.CONNECTING)
        assertEquals(listOf("connecting"), model.items.await { it.isNotEmpty() }.map { it.state })
        // The app's states share row 1, so the newest replaces the last.
        model.load(ConnectionState.CONNECTED)
        assertEquals(listOf("connected"), model.items.await { it.firstOrNull()?.state == "connected" }.map { it.state })

        // A disconnect push keeps its own row; whichever is newest comes first.
        val later = (System.currentTimeMillis() + 1000).toString()
        onDatabaseThread { App.instance.mDaoConnection.insert(ConnectionStateRecord("disconnected", -1, later)) }
        assertEquals(listOf("disconnected", "connected"), model.items.await { it.size == 2 }.map { it.state })
    }
}
