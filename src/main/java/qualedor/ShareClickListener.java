/*
 * Shares the image that ConvertFragment saved through the system share chooser, or shows a toast
 * when nothing has been saved yet.
 */
package qualedor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final ConvertFragment fragment;

    public ShareClickListener(ConvertFragment convertFragment) {
        this.fragment = convertFragment;
    }

    @Override
    public final void onClick(View view) {
        ConvertFragment convertFragment = this.fragment;
        Intrinsics.checkNotNullParameter(convertFragment, "this$0");
        // outputUri is set only once ConvertFragment.onResume opens an output for the image.
        Uri uri = convertFragment.outputUri;
        if (uri != null) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            // setFlags replaces all flags; 1 grants the receiving app read access to the content
            // URI.
            intent.setFlags(1);
            Intent chooserIntent = Intent.createChooser(intent, "Share image via...");
            // A detached fragment ends the click in an exception with a not-attached message, and
            // no chooser starts.
            convertFragment.startActivity(chooserIntent);
            return;
        }
        Toast.makeText(convertFragment.requireContext(), "SVG is not converted yet, try again", Toast.LENGTH_SHORT).show();
    }
}
