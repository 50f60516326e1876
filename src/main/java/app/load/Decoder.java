package app.load;

import app.resource.Resource;

/**
 * Turns a source of type S into a resource of type T.
 */
public interface Decoder<S, T> {
    Resource<T> decode(S source, int width, int height, DecodeOptions options);

    boolean handles(S source, DecodeOptions options);
}
