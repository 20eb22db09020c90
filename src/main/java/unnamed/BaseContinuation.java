package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/** Kotlin's own BaseContinuationImpl (kotlin-stdlib) under the name ContextContinuation extends. */
public abstract class BaseContinuation extends BaseContinuationImpl {
    public BaseContinuation(Continuation<Object> completion) {
        super(completion);
    }
}
