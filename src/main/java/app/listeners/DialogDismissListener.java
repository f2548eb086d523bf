/*
 * This click listener dismisses the AlertDialog it was built with; the file detail dialog attaches
 * it to its close icon.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public DialogDismissListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
