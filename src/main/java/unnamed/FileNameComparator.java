/*
 * Orders files with directories before regular files, and otherwise by name ignoring case. The
 * same object compares as equal.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator<File> {
    @Override
    public int compare(File lhs, File rhs) {
        // equal objects
        if (lhs == rhs) {
            return 0;
        }
        // directory before file
        if (lhs.isDirectory() && rhs.isFile()) {
            return -1;
        }
        // file after directory
        if (lhs.isFile() && rhs.isDirectory()) {
            return +1;
        }
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}
