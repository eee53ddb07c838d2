package dao

import com.dalmetra.data.room.AppDB
import com.dalmetra.data.room.entity.ConnectionState
import com.dalmetra.data.room.entity.ConnectionStateRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.await
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ConnectionDaoTest {

    @Test
    fun insertsDriveTheHistoryNewestFirst() {
        val dao = AppDB.getInstance(RuntimeEnvironment.getApplication()).getDao()
        val connections = dao.getConnections()
        assertEquals(emptyList<ConnectionStateRecord>(), connections.await())

        // Room refuses the main thread, as the app's callers know.
        val rowId = Executors.newSingleThreadExecutor().submit<Long> {
            dao.insert(ConnectionStateRecord(ConnectionState.CONNECTING.value, 1, "1700000000000"))
            dao.insert(ConnectionStateRecord(ConnectionState.DISCONNECTED.value, -1, "1700000000500"))
            // The same index replaces its row.
            dao.insert(ConnectionStateRecord(ConnectionState.CONNECTED.value, 1, "1700000001000"))
        }.get()

        assertEquals(1L, rowId)
        val states = connections.await { it.size == 2 && it[0].state == "connected" }.map { it.state }
        assertEquals(listOf("connected", "disconnected"), states)
    }
}
