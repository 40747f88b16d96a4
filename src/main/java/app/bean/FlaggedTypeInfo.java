/*
 * Bundles an enabled flag, an integer type and a label; the shorter constructor leaves label null.
 */
package app.bean;

public class FlaggedTypeInfo  {
    public boolean enabled;
    public String label;

    public int type;

    public FlaggedTypeInfo(boolean z, int type) {
        this.enabled = z;
        this.type = type;
    }

    public FlaggedTypeInfo(boolean z, int type, String str) {
        this.enabled = z;
        this.type = type;
        this.label = str;
    }

    public int getType() {
        return this.type;
    }
}
