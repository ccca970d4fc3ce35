// Stand-in for the BeeCloud result type (obfuscated name kept; not served by any registry).
package cn.beecloud.a;

public interface b_2 {
}
