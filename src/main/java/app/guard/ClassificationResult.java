/*
 * Immutable result of one SmsClassifier.classify call: the top-scoring label, its raw score, and a
 * CategoryProbability for every label in label order.
 */
package app.guard;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClassificationResult {

    public final String category;
    public final float confidence;
    /**
     * Holds CategoryProbability elements though typed as a raw List; PluginCallHandler casts each
     * element to that type when building its reply.
     */
    public final List allProbabilities;

    /**
     * Only category is null-checked; the list is stored by reference, so later changes to the
     * passed ArrayList show through this result.
     */
    public ClassificationResult(String category, float confidence, ArrayList allProbabilities) {
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        this.confidence = confidence;
        this.allProbabilities = allProbabilities;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassificationResult)) {
            return false;
        }
        ClassificationResult classificationResult = (ClassificationResult) obj;
        // Confidence uses Float.compare so that NaN scores still compare equal, matching
        // Float.hashCode used in hashCode.
        if (!Intrinsics.areEqual(this.category, classificationResult.category) || Float.compare(this.confidence, classificationResult.confidence) != 0 || !Intrinsics.areEqual(this.allProbabilities, classificationResult.allProbabilities)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.allProbabilities.hashCode() + ((Float.hashCode(this.confidence) + (this.category.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ClassificationResult(category=" + this.category + ", confidence=" + this.confidence + ", allProbabilities=" + this.allProbabilities + ")";
    }
}
