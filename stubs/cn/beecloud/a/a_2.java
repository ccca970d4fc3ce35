// Stand-in for the BeeCloud payment callback (obfuscated names kept; not served by any registry).
package cn.beecloud.a;

public interface a_2 {
    void a(b_2 result);
}
