package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account endpoints: SMS codes, signing in or binding a phone by code, and passwords (kept as the app encodes
 * them). Replies carry status (0 = done), code and message; a reply that signs a user in adds token and user.
 */
public class AccountRoutes {
    private static final long RESEND_WAIT = 90000;
    private final Backend backend;
    private final Map<String, Long> sentAt = new ConcurrentHashMap<>();
    private final Random random = new Random();

    public AccountRoutes(Backend backend) {
        this.backend = backend;
        backend.route("/auth/sendSmsCode", this::sendCode);
        backend.route("/auth/smsLogin", this::smsLogin);
        backend.route("/auth/resetPassword", r -> password(r, true));
        backend.route("/auth/setPassword", r -> password(r, false));
        backend.route("/auth/updatePassword", this::updatePassword);
    }

    /** Keeps a new 6-digit code for the phone and prints it; asked again within 90 s, status 3. */
    private Object sendCode(StubServer.Request request) {
        String phone = request.get("phone");
        Long last = sentAt.get(phone);
        if (last != null && System.currentTimeMillis() - last < RESEND_WAIT) {
            return reply(3, "请稍后再试");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        backend.smsCodes.put(phone, code);
        sentAt.put(phone, System.currentTimeMillis());
        System.out.println("SMS code for " + phone + ": " + code);
        return reply(0, "验证码已发送");
    }

    /** Type 1 signs in the phone's user (created when new); types 3 and 4 bind the phone to the token's user. */
    private Object smsLogin(StubServer.Request request) {
        String phone = request.get("phone");
        String code = backend.smsCodes.get(phone);
        if (code == null || !code.equals(request.get("code"))) {
            return reply(4, "手机号或验证码错误");
        }
        Map<String, Object> owner = byMobile(phone);
        String token;
        if (request.getInt("type", 1) == 1) {
            token = owner == null ? backend.createUser(phone) : backend.newToken((String) owner.get("userId"));
        } else {
            Map<String, Object> user = backend.user(request);
            if (user == null || owner != null && owner != user) {
                return reply(5, "绑定失败");
            }
            user.put("mobile", phone);
            token = request.get("token");
        }
        backend.smsCodes.remove(phone);
        return signedIn(token, "登录成功");
    }

    /** Sets the password of the phone's user (none: status 1); a reset of type 1 also signs that user in. */
    private Object password(StubServer.Request request, boolean reset) {
        Map<String, Object> owner = byMobile(request.get("phone"));
        if (owner == null) {
            return reply(1, "账号不存在");
        }
        owner.put("password", request.get("password"));
        if (reset && request.getInt("type", 1) == 1) {
            return signedIn(backend.newToken((String) owner.get("userId")), "密码设置成功");
        }
        return reply(0, "密码设置成功");
    }

    /** Changes the password of the user the key (a token) names, when oldpwd matches. */
    private Object updatePassword(StubServer.Request request) {
        Map<String, Object> user = backend.userByToken(request.get("key"));
        if (user == null) {
            return StubServer.map("stat", "0", "msg", "请先登录");
        }
        if (!String.valueOf(user.get("password")).equals(request.get("oldpwd"))) {
            return StubServer.map("stat", "0", "msg", "原密码错误");
        }
        user.put("password", request.get("newpwd"));
        return StubServer.map("stat", "1", "msg", "密码修改成功");
    }

    private Map<String, Object> byMobile(String phone) {
        for (Map<String, Object> user : backend.users.values()) {
            if (phone != null && !phone.isEmpty() && phone.equals(user.get("mobile"))) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> reply(int status, String message) {
        return StubServer.map("status", status, "code", status == 0 ? 1 : 0, "message", message);
    }

    private Map<String, Object> signedIn(String token, String message) {
        Map<String, Object> user = new LinkedHashMap<>(backend.userByToken(token));
        user.remove("password");
        Map<String, Object> reply = reply(0, message);
        reply.put("token", token);
        reply.put("user", user);
        return reply;
    }
}
