/*
 * Builds the usage-rule text for a red packet from its use type and item, with one shared instance
 * returned by getInstance.
 */
package com.bratenix.widget;

import com.bratenix.bean.RedbagItemBeanFormer;

/**
 * 根据使用类型生成红包的使用规则说明
 */
public class RedbagRuleFormatter {

    private static final RedbagRuleFormatter instance = new RedbagRuleFormatter();

    private RedbagRuleFormatter() {

    }

    public static RedbagRuleFormatter getInstance() {
        return instance;
    }

    /**
     * Type "1" gives a fixed rule with no threshold. Type "2" gives fixed text for one exactly
     * matched item name, and otherwise the merchant name plus the threshold cast to int, so any
     * fraction is dropped (199.9 shows as 199). Any other type returns the empty string. useType
     * is compared with equals, so a null useType throws.
     */
    public String describeRule(String useType, RedbagItemBeanFormer item) {
        String rule = "";

        if (useType.equals("1")) {
            rule = "全场通用，无门槛";
        } else if (useType.equals("2")) {
            if (item.getName().equals("才子男装安福令")) {
                rule = "每累计拿货1万抵500元，共可抵1888元";
            } else {
                rule = item.getMerchantName() + "专用,满" + (int) item.getPriceCriteria() + "可用";
            }
        }

        return rule;
    }
}
