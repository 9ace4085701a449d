/*
 * Read-only data that Gson fills from the update answer: the version's name and its download
 * address.
 */
package com.meltadex.m8.bean;

/**
 * A newer version offered by check-update.
 */
public class UpdateInfo {
    private String versionName;
    private String downLoadUrl;

    public String getVersionName() {
        return versionName;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }
}
