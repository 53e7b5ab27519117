/*
 * Keeps fetched chapters as UTF-8 files in the cache directory, one folder per user and book.
 * putChapter writes a title line and the body, then notifies the listeners; getChapter reads the
 * whole file back and splits it. Both find the file through file(), which asks the session for the
 * user on each call, so the same ids lead to another file once the user changes.
 */
package com.selbevia.code.book.cache;

import android.content.Context;

import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.book.bean.ChapterRead;
import com.selbevia.code.utils.StatusBarHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The chapters read so far, one file per chapter (title on the first line, then the text) in the app's cache
 * directory, keyed by the signed-in user, book id and chapter id. Listeners hear of each chapter that arrives.
 */
public class ChapterCache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static ChapterCache instance;
    private final List<OnChapterCachedListener> listeners = new ArrayList<>();

    public interface OnChapterCachedListener {
        void onChapterCached(String bookId, String chapterId);
    }

    public static synchronized ChapterCache getInstance() {
        if (instance == null) {
            instance = new ChapterCache();
        }
        return instance;
    }

    private File file(String bookId, String chapterId) {
        Context context = StatusBarHelper.getAppContext();
        String user = SessionHelper.UserSession.getUserId(context);
        // Each id goes through name(), so a slash in an id cannot add a directory level.
        File dir = new File(context.getCacheDir(), "chapters/u" + name(user) + "/" + name(bookId));
        return new File(dir, name(chapterId));
    }

    private static String name(String id) {
        // Replaces every character other than letters, digits, underscore, dot and hyphen with an
        // underscore, so "12/3 x" becomes "12_3_x".
        return id.replaceAll("[^\\w.-]", "_");
    }

    /** The chapter, or null when it is not cached. */
    public ChapterRead.Chapter getChapter(String bookId, String chapterId) {
        File file = file(bookId, chapterId);
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            String all = new String(out.toByteArray(), UTF8);
            // The stored title holds no newline, so the first newline ends it: "Ch 1\nA\nB" gives
            // title "Ch 1" and body "A\nB"; a file with no newline makes substring throw, and the
            // catch returns null.
            int nl = all.indexOf('\n');
            return new ChapterRead.Chapter(all.substring(0, nl), all.substring(nl + 1));
        } catch (Exception e) {
            return null;
        }
    }

    public void putChapter(String bookId, String chapterId, ChapterRead.Chapter chapter) {
        File file = file(bookId, chapterId);
        file.getParentFile().mkdirs();
        // Newlines in the title become spaces to keep the first newline as getChapter's split
        // point; a null title is stored and read back as empty.
        String title = chapter.getTitle() == null ? "" : chapter.getTitle().replace('\n', ' ');
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((title + "\n" + chapter.getBody()).getBytes(UTF8));
        } catch (Exception e) {
            // A failed write returns before the listeners run, so they hear only of writes that
            // succeeded.
            return;
        }
        // Iterates over a copy so a listener may add or remove listeners during its callback.
        for (OnChapterCachedListener l : new ArrayList<>(listeners)) {
            l.onChapterCached(bookId, chapterId);
        }
    }

    public void addListener(OnChapterCachedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnChapterCachedListener listener) {
        listeners.remove(listener);
    }
}
