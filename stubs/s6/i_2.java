// Stand-in for the Kotlin runtime's suspend lambda (SuspendLambda) of a given arity.
package s6;

public abstract class i_2 extends c_2 {
    public final int arity;

    public i_2(int arity, q6.e_2 completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract q6.e_2 create(Object receiver, q6.e_2 completion);
}
