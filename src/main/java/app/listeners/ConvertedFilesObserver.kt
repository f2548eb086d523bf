package app.listeners

import androidx.lifecycle.Observer
import com.eltavio.svgviewes.activities.ConvertedFilesActivity
import com.eltavio.svgviewes.model.ConvertedFileModel

class ConvertedFilesObserver(private val activity: ConvertedFilesActivity) : Observer<Any?> {

    override fun onChanged(fileItems: Any?) {
        fileItems as List<*>?
        activity.files = fileItems as ArrayList<ConvertedFileModel>
        activity.convertedFileListAdapter.d.b(activity.files)
        // Runs after the adapter gets the new list.
        activity.updateVisibility()
    }

}
