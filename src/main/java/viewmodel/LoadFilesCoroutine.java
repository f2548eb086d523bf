package viewmodel;

import android.content.Context;

import app.gallery.ImageLoadCoroutineKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The loading coroutine's body: runs ImageLoadCoroutine for the view model and the Context. The
 * completion argument is unused, as launch hands in its own.
 */
public final class LoadFilesCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ConvertedFilesViewModel viewModel;
    public final Context context;

    public LoadFilesCoroutine(ConvertedFilesViewModel viewModel, Context context, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ImageLoadCoroutineKt.ImageLoadCoroutine(viewModel, context, continuation);
    }
}
