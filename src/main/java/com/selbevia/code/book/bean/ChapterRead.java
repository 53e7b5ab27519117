/*
 * Groups reader-side chapter types; Chapter pairs a title with its body text, both fixed at
 * construction with no setters.
 */
package com.selbevia.code.book.bean;

/**
 * Chapters as the reader shows them.
 */
public class ChapterRead {

    public static class Chapter {
        private final String title;
        private final String body;

        public Chapter(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
