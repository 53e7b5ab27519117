/*
 * Wraps the rank lists of the boy and girl channels in DataBean, each a list of NovelRankInfo;
 * either list is null when absent.
 */
package com.selbevia.code.entity;

import java.util.List;

/**
 * The rank lists of both channels.
 */
public class NovelRankData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NovelRankInfo> boy;
        private List<NovelRankInfo> girl;

        public List<NovelRankInfo> getBoy() {
            return boy;
        }

        public List<NovelRankInfo> getGirl() {
            return girl;
        }
    }
}
