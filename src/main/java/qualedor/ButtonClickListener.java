/*
 * Click handler that forwards a tap to the PageNavigator of its HomeFragment, asking it to show
 * the editor; it keeps no state beyond that fragment.
 */
package qualedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ButtonClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        homeFragment.listener.showEditor();
    }
}
