package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Book lists, categories and ranks. The books are the server's books (data "books"); catalog.json holds the
 * categories with their sub-channels (each naming its books), the free and quality lists and the rank lists.
 * A rank list may keep only books of one end_status; its items name the book field the books are sorted by.
 * Sub-channel status tabs: 0 all, 1 serial, 2 finished, 3 free. Pages count from 0. Each book's cover address
 * answers with the data's plain image.
 */
public class ListRoutes {
    public static final int PAGE_SIZE = 10;
    private final Backend backend;

    public ListRoutes(Backend backend) {
        this.backend = backend;
        for (String kind : new String[]{"hot", "finish", "free", "quality"}) {
            backend.route("/fiction/search/" + kind, r -> page(kindList(kind), r));
        }
        backend.route("/fiction/config/getCategories", r -> answer(categories()));
        backend.route("/fiction/search/channel", this::channelBooks);
        backend.route("/fiction/config/getRank", r -> answer(catalog().get("ranks")));
        backend.route("/fiction/search/rank", this::rankBooks);
        for (JsonElement book : books(backend)) {
            backend.route(URI.create(book.getAsJsonObject().get("cover").getAsString()).getPath(),
                    r -> backend.image);
        }
    }

    /** The server's books (the data file holds an array, or an object with a "books" array). */
    public static JsonArray books(Backend backend) {
        JsonElement books = backend.data.get("books");
        if (books != null && books.isJsonObject()) {
            books = books.getAsJsonObject().get("books");
        }
        return books != null && books.isJsonArray() ? books.getAsJsonArray() : new JsonArray();
    }

    private JsonObject catalog() {
        return backend.data.get("catalog").getAsJsonObject();
    }

    private List<JsonObject> kindList(String kind) {
        if (kind.equals("free") || kind.equals("quality")) {
            return byIds(catalog().getAsJsonArray(kind));
        }
        List<JsonObject> list = select(b -> kind.equals("hot") || "1".equals(str(b, "end_status")));
        list.sort(by("hot"));
        return list;
    }

    private JsonObject categories() {
        JsonObject all = catalog().getAsJsonObject("categories").deepCopy();
        for (Map.Entry<String, JsonElement> channel : all.entrySet()) {
            for (JsonElement category : channel.getValue().getAsJsonArray()) {
                for (JsonElement item : category.getAsJsonObject().getAsJsonArray("items")) {
                    item.getAsJsonObject().remove("books");
                }
            }
        }
        return all;
    }

    private Object channelBooks(StubServer.Request request) {
        JsonObject item = find(find(catalog().getAsJsonObject("categories"), request.get("channel"), request.get("second_channel")),
                "items", request.get("third_channel"));
        List<JsonObject> list = item == null ? new ArrayList<>() : byIds(item.getAsJsonArray("books"));
        int status = request.getInt("status", 0);
        List<JsonObject> free = byIds(catalog().getAsJsonArray("free"));
        list.removeIf(b -> status == 1 && "1".equals(str(b, "end_status"))
                || status == 2 && !"1".equals(str(b, "end_status")) || status == 3 && !free.contains(b));
        list.sort(by("hot"));
        return page(list, request);
    }

    private Object rankBooks(StubServer.Request request) {
        String channel = request.get("channel");
        JsonObject rank = find(catalog().getAsJsonObject("ranks"), channel, request.get("second_rank_id"));
        String endStatus = rank == null ? "" : str(rank, "end_status");
        List<JsonObject> list = select(b -> str(b, "channel").equals(channel)
                && (endStatus.isEmpty() || endStatus.equals(str(b, "end_status"))));
        String sort = request.get("third_rank_id");
        list.sort(by(sort == null || sort.isEmpty() ? "hot" : sort));
        return page(list, request);
    }

    /** The object with that id in the array that parent holds under key, or null. */
    private static JsonObject find(JsonObject parent, String key, String id) {
        JsonElement list = parent == null || key == null ? null : parent.get(key);
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : books(backend)) {
            if (filter.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            list.addAll(select(b -> str(b, "book_id").equals(id.getAsString())));
        }
        return list;
    }

    static Comparator<JsonObject> by(String field) {
        return Comparator.comparingLong((JsonObject b) -> {
            try {
                return Long.parseLong(str(b, field));
            } catch (NumberFormatException e) {
                return 0L;
            }
        }).reversed();
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** One page of books, each with the fields of the app's BookInfo. */
    static Object page(List<JsonObject> list, StubServer.Request request) {
        JsonArray data = new JsonArray();
        int from = Math.max(0, request.getInt("page", 0)) * PAGE_SIZE;
        for (int i = from; i < Math.min(list.size(), from + PAGE_SIZE); i++) {
            JsonObject book = new JsonObject();
            for (String f : new String[]{"book_id", "title", "cover", "author", "category", "end_status", "hot",
                    "word_count", "description", "source"}) {
                if (list.get(i).has(f)) {
                    book.add(f, list.get(i).get(f));
                }
            }
            data.add(book);
        }
        return answer(data);
    }

    private static Object answer(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer;
    }
}
