package com.selbevia.code;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.entity.UserInfo;

import java.util.function.BooleanSupplier;

import stubserver.Backend;

/** Shared steps of the tests: the backend, signing a user in, waiting for answers. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the backend and points the app at it. */
    public static Backend backend() throws Exception {
        Backend backend = Backend.launch();
        System.setProperty("api.base", backend.baseUrl());
        return backend;
    }

    /** The view itself if it is a list, else the first list inside it; null if there is none. */
    public static RecyclerView inner(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = inner(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Lets pending answers arrive: runs the main looper for a short while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Creates a user on the server and saves it as the app's session; returns the token. */
    public static String signIn(Backend backend, Context context, String mobile) {
        String token = backend.createUser(mobile);
        Gson gson = new Gson();
        UserInfo info = gson.fromJson(gson.toJson(backend.userByToken(token)), UserInfo.class);
        SessionHelper.UserSession.save(context, token, info);
        return token;
    }
}
