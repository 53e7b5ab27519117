/*
 * Finds an activity class by name, builds it with Robolectric using extras taken from system
 * properties, and draws it repeatedly into a bitmap for about a second of looper time. It then
 * prints every visible non-empty text in the view tree and writes the last frame as PNG. The
 * api.base property must be set before the activity is built, so the app's requests go to the
 * launched backend.
 */
package com.selbevia.code;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selbevia.code.entity.BookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.Backend;
import stubserver.ListRoutes;

/**
 * The start command (mvn -q -Pstart test [-Dscreen=Name] [-Dextras=key=value,...]): starts the backend stand-in,
 * points the app at it, launches a screen with those string extras, prints the texts on it and saves
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    /**
     * Packages tried in order for a bare class name. The bare prefix "com.selbevia.code." comes
     * after the more specific activity and book packages.
     */
    private static final String[] PACKAGES = {"com.selbevia.code.activity.", "com.selbevia.code.book.",
            "com.selbevia.code.", "com.oa.eastfirst.activity."};

    @Test
    public void start() throws Exception {
        Backend backend = Backend.launch();
        // This is set before the activity exists, so the first requests already use the local
        // backend.
        System.setProperty("api.base", backend.baseUrl());
        String screen = System.getProperty("screen", "");
        // With no screen property, the default is NovelMainActivity.
        Class<? extends Activity> type = find(screen.isEmpty() ? "NovelMainActivity" : screen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // An empty extras property splits into one empty string. That string has no "=", so it
        // adds nothing.
        for (String extra : System.getProperty("extras", "").split(",")) {
            // The prefix match ignores case, but the key keeps the user's own case. For example,
            // "bookinfo=42" puts the seeded book whose book_id is "42" under key "bookinfo" as a
            // BookInfo object.
            if (extra.toLowerCase().startsWith("bookinfo=")) {
                intent.putExtra(extra.substring(0, 8), book(backend, extra.substring(9)));
            } else if (extra.contains("=")) {
                // Only the first "=" splits the pair. "from=a=b" gives key "from" and value "a=b".
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view after setup has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // There are 50 rounds of 20 ms sleep and 20 ms looper time, about one second of each.
        // Background loads can arrive during the sleeps and be drawn in a later round. Only the
        // final frame is saved.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            // Frames pass and are drawn, so images that arrive fade in.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(new Canvas(bitmap));
        }
        System.out.println("Screen " + type.getName() + " (backend " + backend.baseUrl() + ")");
        print(root);
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out.getAbsolutePath());
        backend.stop();
    }

    /** The seeded book of that id, as the app's BookInfo. */
    private static BookInfo book(Backend backend, String id) {
        // Searches the backend's seeded book list for an exact book_id string match.
        for (JsonElement book : ListRoutes.books(backend)) {
            if (book.getAsJsonObject().get("book_id").getAsString().equals(id)) {
                return new Gson().fromJson(book, BookInfo.class);
            }
        }
        // An unknown id stops the run here, before any screen is built.
        throw new IllegalArgumentException("no book " + id);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> find(String name) throws ClassNotFoundException {
        for (String prefix : PACKAGES) {
            try {
                // A name with a dot is taken as a full class name, and each attempt loads that
                // same name. A bare name gets each package prefix in turn.
                return (Class<? extends Activity>) Class.forName(name.contains(".") ? name : prefix + name);
            } catch (ClassNotFoundException ignored) {
                // try the next package
            }
        }
        // This is reached only when no prefix found the class.
        throw new ClassNotFoundException(name);
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden subtrees
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views print before their children, giving a depth-first order of the screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
