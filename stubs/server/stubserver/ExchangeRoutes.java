package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.map;

/**
 * Coin exchange, the novel account, withdrawal records, pay accounts and withdrawal, and the cash-mall pages.
 * Money is kept on the user as yuan text ("pMoney") and coins as text ("balance"); one yuan is 100 coins.
 * Per user: "payAccounts" (copied from the seed at first use), "withdrawals" (newest first) and
 * "withdrawAllowed": the payment service refuses every withdrawal unless a test sets it to true.
 */
public class ExchangeRoutes {
    private final Backend backend;
    private final JsonObject seed;

    public ExchangeRoutes(Backend backend) {
        this.backend = backend;
        this.seed = backend.data.get("exchange").getAsJsonObject();
        backend.route("/fiction/change/getConfig", r -> map("code", 0, "data",
                map("packages", seed.get("packages"), "panyTypes", seed.get("panyTypes"))));
        backend.route("/fiction/user/getNovelInfo", this::novelInfo);
        backend.route("/fiction/change/exchange", this::exchange);
        backend.route("/api/GetExchangeHistory.aspx", this::history);
        backend.route("/api/GetPayInfo.aspx", this::payInfo);
        backend.route("/api/Exchange.aspx", this::withdraw);
        backend.route("/mall/cash", this::mall);
        backend.route("/mall/success", r -> "<html><body>兑换成功</body></html>");
    }

    private Object novelInfo(StubServer.Request request) {
        Map<String, Object> user = backend.user(request);
        return user == null ? map("status", 1, "msg", "请先登录")
                : map("status", 0, "coin", user.get("pMoney"), "balance", user.get("balance"), "user", HomeRoutes.view(user));
    }

    private Object exchange(StubServer.Request request) {
        Map<String, Object> user = backend.user(request);
        if (user == null) {
            return map("code", 1, "msg", "请先登录");
        }
        long cents;
        long coins;
        if (request.get("package_id") != null) {
            JsonObject pack = find(seed.getAsJsonArray("packages"), "packageId", request.get("package_id"));
            if (pack == null) {
                return map("code", 2, "msg", "套餐不存在");
            }
            cents = cents(pack.get("price").getAsString());
            coins = pack.get("coin").getAsLong();
        } else {
            coins = Long.parseLong(request.params.getOrDefault("balance", "0"));
            cents = coins;
        }
        long change = cents((String) user.get("pMoney"));
        if (cents <= 0) {
            return map("code", 2, "msg", "请输入金额");
        }
        if (cents > change) {
            return map("code", 3, "msg", "零钱不足");
        }
        user.put("pMoney", yuan(change - cents));
        user.put("balance", String.valueOf(Long.parseLong((String) user.get("balance")) + coins));
        return map("code", 0, "msg", "兑换成功", "data", map("exchangemoney", yuan(cents), "msg", "成功兑换" + coins + "书币"));
    }

    private Object history(StubServer.Request request) throws Exception {
        Map<String, Object> user = signed(request, request.get("UserName") + request.get("Page"));
        if (user == null) {
            return map("code", 1, "msg", "签名错误");
        }
        List<?> all = list(user, "withdrawals");
        int page = request.getInt("Page", 0);
        int size = request.getInt("PageSize", 20);
        int from = Math.min(all.size(), page * size);
        return map("code", 0, "data", map("page", page, "exchanges", all.subList(from, Math.min(all.size(), from + size))));
    }

    private Object payInfo(StubServer.Request request) throws Exception {
        Map<String, Object> user = signed(request, request.get("UserName"));
        return user == null ? map("code", 1, "msg", "签名错误") : map("code", 0, "payList", accounts(user));
    }

    private Object withdraw(StubServer.Request request) throws Exception {
        Map<String, Object> user = signed(request, request.get("UserName") + request.get("Money") + request.get("PayCode"));
        if (user == null) {
            return map("code", 1, "message", "签名错误");
        }
        Map<?, ?> account = null;
        for (Map<?, ?> a : accounts(user)) {
            account = request.get("PayCode").equals(a.get("payCode")) ? a : account;
        }
        if (account == null) {
            return map("code", 2, "message", "收款账户不存在");
        }
        if (!Boolean.TRUE.equals(user.get("withdrawAllowed"))) {
            return map("code", 4, "message", "支付服务拒绝了本次提现");
        }
        long cents = cents(request.get("Money"));
        long change = cents((String) user.get("pMoney"));
        if (cents <= 0 || cents > change) {
            return map("code", 3, "message", "零钱不足");
        }
        user.put("pMoney", yuan(change - cents));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        list(user, "withdrawals").add(0, map("money", yuan(cents), "payType", account.get("payType"),
                "time", time, "status", "已到账"));
        return map("code", 0, "message", "提现成功");
    }

    private Object mall(StubServer.Request request) {
        Map<String, Object> user = backend.user(request);
        String change = user == null ? "0" : (String) user.get("pMoney");
        return "<html><body><p>零钱: " + change + "元</p><a href=\"/mall/success?token=" + request.get("token")
                + "\">兑换</a></body></html>";
    }

    /** The user named by UserName when the FingerPrint is the MD5 of the signed text, else null. */
    private Map<String, Object> signed(StubServer.Request request, String text) throws Exception {
        Map<String, Object> user = backend.users.get(String.valueOf(request.get("UserName")));
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return user != null && String.format("%032x", new BigInteger(1, digest)).equals(request.get("FingerPrint")) ? user : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> user, String key) {
        return (List<Object>) user.computeIfAbsent(key, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private List<Map<?, ?>> accounts(Map<String, Object> user) {
        return (List<Map<?, ?>>) user.computeIfAbsent("payAccounts",
                k -> GSON.fromJson(seed.get("payAccounts"), List.class));
    }

    private static JsonObject find(Iterable<JsonElement> items, String key, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long cents(String yuan) {
        return new BigDecimal(yuan == null ? "0" : yuan).movePointRight(2).longValue();
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }
}
