/*
 * Starts coroutines through cancellable dispatch and sends any failure during creation or start to
 * the completion continuation. Each start method builds or takes a continuation, wraps it with its
 * context's interceptor and resumes it with Unit through resumeCancellableWith. On any throwable
 * it calls resumeWithException, which delivers the failure to completion and then rethrows it
 * unchecked through rethrow. invokeSafely puts an arbitrary block on the same failure path, so
 * callers still see the exception after completion has been told.
 */
package app.coroutines.intrinsics;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@SourceDebugExtension("SMAP\nCancellable.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Cancellable.kt\nkotlinx/coroutines/intrinsics/CancellableKt\n*L\n1#1,68:1\n49#1,6:69\n49#1,6:75\n49#1,6:81\n*S KotlinDebug\n*F\n+ 1 Cancellable.kt\nkotlinx/coroutines/intrinsics/CancellableKt\n*L\n17#1:69,6\n29#1:75,6\n38#1:81,6\n*E\n")
public final class CancellableKt {
    /**
     * Resumes completion with a failure result that wraps the exception, then throws the exception
     * to the caller; if resumeWith itself throws, that throwable is the one passed on.
     */
    public static final void resumeWithException(Continuation<?> completion, Throwable exception) {
        try {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(ResultKt.createFailure(exception));
            // After the failure has been delivered, the same exception is thrown on purpose; the
            // catch below only sends it through rethrow, so it leaves unchanged.
            throw exception;
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler's need
            // for a terminating statement.
            throw rethrow(thrown);
        }
    }

    /**
     * Runs block; a throwable from it is first reported to completion and then rethrown by
     * resumeWithException, so it is not swallowed.
     */
    public static final void invokeSafely(Continuation<?> completion, Function0<Unit> block) {
        try {
            block.invoke();
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    @InternalCoroutinesApi
    public static final <T> void startCoroutineCancellable(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
        try {
            // Builds the coroutine from block without interception, then wraps it with the
            // context's interceptor so the Unit resume below is dispatched. Any throwable from
            // creation or dispatch is reported to completion and rethrown.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, completion));
            Result.Companion companion = Result.Companion;
            // No cancellation handler, the default of the Kotlin call.
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    public static final <R, T> void startCoroutineCancellableWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NotNull Continuation<? super T> completion, @Nullable Function1<? super Throwable, Unit> onCancellation) {
        try {
            // Same path as startCoroutineCancellable, but block also receives receiver, and
            // onCancellation, which may be null, is handed to the cancellable resume.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    public static void startCoroutineCancellableWithReceiver$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object unused) {
        // When bit 4 of mask is set, onCancellation is replaced by null before delegating: mask 4
        // gives a null handler, while mask 0 passes the given handler on. The last parameter is
        // never read.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellableWithReceiver(block, receiver, completion, onCancellation);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type parameter lets a checked throwable leave without
        // a throws clause; the declared RuntimeException is never returned.
        throw (T) thrown;
    }

    public static final void startCoroutineUnintercepted(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> completion) {
        try {
            // Wraps the given continuation with its context's interceptor and resumes it with Unit
            // through cancellable dispatch; failures go to completion and are then rethrown.
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }
}
