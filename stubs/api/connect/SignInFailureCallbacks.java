package api.connect;

import status.ConnectionStatus;

/**
 * Stand-in for Play services' sign-in failure callbacks (a sign-in service, not rebuilt).
 */
public interface SignInFailureCallbacks {
    void onSignInFailed(ConnectionStatus status);
}
