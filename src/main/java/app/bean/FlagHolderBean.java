/*
 * Wraps one public boolean flag that the constructor sets and callers may overwrite.
 */
package app.bean;

public class FlagHolderBean  {
    public boolean enabled;

    public FlagHolderBean(boolean z) {
        this.enabled = z;
    }
}
