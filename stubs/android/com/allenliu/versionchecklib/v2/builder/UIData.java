// Stand-in for VersionCheckLib's UIData, which no registry serves: only what this app calls.
package com.allenliu.versionchecklib.v2.builder;

/**
 * What an update is about: here, the URL of the package to download.
 */
public class UIData {
    /**
     * The library's UIData also carries a title and content.
     */
    String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }
}
