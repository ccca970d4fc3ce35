// Stand-in for the BeeCloud channel types (obfuscated names kept; not served by any registry).
package cn.beecloud.b;

public class g {

    public enum a_2 {
        WX_APP, ALI_APP
    }
}
