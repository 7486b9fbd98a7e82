// Stand-in for the shop's backend server (not available): in-process JDK HttpServer on 127.0.0.1:8765, state in memory.
package com.norbenex.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopBackend {
    static final String[] ADDRESS_FIELDS = {"address", "tag", "provName", "cityName", "countyName", "linkman", "mobile", "postCode"};
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static HttpServer server;
    private static JsonObject db;
    private static JsonArray addresses;
    private static final Map<Integer, JsonObject> products = new TreeMap<>(), shops = new HashMap<>();
    private static final Set<Integer> collected = new HashSet<>();
    private static int cartCount, nextAddressId;

    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    public static synchronized void start() {
        if (server != null) return;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
            load();
            s.createContext("/", ShopBackend::handle);
            s.start();
            server = s;
        } catch (BindException e) {
            // another class loader in this JVM already serves the port
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** JSON object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static void load() throws IOException {
        // "red.png" in the data file becomes a full URL served by "img/"
        String text = new String(ShopBackend.class.getResourceAsStream("shop.json").readAllBytes(), UTF_8)
                .replaceAll("\"(\\w+\\.png)\"", "\"http://127.0.0.1:8765/img/$1\"");
        db = new JsonParser().parse(text).getAsJsonObject();
        addresses = db.getAsJsonArray("addresses");
        nextAddressId = addresses.size() + 1;
        for (JsonElement e : db.getAsJsonArray("shops")) shops.put(e.getAsJsonObject().get("shopId").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : db.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            int id = p.get("productId").getAsInt();
            for (Map.Entry<String, JsonElement> d : db.getAsJsonObject("defaults").entrySet())
                if (!p.has(d.getKey())) p.add(d.getKey(), d.getValue());
            JsonElement name = p.get("productName"), sub = p.get("subTitle"), pic = pic(p);
            p.addProperty("detail", "<h3>" + name.getAsString() + "</h3><p>" + sub.getAsString() + "</p>");
            if (!p.has("skuList")) {
                p.add("skuList", new JsonArray());
                p.getAsJsonArray("skuList").add(obj("skuId", id * 10 + 1, "specParam", "默认", "stock", 99,
                        "salePrice", p.get("salePrice"), "originalPrice", p.get("originalPrice"), "priceTag", p.get("priceTag")));
            }
            p.add("productShare", obj("title", name, "description", sub, "imageUrl", pic));
            JsonObject shop = shops.get(p.get("shopId").getAsInt());
            shop.addProperty("productNum", shop.get("productNum").getAsInt() + 1);
            products.put(id, p);
        }
    }

    private static JsonElement pic(JsonObject p) {
        return p.getAsJsonArray("bannerList").get(0).getAsJsonObject().get("picUrl");
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    private static void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1), type = "image/png";
        String body = new String(x.getRequestBody().readAllBytes(), UTF_8);
        byte[] out = null;
        if (path.matches("img/\\w+\\.png")) {
            InputStream in = ShopBackend.class.getResourceAsStream(path);
            if (in != null) out = in.readAllBytes();
        } else {
            Map<String, String> q = form(x.getRequestURI().getRawQuery());
            if (!path.equals("cart/v1/add")) q.putAll(form(body));
            type = "application/json; charset=utf-8";
            try {
                JsonElement data = route(path, q, body);
                if (data != null) out = obj("code", 200, "message", "success", "data", data).toString().getBytes(UTF_8);
            } catch (RuntimeException e) {
                out = obj("code", 500, "message", e instanceof Fail ? e.getMessage() : "参数错误").toString().getBytes(UTF_8);
            }
        }
        if (out == null) x.sendResponseHeaders(404, -1);
        else {
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
        }
        x.close();
    }

    private static <T> T known(T value, String message) {
        if (value == null) throw new Fail(message);
        return value;
    }

    private static JsonObject address(Map<String, String> q) {
        int id = Integer.parseInt(q.get("addressId"));
        for (JsonElement a : addresses) if (a.getAsJsonObject().get("addressId").getAsInt() == id) return a.getAsJsonObject();
        throw new Fail("地址不存在");
    }

    private static void makeDefault(JsonObject a) {
        for (JsonElement o : addresses) o.getAsJsonObject().addProperty("defaultShow", o == a ? 0 : 1);
    }

    // {totalPage, data: goods cells of products[from, to) whose key (if given) equals value}
    private static JsonObject cells(int totalPage, int from, int to, String key, int value) {
        List<JsonObject> all = new ArrayList<>(products.values());
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(to, all.size()); i++) {
            JsonObject p = all.get(i);
            if (key == null || p.get(key).getAsInt() == value)
                list.add(obj("productId", p.get("productId"), "productName", p.get("productName"), "salePrice", p.get("salePrice"), "picUrl", pic(p)));
        }
        return obj("totalPage", totalPage, "data", list);
    }

    private static int num(Map<String, String> q, String key) {
        return Integer.parseInt(q.get(key));
    }

    private static JsonElement route(String path, Map<String, String> q, String body) {
        switch (path) {
            case "up/upgrade":
                return db.get("upgrade");
            case "cart/v1/cartCount":
                return new JsonPrimitive(cartCount);
            case "cart/v1/add": {
                JsonObject b = new JsonParser().parse(body).getAsJsonObject();
                known(products.get(b.get("productId").getAsInt()), "商品不存在");
                int count = b.get("count").getAsInt();
                if (count < 1) throw new Fail("商品数量不能小于1");
                return new JsonPrimitive(cartCount += count);
            }
            case "index/queryCarousel": {
                JsonObject ads = db.getAsJsonObject("ads");
                String type = q.get("type");
                return type != null && ads.has(type) ? ads.get(type) : new JsonArray();
            }
            case "index/recommend": {
                int page = num(q, "page");
                return cells((products.size() + 3) / 4, page * 4 - 4, page * 4, null, 0);
            }
            case "index/tags":
                return db.get("tags");
            case "index/tagGoods":
                return cells(1, 0, products.size(), "cateId", num(q, "cateId"));
            case "goods/info": {
                JsonObject p = known(products.get(num(q, "productId")), "商品不存在").deepCopy();
                p.addProperty("collect", collected.contains(p.get("productId").getAsInt()) ? 1 : 0);
                if (p.get("saleType").getAsInt() == 1) {
                    long now = System.currentTimeMillis();
                    p.addProperty("saleStartTimeStamp", now + p.get("startHours").getAsLong() * 3600_000);
                    p.addProperty("saleEndTimeStamp", now + p.get("endHours").getAsLong() * 3600_000);
                }
                p.add("shopDTO", shops.get(p.get("shopId").getAsInt()));
                return p;
            }
            case "goods/collect": {
                int id = num(q, "productId");
                known(products.get(id), "商品不存在");
                if ("1".equals(q.get("type"))) collected.add(id);
                else collected.remove(id);
                return JsonNull.INSTANCE;
            }
            case "shop/info": {
                int id = num(q, "shopId");
                JsonObject s = known(shops.get(id), "店铺不存在").deepCopy();
                s.add("goods", cells(1, 0, products.size(), "shopId", id).get("data"));
                return s;
            }
            case "address/list":
                return addresses;
            case "address/add":
            case "address/update": {
                JsonObject a;
                if (path.equals("address/add")) {
                    addresses.add(a = obj("addressId", nextAddressId++));
                } else a = address(q);
                for (String k : ADDRESS_FIELDS) if (q.containsKey(k)) a.addProperty(k, q.get(k));
                // an update without defaultShow keeps the current setting
                String d = q.getOrDefault("defaultShow", a.has("defaultShow") ? null : "1");
                if ("0".equals(d)) makeDefault(a);
                else if (d != null) a.addProperty("defaultShow", 1);
                return a.get("addressId");
            }
            case "address/default":
                makeDefault(address(q));
                return JsonNull.INSTANCE;
            case "address/delete":
                addresses.remove(address(q));
                return JsonNull.INSTANCE;
        }
        return null;
    }
}
