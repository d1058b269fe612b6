// Stand-in for the Kotlin runtime's continuation with a state machine body (ContinuationImpl).
package s6;

public abstract class c_2 implements q6.e_2 {
    public final q6.e_2 completion;

    public c_2(q6.e_2 completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
