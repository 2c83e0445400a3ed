/*
 * Carries one app release's data: a download URL, a size string, a description, a numeric
 * versionCode beside a text versionName, and two upgrade settings. Every field is stored and
 * returned as given, with no checks.
 */
package com.zenvetro.hm.bean;

public class VersionInfoBean {

    private String apkDownloadUrl;
    private String apkSize;
    private String descript;
    /**
     * showtype is an int while upgradeType is a String; this class does not interpret the values
     * of either.
     */
    private int showtype;
    private String upgradeType;
    /**
     * versionCode is an int, so two releases can be compared numerically, while versionName is
     * free text.
     */
    private int versionCode;
    private String versionName;

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getDescript() {
        return descript;
    }

    public int getShowtype() {
        return showtype;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkDownloadUrl(String apkDownloadUrl) {
        this.apkDownloadUrl = apkDownloadUrl;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
