// Backend stand-in: the endpoints of the app's backend (the paths after /api/ in the app's models). Each one
// reads the form parameters, works on the Store and the Catalogue, and returns the JSON body the app's beans read.
package backend;

import backend.Store.HelpTask;
import backend.Store.Premium;
import backend.Store.User;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Api {
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Pattern PASSWORD = Pattern.compile("#(GS[A-Z0-9]{6})#");
    final Store st;
    final Catalogue cat;
    final Random random = new Random();

    public Api(Store st) {
        this.st = st;
        this.cat = st.catalogue;
    }

    /** Runs one endpoint: returns its JSON body (null when it has none) or throws ApiError. */
    public Object call(String path, Map<String, String> p) {
        switch (path) {
            case "noLoginToken": return noLoginToken(p);
            case "login": return login(p);
            case "buried": st.buried.add(new HashMap<>(p)); return null;
            case "upgradeActivity": return upgrade(user(p), p);
            case "checkBalances": return balance(user(p));
            case "v3.0/homeRecommend": return home(viewer(p));
            case "playRecord": return page(records(user(p)), p);
            case "trailerList": return page(trailers(viewer(p)), p);
            case "popularRecommend": return popular(viewer(p));
            case "like": return like(user(p), p);
            case "collect": return collect(user(p), p);
            case "myList": return page(myList(user(p)), p);
            case "deleteMyList": return delete(user(p).collected, p);
            case "deletePlayRecord": return delete(user(p).records, p);
            case "v1.0/queryEpisodes": return episodes(viewer(p), p);
            case "savePlayback": return savePlayback(user(p), p);
            case "receiveMovieViewingRewards": return movieReward(user(p), p);
            case "report": return report(user(p), p);
            case "unlockEpisodes": return unlock(user(p), p);
            case "getAdInfo": return adInfo(user(p));
            case "adUnlockEpisodes": return adUnlock(user(p), p);
            case "v3.0/rechargePackage": return packages(user(p));
            case "rechargeConfirm": return rechargeConfirm(user(p), p);
            case "paymentInquiry": return paidOrder(user(p), p, -10450, "The order has not been paid");
            case "google/pay": return paidOrder(user(p), p, -10460, "The purchase could not be verified");
            case "checkInPremiumPacks": return premiumCheckIn(user(p), p);
            case "transactionHistory": return page(user(p).transactions, p);
            case "bonusHistory": return page(user(p).bonusHistory, p);
            case "episodesUnlocked": return page(user(p).unlockHistory, p);
            case "autoUnlockList": return page(autoUnlockList(user(p)), p);
            case "autoUnlock": return autoUnlock(user(p), p);
            case "v1.0/earnRewards": return earnRewards(user(p));
            case "v3.0/checkIn": return checkIn(user(p), p);
            case "addEmail": return addEmail(user(p), p);
            case "myHelp": return myHelp(user(p));
            case "passwordVerify": return passwordVerify(user(p), p);
            case "confirmHelp": return confirmHelp(user(p), p);
            case "receiveHelpTasks": return receiveHelpTasks(user(p));
            case "inviteFriends": return new JSONObject().fluentPut("inviteCode", "GS" + user(p).userId);
            case "pushBinding": return pushBinding(user(p), p);
            default: throw new ApiError(-404, "Unknown endpoint: " + path);
        }
    }

    // ---- parameters and helpers

    static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    static long l(Map<String, String> p, String key) {
        try {
            return Long.parseLong(s(p, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(Map<String, String> p, String key) {
        return (int) l(p, key);
    }

    static List<Integer> ids(Map<String, String> p) {
        List<Integer> ids = new ArrayList<>();
        for (String id : s(p, "dramaIds").split(",")) {
            if (id.trim().matches("\\d+")) ids.add(Integer.parseInt(id.trim()));
        }
        return ids;
    }

    static Object delete(Map<Integer, ?> map, Map<String, String> p) {
        for (int id : ids(p)) map.remove(id);
        return null;
    }

    /** Catalogue pages are open to a caller without a token, who sees them as a new user would. */
    User viewer(Map<String, String> p) {
        return s(p, "token").isEmpty() ? new User() : user(p);
    }

    User user(Map<String, String> p) {
        User u = st.tokens.get(p.get("token"));
        if (u == null) throw new ApiError(-9001, "Token missing or invalid");
        return u;
    }

    JSONObject drama(Map<String, String> p) {
        JSONObject d = cat.drama(i(p, "dramaId"));
        if (d == null) throw new ApiError(-10404, "Drama not found");
        return d;
    }

    static JSONArray page(List<?> all, Map<String, String> p) {
        int page = Math.max(1, i(p, "page")), size = i(p, "pageSize") > 0 ? i(p, "pageSize") : 20;
        JSONArray out = new JSONArray();
        for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) out.add(all.get(k));
        return out;
    }

    String media(String kind, int id) {
        return st.baseUrl + "/media/" + kind + "/" + id + ("cover".equals(kind) ? ".png" : ".mp4");
    }

    String money(double price) {
        return String.format("%s %.2f", cat.data.getString("currency"), price);
    }

    int streak(User u) {
        return u.lastCheckInDay >= st.today() - 1 ? u.checkInDays : 0;
    }

    JSONObject balance(User u) {
        return new JSONObject().fluentPut("totalBalances", u.coins + u.bonus).fluentPut("coins", u.coins)
                .fluentPut("bonus", u.bonus).fluentPut("tickets", u.tickets);
    }

    // ---- dramas, episodes, trailers as the beans read them (BeanHomeBanner, Episode, BeanTrailer)

    JSONObject dramaBean(JSONObject d, User u) {
        int id = d.getIntValue("id");
        int collects = 0, views = 0;
        for (User other : st.users.values()) {
            if (other.collected.containsKey(id)) collects++;
            if (other.records.containsKey(id)) views++;
        }
        JSONObject o = new JSONObject();
        o.put("dramaId", id);
        o.put("dramaTitle", d.getString("title"));
        o.put("dramaIntroduction", d.getString("description"));
        o.put("dramaKeywords", d.getString("keywords"));
        o.put("authorName", d.getString("author"));
        o.put("coverImgUrl", media("cover", id));
        o.put("collectCount", d.getIntValue("collects") + collects);
        o.put("viewCounts", d.getIntValue("views") + views);
        o.put("completedStatus", d.getIntValue("episodes") < d.getIntValue("total") ? 1 : 2);
        o.put("updateEpisodeCount", d.getIntValue("episodes"));
        o.put("totalEpisodeCount", d.getIntValue("total"));
        o.put("isCollect", u.collected.containsKey(id) ? 1 : 2);
        o.put("autoUnlock", u.autoUnlock.getOrDefault(id, 3));
        o.put("upcomingLaunchDate", d.getIntValue("upcomingDays") > 0 ? st.startedAt + d.getIntValue("upcomingDays") * Store.DAY : 0);
        long[] record = u.records.get(id);
        if (record != null) {
            o.put("currentPlayEpisodeId", record[0]);
            o.put("currentPlayEpisodeCount", "" + record[0] % 100);
            o.put("lastPlayTime", record[1]);
        } else {
            o.put("currentPlayEpisodeCount", "1");
        }
        return o;
    }

    int likes(int id, JSONObject d) {
        int n = d.getIntValue("likes");
        for (User other : st.users.values()) if (other.likes.contains(id)) n++;
        return n;
    }

    JSONObject episodeBean(JSONObject d, int number, User u) {
        int id = d.getIntValue("id") * 100 + number, price = cat.price(d, number);
        JSONObject e = new JSONObject();
        e.put("dramaId", d.getIntValue("id"));
        e.put("episodeId", id);
        e.put("episodeCount", number);
        e.put("episodeTitle", "EP " + number);
        e.put("episodeIntroduction", d.getString("title") + ", episode " + number);
        e.put("episodeCoverUrl", media("cover", id));
        e.put("videoDownloadUrl", media("video", id));
        e.put("videoWidth", 720);
        e.put("videoHeight", 1280);
        e.put("videoSize", BackendServer.VIDEO.length);
        e.put("currentEpisodeTotalDuration", 60000);
        e.put("likeCount", likes(id, d));
        e.put("isLike", u.likes.contains(id) ? 1 : 2);
        e.put("isFree", price == 0 ? 1 : 2);
        e.put("isUnlock", price == 0 || u.unlocked.contains(id) ? 2 : 1);
        e.put("price", price);
        e.put("currentEpisodePlayTime", u.positions.getOrDefault(id, 0L));
        return e;
    }

    JSONObject trailerBean(JSONObject d, JSONObject t, User u) {
        int id = t.getIntValue("id");
        return new JSONObject().fluentPut("trailerId", id).fluentPut("dramaId", d.getIntValue("id"))
                .fluentPut("trailerTitle", t.getString("title")).fluentPut("trailerIntroduction", t.getString("description"))
                .fluentPut("coverImgUrl", media("cover", id)).fluentPut("videoDownloadUrl", media("video", id))
                .fluentPut("likeCount", likes(id, d)).fluentPut("isLike", u.likes.contains(id) ? 1 : 2);
    }

    JSONArray dramaList(JSONArray ids, User u) {
        JSONArray out = new JSONArray();
        for (int k = 0; k < ids.size(); k++) {
            JSONObject d = cat.drama(ids.getIntValue(k));
            if (d != null) out.add(dramaBean(d, u));
        }
        return out;
    }

    List<JSONObject> records(User u) {
        List<JSONObject> out = new ArrayList<>();
        for (int id : u.records.keySet()) out.add(dramaBean(cat.drama(id), u));
        out.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("lastPlayTime")).reversed());
        return out;
    }

    List<JSONObject> myList(User u) {
        List<Integer> ids = new ArrayList<>(u.collected.keySet());
        ids.sort(Comparator.comparingLong((Integer id) -> u.collected.get(id)).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (int id : ids) out.add(dramaBean(cat.drama(id), u));
        return out;
    }

    List<JSONObject> autoUnlockList(User u) {
        List<JSONObject> out = new ArrayList<>();
        for (Object d : cat.dramas()) {
            JSONObject drama = (JSONObject) d;
            if (u.autoUnlock.getOrDefault(drama.getIntValue("id"), 3) != 1) continue;
            int bought = 0, coins = 0; // what the user has unlocked of it (AutoUnlockAdapter shows both)
            for (int id : u.unlocked) {
                if (id / 100 == drama.getIntValue("id")) {
                    bought++;
                    coins += cat.price(drama, id % 100);
                }
            }
            out.add(dramaBean(drama, u).fluentPut("buyEpisodes", bought).fluentPut("consumeCoins", coins));
        }
        return out;
    }

    List<JSONObject> trailers(User u) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : cat.dramas()) {
            JSONObject d = (JSONObject) o;
            for (Object t : d.getJSONArray("trailers")) {
                out.add(dramaBean(d, u).fluentPut("isTrailer", 1).fluentPut("trailerInfo", trailerBean(d, (JSONObject) t, u)));
            }
        }
        return out;
    }

    List<JSONObject> popular(User u) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : cat.dramas()) {
            JSONObject d = (JSONObject) o;
            out.add(dramaBean(d, u).fluentPut("isTrailer", 1).fluentPut("trailerInfo", trailerBean(d, d.getJSONArray("trailers").getJSONObject(0), u)));
        }
        out.sort(Comparator.comparingInt((JSONObject b) -> b.getIntValue("viewCounts")).reversed());
        return out;
    }

    // ---- endpoints

    JSONObject loginBean(User u, int type) {
        return new JSONObject().fluentPut("token", st.newToken(u)).fluentPut("userId", u.userId).fluentPut("name", u.name)
                .fluentPut("phone", u.phone).fluentPut("email", u.email).fluentPut("avatar", u.avatar).fluentPut("type", type);
    }

    JSONObject noLoginToken(Map<String, String> p) {
        String imei = s(p, "imei");
        if (imei.isEmpty()) throw new ApiError(-10400, "imei is required");
        User u = st.byImei.get(imei);
        if (u == null) {
            u = st.newUser();
            st.byImei.put(imei, u);
        }
        return loginBean(u, u.type);
    }

    /** Phone + password (registers an unknown phone, reply type 2) or a sign-in service's user id in access_token. */
    JSONObject login(Map<String, String> p) {
        boolean phone = p.containsKey("phone");
        String id = phone ? s(p, "cc") + s(p, "phone") : s(p, "access_token");
        if (id.isEmpty() || phone && s(p, "password").isEmpty()) throw new ApiError(-10400, phone ? "Phone number and password are required" : "access_token is required");
        String key = phone ? "phone:" + id : "sns" + i(p, "type") + ":" + id;
        User u = st.byAccount.get(key);
        int type = phone ? 1 : i(p, "type");
        if (u == null) {
            User guest = st.tokens.get(p.get("token"));
            if (guest != null && guest.account == null) {
                u = guest; // the guest's coins, lists and history go with the new account
                st.byImei.values().remove(guest);
            } else {
                u = st.newUser();
            }
            u.account = key;
            st.byAccount.put(key, u);
            if (phone) {
                u.phone = s(p, "phone");
                u.password = s(p, "password");
                u.name = "User " + u.userId;
                type = 2;
            }
        } else if (phone && !u.password.equals(s(p, "password"))) {
            throw new ApiError(-10401, "Wrong phone number or password");
        }
        if (!s(p, "name").isEmpty()) u.name = s(p, "name");
        if (!s(p, "email").isEmpty()) u.email = s(p, "email");
        if (!s(p, "avatar").isEmpty()) u.avatar = s(p, "avatar");
        u.type = type;
        return loginBean(u, type);
    }

    JSONObject upgrade(User u, Map<String, String> p) {
        JSONObject r = new JSONObject(), up = cat.data.getJSONObject("upgrade");
        String version = s(p, "version");
        if (!version.isEmpty() && olderThan(version, up.getString("newVersion"))) r.put("upgrade", up);
        r.put("appActivity", cat.data.getJSONObject("appActivity"));
        r.put("buriedStatus", cat.data.getIntValue("buriedStatus"));
        r.put("helpActivityStatus", cat.data.getJSONObject("help").getBooleanValue("enabled") ? 1 : 2);
        r.put("premiumPacks", premiumPack(u, cat.data.getJSONArray("premiumPacks").getJSONObject(0)));
        return r;
    }

    static boolean olderThan(String version, String latest) {
        String[] a = version.split("\\."), b = latest.split("\\.");
        for (int k = 0; k < Math.max(a.length, b.length); k++) {
            int x = k < a.length && a[k].matches("\\d+") ? Integer.parseInt(a[k]) : 0;
            int y = k < b.length && b[k].matches("\\d+") ? Integer.parseInt(b[k]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    JSONObject home(User u) {
        JSONObject home = cat.data.getJSONObject("home"), r = new JSONObject();
        for (String key : home.keySet()) {
            if (!"dramaTabList".equals(key)) r.put(key, dramaList(home.getJSONArray(key), u));
        }
        JSONArray tabs = new JSONArray();
        for (Object o : home.getJSONArray("dramaTabList")) {
            JSONObject tab = (JSONObject) o;
            tabs.add(new JSONObject().fluentPut("tabTitle", tab.getString("tabTitle")).fluentPut("dramaList", dramaList(tab.getJSONArray("dramaIds"), u)));
        }
        r.put("dramaTabList", tabs);
        r.put("continueWatchingList", records(u));
        return r;
    }

    JSONObject like(User u, Map<String, String> p) {
        int id = i(p, "episodeId"), status = i(p, "status");
        if (cat.dramaOfEpisode(id) == null && cat.trailer(id) == null) throw new ApiError(-10404, "Episode not found");
        if (status != 1 && status != 2) throw new ApiError(-10400, "status must be 1 or 2");
        if (status == 1) u.likes.add(id); else u.likes.remove(id);
        return new JSONObject().fluentPut("likeStatus", status);
    }

    JSONObject collect(User u, Map<String, String> p) {
        int id = drama(p).getIntValue("id"), status = i(p, "status");
        if (status != 1 && status != 2) throw new ApiError(-10400, "status must be 1 or 2");
        if (status == 1) u.collected.put(id, st.now()); else u.collected.remove(id);
        return new JSONObject().fluentPut("collectStatus", status);
    }

    JSONObject episodes(User u, Map<String, String> p) {
        JSONObject d = drama(p), r = dramaBean(d, u);
        JSONArray episodes = new JSONArray(), trailers = new JSONArray();
        for (int n = 1; n <= d.getIntValue("episodes"); n++) episodes.add(episodeBean(d, n, u));
        for (Object t : d.getJSONArray("trailers")) trailers.add(trailerBean(d, (JSONObject) t, u));
        return r.fluentPut("episodeList", episodes).fluentPut("trailerList", trailers);
    }

    Object savePlayback(User u, Map<String, String> p) {
        JSONObject d = drama(p);
        int id = i(p, "episodeId");
        if (cat.dramaOfEpisode(id) == d) {
            u.positions.put(id, l(p, "playPosition"));
            u.records.put(d.getIntValue("id"), new long[]{id, st.now()});
        } else if (cat.trailer(id) == null || cat.trailer(id).getIntValue("dramaId") != d.getIntValue("id")) {
            throw new ApiError(-10404, "Episode not found");
        }
        return null;
    }

    JSONObject movieReward(User u, Map<String, String> p) {
        int id = i(p, "id");
        for (Object o : cat.data.getJSONArray("movieViewing")) {
            JSONObject task = (JSONObject) o;
            if (task.getIntValue("id") != id) continue;
            if (u.movieRewardDays.getOrDefault(id, -1L) == st.today()) throw new ApiError(-10430, "Reward already received today");
            u.movieRewardDays.put(id, st.today());
            st.grantBonus(u, task.getIntValue("bonus"), "Movie-watching task");
            return new JSONObject().fluentPut("bonus", task.getIntValue("bonus"));
        }
        throw new ApiError(-10404, "Task not found");
    }

    Object report(User u, Map<String, String> p) {
        if (s(p, "content").isEmpty()) throw new ApiError(-10400, "Please choose a reason");
        Map<String, String> r = new HashMap<>(p);
        r.remove("token");
        r.put("userId", u.userId);
        st.reports.add(r);
        return null;
    }

    /** Pays with a movie ticket, else bonus, else coins (one of them must cover the price). */
    JSONObject unlock(User u, Map<String, String> p) {
        JSONObject d = drama(p);
        int id = i(p, "episodeId"), auto = i(p, "autoUnlock");
        if (cat.dramaOfEpisode(id) != d) throw new ApiError(-10404, "Episode not found");
        if (auto == 1 || auto == 2) u.autoUnlock.put(d.getIntValue("id"), auto);
        int price = cat.price(d, id % 100);
        if (price > 0 && !u.unlocked.contains(id)) {
            String paid;
            if (u.tickets > 0) {
                u.tickets--;
                paid = "1 ticket";
            } else if (u.bonus >= price) {
                u.bonus -= price;
                paid = price + " bonus";
            } else if (u.coins >= price) {
                u.coins -= price;
                paid = price + " coins";
            } else {
                throw new ApiError(-10442, "Insufficient balance");
            }
            unlocked(u, d, id, paid);
        }
        return balance(u);
    }

    void unlocked(User u, JSONObject d, int id, String paid) {
        u.unlocked.add(id);
        u.unlockHistory.add(0, new JSONObject().fluentPut("title", d.getString("title")).fluentPut("episode", "" + id % 100)
                .fluentPut("bonusNumber", paid).fluentPut("consumptionDate", st.now()));
    }

    JSONObject adInfo(User u) {
        JSONObject ad = cat.data.getJSONObject("ad");
        if (u.adDay != st.today()) u.adsViewed = 0;
        return new JSONObject().fluentPut("adUnitID", ad.getString("adUnitID")).fluentPut("totalAds", ad.getIntValue("totalAds"))
                .fluentPut("adsViewed", u.adsViewed).fluentPut("adStatus", u.adsViewed < ad.getIntValue("totalAds") ? 1 : 2);
    }

    JSONObject adUnlock(User u, Map<String, String> p) {
        JSONObject d = drama(p);
        int id = i(p, "episodeId");
        if (cat.dramaOfEpisode(id) != d) throw new ApiError(-10404, "Episode not found");
        if (adInfo(u).getIntValue("adStatus") != 1) throw new ApiError(-10443, "No ad unlocks left today");
        u.adDay = st.today();
        u.adsViewed++;
        if (!u.unlocked.contains(id)) unlocked(u, d, id, "1 ad");
        return balance(u);
    }

    JSONObject packages(User u) {
        JSONArray refills = new JSONArray(), premium = new JSONArray();
        for (Object o : cat.data.getJSONArray("refills")) {
            JSONObject r = Catalogue.copy((JSONObject) o);
            refills.add(r.fluentPut("currency", cat.data.getString("currency")).fluentPut("priceWithCurrency", money(r.getDoubleValue("price"))));
        }
        for (Object o : cat.data.getJSONArray("premiumPacks")) premium.add(premiumPack(u, (JSONObject) o));
        JSONObject r = new JSONObject().fluentPut("refills", refills).fluentPut("premiumPacks", premium);
        JSONObject gift = Catalogue.copy(cat.data.getJSONObject("giftPack"));
        long end = u.createdAt + gift.getLongValue("offerHours") * 3600 * 1000;
        if (!u.giftPackBought && st.now() < end) {
            r.put("giftPack", gift.fluentPut("offerEndTime", end).fluentPut("currency", cat.data.getString("currency"))
                    .fluentPut("priceWithCurrency", money(gift.getDoubleValue("price"))));
        }
        return r;
    }

    Premium activePremium(User u, JSONObject pack) {
        Premium pr = u.premium.get(pack.getIntValue("rechargeId"));
        return pr != null && st.today() < pr.startDay + pack.getIntValue("totalCount") ? pr : null;
    }

    /** PremiumPackCheckIn: checkInList is empty until bought; checkIn 1 open, 2 claimed, 3 missed; current = today. */
    JSONObject premiumPack(User u, JSONObject pack) {
        JSONObject r = Catalogue.copy(pack).fluentPut("currency", cat.data.getString("currency"))
                .fluentPut("priceWithCurrency", money(pack.getDoubleValue("price")));
        Premium pr = activePremium(u, pack);
        int daily = pack.getIntValue("bonus") / pack.getIntValue("totalCount");
        JSONArray list = new JSONArray();
        for (int k = 0; pr != null && k < pack.getIntValue("totalCount"); k++) {
            long day = pr.startDay + k;
            list.add(new JSONObject().fluentPut("bonus", daily).fluentPut("current", day == st.today())
                    .fluentPut("checkIn", pr.claimedDays.contains(day) ? 2 : day < st.today() ? 3 : 1));
        }
        return r.fluentPut("checkInList", list).fluentPut("obtainedBonus", pr == null ? 0 : pr.claimedDays.size() * daily);
    }

    JSONObject premiumCheckIn(User u, Map<String, String> p) {
        JSONObject pack = cat.pack(i(p, "rechargeId"));
        if (pack == null || !"premium".equals(pack.getString("kind"))) throw new ApiError(-10404, "Premium pack not found");
        Premium pr = activePremium(u, pack);
        if (pr == null) throw new ApiError(-10431, "Premium pack not purchased");
        if (!pr.claimedDays.add(st.today())) throw new ApiError(-10432, "Already checked in today");
        int daily = pack.getIntValue("bonus") / pack.getIntValue("totalCount");
        st.grantBonus(u, daily, pack.getString("descriptionTitle"));
        return new JSONObject().fluentPut("bonus", daily);
    }

    JSONObject rechargeConfirm(User u, Map<String, String> p) {
        JSONObject pack = cat.pack(i(p, "rechargeId"));
        if (pack == null) throw new ApiError(-10404, "Recharge package not found");
        if ("gift".equals(pack.getString("kind")) && !packages(u).containsKey("giftPack")) throw new ApiError(-10405, "This offer is no longer available");
        if ("premium".equals(pack.getString("kind")) && activePremium(u, pack) != null) throw new ApiError(-10406, "This premium pack is already active");
        Store.Order o = st.newOrder(u, pack);
        return balance(u).fluentPut("order_id", o.orderId).fluentPut("checkoutCounterType", st.checkoutCounterType)
                .fluentPut("payUrl", st.checkoutCounterType == 2 ? "" : st.baseUrl + "/cashier/" + o.orderId)
                .fluentPut("price", o.price).fluentPut("currency", cat.data.getString("currency"));
    }

    /** paymentInquiry and google/pay: a paid order of this user answers what it granted; otherwise the given error. */
    JSONObject paidOrder(User u, Map<String, String> p, int code, String message) {
        Store.Order o = st.orders.get(s(p, "order_id"));
        boolean mine = o != null && o.userId.equals(u.userId);
        if (!mine && code == -10450) throw new ApiError(-10404, "Order not found");
        if (!mine || !o.paid) throw new ApiError(code, message);
        return balance(u).fluentPut("coins", o.coins).fluentPut("bonus", o.bonus).fluentPut("order_id", o.orderId)
                .fluentPut("price", o.price).fluentPut("currency", cat.data.getString("currency"));
    }

    Object autoUnlock(User u, Map<String, String> p) {
        int id = drama(p).getIntValue("id"), auto = i(p, "autoUnlock");
        if (auto != 1 && auto != 2) throw new ApiError(-10400, "autoUnlock must be 1 or 2");
        u.autoUnlock.put(id, auto);
        return null;
    }

    JSONObject earnRewards(User u) {
        long today = st.today();
        boolean checkedIn = u.lastCheckInDay == today;
        int streak = streak(u), cycle = cat.data.getJSONArray("checkIn").size();
        int current = checkedIn ? (streak - 1) % cycle : streak % cycle;
        JSONArray checkIns = new JSONArray(), ads = new JSONArray(), movies = new JSONArray();
        for (int k = 0; k < cycle; k++) {
            JSONObject c = cat.data.getJSONArray("checkIn").getJSONObject(k);
            checkIns.add(new JSONObject().fluentPut("bonus", c.getIntValue("bonus")).fluentPut("movieTickets", c.getIntValue("movieTickets"))
                    .fluentPut("date", st.dayStart(today + k - current)).fluentPut("current", k == current)
                    .fluentPut("checkIn", k < current || k == current && checkedIn));
        }
        for (Object o : cat.data.getJSONArray("watchAds")) {
            JSONObject a = (JSONObject) o;
            ads.add(Catalogue.copy(a).fluentPut("adStatus", u.adRewardDays.getOrDefault(a.getIntValue("adId"), -1L) == today));
        }
        for (Object o : cat.data.getJSONArray("movieViewing")) {
            JSONObject m = (JSONObject) o;
            movies.add(Catalogue.copy(m).fluentPut("alreadyWatchedTime", 0)
                    .fluentPut("status", u.movieRewardDays.getOrDefault(m.getIntValue("id"), -1L) == today ? 3 : 1));
        }
        return new JSONObject().fluentPut("email", u.email).fluentPut("bonus", u.bonus).fluentPut("checkIn", checkedIn)
                .fluentPut("checkInDays", streak).fluentPut("checkInList", checkIns).fluentPut("watchAds", ads).fluentPut("movieViewing", movies)
                .fluentPut("loginBonus", cat.data.getIntValue("loginBonus"))
                .fluentPut("loginReward", u.account == null ? 1 : u.loginRewardClaimed ? 3 : 2)
                .fluentPut("newDramaNotificationsBonus", cat.data.getIntValue("newDramaNotificationsBonus"))
                .fluentPut("newDramaNotifications", u.newDramaClaimed ? 3 : u.email.isEmpty() ? 1 : 2);
    }

    /** type 1 daily check-in, 2 login reward, 3 new-drama notifications (needs an email), 4 watch-ad reward (adId). */
    JSONObject checkIn(User u, Map<String, String> p) {
        long today = st.today();
        int bonus, tickets = 0;
        switch (i(p, "type")) {
            case 1: {
                if (u.lastCheckInDay == today) throw new ApiError(-10421, "Already checked in today");
                u.checkInDays = u.lastCheckInDay == today - 1 ? u.checkInDays + 1 : 1;
                u.lastCheckInDay = today;
                JSONArray cycle = cat.data.getJSONArray("checkIn");
                JSONObject c = cycle.getJSONObject((u.checkInDays - 1) % cycle.size());
                bonus = c.getIntValue("bonus");
                tickets = c.getIntValue("movieTickets");
                u.tickets += tickets;
                st.grantBonus(u, bonus, "Daily check-in");
                break;
            }
            case 2:
                if (u.account == null) throw new ApiError(-10422, "Please log in first");
                if (u.loginRewardClaimed) throw new ApiError(-10423, "Login reward already received");
                u.loginRewardClaimed = true;
                st.grantBonus(u, bonus = cat.data.getIntValue("loginBonus"), "Login reward");
                break;
            case 3:
                if (u.email.isEmpty()) throw new ApiError(-10424, "Please add an email first");
                if (u.newDramaClaimed) throw new ApiError(-10425, "Reward already received");
                u.newDramaClaimed = true;
                st.grantBonus(u, bonus = cat.data.getIntValue("newDramaNotificationsBonus"), "New drama notifications");
                break;
            case 4: {
                int adId = i(p, "adId");
                JSONObject ad = null;
                for (Object o : cat.data.getJSONArray("watchAds")) if (((JSONObject) o).getIntValue("adId") == adId) ad = (JSONObject) o;
                if (ad == null) throw new ApiError(-10404, "Ad reward not found");
                if (u.adRewardDays.getOrDefault(adId, -1L) == today) throw new ApiError(-10426, "Ad reward already received today");
                u.adRewardDays.put(adId, today);
                st.grantBonus(u, bonus = ad.getIntValue("bonus"), "Watch ads reward");
                break;
            }
            default:
                throw new ApiError(-10400, "Unknown check-in type");
        }
        return new JSONObject().fluentPut("bonus", bonus).fluentPut("movieTickets", tickets).fluentPut("checkInDays", streak(u));
    }

    JSONObject addEmail(User u, Map<String, String> p) {
        String email = s(p, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(-10400, "Please enter a valid email");
        u.email = email;
        Map<String, String> e = new HashMap<>();
        e.put("userId", u.userId);
        e.put("email", email);
        st.emails.add(e);
        return new JSONObject().fluentPut("bonus", 0).fluentPut("movieTickets", 0).fluentPut("checkInDays", streak(u));
    }

    // ---- help tasks: status 1 no help activity, 2 task without helpers, 3 some helpers, 4 complete (tickets to claim)

    JSONObject help() {
        return cat.data.getJSONObject("help");
    }

    HelpTask task(User u) {
        HelpTask t = u.helpTask;
        if (t == null || t.claimed || st.now() > t.endTime && t.helpers.size() < help().getIntValue("helpQuantity")) {
            t = new HelpTask();
            do {
                StringBuilder code = new StringBuilder("GS");
                for (int k = 0; k < 6; k++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                t.password = code.toString();
            } while (st.helpTasks.containsKey(t.password));
            t.owner = u;
            t.updateTime = st.now();
            t.endTime = t.updateTime + help().getLongValue("hours") * 3600 * 1000;
            st.helpTasks.put(t.password, t);
            u.helpTask = t;
        }
        return t;
    }

    JSONObject myHelp(User u) {
        if (!help().getBooleanValue("enabled")) return new JSONObject().fluentPut("status", 1);
        HelpTask t = task(u);
        int quantity = help().getIntValue("helpQuantity");
        JSONArray helpers = new JSONArray();
        for (User h : t.helpers) helpers.add(new JSONObject().fluentPut("userId", h.userId).fluentPut("userName", h.name).fluentPut("avatar", h.avatar));
        return new JSONObject().fluentPut("status", t.helpers.isEmpty() ? 2 : t.helpers.size() < quantity ? 3 : 4)
                .fluentPut("endTime", t.endTime).fluentPut("updateTime", t.updateTime).fluentPut("helpQuantity", quantity)
                .fluentPut("movieTicketsQuantity", help().getIntValue("movieTickets")).fluentPut("helpList", helpers)
                .fluentPut("shareContent", String.format(help().getString("shareText"), t.password));
    }

    HelpTask helpable(User u, String password) {
        HelpTask t = st.helpTasks.get(password);
        if (t == null) throw new ApiError(-10412, "Invalid share password");
        if (t.owner == u || t.claimed || st.now() > t.endTime || t.helpers.contains(u) || t.helpers.size() >= help().getIntValue("helpQuantity")) {
            throw new ApiError(-10413, "This share password can no longer be used");
        }
        return t;
    }

    JSONObject passwordVerify(User u, Map<String, String> p) {
        Matcher m = PASSWORD.matcher(s(p, "content"));
        if (!m.find()) throw new ApiError(-10412, "Invalid share password");
        return new JSONObject().fluentPut("passwordId", helpable(u, m.group(1)).password);
    }

    Object confirmHelp(User u, Map<String, String> p) {
        HelpTask t = helpable(u, s(p, "passwordId"));
        t.helpers.add(u);
        t.updateTime = st.now();
        return null;
    }

    /** Claims the movie tickets of a complete task and starts the next task. */
    JSONObject receiveHelpTasks(User u) {
        HelpTask t = u.helpTask;
        if (t == null || t.claimed || t.helpers.size() < help().getIntValue("helpQuantity")) throw new ApiError(-10414, "The help task is not complete yet");
        t.claimed = true;
        u.tickets += help().getIntValue("movieTickets");
        t = task(u);
        return new JSONObject().fluentPut("endTime", t.endTime).fluentPut("updateTime", t.updateTime)
                .fluentPut("shareContent", String.format(help().getString("shareText"), t.password));
    }

    Object pushBinding(User u, Map<String, String> p) {
        if (s(p, "pushToken").isEmpty()) throw new ApiError(-10400, "pushToken is required");
        Map<String, String> b = new HashMap<>();
        b.put("userId", u.userId);
        b.put("pushToken", s(p, "pushToken"));
        st.pushBindings.add(b);
        return null;
    }
}
