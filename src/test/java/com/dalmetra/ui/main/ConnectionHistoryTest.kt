/*
 * Checks that MainFragmentViewModel's items follow the connection history stored in the database:
 * load writes the app's own states, and the list is ordered newest first.
 */
package com.dalmetra.ui.main

import com.dalmetra.core.App
import com.dalmetra.data.room.entity.ConnectionState
import com.dalmetra.data.room.entity.ConnectionStateRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartRun
import testing.await
import testing.onDatabaseThread

@RunWith(RobolectricTestRunner::class)
class ConnectionHistoryTest {

    @Test
    fun loadedStatesDriveTheHistoryNewestFirst() {
        // Clearing the history first means the awaited lists contain only this test's rows.
        StartRun.clearConnectionHistory()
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
