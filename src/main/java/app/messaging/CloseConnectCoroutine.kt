package app.messaging

import app.connection.ConnectionRecord
import com.dalmetra.core.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseConnectCoroutine : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {


        App.getInstance().mDaoConnection.insert(
            ConnectionRecord(
                "disconnected",
                -1,
                System.currentTimeMillis().toString()
            )
        )
        // Cancels the launching scope once the disconnected record is stored, so nothing further
        // runs in it.
        scope.cancel()
    }

}
