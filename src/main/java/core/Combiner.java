package core;

/** Marker type for functions that combine neighbouring values. */
public interface Combiner {
}
