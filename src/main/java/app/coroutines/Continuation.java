package app.coroutines;

import app.nullness.NotNull;
import app.versions.SinceVersion;

import kotlin.coroutines.CoroutineContext;

/**
 * resumeWith receives a Result as Object, holding either a value or a failure.
 */
@SinceVersion(version = "1.3")
public interface Continuation<T> {
    @NotNull
    CoroutineContext getContext();

    void resumeWith(@NotNull Object result);
}
