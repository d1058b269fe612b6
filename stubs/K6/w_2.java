// Stand-in for kotlinx.coroutines' mutable state flow, handing on to it.
package K6;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class w_2 {
    public final MutableStateFlow flow;

    public w_2(Object initial) {
        this.flow = StateFlowKt.MutableStateFlow(initial);
    }

    public Object d() {
        return flow.getValue();
    }

    /** Sets update; with a non-null expect, only while the value is still expect. */
    public boolean e(Object expect, Object update) {
        if (expect == null) {
            flow.setValue(update);
            return true;
        }
        return flow.compareAndSet(expect, update);
    }
}
