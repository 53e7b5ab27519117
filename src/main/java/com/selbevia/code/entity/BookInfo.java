/*
 * Holds one book's fields as strings with a getter and setter each, and is Serializable so a book
 * can go into an Intent or Bundle. BookShelfManager stores lists of it as Gson JSON, so these
 * field names are the stored keys.
 */
package com.selbevia.code.entity;

import java.io.Serializable;

/**
 * A book as the server lists it. end_status "1" is finished; hot and word_count are counts as text.
 */
public class BookInfo implements Serializable {
    /**
     * The book's identity: BookShelfManager finds, de-duplicates and moves books by comparing this
     * value with equals, so two objects with the same id count as one book.
     */
    private String book_id;
    private String title;
    private String cover;
    private String author;
    private String category;
    private String end_status;
    private String hot;
    private String word_count;
    private String description;
    private String source;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEnd_status() {
        return end_status;
    }

    public void setEnd_status(String end_status) {
        this.end_status = end_status;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getWord_count() {
        return word_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
