/*
 * Carries a single public boolean flag, set by the constructor and open to later changes.
 */
package app.bean;

public class FlagBean  {
    public boolean enabled;

    public FlagBean(boolean z) {
        this.enabled = z;
    }
}
