/*
 * Callback type for objects that draw themselves through one paint call.
 */
package app.menu;

public interface Painter {
    void paint();
}
