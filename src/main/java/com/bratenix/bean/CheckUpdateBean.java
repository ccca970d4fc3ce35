/*
 * Holds the result of an update check: an explanation text, the newest version as an int, a
 * download URL, and the ifUpdate and ifForce flags. Unlike most classes in this package, it does
 * not implement Serializable, so it cannot be passed where a Serializable is required. toString
 * prints every field.
 */
package com.bratenix.bean;

public class CheckUpdateBean {

    private String explain;
    /**
     * An int, so a version is compared as a whole number; it stays 0 if never set.
     */
    private int newVersion;
    private String downloadUrl;
    /**
     * Both flags default to false, so an instance where they are never set reports neither an
     * update nor a forced update.
     */
    private boolean ifForce;
    private boolean ifUpdate;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getExplain() {
        return explain;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public boolean isIfForce() {
        return ifForce;
    }

    public boolean isIfUpdate() {
        return ifUpdate;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setIfForce(boolean ifForce) {
        this.ifForce = ifForce;
    }

    public void setIfUpdate(boolean ifUpdate) {
        this.ifUpdate = ifUpdate;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
    }

    @Override
    public String toString() {
        return "CheckUpdateBean{" +
                "explain='" + explain + '\'' +
                ", newVersion=" + newVersion +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", ifForce=" + ifForce +
                ", ifUpdate=" + ifUpdate +
                '}';
    }
}
