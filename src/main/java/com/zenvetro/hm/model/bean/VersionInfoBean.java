/*
 * Describes an available app build: a download URL, its size as text, a description, an upgrade
 * type, and an int versionCode with a versionName. Accessors read and write fields directly with
 * no checks.
 */
package com.zenvetro.hm.model.bean;

public class VersionInfoBean {

	private String apkDownloadUrl;
	private String apkSize;
	private String descript;
	
	/**
	 * Set to 0 explicitly, the same as the int default, so an unset showtype reads 0.
	 */
	private int showtype=0;

	private String upgradeType;

	/**
	 * An int, so two builds can be ordered by plain numeric comparison, unlike versionName.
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
