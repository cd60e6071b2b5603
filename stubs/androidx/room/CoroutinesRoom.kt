// Stand-in for androidx.room's coroutine support (not served here): a DAO call runs on the IO
// dispatcher; a Flow query runs at once and again each time one of its tables is invalidated.
package androidx.room

import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class CoroutinesRoom private constructor() {
    companion object {
        /**
         * inTransaction is ignored and every call goes to Dispatchers.IO; Room picks its query or
         * transaction dispatcher.
         */
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R =
            withContext(Dispatchers.IO) { callable.call() }

        @JvmStatic
        fun <R> createFlow(
            db: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            callable: Callable<R>
        ): Flow<R> = flow {
            val invalidated = Channel<Unit>(Channel.CONFLATED)
            val observer = object : InvalidationTracker.Observer(*tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    invalidated.trySend(Unit)
                }
            }
            invalidated.trySend(Unit)
            db.invalidationTracker.addObserver(observer)
            try {
                for (signal in invalidated) {
                    emit(withContext(Dispatchers.IO) { callable.call() })
                }
            } finally {
                db.invalidationTracker.removeObserver(observer)
            }
        }
    }
}
