/*
 * Pairs a boolean flag with an integer type and an optional label; the two-argument constructor
 * leaves label null.
 */
package app.bean;

public class FlaggedTypeBean  {
    public int type;
    public boolean enabled;
    public String label;

    public FlaggedTypeBean(boolean z, int type) {
        this.enabled = z;
        this.type = type;
    }

    public FlaggedTypeBean(boolean z, int type, String str) {
        this.enabled = z;
        this.type = type;
        this.label = str;
    }

    public int getType() {
        return this.type;
    }
}
