/*
 * Gson fills these beans from the game list JSON; any list the answer lacks stays null, so every
 * reader must check. Each class, nested ones included, is Serializable, so the whole tree
 * serializes as one object.
 */
package com.oa.eastfirst.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The game list answer: standard games, senior games and the desk groups with their apps.
 */
public class GameDateList implements Serializable {
    private List<GameApp> standardGame;
    private List<GameApp> seniorGame;
    private List<DeskListBean> deskList;

    public List<GameApp> getStandardGame() {
        return standardGame;
    }

    public List<GameApp> getSeniorGame() {
        return seniorGame;
    }

    public List<DeskListBean> getDeskList() {
        return deskList;
    }

    /**
     * One desk group: a title and its apps, whose rows GameAppAdapter builds when it is given no
     * games.
     */
    public static class DeskListBean implements Serializable {
        private String title;
        private List<AppListBean> appList;

        public String getTitle() {
            return title;
        }

        public List<AppListBean> getAppList() {
            return appList;
        }

        /**
         * One app of a group; its package name decides whether the row opens the installed app or
         * views the url.
         */
        public static class AppListBean implements Serializable {
            private String name;
            private String icon;
            private String url;
            /**
             * The JSON key is package, a Java keyword, so SerializedName maps it onto this field.
             */
            @SerializedName("package")
            private String packageX;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getUrl() {
                return url;
            }

            public String getPackageX() {
                return packageX;
            }
        }
    }
}
