// Stand-in for the BeeCloud payment result (obfuscated names kept; not served by any registry): a() is "SUCCESS" only when paid, b() the message.
package cn.beecloud.b;

public class d_2 implements cn.beecloud.a.b_2 {

    private final String result;
    private final String message;

    public d_2(String result, String message) {
        this.result = result;
        this.message = message;
    }

    public String a() {
        return result;
    }

    public String b() {
        return message;
    }
}
