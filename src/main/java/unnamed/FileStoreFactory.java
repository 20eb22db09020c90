/*
 * An abstract factory whose subclasses choose the FileStore type for a given file.
 */
package unnamed;

import java.io.File;

/** Makes the FileStore for a file. */
public abstract class FileStoreFactory {
    public abstract FileStore createStore(File storeFile);
}
