// Stand-in for Tinker's patch info (tinker-android-loader), not served here: the versions of the old and new patch.
package com.tencent.tinker.loader.shareutil;

public class SharePatchInfo {
    public String oldVersion;
    public String newVersion;
    public String fingerPrint;

    public SharePatchInfo(String oldVersion, String newVersion, String fingerPrint) {
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
        this.fingerPrint = fingerPrint;
    }
}
