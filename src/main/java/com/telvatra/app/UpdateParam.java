/*
 * Holds the details of an available app update: the APK download address, the numeric versionCode,
 * the display versionName and the update notes. The fields are only read and written through the
 * plain getters and setters.
 */
package com.telvatra.app;

/**
 * description ：版本更新信息
 */

public class UpdateParam {
    private String updateApkUrl;
    /**
     * Kept as an int so it can be compared numerically with an installed version code.
     */
    private int versionCode;
    private String versionName;
    private String updateContent;

    public String getUpdateApkUrl() {
        return updateApkUrl;
    }

    public void setUpdateApkUrl(String updateApkUrl) {
        this.updateApkUrl = updateApkUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
