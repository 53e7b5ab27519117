package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The book detail page and search: a book's details, books whose title or author holds the keyword (paged as the
 * lists are) and the hot keywords, the titles of the most read books, a batch at a time: each request of a token
 * gets the batch after the one it got before.
 */
public class DetailRoutes {
    public static final int HOT_BATCH = 4;
    private final Backend backend;
    private final Map<String, Integer> hotBatches = new ConcurrentHashMap<>();

    public DetailRoutes(Backend backend) {
        this.backend = backend;
        backend.route("/fiction/book/getDetail", this::detail);
        backend.route("/fiction/search/search", this::search);
        backend.route("/fiction/search/getKeyword", this::hotWords);
    }

    private Object detail(StubServer.Request request) {
        for (JsonObject book : books()) {
            if (book.get("book_id").getAsString().equals(request.get("book_id"))) {
                JsonObject data = book.deepCopy();
                data.remove("chapters");
                return StubServer.map("code", 0, "msg", "", "data", data);
            }
        }
        return StubServer.map("code", 1, "msg", "书籍不存在");
    }

    private Object search(StubServer.Request request) {
        String keyword = request.get("keyword") == null ? "" : request.get("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject book : books()) {
            if (!keyword.isEmpty() && (text(book, "title").contains(keyword) || text(book, "author").contains(keyword))) {
                found.add(book);
            }
        }
        return ListRoutes.page(found, request);
    }

    private Object hotWords(StubServer.Request request) {
        List<JsonObject> books = books();
        books.sort(ListRoutes.by("hot"));
        int batches = Math.max(1, (books.size() + HOT_BATCH - 1) / HOT_BATCH);
        int batch = hotBatches.merge(String.valueOf(request.get("token")), 1, Integer::sum) - 1;
        List<Object> words = new ArrayList<>();
        int from = batch % batches * HOT_BATCH;
        for (int i = from; i < Math.min(books.size(), from + HOT_BATCH); i++) {
            words.add(StubServer.map("keyword", text(books.get(i), "title")));
        }
        return StubServer.map("code", 0, "msg", "", "data", words);
    }

    private List<JsonObject> books() {
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement e : ListRoutes.books(backend)) {
            books.add(e.getAsJsonObject());
        }
        return books;
    }

    private static String text(JsonObject book, String field) {
        JsonElement value = book.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
