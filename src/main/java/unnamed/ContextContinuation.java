/*
 * Coroutine continuation base that holds its own CoroutineContext, by default the completion's
 * context. intercepted() asks the context's ContinuationInterceptor once to wrap this continuation
 * and caches the result. It falls back to this when there is no interceptor or the interceptor
 * returns null. releaseIntercepted hands a real wrapper back to that interceptor and then sets the
 * cache to CompletedContinuation.INSTANCE.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import kotlin.coroutines.jvm.internal.CompletedContinuation;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.ContinuationInterceptor;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextContinuation extends BaseContinuationImpl {
    public ContextContinuation(Continuation<Object> completion) {
        // A null completion leaves _context null, and getContext then fails its not-null check.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public final CoroutineContext _context;

    public transient Continuation<Object> intercepted;

    public ContextContinuation(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this._context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this._context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    public final Continuation<Object> intercepted() {
        Continuation<Object> intercepted = this.intercepted;

        if (intercepted == null) {
            ContinuationInterceptor interceptor = getContext().get(ContinuationInterceptor.Key);
            intercepted = interceptor != null?interceptor.interceptContinuation(this):null;

            if (intercepted == null) {
                intercepted = this;
            }

            this.intercepted = intercepted;
        }

        return intercepted;
    }

    @Override
    public void releaseIntercepted(){
        Continuation<Object> intercepted = this.intercepted;
        // A null cache or a cache holding this means nothing was obtained from the interceptor, so
        // nothing is released.
        if(intercepted != null && intercepted != this) {
            CoroutineContext.Element element = this.getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor)element).releaseInterceptedContinuation(intercepted);
        }

        // After release the cache is no longer null, so intercepted() returns this marker instead
        // of asking the interceptor again.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
