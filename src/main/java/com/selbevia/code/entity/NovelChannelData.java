/*
 * Holds the category tree of the store's boy and girl channels as lists reached through getData,
 * each category holding its sub-channels. Only the category and sub-channel types are
 * Serializable, so a single category or sub-channel can go into a Bundle, while the wrapper and
 * DataBean cannot.
 */
package com.selbevia.code.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The categories of both channels: each category (ChannelBean) holds its sub-channels (ItemsBean).
 */
public class NovelChannelData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either list stays null when the reply leaves it out; no default is set.
         */
        private List<ChannelBean> boy;
        private List<ChannelBean> girl;

        public List<ChannelBean> getBoy() {
            return boy;
        }

        public List<ChannelBean> getGirl() {
            return girl;
        }

        public static class ChannelBean implements Serializable {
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

            /** A sub-channel; channel and second_channel are filled in by the screen that lists its books. */
            public static class ItemsBean implements Serializable {
                private String id;
                private String name;
                /**
                 * Empty until setChannel is called; channel and second_channel are the only fields
                 * of the tree with setters, so a sub-channel can be tagged with its channel after
                 * it is read.
                 */
                private String channel;
                private String second_channel;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getChannel() {
                    return channel;
                }

                public void setChannel(String channel) {
                    this.channel = channel;
                }

                public String getSecond_channel() {
                    return second_channel;
                }

                public void setSecond_channel(String second_channel) {
                    this.second_channel = second_channel;
                }
            }
        }
    }
}
