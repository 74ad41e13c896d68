/*
 * Declares a single no-argument refresh method for implementers to provide.
 */
package app.dialog;

public interface Refreshable {

    void refresh();

}
