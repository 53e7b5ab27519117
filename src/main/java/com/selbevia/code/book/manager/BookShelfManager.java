package com.selbevia.code.book.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shelf and reading records, two lists of books kept in SharedPreferences (latest first), and the title
 * of the chapter last read in each book.
 */
public class BookShelfManager {
    private static final String SHELF = "shelf";
    private static final String RECORDS = "records";
    private static final BookShelfManager instance = new BookShelfManager();
    private final Gson gson = new Gson();

    public static BookShelfManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return StatusBarHelper.getAppContext().getSharedPreferences("book_shelf", Context.MODE_PRIVATE);
    }

    private List<BookInfo> load(String list) {
        List<BookInfo> books = gson.fromJson(prefs().getString(list, "[]"), new TypeToken<List<BookInfo>>() {
        }.getType());
        return books == null ? new ArrayList<BookInfo>() : books;
    }

    private void save(String list, List<BookInfo> books) {
        prefs().edit().putString(list, gson.toJson(books)).apply();
    }

    private static int indexOf(List<BookInfo> books, String bookId) {
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).getBook_id().equals(bookId)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isOnShelf(String bookId) {
        return indexOf(load(SHELF), bookId) >= 0;
    }

    /** Puts the book first on the shelf, once. */
    public void addBook(BookInfo book) {
        List<BookInfo> books = load(SHELF);
        if (indexOf(books, book.getBook_id()) < 0) {
            books.add(0, book);
            save(SHELF, books);
        }
    }

    public boolean isRecorded(String bookId) {
        return indexOf(load(RECORDS), bookId) >= 0;
    }

    public void addRecord(BookInfo book) {
        List<BookInfo> books = load(RECORDS);
        books.add(0, book);
        save(RECORDS, books);
    }

    /** Moves the book's record to the front: the latest read comes first. */
    public void markRead(String bookId) {
        List<BookInfo> books = load(RECORDS);
        int i = indexOf(books, bookId);
        if (i > 0) {
            books.add(0, books.remove(i));
            save(RECORDS, books);
        }
    }

    /** A list of its own on each call: emptying it leaves the records as they are. */
    public List<BookInfo> getReadRecords() {
        return load(RECORDS);
    }

    public void deleteAllReadRecords() {
        save(RECORDS, new ArrayList<BookInfo>());
    }

    /** Moves the book first on the shelf. */
    public void updateBook(String bookId) {
        List<BookInfo> books = load(SHELF);
        int i = indexOf(books, bookId);
        if (i > 0) {
            books.add(0, books.remove(i));
            save(SHELF, books);
        }
    }

    public void saveLastChapter(String bookId, String chapterTitle) {
        prefs().edit().putString("lastChapter" + bookId, chapterTitle).apply();
    }
}
