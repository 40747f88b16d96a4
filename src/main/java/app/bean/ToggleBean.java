/*
 * Holds one public boolean flag, which either constructor sets.
 */
package app.bean;

public class ToggleBean  {
    public boolean enabled;

    public ToggleBean(boolean z) {
        this.enabled = z;
    }

    public ToggleBean(boolean z, String str) {
        this.enabled = z;
    }
}
