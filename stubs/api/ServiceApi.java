package api;

import com.google.android.gms.common.api.Scope;

import internal.AccountAccessor;

import java.util.Set;

/**
 * Stand-in for Play services' API descriptor (a sign-in service, not rebuilt): only the client
 * interface that the connection callbacks drive; the caller hands its client in.
 */
public final class ServiceApi {
    private ServiceApi() {
    }

    public interface Client {
        void disconnect(String reason);

        boolean requiresSignIn();

        void getRemoteService(AccountAccessor accountAccessor, Set<Scope> scopes);

        Set<Scope> getScopes();
    }
}
