// Stand-in for the BeeCloud payment client (obfuscated names kept; not served by any registry): no payment is made, every request is answered unpaid.
package cn.beecloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class d_2 {

    private static boolean nextPaymentPaid;

    public static d_2 a(Context context) {
        return new d_2();
    }

    /**
     * For tests only: the next payment request is answered as paid.
     */
    public static void setNextPaymentPaidForTest(boolean paid) {
        nextPaymentPaid = paid;
    }

    public void a(b_2 params, final cn.beecloud.a.a_2 callback) {
        final boolean paid = nextPaymentPaid;
        nextPaymentPaid = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.a(new cn.beecloud.b.d_2("SUCCESS", "成功"));
                } else {
                    callback.a(new cn.beecloud.b.d_2("FAIL", "未完成：没有可用的支付服务"));
                }
            }
        });
    }

    /** The payment request. */
    public static class b_2 {
        public cn.beecloud.b.g.a_2 a;
        public String b;
        public Integer c;
        public String d;
        public String g;
    }
}
