/*
 * Defines a Combiner that computes one Object from three Object inputs.
 */
package app.functional;

import core.Combiner;

public interface TriFunction extends Combiner {
    /**
     * Implementations define the result; the interface puts no limits on it.
     */
    public Object apply(Object left, Object up, Object upLeft);
}
