// Backend stand-in: the in-memory state of the app's backend (users and tokens, balances, unlocks, lists,
// play records, check-ins, orders, premium packs, help tasks, and the emails, reports, push bindings and usage
// events the app sends), one per server. The public methods are for tests to read or change that state.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {
    public static final long DAY = 24L * 3600 * 1000;

    public static class User {
        public String userId, name, phone, password, email = "", avatar = "", account;
        public int type, coins, bonus, tickets, checkInDays, adsViewed;
        public long createdAt, lastCheckInDay = Long.MIN_VALUE, adDay;
        public boolean loginRewardClaimed, newDramaClaimed, giftPackBought;
        public final Set<Integer> unlocked = new HashSet<>(), likes = new HashSet<>();
        public final Map<Integer, Integer> autoUnlock = new HashMap<>();
        public final Map<Integer, Long> collected = new HashMap<>(), positions = new HashMap<>();
        public final Map<Integer, long[]> records = new HashMap<>(); // dramaId -> {episodeId, lastPlayTime}
        public final Map<Integer, Long> adRewardDays = new HashMap<>(), movieRewardDays = new HashMap<>();
        public final Map<Integer, Premium> premium = new HashMap<>();
        public final List<JSONObject> transactions = new ArrayList<>(), bonusHistory = new ArrayList<>(), unlockHistory = new ArrayList<>();
        public HelpTask helpTask;
    }

    public static class Premium {
        public int rechargeId;
        public long startDay;
        public final Set<Long> claimedDays = new HashSet<>();
    }

    public static class Order {
        public String orderId, userId, kind;
        public int rechargeId, coins, bonus;
        public double price;
        public boolean paid;
        public long createdAt;
    }

    public static class HelpTask {
        public String password;
        public User owner;
        public long endTime, updateTime;
        public final List<User> helpers = new ArrayList<>();
        public boolean claimed;
    }

    public final Catalogue catalogue = new Catalogue();
    public String baseUrl = "";
    public int checkoutCounterType = catalogue.data.getIntValue("checkoutCounterType");
    public final long startedAt = System.currentTimeMillis();
    final Map<String, User> users = new LinkedHashMap<>(), tokens = new HashMap<>(), byImei = new HashMap<>(), byAccount = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, HelpTask> helpTasks = new HashMap<>();
    final List<Map<String, String>> buried = new ArrayList<>(), reports = new ArrayList<>(), pushBindings = new ArrayList<>(), emails = new ArrayList<>();
    long timeOffset;
    int nextUserId = 100001, nextOrderId = 1;

    public synchronized Collection<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User user(String userId) {
        return users.get(userId);
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized Collection<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized Order order(String orderId) {
        return orders.get(orderId);
    }

    public synchronized List<Map<String, String>> buried() {
        return new ArrayList<>(buried);
    }

    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized List<Map<String, String>> pushBindings() {
        return new ArrayList<>(pushBindings);
    }

    public synchronized List<Map<String, String>> emails() {
        return new ArrayList<>(emails);
    }

    public synchronized void setBalance(String userId, int coins, int bonus, int tickets) {
        User u = users.get(userId);
        u.coins = coins;
        u.bonus = bonus;
        u.tickets = tickets;
    }

    /** Moves the server's clock (check-ins, daily limits, premium days, help task deadlines) by whole days. */
    public synchronized void addDays(int days) {
        timeOffset += days * DAY;
    }

    /** 1: recharges pay in the web cashier (payUrl); 2: in Google Play. */
    public synchronized void setCheckoutCounterType(int type) {
        checkoutCounterType = type;
    }

    /** Every token of the user stops working, so the next call with one answers -9001. */
    public synchronized void invalidateTokens(String userId) {
        tokens.values().removeIf(u -> u.userId.equals(userId));
    }

    /**
     * Stands for the payment provider reporting the order paid (only tests do this): the user gets the
     * order's coins and bonus, or the premium pack starts today. False if unknown or already paid.
     */
    public synchronized boolean markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        o.paid = true;
        User u = users.get(o.userId);
        u.coins += o.coins;
        if (o.bonus > 0) grantBonus(u, o.bonus, "Recharge bonus");
        if ("gift".equals(o.kind)) u.giftPackBought = true;
        if ("premium".equals(o.kind)) {
            Premium p = new Premium();
            p.rechargeId = o.rechargeId;
            p.startDay = today();
            u.premium.put(o.rechargeId, p);
        }
        JSONObject t = new JSONObject();
        t.put("id", o.orderId);
        t.put("coins", "" + o.coins);
        t.put("rechargeAmount", String.format("%.2f %s", o.price, catalogue.data.getString("currency")));
        t.put("rechargeDate", now());
        u.transactions.add(0, t);
        return true;
    }

    public long now() {
        return System.currentTimeMillis() + timeOffset;
    }

    public long today() {
        return Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    long dayStart(long day) {
        return java.time.LocalDate.ofEpochDay(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    User newUser() {
        User u = new User();
        u.userId = "" + nextUserId++;
        u.name = "Guest " + u.userId;
        u.createdAt = now();
        JSONObject start = catalogue.data.getJSONObject("newUser");
        u.coins = start.getIntValue("coins");
        u.bonus = start.getIntValue("bonus");
        u.tickets = start.getIntValue("tickets");
        users.put(u.userId, u);
        return u;
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    void grantBonus(User u, int amount, String title) {
        u.bonus += amount;
        JSONObject h = new JSONObject();
        h.put("title", title);
        h.put("bonusNumber", "" + amount);
        h.put("addDate", now());
        h.put("expiresDate", now() + 30 * DAY);
        u.bonusHistory.add(0, h);
    }

    Order newOrder(User u, JSONObject pack) {
        Order o = new Order();
        o.orderId = String.format("GS%08d", nextOrderId++);
        o.userId = u.userId;
        o.kind = pack.getString("kind");
        o.rechargeId = pack.getIntValue("rechargeId");
        o.price = pack.getDoubleValue("price");
        o.coins = pack.getIntValue("coins");
        o.bonus = "premium".equals(o.kind) ? 0 : pack.getIntValue("bonus");
        o.createdAt = now();
        orders.put(o.orderId, o);
        return o;
    }
}
