// Stands in for the backend's API routing: each path the app's AppApi calls, with the parameters it sends.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import server.Accounts.User;
import server.ReplacementServer.Reply;
import server.ReplacementServer.Route;

/** The path table: UrlUtil's 14 constant paths and AppApi's literal ones. 401 where a user is needed. */
final class Routes {
    private Routes() {
    }

    static void register(ReplacementServer server) {
        Accounts acc = server.accounts;
        Catalog cat = server.catalog;
        Map<String, Route> r = server.routes;

        // app and home config, content from the data file
        r.put("/api/app/conf", q -> cat.data.get("appConfig"));
        r.put("/api/app/confv50/index", q -> cat.data.get("home"));
        r.put("/api/app/confv50/disc", q -> cat.discovery(q.num("page", 1)));
        r.put("/api/gs/getMultiSortData", q -> cat.data.get("multiSort"));
        r.put("/api/gs/hotkws/new", q -> cat.data.get("hotPictures"));
        r.put("/api/lpcps/items", q -> cat.lifeItems(q.num("pfId", 0)));
        r.put("/api/share/pyq/source", q -> cat.data.get("pyqSources"));

        // goods and categories
        r.put("/api/gs/cate/list", q -> cat.topCategories());
        r.put("/api/gs/cate/subset", cat::subset);
        r.put("/api/gs/cate/cateSubcateData", q -> cat.tree());
        r.put("/api/gs/item/byKw", q -> cat.query(q));
        r.put("/api/gs/item/byCatId", q -> cat.query(q));
        r.put("/api/gs/details", q -> cat.details(q.str("itemId")));
        r.put("/api/gs/hotkws", q -> cat.hotKeywords());
        r.put("/api/share/pyq/materials/bySource", q -> cat.materials(q.num("source", 0), q.num("pageNo", 1), q.num("pageSize", Catalog.PAGE_SIZE)));

        // account
        r.put("/api/user/captcha", q -> acc.captcha());
        r.put("/api/user/smscode", q -> {
            acc.sendCode(q.str("mobile"), (int) q.num("actionType", 0), q.num("sk", 0), q.str("captcha"));
            return new Reply(null, "验证码已发送");
        });
        r.put("/api/user/register", q -> new Reply(acc.register(q.str("mobile"), q.str("vcode"), q.str("inviteCode")), "注册成功"));
        r.put("/api/user/login", q -> new Reply(acc.login(q.str("mobile"), q.str("vcode"), q.str("inviteCode")), "登录成功"));
        r.put("/api/user/tplogin", q -> acc.thirdPartyLogin((int) q.num("domain", 0), q.str("authData")));
        r.put("/api/user/tpbind", q -> {
            acc.bind(acc.user(q), (int) q.num("domain", 0), q.str("authData"));
            return new Reply(null, "绑定成功");
        });
        r.put("/api/user/logout", q -> {
            acc.user(q).token = null;
            return new Reply(null, "已退出登录");
        });
        r.put("/api/user/profile", q -> acc.profile(acc.user(q), q));
        r.put("/api/user/avatar", q -> acc.avatar(acc.user(q), q.files.get("imgFile")));
        r.put("/api/user/asset/detail", q -> acc.assets(acc.user(q)).get("user"));
        r.put("/api/user/fav", q -> {
            User u = acc.user(q);
            cat.goods(q.str("itemId"));
            return new Reply(null, u.favourites.add(q.str("itemId")) ? "收藏成功" : "已收藏");
        });

        // orders, ledger, withdrawal
        r.put("/api/prom/item/orders/new", q -> acc.orders(acc.user(q), q.num("type", 4), q.num("matched", 0), q.num("pageNo", 1)));
        r.put("/api/prom/item/orders/outline", q -> acc.outline(acc.user(q)));
        r.put("/api/trade/bop/list", q -> acc.ledgerPage(acc.user(q), q.num("type", 0), q.num("page", 1)));
        r.put("/api/trade/widthdraw/info", q -> acc.assets(acc.user(q)));
        r.put("/api/trade/getWxUserByWxUserId", q -> acc.wxUser(acc.user(q)));
        r.put("/api/trade/widthdraw/list", q -> acc.withdrawals(acc.user(q), q.num("page", 1)));
        r.put("/api/trade/record/check", q -> {
            JSONObject o = new JSONObject();
            o.put("needRecord", !acc.user(q).recorded);
            return o;
        });
        r.put("/api/user/mvcode/v50", q -> {
            acc.user(q);
            acc.sendCode(q.str("mobile"), (int) q.num("actionType", 5), 0, "");
            return "验证码已发送";
        });
        r.put("/api/trade/record/import", q -> acc.importRecord(acc.user(q), q));
        r.put("/api/trade/widthdraw/apply", q -> acc.withdraw(acc.user(q), q.num("amount", 0)));

        // tasks, sharing, reports
        r.put("/api/gold/client/report", q -> acc.task(acc.user(q), q.num("taskId", 0)));
        r.put("/api/share/pyq/queryItemSid", q -> {
            User u = acc.user(q);
            JSONObject g = cat.goods(q.str("itemId"));
            JSONObject o = new JSONObject();
            o.put("sid", acc.shareId(u, g));
            o.put("shareUrl", acc.shareUrl(u, g));
            return o;
        });
        r.put("/api/share/pyq/getPyqCopyText", q -> {
            User u = acc.user(q);
            JSONObject g = cat.goods(q.str("itemId"));
            return g.getString("title") + "\n【原价】¥" + Catalog.money(g.getDoubleValue("price"))
                    + "\n【券后价】¥" + Catalog.money(Catalog.sellPrice(g)) + "\n【下单链接】" + acc.shareUrl(u, g);
        });
        r.put("/api/prom/getTbkPwd", q -> {
            JSONObject g = cat.goods(q.str("itemId"));
            String pwd = "￥" + Long.toString(Math.abs((g.getString("id") + "/" + q.str("token")).hashCode()), 36).toUpperCase() + "￥";
            JSONObject o = new JSONObject();
            o.put("tbkPwd", pwd);
            o.put("copyCode", g.getString("title") + "\n券后¥" + Catalog.money(Catalog.sellPrice(g)) + "\n复制这条信息" + pwd + "，打开【手机淘宝】即可查看");
            return o;
        });
        r.put("/api/share/rp", q -> new Reply(null, acc.reportShare(q.str("sid"))));
        r.put("/api/stat/action", q -> new Reply(null, "已记录 " + acc.event(q, "action").getString("item")));
        r.put("/api/trade/report", acc::trade);
    }
}
