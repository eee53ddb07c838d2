/*
 * Inserts one disconnected connection record, holding -1 and the current epoch milliseconds as a
 * string, then cancels the scope it runs in.
 */
package app.messaging

import com.dalmetra.data.room.entity.ConnectionStateRecord as ConnectionRecord
import com.dalmetra.core.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseConnectCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {


        App.instance.mDaoConnection.insert(
            ConnectionRecord(
                "disconnected",
                -1,
                System.currentTimeMillis().toString()
            )
        )
        scope.cancel()
    }

}
