// Stands in for the backend's goods and content service: goods, categories, search, hot words and the data file's content.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/** Goods and categories from data.json, searched, filtered, sorted and paged; hot words counted from the searches. */
class Catalog {
    static final int PAGE_SIZE = 10;
    private static final String[] SHOPS = {"", "淘宝", "拼多多", "京东", "", "", "", "唯品会"};

    final JSONObject data;
    final List<JSONObject> goods;
    final List<JSONObject> categories;
    /** Search counts per keyword: seeded from hotWords, raised by every first-page keyword search. */
    final Map<String, Integer> searches = new LinkedHashMap<>();

    Catalog(JSONObject data) {
        this.data = data;
        goods = data.getJSONArray("goods").toJavaList(JSONObject.class);
        categories = data.getJSONArray("categories").toJavaList(JSONObject.class);
        for (JSONObject word : data.getJSONArray("hotWords").toJavaList(JSONObject.class)) {
            searches.put(word.getString("kw"), word.getIntValue("count"));
        }
        // the same tabs drive the home config's tab bar and the app config's nav config (pcode)
        data.getJSONObject("home").put("tabs", data.get("tabs"));
        data.getJSONObject("appConfig").getJSONObject("conf").put("tabs", data.get("tabs"));
    }

    /** The goods of that id, or null. */
    JSONObject find(String id) {
        for (JSONObject g : goods) {
            if (g.getString("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    JSONObject goods(String id) {
        JSONObject g = find(id);
        if (g == null) {
            throw new ReplacementServer.Fail(400, "商品不存在");
        }
        return g;
    }

    static double sellPrice(JSONObject g) {
        return g.getDoubleValue("price") - g.getDoubleValue("coupon");
    }

    static String shopType(JSONObject g) {
        return g.getBooleanValue("tmall") ? "天猫" : SHOPS[g.getIntValue("source")];
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A goods record as the app's ProductItem reads it. */
    static JSONObject item(JSONObject g) {
        JSONObject o = new JSONObject(true);
        double coupon = g.getDoubleValue("coupon");
        o.put("id", g.getLong("id"));
        o.put("title", g.getString("title"));
        o.put("source", g.getIntValue("source"));
        o.put("cateId", g.getIntValue("cate"));
        o.put("spePictUrl", "$BASE/img/g" + g.getString("id") + ".png");
        o.put("newPub", g.getBooleanValue("newPub"));
        o.put("fs", g.getIntValue("fs"));
        // 1 coupon and original price, 2 a discount (VIP.com), 3 a fixed price
        o.put("saleType", coupon > 0 ? 1 : g.getIntValue("source") == 7 ? 2 : 3);
        o.put("couponValue", coupon);
        o.put("sellPrice", money(sellPrice(g)));
        o.put("origPrice", money(g.getDoubleValue("price")));
        o.put("userType", g.getBooleanValue("tmall") ? 1 : 0);
        o.put("ecr", money(g.getDoubleValue("ecr")));
        o.put("shopTitle", g.getString("shop"));
        o.put("volume", g.getIntValue("volume"));
        o.put("jdOwner", g.getBooleanValue("jdOwner"));
        o.put("pubTime", g.getString("pub"));
        return o;
    }

    JSONObject category(int id) {
        for (JSONObject c : categories) {
            if (c.getIntValue("id") == id) {
                return c;
            }
        }
        return null;
    }

    /** The goods' leaf category and its parent: a category filter matches either. */
    private boolean inCategory(JSONObject g, long cateId) {
        JSONObject leaf = category(g.getIntValue("cate"));
        return leaf != null && (leaf.getIntValue("id") == cateId || leaf.getIntValue("parentCateId") == cateId);
    }

    private String searchText(JSONObject g) {
        StringBuilder text = new StringBuilder(g.getString("title")).append(' ').append(g.getString("shop"));
        for (JSONObject c = category(g.getIntValue("cate")); c != null; c = category(c.getIntValue("parentCateId"))) {
            text.append(' ').append(c.getString("name"));
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * byKw and byCatId alike: keyword (every term in the title, shop or category names; none: all), source (0 all),
     * cateId/parentCateId/subCateId, withCoupon, tmallShop, fs, jdOwner, minPrice/maxPrice on the price after coupon;
     * sorted by sortType; paged by the attach cursor, else pageNo/pageSize. The last page has fewer than pageSize items
     * and an empty attach.
     */
    JSONObject query(ReplacementServer.Req r) {
        String keyword = !r.str("keyword").isEmpty() ? r.str("keyword") : !r.str("kw").isEmpty() ? r.str("kw") : r.str("q");
        int size = (int) Math.min(Math.max(r.num("pageSize", PAGE_SIZE), 1), 50);
        int offset = (int) Math.max(r.num("pageNo", 1) - 1, 0) * size;
        if (!r.str("attach").isEmpty()) {
            try {
                offset = Integer.parseInt(new String(Base64.getDecoder().decode(r.str("attach")), StandardCharsets.UTF_8).substring(5));
            } catch (RuntimeException e) {
                throw new ReplacementServer.Fail(400, "attach无效");
            }
        }
        // a category whose goods are a query of their own (the JD 9.9 page's, a price band's) answers that query
        JSONObject named = category((int) r.num("cateId", 0));
        if (named != null && !("cateId=" + named.getString("id")).equals(named.getString("itemQryParams"))) {
            r.params.remove("cateId");
            for (String pair : named.getString("itemQryParams").split("&")) {
                r.params.put(pair.split("=")[0], pair.split("=")[1]);
            }
        }
        List<JSONObject> found = new ArrayList<>();
        if (!keyword.isEmpty() && offset == 0) {
            searches.merge(keyword, 1, Integer::sum);
        }
        long source = r.num("source", 0);
        double min = r.num("minPrice", 0), max = r.num("maxPrice", 0);
        String[] terms = keyword.toLowerCase(Locale.ROOT).split("\\s+");
        next:
        for (JSONObject g : goods) {
            for (String key : new String[]{"cateId", "parentCateId", "subCateId"}) {
                if (r.num(key, 0) > 0 && !inCategory(g, r.num(key, 0))) {
                    continue next;
                }
            }
            String text = searchText(g);
            for (String term : terms) {
                if (!text.contains(term)) {
                    continue next;
                }
            }
            double price = sellPrice(g);
            if ((source > 0 && g.getIntValue("source") != source) || (r.flag("withCoupon") && g.getDoubleValue("coupon") <= 0)
                    || (r.flag("tmallShop") && !g.getBooleanValue("tmall")) || (r.flag("fs") && g.getIntValue("fs") != 1)
                    || (r.flag("jdOwner") && !g.getBooleanValue("jdOwner")) || (min > 0 && price < min) || (max > 0 && price > max)) {
                continue;
            }
            found.add(g);
        }
        found.sort(sorting((int) r.num("sortType", 0)));
        JSONObject page = new JSONObject(true);
        page.put("pageNo", offset / size + 1);
        page.put("pageSize", size);
        page.put("total", found.size());
        page.put("attach", offset + size < found.size()
                ? Base64.getEncoder().encodeToString(("next:" + (offset + size)).getBytes(StandardCharsets.UTF_8)) : "");
        page.put("dataList", found.stream().skip(offset).limit(size).map(Catalog::item).collect(Collectors.toList()));
        return page;
    }

    /** sortType: 0 and 1 the data file's order, 2 volume, 3 price ascending, 4 price descending, 5 newest, 6 rebate. */
    private static Comparator<JSONObject> sorting(int sortType) {
        switch (sortType) {
            case 2: return Comparator.comparingInt((JSONObject g) -> g.getIntValue("volume")).reversed();
            case 3: return Comparator.comparingDouble(Catalog::sellPrice);
            case 4: return Comparator.comparingDouble(Catalog::sellPrice).reversed();
            case 5: return Comparator.comparing((JSONObject g) -> g.getString("pub")).reversed();
            case 6: return Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue("ecr")).reversed();
            default: return (a, b) -> 0;
        }
    }

    /** details: the item and up to 6 others of the same parent category, best sellers first. */
    JSONObject details(String itemId) {
        JSONObject g = goods(itemId);
        int parent = category(g.getIntValue("cate")).getIntValue("parentCateId");
        JSONObject o = new JSONObject(true);
        o.put("itemInfo", item(g));
        o.put("recommendInfo", goods.stream().filter(other -> other != g && inCategory(other, parent))
                .sorted(sorting(2)).limit(6).map(Catalog::item).collect(Collectors.toList()));
        return o;
    }

    private static JSONObject cateItem(JSONObject c) {
        JSONObject o = (JSONObject) c.clone();
        o.put("icon", "$BASE/img/c" + c.getString("id") + ".png");
        return o;
    }

    /** cate/list: the top-level categories shown on the home tab (status 1). */
    List<JSONObject> topCategories() {
        return categories.stream().filter(c -> c.getIntValue("status") == 1).map(Catalog::cateItem).collect(Collectors.toList());
    }

    /** cate/subset: the children of parentCateId, with the parent's background colour. */
    JSONObject subset(ReplacementServer.Req r) {
        long parent = r.num("parentCateId", r.num("cateId", -1));
        if (parent < 0) {
            throw new ReplacementServer.Fail(400, "缺少parentCateId");
        }
        JSONObject o = new JSONObject(true);
        JSONObject p = category((int) parent);
        o.put("bgColor", p != null && p.containsKey("bgColor") ? p.getString("bgColor") : "#FFFFFF");
        o.put("list", children(parent));
        return o;
    }

    private List<JSONObject> children(long parent) {
        return categories.stream().filter(c -> c.getIntValue("parentCateId") == parent).map(Catalog::cateItem).collect(Collectors.toList());
    }

    /** cate/cateSubcateData: each top-level category with its children, for the classify tab. */
    List<JSONObject> tree() {
        List<JSONObject> tree = new ArrayList<>();
        for (JSONObject top : topCategories()) {
            JSONObject node = new JSONObject(true);
            node.put("cate", top);
            node.put("subCates", children(top.getLongValue("id")));
            tree.add(node);
        }
        return tree;
    }

    /** hotkws: the 10 most searched keywords; the first is the search box's hint (stress). */
    List<JSONObject> hotKeywords() {
        List<JSONObject> words = new ArrayList<>();
        searches.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10).forEach(e -> {
            JSONObject w = new JSONObject(true);
            w.put("kw", e.getKey());
            w.put("stress", words.isEmpty());
            words.add(w);
        });
        return words;
    }

    /** /sug: up to 10 [word, count]: searched keywords starting with the prefix, then goods titles containing it. */
    JSONObject suggest(String prefix) {
        Map<String, String> words = new LinkedHashMap<>();
        if (!prefix.isEmpty()) {
            searches.entrySet().stream().filter(e -> e.getKey().startsWith(prefix))
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(e -> words.put(e.getKey(), "" + e.getValue()));
            goods.stream().filter(g -> g.getString("title").contains(prefix)).forEach(g -> words.putIfAbsent(g.getString("title"), g.getString("volume")));
        }
        JSONArray result = new JSONArray();
        words.entrySet().stream().limit(10).forEach(e -> result.add(new String[]{e.getKey(), e.getValue()}));
        JSONObject o = new JSONObject();
        o.put("result", result);
        return o;
    }

    /** pyq materials: the goods of one shop source (0 all) that have share material, paged; an empty page is code 1. */
    List<JSONObject> materials(long source, long pageNo, long pageSize) {
        long size = Math.max(pageSize, 1);
        List<JSONObject> page = data.getJSONArray("materials").toJavaList(JSONObject.class).stream()
                .filter(m -> source == 0 || goods(m.getString("goods")).getIntValue("source") == source)
                .skip(Math.max(pageNo - 1, 0) * size).limit(size).map(this::material).collect(Collectors.toList());
        if (page.isEmpty()) {
            throw new ReplacementServer.Fail(1, "没有更多数据了");
        }
        return page;
    }

    private JSONObject material(JSONObject m) {
        JSONObject o = item(goods(m.getString("goods")));
        o.put("id", m.getString("goods"));
        o.put("content", m.getString("content"));
        List<String> imgs = new ArrayList<>();
        for (int i = 1; i <= m.getIntValue("pics"); i++) {
            imgs.add("$BASE/img/g" + m.getString("goods") + "_" + i + ".png");
        }
        o.put("imgs", imgs);
        // HotGoodsFragment opens the url parameter as it stands, so it is not encoded and comes last
        o.put("act", "native://openinnr?source=" + o.get("source") + "&url=$BASE/page/item/item.html?itemId=" + o.get("id"));
        return o;
    }

    /** confv50/disc: the discovery banners and one page of its items. */
    JSONObject discovery(long page) {
        JSONObject disc = data.getJSONObject("discovery");
        JSONObject o = new JSONObject(true);
        o.put("banner", disc.get("banner"));
        o.put("items", disc.getJSONArray("items").stream().skip((Math.max(page, 1) - 1) * PAGE_SIZE).limit(PAGE_SIZE).collect(Collectors.toList()));
        return o;
    }

    /** lpcps/items: the life-service items of one platform. */
    List<Object> lifeItems(long pfId) {
        return data.getJSONArray("life").stream().filter(i -> ((JSONObject) i).getLongValue("pfId") == pfId).collect(Collectors.toList());
    }
}
