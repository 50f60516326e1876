package app.animation.shape;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

/**
 * Content that hands out a path to fill or stroke.
 */
public interface PathContent extends Content {
    Path getPath();
}
