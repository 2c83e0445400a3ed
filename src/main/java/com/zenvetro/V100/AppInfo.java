/*
 * Holds one launchable app's package name, activity name, label, icon and a selected flag, all
 * filled through setters. Only the package name and the label can be read back. A null label marks
 * an entry that found no launcher match.
 */
package com.zenvetro.V100;

import android.graphics.drawable.Drawable;

public class AppInfo {

    private String packageName = null;

    private String activityName = null;

    private String label = null;

    private Drawable icon = null;
    // 是否默认选择
    private boolean selected = false;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
