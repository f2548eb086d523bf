package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Dispatcher for the main looper, null where it cannot be created
        val mainDispatcher = runCatching {
            // runCatching turns any failure while building the dispatcher into null instead of
            // failing initialization of this object.
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull() as HandlerDispatcher?
    }

    /**
     * Creates a [Handler] for [looper] that is asynchronous when [async] is set
     * and the platform offers a way to do so.
     */
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            // Handler.createAsync exists from API 28 and is reached by reflection.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            }
            // Below API 28 the three-argument constructor is tried. Only NoSuchMethodException
            // falls through to a plain Handler; other reflective errors propagate.
            try {
                return Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                ).newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async Handler.
            }
        }
        return Handler(looper)
    }
}
