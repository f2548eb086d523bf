/*
 * The code keeps one process-wide store over a private SharedPreferences file and reads the
 * default signed-in account from it. getInstance creates the store lazily under instanceLock, and
 * every preference read takes prefsLock. The account is found in two steps: one key yields a GUID,
 * and a second key built from that GUID yields the account's JSON.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInStore {

    public static final Lock instanceLock = new ReentrantLock();

    @GuardedBy("instanceLock")
    public static SignInStore instance;
    public final Lock prefsLock = new ReentrantLock();

    @GuardedBy("prefsLock")
    public final SharedPreferences prefs;

    /**
     * instanceLock is held across both the null check and the creation, so concurrent first calls
     * build a single store. The preferences are opened from the application context, not from the
     * caller's context.
     */
    public static SignInStore getInstance(Context context) {
        Objects.requireNonNull(context, "null reference");
        instanceLock.lock();

        try {
            if (instance == null) {
                instance = new SignInStore(context.getApplicationContext());
            }

            SignInStore store = instance;
            return store;
        } finally {
            instanceLock.unlock();
        }
    }

    /**
     * The result is null when no GUID is stored or it is empty, when no JSON sits under the
     * derived key, or when parsing throws JSONException.
     */
    public GoogleSignInAccount getDefaultAccount() {
        String defaultAccountGuid = this.readPref("defaultGoogleSignInAccount");
        GoogleSignInAccount defaultAccount = null;
        if (!TextUtils.isEmpty(defaultAccountGuid)) {
            String guid = String.valueOf(defaultAccountGuid);
            int guidLength = guid.length();
            // The 20 extra characters fit the "googleSignInAccount:" prefix exactly; a GUID "abc"
            // gives the key "googleSignInAccount:abc".
            StringBuilder keyBuilder = new StringBuilder(guidLength + 20);
            String prefKey = keyBuilder.append("googleSignInAccount").append(":").append(defaultAccountGuid).toString();
            String dataStrJson = this.readPref(prefKey);
            if (dataStrJson != null) {
                try {
                    return GoogleSignInAccount.m(dataStrJson);
                } catch (JSONException e) {
                    // an unparsable stored account is treated as absent
                }
            }
        }

        return defaultAccount;
    }

    public SignInStore(Context context) {
        // Mode 0 is MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * The result is null when the key is absent.
     */
    public final String readPref(String prefKey) {
        this.prefsLock.lock();

        String value;
        try {
            value = this.prefs.getString(prefKey, null);
        } finally {
            this.prefsLock.unlock();
        }

        return value;
    }
}
