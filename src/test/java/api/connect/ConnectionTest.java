/*
 * Drives ClientConnectionHandler.onConnectionResult and onSignInFailed with a fake client. The
 * fake logs disconnect reasons plus the account accessor and scopes passed to getRemoteService.
 * The test then checks that log and whether ApiManager still holds a connection for the key. The
 * handler's work is posted to the manager's main-looper Handler, so each step idles the looper
 * before checking. The fail flag makes getRemoteService throw, and signIn sets what requiresSignIn
 * returns.
 */
package api.connect;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;
import api.ServiceApi;
import com.google.android.gms.common.api.Scope;
import internal.AccountAccessor;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import status.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    final List<Object> log = new ArrayList<>();
    final Set<Scope> scopes = new HashSet<>();
    boolean signIn, fail;
    final ServiceApi.Client client = new ServiceApi.Client() {
        public void disconnect(String r) { log.add(r); }
        public boolean requiresSignIn() { return signIn; }
        public void getRemoteService(AccountAccessor a, Set<Scope> s) {
            if (fail) throw new SecurityException();
            log.add(a);
            log.add(s);
        }
        public Set<Scope> getScopes() { return scopes; }
    };
    final ApiManager manager = new ApiManager(new Handler(Looper.getMainLooper()));
    final ApiKey<?> key = new ApiKey<>("k");
    final ClientConnectionHandler h = new ClientConnectionHandler(manager, client, key);

    /**
     * A connection counts as present while the manager's map holds the key.
     */
    boolean connected() { return manager.connections.containsKey(key); }

    /**
     * Optionally registers a connection first, then delivers the status code, then runs the posted
     * work so its effects can be checked.
     */
    void result(int code, boolean connected) {
        if (connected) manager.connections.put(key, new ApiConnection(manager, key, client));
        h.onConnectionResult(new ConnectionStatus(code));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void successOnHandlerGetsService() {
        // The connection is added only after the result arrives, and nothing is logged before
        // idling. This shows the work is posted and reads the map when the looper runs.
        h.onConnectionResult(new ConnectionStatus(0));
        manager.connections.put(key, new ApiConnection(manager, key, client));
        assertTrue(log.isEmpty());
        ShadowLooper.idleMainLooper();
        // A client that needs no sign-in gets a null accessor together with its own scope set.
        assertEquals(Arrays.asList(null, scopes), log);
        assertTrue(connected());
    }

    @Test
    public void signInClientWaitsForResponse() {
        signIn = true;
        // When sign-in is required and no response is set yet, a success fetches nothing.
        result(0, true);
        assertTrue(log.isEmpty());
        // After the handler's response and scopes are set, the next success passes those exact
        // objects to the client.
        h.response = new AccountAccessor() {};
        h.scopes = new HashSet<>();
        result(0, false);
        assertEquals(2, log.size());
        assertSame(h.response, log.get(0));
        assertSame(h.scopes, log.get(1));
    }

    @Test
    public void failuresDropConnection() {
        fail = true;
        // A SecurityException from getRemoteService disconnects with this reason and removes the
        // connection.
        result(0, true);
        assertEquals(Arrays.asList("Failed to get service from broker."), log);
        assertFalse(connected());
        // With the connection gone, another success logs nothing, so work runs only for a
        // registered key.
        result(0, false);
        fail = false;
        // A non-zero code such as 4 drops the connection without calling disconnect; the log still
        // holds only the first entry afterwards.
        result(4, true);
        assertFalse(connected());
        result(0, false);
        assertEquals(1, log.size());
    }

    @Test
    public void signInFailedNeedsHandlerThread() throws Exception {
        ConnectionStatus st = new ConnectionStatus(7);
        manager.connections.put(key, new ApiConnection(manager, key, client));
        Exception[] err = new Exception[1];
        // Called off the looper's thread, the method throws IllegalStateException and leaves both
        // the connection and the log untouched.
        Thread t = new Thread(() -> {
            try { h.onSignInFailed(st); } catch (Exception e) { err[0] = e; }
        });
        t.start();
        t.join();
        assertTrue(err[0] instanceof IllegalStateException);
        assertTrue(log.isEmpty() && connected());
        // On the test's own thread, which runs the main looper, the call disconnects with a reason
        // naming the client class and the status, then drops the connection.
        h.onSignInFailed(st);
        assertEquals(Arrays.asList("onSignInFailed for " + client.getClass().getName() + " with " + st), log);
        assertFalse(connected());
    }
}
