/*
 * Click handler on ConvertFragment's button that sends the user back home through the fragment's
 * PageNavigator; the shared conversion settings are reset separately, in
 * ConvertFragment.onDestroy.
 */
package qualedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ConvertAnotherClickListener implements View.OnClickListener {
    public final ConvertFragment fragment;

    public ConvertAnotherClickListener(ConvertFragment convertFragment) {
        this.fragment = convertFragment;
    }

    @Override
    public final void onClick(View view) {
        ConvertFragment convertFragment = this.fragment;
        Intrinsics.checkNotNullParameter(convertFragment, "this$0");
        convertFragment.listener.showHome();
    }
}
