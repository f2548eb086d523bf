package app.listeners;

import android.view.View;

import dialogs.ContentDialog;

/**
 * Dismisses the given dialog on any click; the clicked view is ignored.
 */
public final class DialogDismissListener implements View.OnClickListener {
   public final ContentDialog dialog;

   public DialogDismissListener(ContentDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
