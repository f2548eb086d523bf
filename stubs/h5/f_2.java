package h5;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the bundled file chooser dialog (minified name): lists the folders and matching
 * files of the current folder, enters a folder on tap, and hands a tapped file to the listener.
 */
public class f_2 {
    /** Takes the chosen file. */
    public interface f_3 {
        void a(String path, File file);
    }

    /** A callback the caller hands in; it has no members of its own. */
    public interface d_2 {
    }

    public final Context r;
    public AlertDialog s;
    public ListView t;
    public f_3 u;
    public boolean v;
    public i5.a_2 w;
    public boolean C;
    public boolean D;
    public d_2 F;
    public com.obsez.android.lib.filechooser.permissions.a_2.a_3 G;
    public File current;
    public final List<File> entries = new ArrayList<>();

    public f_2(Context context) {
        this.r = context;
        this.current = Environment.getExternalStorageDirectory();
    }

    /** Sets the start folder. */
    public f_2 e(String path) {
        current = new File(path);
        return this;
    }

    public f_2 a() {
        t = new ListView(r);
        t.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        s = new AlertDialog.Builder(r).setView(t).create();
        return this;
    }

    public void d() {
        if (s == null) {
            a();
        }
        list();
        s.show();
    }

    public void open(File file) {
        if (file.isDirectory()) {
            current = file;
            list();
            return;
        }
        s.dismiss();
        if (u != null) {
            u.a(file.getAbsolutePath(), file);
        }
    }

    public void list() {
        entries.clear();
        List<String> names = new ArrayList<>();
        File parent = current.getParentFile();
        if (parent != null) {
            entries.add(parent);
            names.add("..");
        }
        File[] files = current.listFiles(w);
        if (files != null) {
            Arrays.sort(files, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
            for (File file : files) {
                entries.add(file);
                names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
        t.setAdapter(new ArrayAdapter<>(r, android.R.layout.simple_list_item_1, names));
        s.setTitle(current.getAbsolutePath());
    }
}
