/*
 * Implements D5.b_2 with both engine callbacks left empty, so attaching or detaching has no
 * effect.
 */
package app.plugin;

import D5.b_2;

public class EnginePlugin implements b_2 {

    @Override
    public final void onAttachedToEngine(final D5.a_2 binding) {
    }

    @Override
    public final void onDetachedFromEngine(final D5.a_2 binding) {
    }
}
