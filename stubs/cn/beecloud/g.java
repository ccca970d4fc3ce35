// Stand-in for the BeeCloud billing setup (obfuscated name kept; not served by any registry): nothing to configure.
package cn.beecloud;

public class g {

    public static void a(boolean sandbox) {
    }

    public static void a(String appId, String appSecret) {
    }
}
