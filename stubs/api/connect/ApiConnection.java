package api.connect;

import api.ServiceApi;

import status.ConnectionStatus;

/**
 * Stand-in for Play services' connection to one API (a sign-in service, not rebuilt): a failed
 * connection is dropped from its manager's map.
 */
public final class ApiConnection {
    public final ApiManager manager;
    public final ApiKey<?> key;
    public final ServiceApi.Client client;

    public ApiConnection(ApiManager manager, ApiKey<?> key, ServiceApi.Client client) {
        this.manager = manager;
        this.key = key;
        this.client = client;
    }

    public void handleFailure(ConnectionStatus status, Exception exception) {
        manager.connections.remove(key, this);
    }
}
