package coroutines;

import continuations.ContinuationImpl;

/** Continuation that stores its result, flags its label and calls back into its owner. */
public final class ResumeContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final Suspender owner;

    public ResumeContinuation(Suspender suspender, ContinuationImpl completion) {
        super(completion);
        owner = suspender;
    }

    @Override
    public final Object invokeSuspend(Object suspender) {
        // The value this continuation was resumed with is kept in result.
        result = suspender;
        // Sets the sign bit of label before handing this continuation to the owner's resume.
        label |= Integer.MIN_VALUE;
        return owner.resume(null, this);
    }
}
