/*
 * Read-only view of a pagination position, giving the current, boundary and adjacent page numbers.
 */
package com.priralor.android.api;

public interface Page {
    int getCurrent();

    int getFirst();

    int getLast();

    int getNext();

    int getPrevious();

    int getTotalPages();
}
