// Local stand-in for the app's backend: the card game's counters (redo, multipick, emoji, beans,
// guides), favorites from the roll, coins (balance, packs, history, purchase) and the VIP receipt
// check, gifts held and feedback reports.
package com.ralteto.hub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopApi {

    /** Beans granted for one rewarded ad (user/bean op 1). */
    static final int AD_BEANS = 5;
    /** What an accepted VIP receipt adds to each of redo, multipick and emoji. */
    static final int VIP_ALLOWANCE = 10;
    /** Coin records per page of coins/record. */
    static final int PAGE = 20;

    private ShopApi() {
    }

    static void register(HubServer s) {
        s.route("icupid/v1/store/expend", ShopApi::expend);
        s.route("icupid/v1/user/bean", ShopApi::bean);
        s.route("api/v7/interaction/guider", ShopApi::guider);
        s.route("icupid/v1/favorite/somebody", ShopApi::favoriteSomebody);
        s.route("icupid/v1/coins/available", ShopApi::coinsAvailable);
        s.route("icupid/v1/coins/sku", r -> Json.reply(200, "ok", r.store.skus));
        s.route("icupid/v1/coins/record", ShopApi::coinsRecord);
        s.route("icupid/v1/coins/android/buy", ShopApi::coinsBuy);
        s.route("icupid/v1/play/checkpaygoogle", ShopApi::checkPayGoogle);
        s.route("icupid/v1/feedback/send", ShopApi::feedback);
        s.route("icupid/v1/gift/available", ShopApi::giftAvailable);
    }

    /**
     * kind (1 redo, 2 multipick, 3 emoji), quantity -> defaultBean with the count left in data;
     * spends that many, refused (400) when fewer are left.
     */
    private static Object expend(Req r) {
        Store.User u = r.user();
        int kind = r.getInt("kind", 0);
        int quantity = Math.max(1, r.getInt("quantity", 1));
        int left = kind == 1 ? u.redo : kind == 2 ? u.multipick : kind == 3 ? u.emoji : -1;
        if (left < 0) {
            return Json.reply(400, "Unknown kind", null);
        }
        if (left < quantity) {
            return Json.reply(400, "None left", String.valueOf(left));
        }
        left -= quantity;
        if (kind == 1) {
            u.redo = left;
        } else if (kind == 2) {
            u.multipick = left;
        } else {
            u.emoji = left;
        }
        return Json.reply(200, "ok", String.valueOf(left));
    }

    /**
     * op (1 add: a rewarded ad, 2 spend one), kind -> BaseBean<OpBean{num,total}>. VIP users spend
     * nothing; a spend with no beans left is refused (400).
     */
    private static Object bean(Req r) {
        Store.User u = r.user();
        int op = r.getInt("op", 0);
        int num;
        if (op == 1) {
            num = AD_BEANS;
        } else if (op == 2) {
            if (u.vip == 0 && u.bean <= 0) {
                return Json.reply(400, "Not enough beans", opBean(0, u.bean));
            }
            num = u.vip == 0 ? -1 : 0;
        } else {
            return Json.reply(400, "Unknown op", null);
        }
        u.bean += num;
        return Json.reply(200, "ok", opBean(num, u.bean));
    }

    private static Map<String, Object> opBean(int num, int total) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("num", num);
        m.put("total", total);
        return m;
    }

    /** step -> BaseBean<String>; records the guide step the user finished (kept as User.guider). */
    private static Object guider(Req r) {
        Store.User u = r.user();
        u.guider = Math.max(u.guider, r.getInt("step", 0));
        return Json.reply(200, "ok", String.valueOf(u.guider));
    }

    /**
     * fid, status (1 favorite, 2 no longer) -> BaseBean<ContentBean> (no data); the mark is a like
     * of that user (Store.likes, as favorite/content kind 1), shown as isfav.
     */
    private static Object favoriteSomebody(Req r) {
        Store.User u = r.user();
        String fid = r.get("fid", "");
        if (!r.store.users.containsKey(fid) || fid.equals(u.uid)) {
            return Json.reply(404, "No such user", null);
        }
        r.store.likes.removeIf(l -> l.from.equals(u.uid) && l.to.equals(fid));
        if (r.getInt("status", 0) == 1) {
            Store.Like l = new Store.Like();
            l.from = u.uid;
            l.to = fid;
            r.store.likes.add(l);
        }
        return Json.ok();
    }

    /** The user's coin balance: the sum of their records (kind 1 adds, others spend). */
    static int coins(Store store, String uid) {
        int sum = 0;
        for (Store.CoinRecord c : store.coinRecords.getOrDefault(uid, Collections.emptyList())) {
            sum += c.kind == 1 ? c.quantity : -c.quantity;
        }
        return sum;
    }

    /** -> BaseBean<CoinAvailBean{count,withdraw}> with the balance; nothing is withdrawable. */
    private static Object coinsAvailable(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", coins(r.store, r.user().uid));
        m.put("withdraw", 0);
        return Json.reply(200, "ok", m);
    }

    /** page (from 1) -> BaseBean<ArrayList<CoinRecordBean>>, newest first, PAGE a page. */
    private static Object coinsRecord(Req r) {
        List<Store.CoinRecord> all = new ArrayList<>(r.store.coinRecords.getOrDefault(r.user().uid, Collections.emptyList()));
        Collections.reverse(all);
        int from = Math.max(0, (r.getInt("page", 1) - 1) * PAGE);
        return Json.reply(200, "ok", all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    /**
     * purchasetoken, tid, sku, quantity, dollar, local, currency -> BaseBean<String> with the new
     * balance; adds the pack's coins (as the server lists them) as a top-up record. Refused (400)
     * unless the receipt check accepts (HubServer.acceptReceipts) and the pack is on sale.
     */
    private static Object coinsBuy(Req r) {
        Store.User u = r.user();
        if (!HubServer.acceptReceipts || r.get("purchasetoken", "").isEmpty()) {
            return Json.reply(400, "The purchase could not be verified", null);
        }
        for (Store.Sku s : r.store.skus) {
            if (s.sku.equals(r.get("sku"))) {
                Store.CoinRecord c = new Store.CoinRecord();
                c.ctime = (int) (System.currentTimeMillis() / 1000);
                c.type = 10;
                c.kind = 1;
                c.quantity = s.quantity;
                r.store.coinRecords.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(c);
                return Json.reply(200, "ok", String.valueOf(coins(r.store, u.uid)));
            }
        }
        return Json.reply(400, "No such coin pack", null);
    }

    /**
     * subscriptionid, utoken, source -> BaseBean<CheckPayBean{emoji,multipick,redo,realvip,msg}>.
     * An accepted receipt (HubServer.acceptReceipts) makes the user VIP and adds VIP_ALLOWANCE to
     * each counter; msg is "ok" then, else the reason (code 400, counters as they are).
     */
    private static Object checkPayGoogle(Req r) {
        Store.User u = r.user();
        boolean ok = HubServer.acceptReceipts && !r.get("subscriptionid", "").isEmpty()
                && !r.get("utoken", "").isEmpty();
        if (ok) {
            u.vip = 1;
            u.redo += VIP_ALLOWANCE;
            u.multipick += VIP_ALLOWANCE;
            u.emoji += VIP_ALLOWANCE;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("emoji", String.valueOf(u.emoji));
        m.put("multipick", String.valueOf(u.multipick));
        m.put("redo", String.valueOf(u.redo));
        m.put("realvip", String.valueOf(u.vip));
        m.put("msg", ok ? "ok" : "The receipt could not be verified");
        return Json.reply(ok ? 200 : 400, ok ? "ok" : "The receipt could not be verified", m);
    }

    /** content -> defaultBean (read by the app as plain text); stores the report. */
    private static Object feedback(Req r) {
        Store.User u = r.userOrNull();
        r.store.feedback.computeIfAbsent(u == null ? "" : u.uid, k -> new ArrayList<>()).add(r.get("content", ""));
        return Json.ok();
    }

    /** -> GiftAvailBean{count} (bare): the roses the user holds. */
    private static Object giftAvailable(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", "ok");
        m.put("count", r.store.roses.getOrDefault(r.user().uid, 0));
        return m;
    }
}
