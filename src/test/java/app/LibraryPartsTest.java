/*
 * Checks several helper pieces on their own. SignInStore reads a saved default account from
 * SharedPreferences. prepareThreadContext and restoreThreadContext run elements in order and then
 * in reverse. MainHandlerFactory applies its async flag to messages. The BottomAppBar animation
 * listeners keep their counters and menu state. JUnit builds a new instance per test, so the log
 * list and the bar and menu fields start fresh each time.
 */
package app;

import static app.coroutines.ThreadContextUtilsKt.*;
import static org.junit.Assert.*;

import android.animation.*;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.*;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import androidx.appcompat.widget.ActionMenuView;
import app.signin.SignInStore;
import app.threading.MainHandlerFactory;
import com.eltavio.svgviewes.R;
import com.google.android.material.bottomappbar.BottomAppBar;
import java.util.*;
import kotlin.coroutines.*;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import ui.bottombar.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @Test
    public void signInStoreReadsDefaultAccount() {
        // Clears the cached singleton, so getInstance builds a store over this test's preferences.
        SignInStore.instance = null;
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.signin", 0);
        SignInStore store = SignInStore.getInstance(RuntimeEnvironment.getApplication());
        assertNull(store.getDefaultAccount());
        // Each step adds one piece: a default name alone gives null, an entry holding malformed
        // JSON gives null, and a valid JSON entry yields an account with its id and email.
        p.edit().putString("defaultGoogleSignInAccount", "g").commit();
        assertNull(store.getDefaultAccount());
        p.edit().putString("googleSignInAccount:g", "{bad").commit();
        assertNull(store.getDefaultAccount());
        p.edit().putString("googleSignInAccount:g", "{\"id\":\"7\",\"email\":\"a@b.c\"}").commit();
        var a = store.getDefaultAccount();
        assertEquals("7 a@b.c", a.getId() + " " + a.getEmail());
    }

    final List<String> log = new ArrayList<>();

    /**
     * Each El gets a fresh anonymous key, so two Els are distinct context entries and both survive
     * plus. Update logs "u" plus the name and returns "s" plus the name; restore logs "r" plus the
     * state it receives.
     */
    class El extends AbstractCoroutineContextElement implements ThreadContextElement<String> {
        final String n;
        El(String n) {
            super(new CoroutineContext.Key<El>() {});
            this.n = n;
        }
        public String updateThreadContext(CoroutineContext c) { log.add("u" + n); return "s" + n; }
        public void restoreThreadContext(CoroutineContext c, String s) { log.add("r" + s); }
    }

    @Test
    public void threadContextUpdatesAndRestoresInReverse() {
        El a = new El("a"), b = new El("b");
        CoroutineContext none = EmptyCoroutineContext.INSTANCE;
        // A context with no thread elements returns the marker, and restoring with the marker logs
        // nothing.
        assertSame(no_thread_element_marker, prepareThreadContext(none, null));
        restoreThreadContext(none, no_thread_element_marker);
        // With one thread element among other entries, the state is that element's own value,
        // "sa".
        CoroutineContext one = new CoroutineName("x").plus(a);
        Object s = prepareThreadContext(one, null);
        assertEquals("sa", s);
        restoreThreadContext(one, s);
        // With two elements, updates run a then b and restores run b then a, which produces the
        // trailing "ua", "ub", "rsb", "rsa".
        CoroutineContext two = a.plus(b);
        restoreThreadContext(two, prepareThreadContext(two, null));
        assertEquals(Arrays.asList("ua", "rsa", "ua", "ub", "rsb", "rsa"), log);
    }

    @Test
    public void handlerFactoryMakesAsyncOrPlainHandlers() {
        HandlerThread t = new HandlerThread("t");
        t.start();
        // Tries both flag values. The one-minute delay keeps the message queued, so its flag can
        // be read before it could run.
        for (boolean async : new boolean[] {true, false}) {
            Handler h = MainHandlerFactory.createHandler(t.getLooper(), async);
            Message m = Message.obtain();
            h.sendMessageDelayed(m, 60000);
            assertSame(t.getLooper(), h.getLooper());
            assertEquals(async, m.isAsynchronous());
        }
        t.quit();
    }

    BottomAppBar bar;
    ActionMenuView menu;

    /**
     * Puts a 50 by 50 menu view with a 100-pixel left margin into an activity's content, then runs
     * the looper so layout completes.
     */
    void setUpBar() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new BottomAppBar(new ContextThemeWrapper(act, R.style.AppTheme));
        menu = new ActionMenuView(act);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(50, 50);
        lp.leftMargin = 100;
        act.setContentView(menu, lp);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A one-second animator, so the test drives start, end and cancel by hand rather than by time.
     */
    static ValueAnimator anim(Animator.AnimatorListener l) {
        ValueAnimator v = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        v.addListener(l);
        return v;
    }

    @Test
    public void fabListenersCountRunningAnimations() {
        setUpBar();
        // As asserted, h0 reads 2 after both animators start. Ending hide brings it to 1 and nulls
        // c0 while d0 still holds swap; ending swap brings it to 0 and nulls d0.
        ValueAnimator hide = anim(new FabHideAnimListener(bar)), swap = anim(new FabSwapAnimListener(bar));
        bar.c0 = hide;
        bar.d0 = swap;
        hide.start();
        swap.start();
        assertEquals(2, bar.h0);
        hide.end();
        assertEquals(1, bar.h0);
        assertNull(bar.c0);
        assertSame(swap, bar.d0);
        swap.end();
        assertEquals(0, bar.h0);
        assertNull(bar.d0);
    }

    @Test
    public void menuListenerRebuildsOnceThenTranslates() {
        setUpBar();
        // With i0 set to a menu resource, the first end inflates that menu's three items and sets
        // i0 to 0. The translation to -100 appears only after the looper runs.
        bar.i0 = R.menu.file_detail_menu;
        MenuTranslateAnimListener l = new MenuTranslateAnimListener(bar, menu, 1, true);
        l.onAnimationEnd(null);
        assertEquals(3, bar.getMenu().size());
        assertEquals(0, bar.i0);
        assertEquals(0f, menu.getTranslationX(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(-100f, menu.getTranslationX(), 0);
        // With i0 already 0, a second end leaves the items alone (two remain after removing share)
        // and applies the translation at once, without idling.
        menu.setTranslationX(0);
        bar.getMenu().removeItem(R.id.nav_Share);
        l.onAnimationEnd(null);
        assertEquals(2, bar.getMenu().size());
        assertEquals(-100f, menu.getTranslationX(), 0);
        menu.setTranslationX(0);
        // Cancelling before the animation ends leaves i0, the two menu items and the zero
        // translation untouched, even after the looper runs.
        bar.i0 = R.menu.file_detail_menu;
        ValueAnimator v = anim(new MenuTranslateAnimListener(bar, menu, 1, true));
        v.start();
        v.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(R.menu.file_detail_menu, bar.i0);
        assertEquals(2, bar.getMenu().size());
        assertEquals(0f, menu.getTranslationX(), 0);
    }
}
