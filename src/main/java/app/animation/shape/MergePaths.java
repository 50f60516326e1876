package app.animation.shape;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The trims that apply to a path, applied in the order they were added.
 */
class MergePaths {
    private final List<TrimPathContent> trims = new ArrayList<>();

    void add(TrimPathContent trim) {
        trims.add(trim);
    }

    /**
     * Start and end are percentages, the offset is in degrees; hidden trims are skipped.
     */
    void apply(Path path) {
        for (TrimPathContent trim : trims) {
            if (trim.isHidden()) {
                continue;
            }
            Utils.applyTrimPathIfNeeded(path,
                    trim.getStart().getValue() / 100f,
                    trim.getEnd().getValue() / 100f,
                    trim.getOffset().getValue() / 360f);
        }
    }
}
