package stubserver;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's backend stand-in: the frame of StubServer with the app's endpoints, state seeded from the data files.
 * Users live here; a token names one. Each area of the app adds its endpoints from its own routes class.
 */
public class Backend extends StubServer {
    /** userId to the user's fields (the shape of the app's UserInfo plus server-side fields). */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** token to userId. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** phone to the SMS code last sent to it (the SMS gateway stand-in). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private int nextUserId = 1000;

    public Backend() throws IOException {
        super();
        new ListRoutes(this);
        new AccountRoutes(this);
        new GameRoutes(this);
        new ExchangeRoutes(this);
        new ReaderRoutes(this);
        new DetailRoutes(this);
        new HomeRoutes(this);
    }

    public static Backend launch() throws IOException {
        Backend backend = new Backend();
        backend.start();
        return backend;
    }

    /** Creates a user with a mobile number (or none) and returns its token. */
    public synchronized String createUser(String mobile) {
        String userId = String.valueOf(nextUserId++);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", userId);
        user.put("nickname", "读者" + userId);
        user.put("avatar", "");
        user.put("balance", "0");
        user.put("pMoney", "0");
        user.put("mobile", mobile == null ? "" : mobile);
        user.put("weixin", "");
        user.put("qutoutiao", "");
        user.put("signed", "");
        user.put("qttMessage", "请在趣头条完成登录，绑定后即可兑换零钱");
        user.put("qttLoginUrl", "https://api.app.example/qtt/login?user=" + userId);
        users.put(userId, user);
        return newToken(userId);
    }

    public String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user the request's token names, or null. */
    public Map<String, Object> user(Request request) {
        return userByToken(String.valueOf(request.get("token")));
    }

    public Map<String, Object> userByToken(String token) {
        String userId = tokens.get(token);
        return userId == null ? null : users.get(userId);
    }
}
