@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts [block] with [receiver] on the current thread under the context of [completion].
 * Its result, or the exception it throws, is delivered to [completion] unless the block suspends.
 */
internal fun <R, T> startUndispatched(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
) {
    val probedCompletion = probeCoroutineCreated(completion)
    val result = try {
        val originalContext = completion.context
        // Thread context elements of the completion are installed only while the block runs
        // synchronously, and the finally restores them even when it throws.
        val newContext = updateThreadContext(originalContext, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, probedCompletion)
        } finally {
            restoreThreadContext(originalContext, newContext)
        }
    } catch (e: Throwable) {
        // A throw before the first suspension goes to the completion, not the caller; returning
        // stops a second resume.
        probedCompletion.resumeWithException(e)
        return
    }
    // When the block suspends, it resumes the completion itself later, so resuming here would
    // complete it twice.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probedCompletion.resume(result as T)
    }
}

/**
 * Runs [block] in place with [scope] as its completion and returns the completed state of [scope],
 * or [COROUTINE_SUSPENDED] if the block suspended or the scope still waits for its children.
 * A failed completion is rethrown.
 */
internal fun <T, R> runUndispatched(
    scope: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T,
): Any? =
    try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        // Wrapping the throw lets a failure go through makeCompletingOnce like a normal result, so
        // the scope settles it together with its children.
        CompletedExceptionally(e)
    }.let { result ->
        if (result === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            scope.makeCompletingOnce(result).let { state ->
                // The scope still waits for its children, so the caller has to suspend.
                if (state === COMPLETING_WAITING_CHILDREN) {
                    COROUTINE_SUSPENDED
                } else if (state is CompletedExceptionally) {
                    throw scope.uCont.let {
                        // Stack-trace recovery applies only when it is enabled and the
                        // continuation is a stack frame; otherwise the cause is thrown as is.
                        if (RECOVER_STACK_TRACES && it is CoroutineStackFrame) recoverFromStackFrame(state.cause, it) else state.cause
                    }
                } else {
                    state.unboxState()
                }
            }
        }
    }

/**
 * Like [runUndispatched], but a timeout of [scope] itself is not rethrown: the block's own result
 * is returned instead, and only a failure thrown by the block itself is rethrown.
 */
internal fun <T, R> runUndispatchedOrRethrow(
    scope: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T,
): Any? =
    try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }.let { result ->
        if (result === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            scope.makeCompletingOnce(result).let { state ->
                if (state === COMPLETING_WAITING_CHILDREN) {
                    COROUTINE_SUSPENDED
                } else if (state is CompletedExceptionally) {
                    val cause = state.cause
                    // This scope's own timeout is not rethrown: if the block itself threw, that
                    // exception is rethrown, else the block's raw result is returned rather than
                    // the unboxed state.
                    if (cause is TimeoutCancellationException && cause.coroutine === scope) {
                        if (result is CompletedExceptionally) {
                            throw scope.uCont.let {
                                if (RECOVER_STACK_TRACES && it is CoroutineStackFrame) {
                                    recoverFromStackFrame(
                                        result.cause,
                                        it
                                    )
                                } else {
                                    result.cause
                                }
                            }
                        }
                        result
                    } else {
                        // Any other failure, including a timeout of another coroutine, is
                        // rethrown.
                        throw cause.let {
                            val uCont = scope.uCont
                            if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame) {
                                recoverFromStackFrame(
                                    it,
                                    uCont
                                )
                            } else {
                                it
                            }
                        }
                    }
                } else {
                    state.unboxState()
                }
            }
        }
    }
