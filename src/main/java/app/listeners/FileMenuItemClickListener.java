/*
 * This listener handles the popup menu of one converted-files entry, whose ConvertedFile carries
 * either an in-memory bitmap or a file on disk. Share turns the entry into a Uri and hands it to
 * activity.shareFile. Delete removes the stored picture, drops the entry from activity.files,
 * refreshes the adapter and calls updateVisibility. Details fills a dialog from the model's name,
 * size and lastModified. Whether bitmap is null decides the branch in share and delete, and when
 * it is null those branches need model.file to be non-null.
 */
package app.listeners;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.eltavio.svgviewes.R;
import com.eltavio.svgviewes.activities.ConvertedFilesActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import models.ConvertedFile;

public final class FileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
   public final ConvertedFile model;
   public final ConvertedFilesActivity activity;

   public FileMenuItemClickListener(ConvertedFile model, ConvertedFilesActivity activity) {
      this.model = model;
      this.activity = activity;
   }

   /**
    * Every menu id, unknown ones included, returns true, so the click is always reported as
    * handled.
    */
   @Override
   public final boolean onMenuItemClick(MenuItem menuItem) {
      ConvertedFile model = this.model;
      ConvertedFilesActivity activity = this.activity;
      switch (menuItem.getItemId()) {
         case R.id.nav_Share: {
            Bitmap bitmap = model.bitmap;
            if (bitmap != null) {
               // in-memory results are written to a temporary JPEG before sharing
               File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
               // The pictures directory may not exist yet, so mkdirs creates it. Every share
               // reuses the single name temp.jpg and deletes any earlier copy before writing.
               File dir = new File(String.valueOf(externalFilesDir));
               dir.mkdirs();
               File tempFile = new File(dir, "temp.jpg");
               if (tempFile.exists()) {
                  tempFile.delete();
               }
               try (FileOutputStream stream = new FileOutputStream(tempFile)) {
                  // The bitmap is written as JPEG at quality 90 of 100, and try-with-resources
                  // closes the stream before the Uri is built.
                  bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                  stream.flush();
               } catch (Exception e) {
                  e.printStackTrace();
                  // Nothing is shared when the temporary picture could not be written.
                  break;
               }
               Uri uri;
               // SDK_INT > 23 means API 24 and up, which use a content Uri from the FileProvider
               // with authority "<package>.provider"; API 23 and below get a plain file Uri.
               if (Build.VERSION.SDK_INT > 23) {
                  uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", tempFile);
               } else {
                  uri = Uri.fromFile(tempFile);
               }
               activity.shareFile(uri);
               break;
            }
            Uri uri;
            if (Build.VERSION.SDK_INT > 23) {
               String authority = activity.getPackageName() + ".provider";
               File file = model.file;
               // requireNonNull throws NullPointerException when the model has neither a bitmap
               // nor a file.
               Objects.requireNonNull(file);
               uri = FileProvider.getUriForFile(activity, authority, file);
            } else {
               File file = model.file;
               Objects.requireNonNull(file);
               uri = Uri.fromFile(file);
            }
            activity.shareFile(uri);
            break;
         }
         case R.id.nav_deleteFile: {
            // A bitmap entry is deleted through the MediaStore: the delete matches rows whose
            // _data column equals the absolute path built from model.path.
            if (model.bitmap != null) {
               File file = new File(model.path);
               String[] selectionArgs = new String[]{file.getAbsolutePath()};
               ContentResolver contentResolver = activity.getContentResolver();
               Uri contentUri = MediaStore.Files.getContentUri("external");
               if (file.exists()) {
                  contentResolver.delete(contentUri, "_data=?", selectionArgs);
               }
               // In this branch the entry leaves the list even if nothing existed on disk to
               // delete.
               activity.files.remove(model);
               // notify the list adapter's observers
               activity.adapter.notifyDataSetChanged();
               activity.updateVisibility();
               break;
            }
            File file = model.file;
            Objects.requireNonNull(file);
            // In the file branch a missing file leaves both the disk and the list untouched.
            if (file.exists()) {
               model.file.delete();
               activity.files.remove(model);
               activity.adapter.notifyDataSetChanged();
               activity.updateVisibility();
            }
            break;
         }
         case R.id.nav_fileDetail: {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_file_detail, null);
            // use the inflated layout as the dialog's content view
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
            // Back press and touches outside close the dialog, as does the close icon.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            ImageView imgPreview = (ImageView) view.findViewById(R.id.imgPreview);
            TextView tvFilePath = (TextView) view.findViewById(R.id.tvFilePath);
            TextView tvFileSize = (TextView) view.findViewById(R.id.tvFileSize);
            TextView tvFileLastModified = (TextView) view.findViewById(R.id.tvFileLastModified);
            ((ImageView) view.findViewById(R.id.imgCloseDialog)).setOnClickListener(new DialogDismissListener(dialog));
            Bitmap bitmap = model.bitmap;
            if (bitmap != null) {
               imgPreview.setImageBitmap(bitmap);
            } else {
               // Without a bitmap, the preview is loaded from the file's Uri.
               imgPreview.setImageURI(Uri.fromFile(model.file));
            }
            // The path text joins a fixed folder prefix to model.name; a name of "a.png" shows
            // "/storage/emulated/0/Pictures/SVG Viewer//a.png".
            tvFilePath.setText("/storage/emulated/0/Pictures/SVG Viewer//" + model.name);
            tvFileSize.setText(model.size);
            tvFileLastModified.setText(model.lastModified);
            dialog.show();
            break;
         }
         default:
            break;
      }
      return true;
   }
}
