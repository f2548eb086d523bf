/*
 * Runnable, run on the manager's handler, that applies one ConnectionStatus to its client. On
 * success it marks the client signed in and asks for the remote service. On failure it passes the
 * status to the ApiConnection. It does nothing if no connection is registered for the key any
 * more.
 */
package api.connect;

import android.util.Log;

import status.ConnectionStatus;

public final class ConnectTask implements java.lang.Runnable {

	public final ConnectionStatus result;
	public final ClientConnectionHandler client;

	@Override public final void run() {
		final ApiManager api = client.manager;

		final ApiConnection connection = api.connections.get(client.apiKey);

		if(connection == null)
			return;

		if(result.isSuccess()) {
			client.signedIn = true;

			// A client that requires sign-in gets its service only once a response has been
			// stored, and then with the stored scopes; otherwise this returns without asking for
			// one.
			if(client.client.requiresSignIn()) {
				if(client.signedIn)
					if(client.response != null)
						client.client.getRemoteService(client.response, client.scopes);

				return;
			}

			try {
				client.client.getRemoteService(null, client.client.getScopes());
			}
			catch(SecurityException e) {
				Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
				client.client.disconnect("Failed to get service from broker.");
				connection.handleFailure(new ConnectionStatus(10), null);
			}

			return;
		}

		connection.handleFailure(result, null);
	}

	public ConnectTask(ClientConnectionHandler c, ConnectionStatus b) {
		result = b;
		client = c;
	}

}
