package internal;

import status.ConnectionStatus;

/**
 * Stand-in for Play services' base client (a sign-in service, not rebuilt): only its connection
 * progress callbacks.
 */
public final class BaseClient {
    private BaseClient() {
    }

    public interface ConnectionProgressCallbacks {
        void onConnectionResult(ConnectionStatus status);
    }
}
