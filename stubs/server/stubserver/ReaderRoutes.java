package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The reader's endpoints over the books of data/books.json: a book's chapter list, a chapter's text (a paid chapter
 * only for a signed-in user who bought it; asking for it with enough coins buys it) and the collection. A user's
 * purchases ("bought": bookId/chapterId) and collection ("collection": book ids) live in the user's fields.
 */
public class ReaderRoutes {
    private final Backend backend;

    public ReaderRoutes(Backend backend) {
        this.backend = backend;
        backend.route("/fiction/book/getChapters", this::chapters);
        backend.route("/fiction/book/getText", this::text);
        backend.route("/fiction/collect/add", this::addCollect);
    }

    /** The book of that id as in books.json, or null. */
    JsonObject book(String bookId) {
        for (JsonElement e : ListRoutes.books(backend)) {
            if (e.getAsJsonObject().get("book_id").getAsString().equals(bookId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object chapters(StubServer.Request request) {
        JsonObject book = book(request.get("book_id"));
        List<Object> list = new ArrayList<>();
        if (book == null) {
            return StubServer.map("code", 1, "msg", "书籍不存在", "data", list);
        }
        int no = 1;
        for (JsonElement e : book.getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject();
            list.add(StubServer.map("chapterId", chapter.get("chapterId").getAsString(), "title", chapter.get("title").getAsString(),
                    "price", chapter.get("price").getAsInt(), "no", no++));
        }
        return StubServer.map("code", 0, "msg", "", "data", list);
    }

    private Object text(StubServer.Request request) {
        JsonObject book = book(request.get("book_id"));
        JsonObject chapter = null;
        if (book != null) {
            for (JsonElement e : book.getAsJsonArray("chapters")) {
                if (e.getAsJsonObject().get("chapterId").getAsString().equals(request.get("chapter_id"))) {
                    chapter = e.getAsJsonObject();
                }
            }
        }
        if (chapter == null) {
            return StubServer.map("code", 1, "msg", "章节不存在");
        }
        int price = chapter.get("price").getAsInt();
        if (price > 0) {
            Map<String, Object> user = backend.user(request);
            if (user == null) {
                return StubServer.map("code", 2, "msg", "请先登录");
            }
            synchronized (user) {
                List<String> bought = list(user, "bought");
                String key = request.get("book_id") + "/" + request.get("chapter_id");
                if (!bought.contains(key)) {
                    int balance = Integer.parseInt(String.valueOf(user.get("balance")));
                    if (balance < price) {
                        return StubServer.map("code", 3, "msg", "书币余额不足");
                    }
                    user.put("balance", String.valueOf(balance - price));
                    bought.add(key);
                }
            }
        }
        return StubServer.map("code", 0, "msg", "", "data", StubServer.map("chapter_id", request.get("chapter_id"),
                "title", chapter.get("title").getAsString(), "text", chapter.get("text").getAsString()));
    }

    private Object addCollect(StubServer.Request request) {
        Map<String, Object> user = backend.user(request);
        if (user == null) {
            return StubServer.map("code", 2, "msg", "请先登录");
        }
        if (book(request.get("book_id")) == null) {
            return StubServer.map("code", 1, "msg", "书籍不存在");
        }
        synchronized (user) {
            List<String> collection = list(user, "collection");
            if (!collection.contains(request.get("book_id"))) {
                collection.add(0, request.get("book_id"));
            }
        }
        return StubServer.map("code", 0, "msg", "已加入书架");
    }

    /** The user's list field of that name, made empty when absent. */
    @SuppressWarnings("unchecked")
    static List<String> list(Map<String, Object> user, String name) {
        Object list = user.get(name);
        if (list == null) {
            list = new ArrayList<String>();
            user.put(name, list);
        }
        return (List<String>) list;
    }
}
