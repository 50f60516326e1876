package app.load;

/**
 * Options handed to a Decoder; none are read yet.
 */
public final class DecodeOptions {
}
