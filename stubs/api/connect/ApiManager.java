package api.connect;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Play services' connection manager (a sign-in service, not rebuilt): the handler
 * that connection results run on, and the live connections by key.
 */
public final class ApiManager {
    public final Handler handler;
    public final Map<ApiKey<?>, ApiConnection> connections = new ConcurrentHashMap<>();

    public ApiManager(Handler handler) {
        this.handler = handler;
    }
}
