package app.animation.shape;

import app.animation.keyframe.BaseKeyframeAnimation;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the start, end and offset animations of one trim and forwards their changes to the
 * contents that use this trim.
 */
public class TrimPathContent implements Content, BaseKeyframeAnimation.AttendeesRouter {
    private final String name;
    private final boolean hidden;
    private final ShapeTrimPath.Type type;
    private final BaseKeyframeAnimation<?, Float> start;
    private final BaseKeyframeAnimation<?, Float> end;
    private final BaseKeyframeAnimation<?, Float> offset;

    private final List<BaseKeyframeAnimation.AttendeesRouter> listeners = new ArrayList<>();

    public TrimPathContent(com.airbnb.lottie.model.layer.a_2 layer, ShapeTrimPath trimPath) {
        this.name = trimPath.c();
        this.hidden = trimPath.g();
        this.type = trimPath.f();
        this.start = trimPath.e().a();
        this.end = trimPath.b().a();
        this.offset = trimPath.d().a();

        // Each of the three animations goes through layer.i and then gets this as an update
        // listener.
        layer.i(start);
        layer.i(end);
        layer.i(offset);

        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice per change.
     */
    void addListener(BaseKeyframeAnimation.AttendeesRouter listener) {
        listeners.add(listener);
    }

    /**
     * Listeners run in the order they were added.
     */
    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override public void setContents(List<Content> contentsBefore,
                                      List<Content> contentsAfter) {
        // Do nothing
    }

    /**
     * SimultaneousTrimPathContent reads this to pick out the trims that apply to all paths at
     * once.
     */
    ShapeTrimPath.Type getType() {
        return type;
    }

    public BaseKeyframeAnimation<?, Float> getEnd() {
        return end;
    }

    public BaseKeyframeAnimation<?, Float> getStart() {
        return start;
    }

    public BaseKeyframeAnimation<?, Float> getOffset() {
        return offset;
    }

    public boolean isHidden() {
        return hidden;
    }
}
