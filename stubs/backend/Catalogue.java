// Backend stand-in: the catalogue of the app's backend (dramas, episodes, trailers, prices, home sections,
// recharge packages, rewards), read from stubs/backend/catalogue.json or the class path resource backend/catalogue.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Catalogue {
    public final JSONObject data;

    public Catalogue() {
        try {
            Path file = Paths.get("stubs/backend/catalogue.json");
            String text;
            if (Files.exists(file)) {
                text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            } else {
                try (InputStream in = Catalogue.class.getResourceAsStream("/backend/catalogue.json")) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            data = JSON.parseObject(text);
        } catch (Exception e) {
            throw new IllegalStateException("backend catalogue not found", e);
        }
    }

    static JSONObject copy(JSONObject o) {
        return o.clone();
    }

    public JSONArray dramas() {
        return data.getJSONArray("dramas");
    }

    public JSONObject drama(int id) {
        for (int i = 0; i < dramas().size(); i++) {
            if (dramas().getJSONObject(i).getIntValue("id") == id) return dramas().getJSONObject(i);
        }
        return null;
    }

    /** The drama an episode id (dramaId * 100 + number) belongs to, or null. */
    public JSONObject dramaOfEpisode(int episodeId) {
        JSONObject d = drama(episodeId / 100);
        int n = episodeId % 100;
        return d != null && n >= 1 && n <= d.getIntValue("episodes") ? d : null;
    }

    /** The trailer with this id, with "dramaId" added, or null. */
    public JSONObject trailer(int trailerId) {
        for (int i = 0; i < dramas().size(); i++) {
            JSONArray ts = dramas().getJSONObject(i).getJSONArray("trailers");
            for (int j = 0; j < ts.size(); j++) {
                if (ts.getJSONObject(j).getIntValue("id") == trailerId) {
                    return copy(ts.getJSONObject(j)).fluentPut("dramaId", dramas().getJSONObject(i).getIntValue("id"));
                }
            }
        }
        return null;
    }

    public int price(JSONObject drama, int number) {
        if (number <= drama.getIntValue("free")) return 0;
        JSONObject prices = drama.getJSONObject("prices");
        return prices != null && prices.containsKey("" + number) ? prices.getIntValue("" + number) : drama.getIntValue("price");
    }

    /** A refill, the gift pack or a premium pack by recharge id, with "kind" added, or null. */
    public JSONObject pack(int rechargeId) {
        JSONArray all = new JSONArray();
        for (Object o : data.getJSONArray("refills")) all.add(copy((JSONObject) o).fluentPut("kind", "refill"));
        for (Object o : data.getJSONArray("premiumPacks")) all.add(copy((JSONObject) o).fluentPut("kind", "premium"));
        all.add(copy(data.getJSONObject("giftPack")).fluentPut("kind", "gift"));
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getIntValue("rechargeId") == rechargeId) return all.getJSONObject(i);
        }
        return null;
    }
}
