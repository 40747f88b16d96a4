/*
 * Two-value enum naming horizontal and vertical layout directions.
 */
package app.view.state;

public enum Orientation {
    HORIZONTAL, VERTICAL;

    private Orientation() {
    }
}
