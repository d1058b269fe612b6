/*
 * Immutable value pairing a label with its raw model score, one per label in
 * SmsClassifier.classify output, later turned into maps by PluginCallHandler.
 */
package app.guard;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryProbability {

    public final String category;
    public final float probability;

    public CategoryProbability(String category, float probability) {
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        this.probability = probability;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryProbability)) {
            return false;
        }
        CategoryProbability categoryProbability = (CategoryProbability) obj;
        if (Intrinsics.areEqual(this.category, categoryProbability.category)) {
            // Float.compare rather than == makes NaN equal NaN and 0.0f differ from -0.0f, keeping
            // equals consistent with Float.hashCode.
            return Float.compare(this.probability, categoryProbability.probability) == 0;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination; for example a category hash of 5 and a probability
        // hash of 7 give 5 * 31 + 7 = 162.
        return Float.hashCode(this.probability) + (this.category.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CategoryProbability(category=" + this.category + ", probability=" + this.probability + ")";
    }
}
