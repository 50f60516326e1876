package app.glide.file;

import app.resource.Resource;

import java.io.File;

/**
 * A File wrapped as a Resource.
 */
public class FileResource implements Resource<File> {
    private final File file;

    public FileResource(File file) {
        this.file = file;
    }
}
