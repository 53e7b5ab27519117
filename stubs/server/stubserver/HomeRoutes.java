package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.map;

/**
 * The home screen: a channel's recommended books (hottest first, paged) and its banner (its three hottest books),
 * the user's collection as the default shelf (an empty one is filled with the hottest book of each channel), the
 * removal from the collection, WeChat binding and the daily sign-in (the first of a day adds SIGN_COINS coins).
 * The user as the app sees it: view(user), where "signed" is the day signed in only while that day lasts.
 */
public class HomeRoutes {
    public static final int SIGN_COINS = 10;
    private final Backend backend;

    public HomeRoutes(Backend backend) {
        this.backend = backend;
        backend.route("/fiction/search/recommend", r -> ListRoutes.page(channel(r.get("channel")), r));
        backend.route("/fiction/config/getBanner", r -> {
            List<JsonObject> books = channel(r.get("channel"));
            return ListRoutes.page(books.subList(0, Math.min(3, books.size())), r);
        });
        backend.route("/fiction/collect/getDefault", this::defaultShelf);
        backend.route("/fiction/collect/delete", this::deleteCollect);
        backend.route("/auth/weixinLogin", this::weixin);
        backend.route("/fiction/user/singo", this::singo);
    }

    /** The channel's books, hottest first. */
    private List<JsonObject> channel(String channel) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement e : ListRoutes.books(backend)) {
            if (e.getAsJsonObject().get("channel").getAsString().equals(channel)) {
                books.add(e.getAsJsonObject());
            }
        }
        books.sort(ListRoutes.by("hot"));
        return books;
    }

    private Object defaultShelf(StubServer.Request request) {
        Map<String, Object> user = backend.user(request);
        if (user == null) {
            return map("code", 2, "msg", "请先登录");
        }
        List<JsonObject> shelf = new ArrayList<>();
        synchronized (user) {
            List<String> collection = ReaderRoutes.list(user, "collection");
            if (collection.isEmpty()) {
                for (String channel : new String[]{"boy", "girl"}) {
                    if (!channel(channel).isEmpty()) {
                        collection.add(channel(channel).get(0).get("book_id").getAsString());
                    }
                }
            }
            for (String id : collection) {
                for (JsonElement e : ListRoutes.books(backend)) {
                    if (e.getAsJsonObject().get("book_id").getAsString().equals(id)) {
                        shelf.add(e.getAsJsonObject());
                    }
                }
            }
        }
        return ListRoutes.page(shelf, request);
    }

    private Object deleteCollect(StubServer.Request request) {
        Map<String, Object> user = backend.user(request);
        if (user == null) {
            return map("code", 2, "msg", "请先登录");
        }
        synchronized (user) {
            ReaderRoutes.list(user, "collection").remove(request.get("book_id"));
        }
        return map("code", 0, "msg", "已移出书架");
    }

    /** Binds the WeChat account (union_id) to the token's user; "weixin" shows its nickname. */
    private Object weixin(StubServer.Request request) {
        Map<String, Object> user = backend.user(request);
        if (user == null) {
            return map("status", 1, "msg", "请先登录");
        }
        for (Map<String, Object> other : backend.users.values()) {
            if (other != user && request.get("union_id").equals(other.get("unionid"))) {
                return map("status", 2, "msg", "该微信已绑定其他账号");
            }
        }
        user.put("unionid", request.get("union_id"));
        user.put("weixin", request.get("nickname"));
        return map("status", 0, "msg", "绑定成功", "user", view(user));
    }

    private Object singo(StubServer.Request request) {
        Map<String, Object> user = backend.user(request);
        if (user == null) {
            return map("code", 1, "msg", "请先登录");
        }
        String header = "今日已签到，明天再来领取书币";
        synchronized (user) {
            if (!LocalDate.now().toString().equals(user.get("signed"))) {
                user.put("signed", LocalDate.now().toString());
                user.put("balance", String.valueOf(Integer.parseInt((String) user.get("balance")) + SIGN_COINS));
                header = "签到成功，获得" + SIGN_COINS + "书币";
            }
        }
        return map("code", 0, "msg", "", "data", map("title", "每日签到", "header", header, "balance", user.get("balance")));
    }

    /** The user's fields as the app reads them. */
    public static Map<String, Object> view(Map<String, Object> user) {
        Map<String, Object> view = new LinkedHashMap<>(user);
        view.keySet().removeAll(Arrays.asList("password", "bought", "collection", "unionid"));
        view.put("signed", LocalDate.now().toString().equals(user.get("signed")) ? user.get("signed") : "");
        return view;
    }
}
