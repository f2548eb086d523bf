package models;

import android.graphics.Bitmap;

import java.io.File;

/**
 * One saved image: its decoded bitmap (from MediaStore) or its file (from the folder scan), with
 * the texts the list shows.
 */
public final class ConvertedFile {
    public final Bitmap bitmap;
    public final File file;
    public final String name;
    public final String path;
    public final String size;
    public final String lastModified;

    public ConvertedFile(Bitmap bitmap, File file, String name, String path, String size, String lastModified) {
        this.bitmap = bitmap;
        this.file = file;
        this.name = name;
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
    }
}
