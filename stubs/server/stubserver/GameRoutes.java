package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The game center's list, from the state in data "games": its games (each with a level, "standard" or "senior")
 * and its desk groups with their apps; the header image is the data's plain image.
 */
public class GameRoutes {
    private final JsonObject state;

    public GameRoutes(Backend backend) {
        state = backend.data.get("games").getAsJsonObject();
        backend.route("/api/GetGameListEx.aspx", r -> list());
        backend.route("/Resource/wnbrowser/wnbrowser.png", r -> backend.image);
    }

    /** Read under the state's lock, which a test may hold to change the state or to hold the answer back. */
    private Object list() {
        synchronized (state) {
            return answer();
        }
    }

    private String answer() {
        JsonArray standard = new JsonArray();
        JsonArray senior = new JsonArray();
        for (JsonElement game : state.getAsJsonArray("games")) {
            String level = game.getAsJsonObject().get("level").getAsString();
            ("senior".equals(level) ? senior : standard).add(game);
        }
        JsonArray deskList = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("desks")) {
            JsonObject desk = new JsonObject();
            desk.add("title", e.getAsJsonObject().get("title"));
            desk.add("appList", e.getAsJsonObject().get("apps"));
            deskList.add(desk);
        }
        JsonObject answer = new JsonObject();
        answer.add("standardGame", standard);
        answer.add("seniorGame", senior);
        answer.add("deskList", deskList);
        return answer.toString();
    }
}
