/*
 * Receives connection outcomes for one client registered in an ApiManager. onConnectionResult
 * posts a ConnectTask to the manager's handler, so the result is processed on that handler's
 * thread. onSignInFailed must already run on that thread; it disconnects the client and passes the
 * failure to the ApiConnection stored under apiKey. The response, scopes and signedIn fields hold
 * sign-in state that ConnectTask reads and sets.
 */
package api.connect;

import api.ServiceApi;

import com.google.android.gms.common.api.Scope;

import internal.AccountAccessor;
import internal.BaseClient;
import internal.ThreadChecks;

import status.ConnectionStatus;

import java.util.Set;

public final class ClientConnectionHandler implements BaseClient.ConnectionProgressCallbacks, SignInFailureCallbacks {

	public final ApiManager manager;
	public final ServiceApi.Client client;
	public final ApiKey<?> apiKey;

	public AccountAccessor response;
	public Set<Scope> scopes;
	public boolean signedIn;

	@Override
	public final void onConnectionResult(ConnectionStatus result) {
		manager.handler.post(new ConnectTask(this, result));
	}

	/**
	 * Returns without doing anything when no connection is registered for apiKey, so a failure
	 * that arrives after the connection is gone is dropped.
	 */
	public final void onSignInFailed(final ConnectionStatus result) {
		final ApiConnection connection = manager.connections.get(apiKey);

		if(connection == null)
			return;

		ThreadChecks.checkHandlerThread(connection.manager.handler);
		ServiceApi.Client api = connection.client;

		String name = api.getClass().getName();
		String error = String.valueOf(result);
		// The extra capacity of 25 matches the two fixed pieces of text: "onSignInFailed for " has
		// 19 characters and " with " has 6.
		api.disconnect(new StringBuilder(name.length() + 25 + error.length()).append("onSignInFailed for ").append(name).append(" with ").append(error).toString());

		connection.handleFailure(result, null);
	}

	public ClientConnectionHandler(ApiManager manager, ServiceApi.Client client, ApiKey<?> apiKey) {
		this.manager = manager;
		this.response = null;
		this.scopes = null;
		this.signedIn = false;
		this.client = client;
		this.apiKey = apiKey;
	}

}
