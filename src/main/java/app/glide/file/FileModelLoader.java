/*
 * Decoder that accepts every File and, whatever size or options are requested, passes the source
 * to a new FileResource.
 */
package app.glide.file;

import app.load.DecodeOptions;
import app.load.Decoder;
import app.resource.Resource;

import java.io.File;

public class FileModelLoader implements Decoder<File, File> {
    @Override
    public Resource<File> decode(File source, int width, int height, DecodeOptions options) {
        return new FileResource(source);
    }

    @Override
    public boolean handles(File source, DecodeOptions options) {
        return true;
    }
}
