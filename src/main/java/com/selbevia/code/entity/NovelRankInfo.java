package com.selbevia.code.entity;

import java.util.List;

/**
 * One rank list and the items its books can be ranked by.
 */
public class NovelRankInfo {
    private String id;
    private String name;
    private List<ItemsBean> items;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
