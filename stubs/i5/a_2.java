package i5;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Stand-in for the file chooser library's extension filter (minified name): folders, and files
 * whose extension is listed (any file when none is), hidden ones only when allowed.
 */
public final class a_2 implements FileFilter {
    public final boolean dirOnly;
    public final boolean allowHidden;
    public final String[] extensions;

    public a_2(boolean dirOnly, boolean allowHidden, String[] extensions) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        if (file.isHidden() && !allowHidden) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        if (dirOnly) {
            return false;
        }
        if (extensions == null || extensions.length == 0) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
