package com.xq.qyad.bean;

import android.graphics.drawable.Drawable;

/** An installed app as the invite dialog lists it: label, package name and icon. */
public class CAppInfo {
    private String label;
    private String package_name;
    private Drawable icon;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
