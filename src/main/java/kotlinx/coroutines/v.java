/*
 * Declares an interface extending Job that adds one method, a0, returning a non-null
 * CancellationException. A nested class of static helpers takes the job as an explicit first
 * argument, so callers without default interface methods can reach Job's context operations.
 */
package kotlinx.coroutines;

import kotlin.Deprecated;
import kotlinx.coroutines.InternalCoroutinesApi;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.DeprecationLevel;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

@Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
@InternalCoroutinesApi
public interface v extends Job {
    @InternalCoroutinesApi
    @NotNull
    CancellationException a0();

    /**
     * Static helpers that take the job as an explicit first argument and forward it, unchanged, to
     * the matching helper in Job.DefaultImpls (a cancels the job itself). All behavior lives there.
     */
    final class a_2 {
        @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
        public static void a(v job) {
            // The cast picks the cancel overload that takes a CancellationException, since a bare
            // null would match more than one overload; a null cause is passed on as is.
            job.cancel((CancellationException) null);
        }

        /**
         * Folding starts from initial and applies operation to the job as a single context
         * element.
         */
        public static <R> R b(@NotNull v job, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return Job.DefaultImpls.fold(job, initial, operation);
        }

        @Nullable
        public static <E extends CoroutineContext.Element> E c(@NotNull v job, @NotNull CoroutineContext.Key<E> key) {
            return Job.DefaultImpls.get(job, key);
        }

        @NotNull
        public static CoroutineContext d(@NotNull v job, @NotNull CoroutineContext.Key<?> key) {
            // Removing a key from a single-element context gives back either the job or an empty
            // context.
            return Job.DefaultImpls.minusKey(job, key);
        }

        @NotNull
        public static CoroutineContext e(@NotNull v job, @NotNull CoroutineContext context) {
            // Adds the given context to the job, as the '+' operator does for coroutine contexts.
            return Job.DefaultImpls.plus(job, context);
        }

        @NotNull
        @Deprecated(message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`.", level = DeprecationLevel.ERROR)
        public static Job f(@NotNull v job, @NotNull Job other) {
            return Job.DefaultImpls.plus(job, other);
        }
    }
}
