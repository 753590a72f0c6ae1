/*
 * Stand-in for the MobWIN SDK's app payload: only the members that the data layer uses.
 */
package MobWin;

public class AppInfo {
    public String platform, appId, packageName, signature, version, extra, sdkVersion;
    public int releaseFlag;

    public void setPlatform(String platform) { this.platform = platform; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setSignature(String signature) { this.signature = signature; }
    public void setVersion(String version) { this.version = version; }
    public void setExtra(String extra) { this.extra = extra; }
    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
    public void setReleaseFlag(int releaseFlag) { this.releaseFlag = releaseFlag; }
}
