/*
 * Mirrors the exchange configuration reply with public fields and no logic; each coin package
 * carries its id, price, coin amount and label.
 */
package com.selbevia.code.entity;

import java.util.List;

/**
 * The exchange configuration: the coin packages and the pay types.
 */
public class ChangeConfigRes {
    public int code;
    public DataBean data;

    public static class DataBean {
        public List<PackagesBean> packages;
        public List<PayTypesBean> panyTypes;

        public static class PackagesBean {
            public String packageId;
            /**
             * A boxed Double, so price can be null where coin, an int, would be 0.
             */
            public Double price;
            public int coin;
            public String label;
        }

        public static class PayTypesBean {
            public int payType;
            public String name;
        }
    }
}
