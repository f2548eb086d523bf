/*
 * Builds the list of saved images whose relative path matches the app folder pattern. The
 * MediaStore query and the per-image file reads run on the IO dispatcher, and the finished list is
 * then set on the view model.
 */
package app.gallery

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import formatting.FileSizeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.ConvertedFile
import viewmodel.ConvertedFilesViewModel
import java.io.File
import java.text.SimpleDateFormat

// Loads the images saved under the app's folder off the main thread and publishes the list
suspend fun ImageLoadCoroutine(viewModel: ConvertedFilesViewModel, context: Context){
    // setValue runs after withContext has resumed on the caller's dispatcher, so the list is
    // published from the context the coroutine was launched in.
    viewModel.convertedFiles.setValue(withContext(Dispatchers.IO){
        val imageList = ArrayList<ConvertedFile>()
        // query and get all pictures in this 'relative_path'
        val selectionArgs = arrayOf("%SVG Viewer%")
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.Media.TITLE, MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.RELATIVE_PATH)
        val selection = MediaStore.Images.ImageColumns.RELATIVE_PATH+" like ? "
        // Results are sorted by date taken, and a null cursor leaves the loop unrun, so an empty
        // list is published.
        val cursor = context.contentResolver.query(
            collection, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN)
        var file_path= ""
        val columnIndex = cursor?.getColumnIndex(MediaStore.Images.Media._ID)//index of the column in the data
        while (cursor!=null && cursor.moveToNext()) {
            // Each row's _ID is appended to the collection URI to get that image's content URI.
            val id = cursor.getString(columnIndex!!)
            val imageToLoad = Uri.withAppendedPath(collection, id)
            if (imageToLoad!=null){
                if (imageToLoad.toString().startsWith("file:")) file_path=imageToLoad.path!!
                else {
                    // Content URIs carry no file path, so the DATA column of that single row gives
                    // the path on disk.
                    val dataCurs = context.contentResolver.query(imageToLoad, null, null, null, null)
                    if (dataCurs!=null && dataCurs.moveToFirst()){
                        val column_index = dataCurs.getColumnIndex(MediaStore.Images.Media.DATA)
                        if (column_index!=-1) file_path = dataCurs.getString(column_index)
                    }
                    dataCurs?.close()
                }
            }
            // Decodes the whole image into a bitmap, and decodeStream yields null when the stream
            // is not a decodable image.
            val aImage = context.contentResolver.openInputStream(imageToLoad)?.use { BitmapFactory.decodeStream(it) }
            val mFile = File(file_path)
            val aImageName = mFile.name
            val aImagePath = file_path
            // Name, size and modification time come from the file on disk rather than from the
            // MediaStore row.
            val aImageSize = mFile.length()
            val aImageDate = mFile.lastModified()
            imageList.add(ConvertedFile(aImage, null, aImageName, aImagePath, FileSizeFormatter.format(aImageSize), SimpleDateFormat("EEEE, MMM dd,yyyy").format(aImageDate)))
        }
        cursor?.close()
    imageList
    })
}
