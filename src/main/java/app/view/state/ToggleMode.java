/*
 * Three-value enum for a setting that is on, off or automatic.
 */
package app.view.state;

public enum ToggleMode {
    On,
    Off,
    Auto;

    private ToggleMode() {
    }
}
