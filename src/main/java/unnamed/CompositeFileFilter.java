/*
 * Accepts a file only when every wrapped filter accepts it, stopping at the first rejection; an
 * empty list accepts everything.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;

public class CompositeFileFilter implements FileFilter, Serializable {
    public ArrayList<FileFilter> filters;

    public CompositeFileFilter(ArrayList<FileFilter> filters) {
        this.filters = filters;
    }

    @Override
    public boolean accept(File file) {
        for (FileFilter f : filters) {
            if (f.accept(file) == false) {
                return false;
            }
        }

        return true;
    }
}
