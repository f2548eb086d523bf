package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import models.ConvertedFile
import kotlin.coroutines.CoroutineContext

// Holds the converted files' list; its loading coroutine runs in the view model's scope
class ConvertedFilesViewModel : ViewModel(), CoroutineScope {
    @JvmField
    val convertedFiles = MutableLiveData<List<ConvertedFile>>()

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext
}
