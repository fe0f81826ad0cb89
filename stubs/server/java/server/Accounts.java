// Stands in for the backend's user, verification-code, money and task services (the SMS gateway prints the code it would send).
package server;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import server.ReplacementServer.Fail;

/** Users with their orders, ledger, withdrawals, real-name record, gold and shares; captchas and SMS codes. */
class Accounts {
    private static final long DAY = 24 * 3600 * 1000L;
    /** Digits 0-9 as 3x5 bitmaps, row by row, for the captcha image. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    static class User {
        long id;
        String mobile = "", nickName, avatar = "", token;
        int sex, gold;
        long inviter, created = System.currentTimeMillis();
        JSONObject wx;
        boolean recorded;
        final Set<String> bindings = new HashSet<>(), favourites = new HashSet<>();
        final Set<Long> tasks = new HashSet<>();
        final List<JSONObject> orders = new ArrayList<>(), ledger = new ArrayList<>(), withdrawals = new ArrayList<>();
    }

    private final JSONObject data;
    private final Catalog catalog;
    private final SecureRandom random = new SecureRandom();
    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();     // mobile/actionType -> {code, expiry}
    private final Map<String, Long> lastSent = new HashMap<>();       // mobile/actionType -> time of its last code
    private final Map<Long, String> captchas = new HashMap<>();       // sk -> answer
    private final Map<String, byte[]> uploads = new HashMap<>();      // image name -> uploaded bytes
    final Set<String> shares = new HashSet<>();                       // share ids handed out
    final List<JSONObject> events = new ArrayList<>();                // actions and trade reports

    Accounts(JSONObject data, Catalog catalog) {
        this.data = data;
        this.catalog = catalog;
        for (JSONObject seed : data.getJSONArray("users").toJavaList(JSONObject.class)) {
            User u = create(seed.getString("mobile"), seed.getString("nickName"));
            u.sex = seed.getIntValue("sex");
            u.wx = seed.getJSONObject("wx");
            if (seed.getBooleanValue("noOrders")) {  // an account that has not ordered yet
                u.orders.clear();
                u.ledger.clear();
            }
        }
    }

    // ---- verification codes

    /** captcha: a fresh 4-digit code drawn as a PNG, kept under sk until one SMS request uses it. */
    JSONObject captcha() {
        String answer = String.format("%04d", random.nextInt(10000));
        long sk = Math.abs(random.nextLong() % 1_000_000_000L);
        captchas.put(sk, answer);
        int s = 6;
        BufferedImage img = new BufferedImage(17 * s, 7 * s, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int d = (x - s) / (4 * s), col = (x - s) % (4 * s) / s, row = (y - s) / s;
                boolean ink = x >= s && y >= s && d < 4 && col < 3 && row < 5 && DIGITS[answer.charAt(d) - '0'].charAt(row * 3 + col) == '1';
                img.setRGB(x, y, ink ? 0x1A237E : 0xE8EAF6);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("ignored", false);
        o.put("sk", sk);
        o.put("imgStr", Base64.getEncoder().encodeToString(ReplacementServer.png(img)));
        return o;
    }

    String captchaAnswer(long sk) {
        return captchas.get(sk);
    }

    /**
     * smscode and mvcode: a 6-digit code for (mobile, actionType), valid 10 minutes, printed by the SMS gateway stand-in.
     * A captcha that comes along must match (and is used up); without one, (mobile, actionType) gets one code a minute.
     */
    void sendCode(String mobile, int actionType, long sk, String captcha) {
        checkMobile(mobile);
        long now = System.currentTimeMillis();
        if (!captcha.isEmpty()) {
            if (!captcha.equals(captchas.remove(sk))) {
                throw new Fail(400, "图形验证码错误");
            }
        } else if (now - lastSent.getOrDefault(mobile + "/" + actionType, 0L) < 60_000) {
            throw new Fail(400, "验证码发送太频繁，请稍后再试");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile + "/" + actionType, new String[]{code, "" + (now + 10 * 60_000)});
        lastSent.put(mobile + "/" + actionType, now);
        System.out.println("SMS " + mobile + " " + code);
    }

    String pendingCode(String mobile, int actionType) {
        String[] code = codes.get(mobile + "/" + actionType);
        return code == null ? null : code[0];
    }

    /** A code is good once: the right one for (mobile, actionType), unexpired, is used up; a wrong one is refused. */
    private void useCode(String mobile, int actionType, String code) {
        String[] sent = codes.get(mobile + "/" + actionType);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw new Fail(400, "验证码已失效，请重新获取");
        }
        if (!sent[0].equals(code)) {
            throw new Fail(400, "验证码错误");
        }
        codes.remove(mobile + "/" + actionType);
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new Fail(400, "手机号格式不正确");
        }
    }

    // ---- users

    private User create(String mobile, String nickName) {
        User u = new User();
        u.id = 10000 + users.size() + 1;
        u.mobile = mobile;
        u.nickName = nickName;
        users.put(u.id, u);
        seedOrders(u);
        return u;
    }

    User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    /** The user whose token the request carries, or null. */
    User find(ReplacementServer.Req r) {
        String token = r.str("token");
        return users.values().stream().filter(u -> !token.isEmpty() && token.equals(u.token)).findFirst().orElse(null);
    }

    /** The user whose token the request carries; 401 without one. */
    User user(ReplacementServer.Req r) {
        User u = find(r);
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    private JSONObject signIn(User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        u.token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        return userJson(u);
    }

    JSONObject userJson(User u) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.id);
        o.put("token", u.token);
        o.put("tmpToken", false);
        o.put("mobile", u.mobile);
        o.put("nickName", u.nickName);
        o.put("sex", u.sex);
        o.put("avatar", u.avatar);
        o.put("inviteCode", inviteCode(u));
        o.put("wxBound", u.wx != null);
        o.put("qqBound", u.bindings.stream().anyMatch(b -> b.startsWith("3:")));
        o.put("wbBond", u.bindings.stream().anyMatch(b -> b.startsWith("4:")));
        o.put("createTime", time(u.created));
        return o;
    }

    private static String inviteCode(User u) {
        return "QD" + u.id;
    }

    /** register: the register code (actionType 1) for a phone no user has; an invite code must be some user's. */
    JSONObject register(String mobile, String vcode, String invite) {
        checkMobile(mobile);
        if (byMobile(mobile) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        User inviter = inviter(invite);
        useCode(mobile, 1, vcode);
        User u = create(mobile, "用户" + mobile.substring(7));
        u.inviter = inviter == null ? 0 : inviter.id;
        return signIn(u);
    }

    /** An invite code names the user it belongs to; none gives null, an unknown one is refused. */
    private User inviter(String invite) {
        User inviter = users.values().stream().filter(u -> inviteCode(u).equalsIgnoreCase(invite)).findFirst().orElse(null);
        if (!invite.isEmpty() && inviter == null) {
            throw new Fail(400, "邀请码无效");
        }
        return inviter;
    }

    /**
     * login: the login code (actionType 2) of a registered phone; an unknown phone is refused (register first).
     * An invite code makes its user the inviter of one who has none yet.
     */
    JSONObject login(String mobile, String vcode, String invite) {
        checkMobile(mobile);
        User u = byMobile(mobile);
        if (u == null) {
            throw new Fail(400, "该手机号未注册，请先注册");
        }
        User inviter = inviter(invite);
        useCode(mobile, 2, vcode);
        if (inviter != null && inviter != u && u.inviter == 0) {
            u.inviter = inviter.id;
        }
        return signIn(u);
    }

    /** tplogin: the user bound to (domain, authData), made on first sight (1 WeChat, 3 QQ, 4 Weibo). */
    JSONObject thirdPartyLogin(int domain, String authData) {
        String key = domain + ":" + authData;
        if (authData.isEmpty() || domain < 1) {
            throw new Fail(400, "授权信息无效");
        }
        User u = users.values().stream().filter(x -> x.bindings.contains(key)).findFirst().orElse(null);
        if (u == null) {
            u = create("", (domain == 1 ? "微信用户" : domain == 3 ? "QQ用户" : "微博用户") + Math.abs(key.hashCode() % 10000));
            bind(u, domain, authData);
        }
        return signIn(u);
    }

    /** tpbind: binds a third-party identity that no other user holds; WeChat (1) also becomes the withdrawal account. */
    void bind(User u, int domain, String authData) {
        String key = domain + ":" + authData;
        if (users.values().stream().anyMatch(x -> x != u && x.bindings.contains(key))) {
            throw new Fail(400, "该账号已绑定其他用户");
        }
        u.bindings.add(key);
        if (domain == 1) {
            u.wx = new JSONObject();
            u.wx.put("nickname", u.nickName);
            u.wx.put("headimgurl", "$BASE/img/wx" + u.id + ".png");
        }
    }

    /** profile: stores the fields given: a non-blank nickname, sex 1 or 2, a valid phone no other user has. */
    JSONObject profile(User u, ReplacementServer.Req r) {
        if (r.params.containsKey("nickName") && (r.str("nickName").isEmpty() || r.str("nickName").length() > 20)) {
            throw new Fail(400, "昵称需为1-20个字");
        }
        if (r.params.containsKey("sex") && r.num("sex", 0) != 1 && r.num("sex", 0) != 2) {
            throw new Fail(400, "性别无效");
        }
        if (r.params.containsKey("mobile")) {
            checkMobile(r.str("mobile"));
            User other = byMobile(r.str("mobile"));
            if (other != null && other != u) {
                throw new Fail(400, "该手机号已注册");
            }
            u.mobile = r.str("mobile");
        }
        if (r.params.containsKey("nickName")) {
            u.nickName = r.str("nickName");
        }
        u.sex = r.params.containsKey("sex") ? (int) r.num("sex", 0) : u.sex;
        return userJson(u);
    }

    /** avatar: stores the uploaded imgFile and serves it back at the user's avatar URL. */
    JSONObject avatar(User u, byte[] image) {
        if (image == null || image.length == 0) {
            throw new Fail(400, "请选择头像图片");
        }
        String name = "avatar" + u.id + "_" + uploads.size();
        uploads.put(name, image);
        u.avatar = "$BASE/img/" + name + ".png";
        return userJson(u);
    }

    byte[] upload(String name) {
        return uploads.get(name);
    }

    // ---- orders, ledger, withdrawals

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * Every new user gets the data file's orderSeed orders, counted back from now. A settled order (type 4, matched 1)
     * has its rebate, and any red packet, in the ledger as income.
     */
    private void seedOrders(User u) {
        for (JSONObject seed : data.getJSONArray("orderSeed").toJavaList(JSONObject.class)) {
            long created = u.created - seed.getIntValue("daysAgo") * DAY;
            JSONObject order = order(catalog.goods(seed.getString("goods")), seed.getIntValue("type"), seed.getIntValue("matched"), created);
            order.put("hbAmount", seed.getDoubleValue("hb"));
            if (seed.getIntValue("type") == 4 && seed.getIntValue("daysAgo") >= 5) {
                order.put("settleDate", time(created + 5 * DAY));
                order.put("userSettleTime", time(created + 15 * DAY));
            }
            u.orders.add(order);
            if (seed.getIntValue("type") == 4 && seed.getIntValue("matched") == 1) {
                ledger(u, 1, "订单返利 " + order.getString("itemTitle"), order.getDoubleValue("userShareFee"), created + 15 * DAY);
                if (seed.getDoubleValue("hb") > 0) {
                    ledger(u, 1, "红包奖励", seed.getDoubleValue("hb"), created + 15 * DAY);
                }
            }
        }
        u.ledger.sort((a, b) -> b.getString("insertTime").compareTo(a.getString("insertTime")));
    }

    /** An order of goods g: type 4 normal (matched 1 rebated, 0 pending), 3 expired, 5 refunded. */
    JSONObject order(JSONObject g, int type, int matched, long created) {
        JSONObject o = new JSONObject(true);
        o.put("tradeNo", "T" + created + g.getString("id"));
        o.put("numIid", g.getString("id"));
        o.put("itemTitle", g.getString("title"));
        o.put("itemSource", g.getIntValue("source"));
        o.put("pictUrl", "$BASE/img/g" + g.getString("id") + ".png");
        o.put("payAmt", Catalog.money(Catalog.sellPrice(g)));
        o.put("userShareFee", Catalog.money(g.getDoubleValue("ecr")));
        o.put("shopType", Catalog.shopType(g));
        o.put("type", type);
        o.put("matched", matched);
        o.put("createTime", time(created));
        o.put("insertTime", time(created));
        return o;
    }

    private void ledger(User u, int type, String desp, double amount, long when) {
        JSONObject row = new JSONObject(true);
        row.put("id", u.ledger.size() + 1);
        row.put("type", type);
        row.put("desp", desp);
        row.put("amount", (amount > 0 ? "+" : "") + Catalog.money(amount));
        row.put("insertTime", time(when));
        u.ledger.add(0, row);
    }

    double balance(User u) {
        return Math.round(u.ledger.stream().mapToDouble(row -> row.getDoubleValue("amount")).sum() * 100) / 100.0;
    }

    private static <T> JSONObject page(List<T> rows, long page) {
        JSONObject o = new JSONObject(true);
        o.put("page", Math.max(page, 1));
        o.put("dataList", rows.stream().skip((Math.max(page, 1) - 1) * Catalog.PAGE_SIZE).limit(Catalog.PAGE_SIZE).collect(Collectors.toList()));
        return o;
    }

    /** orders/new: the orders of a type (4 also by matched), newest first, paged. */
    JSONObject orders(User u, long type, long matched, long pageNo) {
        return page(ofType(u, type, matched).sorted((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")))
                .collect(Collectors.toList()), pageNo);
    }

    /** The orders of a type, 4 also by matched: the lists of orders/new, counted by orders/outline. */
    private static Stream<JSONObject> ofType(User u, long type, long matched) {
        return u.orders.stream().filter(o -> o.getIntValue("type") == type && (type != 4 || o.getIntValue("matched") == matched));
    }

    /** orders/outline: the counts of the same lists. */
    JSONObject outline(User u) {
        JSONObject o = new JSONObject(true);
        o.put("completeNum", ofType(u, 4, 1).count());
        o.put("processingNum", ofType(u, 4, 0).count());
        o.put("expiredNum", ofType(u, 3, 0).count());
        o.put("refundNum", ofType(u, 5, 0).count());
        return o;
    }

    /** bop/list: the ledger, type 0 all, 1 income, 2 withdrawals, paged. */
    JSONObject ledgerPage(User u, long type, long page) {
        return page(u.ledger.stream().filter(row -> type == 0 || row.getIntValue("type") == type).collect(Collectors.toList()), page);
    }

    JSONObject withdrawals(User u, long page) {
        return page(u.withdrawals, page);
    }

    /** widthdraw/info and asset/detail: the user with the assets counted from the ledger, orders, gold and invitees. */
    JSONObject assets(User u) {
        JSONObject o = userJson(u);
        JSONObject asset = new JSONObject(true);
        double total = u.ledger.stream().filter(r -> r.getIntValue("type") == 1).mapToDouble(r -> r.getDoubleValue("amount")).sum();
        double coming = u.orders.stream().filter(r -> r.getIntValue("type") == 4 && r.getIntValue("matched") == 0)
                .mapToDouble(r -> r.getDoubleValue("userShareFee")).sum();
        double last = u.ledger.stream().filter(r -> r.getIntValue("type") == 1).mapToDouble(r -> r.getDoubleValue("amount")).findFirst().orElse(0);
        List<User> invitees = users.values().stream().filter(x -> x.inviter == u.id).collect(Collectors.toList());
        asset.put("userId", u.id);
        asset.put("totalIncome", total);
        asset.put("remainIncome", balance(u));
        asset.put("lastIncome", last);
        asset.put("willIncome", coming);
        asset.put("totalIncomeString", Catalog.money(total));
        asset.put("remainIncomeString", Catalog.money(balance(u)));
        asset.put("lastIncomeString", Catalog.money(last));
        asset.put("willIncomeString", Catalog.money(coming));
        asset.put("totalIncomeGold", u.gold);
        asset.put("remainIncomeGold", u.gold);
        asset.put("apprenticeCount", invitees.size());
        asset.put("apprenticeOrderCount", invitees.stream().mapToInt(x -> x.orders.size()).sum());
        o.put("asset", asset);
        JSONObject wrapper = new JSONObject(true);
        wrapper.put("user", o);
        return wrapper;
    }

    /** getWxUserByWxUserId: the bound WeChat account; refused when none is bound. */
    JSONObject wxUser(User u) {
        if (u.wx == null) {
            throw new Fail(400, "未绑定微信");
        }
        return u.wx;
    }

    /**
     * record/import: the mvcode (actionType 5) of the phone, a name of 2-20 Chinese characters or letters, and an
     * 18-digit ID card number whose last character is its ISO 7064 check digit.
     */
    String importRecord(User u, ReplacementServer.Req r) {
        String name = r.str("name"), id = r.str("acct").toUpperCase(), mobile = r.str("mobile");
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}|[A-Za-z ]{2,20}")) {
            throw new Fail(400, "姓名输入有误");
        }
        if (!id.matches("\\d{17}[\\dX]") || id.charAt(17) != "10X98765432".charAt(checkSum(id) % 11)) {
            throw new Fail(400, "身份证号输入有误");
        }
        checkMobile(mobile);
        useCode(mobile, 5, r.str("verifyCode"));
        u.recorded = true;
        return "备案成功";
    }

    private static int checkSum(String id) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return sum;
    }

    /** widthdraw/apply: needs the real-name record and 0 < amount <= balance; writes a withdrawal and a negative ledger row. */
    String withdraw(User u, long amount) {
        if (!u.recorded) {
            throw new Fail(400, "请先完成实名信息备案");
        }
        if (amount <= 0) {
            throw new Fail(400, "提现金额无效");
        }
        if (amount > balance(u)) {
            throw new Fail(400, "余额不足，可提现" + Catalog.money(balance(u)) + "元");
        }
        long now = System.currentTimeMillis();
        JSONObject row = new JSONObject(true);
        row.put("id", u.withdrawals.size() + 1);
        row.put("amount", Catalog.money(amount));
        row.put("hbStatus", "审核中");
        row.put("hbSendTime", time(now));
        row.put("account", u.wx != null ? "微信零钱" : "账户余额");
        u.withdrawals.add(0, row);
        ledger(u, 2, "提现", -amount, now);
        return "提现申请已提交，预计1-3个工作日到账";
    }

    // ---- tasks, shares, reports

    /** gold/client/report: a task of the data file credits its gold once per user; a second report is refused. */
    ReplacementServer.Reply task(User u, long taskId) {
        JSONObject task = data.getJSONArray("tasks").toJavaList(JSONObject.class).stream()
                .filter(t -> t.getLongValue("id") == taskId).findFirst().orElseThrow(() -> new Fail(400, "任务不存在"));
        if (!u.tasks.add(taskId)) {
            throw new Fail(400, "任务奖励已领取");
        }
        u.gold += task.getIntValue("gold");
        return new ReplacementServer.Reply(Boolean.TRUE, "获得" + task.getIntValue("gold") + "金币");
    }

    /** The share id of (user, goods): the same one each time, kept so /api/share/rp knows it. */
    String shareId(User u, JSONObject g) {
        String sid = "s" + u.id + "i" + g.getString("id");
        shares.add(sid);
        return sid;
    }

    String shareUrl(User u, JSONObject g) {
        // https: the share page (SharActivity) takes the QR code's link from "https" onwards
        return "https://$HOST/page/item/item.html?itemId=" + g.getString("id") + "&source=" + g.getString("source") + "&sid=" + shareId(u, g);
    }

    /** share/rp: accepts a report of a known share id. */
    String reportShare(String sid) {
        if (!shares.contains(sid)) {
            throw new Fail(400, "分享记录不存在");
        }
        return "分享成功，感谢推荐！";
    }

    /** Records an action or trade report, with the user when the request carries one. */
    JSONObject event(ReplacementServer.Req r, String kind) {
        JSONObject event = new JSONObject(true);
        event.putAll(r.params);
        event.remove("token");
        event.put("kind", kind);
        event.put("time", time(System.currentTimeMillis()));
        User u = find(r);
        if (u != null) {
            event.put("userId", u.id);
        }
        events.add(event);
        return event;
    }

    /**
     * trade/report: phase v answers the item's click URL (carrying the user's share id when logged in); phase p with a
     * payId adds a pending order for the item to the user's orders, once per payId.
     */
    JSONObject trade(ReplacementServer.Req r) {
        event(r, "trade");
        JSONObject reply = new JSONObject();
        String itemId = r.str("itemId");
        JSONObject g = catalog.find(itemId);
        if (g == null) {
            return reply;
        }
        User u = find(r);
        if ("v".equals(r.str("phase"))) {
            reply.put("clickUrl", u != null ? shareUrl(u, g) : "$BASE/page/item/item.html?itemId=" + itemId + "&source=" + g.getString("source"));
        } else if ("p".equals(r.str("phase")) && u != null && !r.str("payId").isEmpty()
                && u.orders.stream().noneMatch(o -> r.str("payId").equals(o.getString("payId")))) {
            JSONObject order = order(g, 4, 0, System.currentTimeMillis());
            order.put("payId", r.str("payId"));
            order.put("hbAmount", 0);
            u.orders.add(order);
        }
        return reply;
    }
}
