/*
 * Applies each new file list from the observed data to the activity: stores it, submits it to the
 * adapter's differ, then updates visibility.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.eltavio.svgviewes.activities.ConvertedFilesActivity
import models.ConvertedFile

class ConvertedFilesObserver(private val activity: ConvertedFilesActivity) : Observer<Any?> {

    override fun onChanged(fileItems: Any?) {
        activity.files = fileItems as ArrayList<ConvertedFile>
        activity.adapter.differ.submitList(activity.files)
        activity.updateVisibility()
    }

}
