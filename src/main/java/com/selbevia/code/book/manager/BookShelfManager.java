package com.selbevia.code.book.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's shelf and reading records, two lists of books kept in SharedPreferences (latest first), the ids of the
 * pinned books and the title of the chapter last read in each book.
 */
public class BookShelfManager {
    private static final String SHELF = "shelf";
    private static final String RECORDS = "records";
    private static final String TOP = "top";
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

    public List<BookInfo> getBooks() {
        return load(SHELF);
    }

    /** A copy of the shelf, pinned books first. */
    public List<BookInfo> getShelfBooks() {
        List<BookInfo> books = load(SHELF);
        List<BookInfo> shelf = new ArrayList<>();
        for (BookInfo book : books) {
            if (isTop(book.getBook_id())) {
                shelf.add(book);
            }
        }
        for (BookInfo book : books) {
            if (!isTop(book.getBook_id())) {
                shelf.add(book);
            }
        }
        return shelf;
    }

    public boolean isTop(String bookId) {
        return prefs().getStringSet(TOP, new HashSet<String>()).contains(bookId);
    }

    /** Pins the book (first on the shelf) or unpins it. */
    public void setTop(String bookId, boolean top) {
        Set<String> ids = new HashSet<>(prefs().getStringSet(TOP, new HashSet<String>()));
        if (top) {
            ids.add(bookId);
            updateBook(bookId);
        } else {
            ids.remove(bookId);
        }
        prefs().edit().putStringSet(TOP, ids).apply();
    }

    public void deleteBook(String bookId) {
        List<BookInfo> books = load(SHELF);
        int i = indexOf(books, bookId);
        if (i >= 0) {
            books.remove(i);
            save(SHELF, books);
        }
        setTop(bookId, false);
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
