/*
 * Declares a callback that exposes its coroutine context and is resumed through resumeWith with an
 * untyped result object.
 */
package app.coroutines;

import org.jetbrains.annotations.NotNull;
import kotlin.SinceKotlin;

import kotlin.coroutines.CoroutineContext;

@SinceKotlin(version = "1.3")
public interface Continuation<T> {
    @NotNull
    CoroutineContext getContext();

    void resumeWith(@NotNull Object result);
}
