// Test/run replacement for the app's backend: coins, daily sign-in, tasks, scratch cards and withdrawals.
package stubserver;

import static stubserver.StubServer.m;
import static stubserver.StubServer.money;
import static stubserver.StubServer.ok;

import stubserver.StubServer.Fail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class WelfareHandlers {
    /** Coins for the 1st..7th day of a sign-in streak (then it starts over). */
    static final int[] SIGN_COINS = {50, 80, 100, 120, 150, 180, 300};
    static final int BILL_UP_COIN = 100, NEW_USER_COIN = 3000, COINS_PER_YUAN = 10000;
    /** {id, group (0 newbie, 1 daily, 2 invite), title, describe, coin, gives a scratch card}. */
    static final Object[][] MISSIONS = {
            {1, 0, "绑定手机号", "绑定手机号，账号更安全", 1000, false},
            {2, 0, "绑定微信", "绑定微信，提现更方便", 1000, false},
            {3, 0, "完成首次记账", "记下你的第一笔账", 0, true},
            {4, 1, "每日记账", "今天记一笔账", 100, false},
            {5, 1, "每日签到", "今天完成签到", 50, false},
            {6, 1, "看视频领金币", "观看一段视频", 200, false},
            {7, 2, "邀请1位好友", "1位好友填写你的邀请码", 2000, false},
            {8, 2, "邀请3位好友", "累计3位好友填写你的邀请码", 6000, false}};
    /** {product_id, coin, rmb, name, subhead}; product 1 can be withdrawn once per user. */
    static final Object[][] PRODUCTS = {
            {1, 3000, "0.30", "0.3元", "新人专享"}, {2, 100000, "10.00", "10元", ""}, {3, 300000, "30.00", "30元", ""}, {4, 500000, "50.00", "50元", ""}};
    static final int[] CARD_PRIZES = {100, 100, 200, 200, 500, 1000};

    static void register(StubServer s) {
        s.route("GET /api/bill/coin", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> detail = new ArrayList<>();
            for (Store.CoinLog l : u.coinLog) detail.add(m("coin", l.coin, "name", l.name, "create_time", l.at.format(StubServer.TIME)));
            return ok(m("coin", u.coin, "today", today(s, u), "rmb", rmb(u.coin), "total", u.total, "detail", detail));
        });
        s.route("POST /api/bill/coin", r -> increase(s, r));
        s.route("GET /api/activate/mission", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> newbie = new ArrayList<>(), daily = new ArrayList<>();
            for (Object[] ms : MISSIONS) {
                if ((Integer) ms[1] == 0) newbie.add(missionJson(s, u, ms));
                if ((Integer) ms[1] == 1) daily.add(missionJson(s, u, ms));
            }
            return ok(Arrays.asList(m("summary", "新手任务", "missions", newbie), m("summary", "每日任务", "missions", daily)));
        });
        s.route("POST /api/activate/mission/receive", r -> {
            Store.User u = r.user();
            Object[] ms = mission(r.i("mission_id"));
            if (ms == null || (Integer) ms[0] == 6) throw new Fail(101, "任务不存在");
            int status = status(s, u, ms);
            if (status == 3) throw new Fail(101, "奖励已领取");
            if (status == 1) throw new Fail(101, "任务还没有完成");
            u.claimed.add(key(s, ms));
            Map<String, Object> card = null;
            if ((Boolean) ms[5]) card = cardJson(newCard(s, u));
            else addCoins(s, u, (Integer) ms[4], (String) ms[2]);
            u.lastClaim = new int[]{(Integer) ms[0], (Integer) ms[4], (int) s.today().toEpochDay(), 0};
            return ok(m("ggcard", card), "领取成功");
        });
        s.route("GET /api/bill/v2/coin/signup", r -> {
            Store.User u = r.user();
            // The calendar page shows today as signed: opening it signs the day in if the hub has not.
            if (!u.signins.containsKey(s.today())) signIn(s, u);
            return signInCalendar(s, u);
        });
        s.route("POST /api/bill/v3/coin/signup", r -> {
            Store.User u = r.user();
            LocalDate t = s.today();
            if (u.signins.containsKey(t)) throw new Fail(101, "今天已经签到过");
            Map<String, Object> card = signIn(s, u);
            return ok(Arrays.asList(m("wallet", m("coin", u.coin, "today", today(s, u), "total", u.total),
                    "signup", m("today_coin", u.signins.get(t)[0], "tomorrow_coin", SIGN_COINS[streak(u, t) % 7]), "ggcard", card)), "签到成功");
        });
        s.route("POST /api/bill/coin/signup_pro", r -> ok(m("coin", doubleSignIn(s, r.user())), "翻倍成功"));
        s.route("POST /api/bill/coin/bill_up_pro", r -> {
            Store.User u = r.user();
            String today = "@" + s.today();
            if (!u.claimed.contains("bill_up" + today)) throw new Fail(101, "请先领取记账奖励");
            if (!u.claimed.add("bill_up_pro" + today)) throw new Fail(101, "今日记账奖励已翻倍");
            addCoins(s, u, BILL_UP_COIN, "记账奖励翻倍");
            return ok(m("coin", BILL_UP_COIN), "翻倍成功");
        });
        s.route("GET /api/bill/v3/coin/ggcard", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            // Opened cards stay in the list with their prize; unopened ones vanish when they expire.
            for (Store.Card c : u.cards) if (c.isOpen == 1 || !LocalDate.parse(c.expire).isBefore(s.today())) list.add(cardJson(c));
            return ok(list);
        });
        s.route("GET /api/bill/v3/coin/ggcard_open", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Card c : u.cards) if (c.isOpen == 1) list.add(cardJson(c));
            return ok(list);
        });
        s.route("POST /api/bill/v3/coin/ggcard", r -> {
            Store.User u = r.user();
            for (Store.Card c : u.cards) {
                if (c.id == r.i("card_id") && c.isOpen == 0 && !LocalDate.parse(c.expire).isBefore(s.today())) {
                    c.isOpen = 1;
                    c.updateTime = s.now();
                    if (c.coin > 0) addCoins(s, u, c.coin, "刮刮卡奖励");
                    return ok(cardJson(c), c.coin > 0 ? "恭喜获得" + c.coin + "金币" : "谢谢参与");
                }
            }
            throw new Fail(101, "刮刮卡不存在或已刮开");
        });
        s.route("GET /api/bill/order/product", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> products = new ArrayList<>();
            boolean selected = false;
            for (Object[] p : PRODUCTS) {
                if ((Integer) p[0] == 1 && u.newbieWithdrawn) continue;
                products.add(m("coin", p[1], "is_select", selected ? 0 : 1, "product_id", p[0], "name", p[3], "subhead", p[4], "rmb", p[2]));
                selected = true;
            }
            return ok(m("p_types", Arrays.asList(m("is_select", 1, "name", "微信", "type_name", "wx", "icon", s.img("pay_wechat"))),
                    "products", products, "wallet", m("coin", (float) u.coin, "today", today(s, u), "total", u.total),
                    "intro", "1. " + COINS_PER_YUAN + "金币可兑换1元。\n2. 提现到已绑定的微信，新人专享档每人限一次。\n3. 提现审核需要1-3个工作日。"));
        });
        s.route("POST /api/v4/coin/withdrawal", r -> {
            Store.User u = r.user();
            Object[] p = null;
            for (Object[] x : PRODUCTS) if ((Integer) x[0] == r.i("product_id")) p = x;
            if (p == null) throw new Fail(101, "请选择提现金额");
            if (!"wx".equals(r.s("type_name"))) throw new Fail(101, "不支持的提现方式");
            if (u.unionid.isEmpty()) throw new Fail(101, "请先绑定微信");
            boolean newbie = (Integer) p[0] == 1;
            if (newbie && u.newbieWithdrawn) throw new Fail(101, "新人专享每人只能提现一次");
            if (u.coin < (Integer) p[1]) throw new Fail(101, "金币不足");
            if (newbie) u.newbieWithdrawn = true;
            addCoins(s, u, -(Integer) p[1], "提现");
            int status = newbie ? 2 : 1;
            long at = LocalDateTime.now(s.clock).atZone(ZoneId.systemDefault()).toEpochSecond();
            u.withdrawals.add(0, m("coin", p[1], "create_time", (int) at, "status", status, "rmb", p[2], "name", "微信提现" + p[3]));
            return ok(m("status", status), "提现申请已提交");
        });
        s.route("GET /api/bill/order/out", r -> ok(r.user().withdrawals));
    }

    static void addCoins(StubServer s, Store.User u, int coin, String name) {
        u.coin += coin;
        if (coin > 0) u.total += coin;
        u.coinLog.add(0, new Store.CoinLog(coin, name, LocalDateTime.now(s.clock)));
    }

    static int today(StubServer s, Store.User u) {
        int sum = 0;
        for (Store.CoinLog l : u.coinLog) if (l.coin > 0 && l.at.toLocalDate().equals(s.today())) sum += l.coin;
        return sum;
    }

    static String rmb(int coin) {
        return money(BigDecimal.valueOf(coin).divide(BigDecimal.valueOf(COINS_PER_YUAN)));
    }

    /** POST /api/bill/coin: grants coins of a kind, each under its own rule; answers {coin granted, count = balance, today}. */
    static Object increase(StubServer s, StubServer.Req r) {
        Store.User u = r.user();
        String today = "@" + s.today();
        int granted;
        switch (r.s("coin_type")) {
            case "newuser":
                if (u.phone.isEmpty() && u.unionid.isEmpty()) throw new Fail(102, "未绑定手机号或者微信");
                if (u.newUserTaken) throw new Fail(202, "您已经领取过新人红包");
                if (u.createDate.isBefore(s.today().minusDays(7))) throw new Fail(204, "不符合领奖条件");
                u.newUserTaken = true;
                granted = NEW_USER_COIN;
                addCoins(s, u, granted, "新人红包");
                break;
            case "signup":
            case "signup_pro":
                granted = doubleSignIn(s, u);
                break;
            case "video":
                Object[] ms = mission(r.i("coin_id"));
                if (ms == null || (Integer) ms[0] != 6) throw new Fail(101, "视频任务不存在");
                if (!u.claimed.add(key(s, ms))) throw new Fail(101, "今日视频奖励已领取");
                granted = (Integer) ms[4];
                addCoins(s, u, granted, "视频奖励");
                break;
            case "bill_up":
                if (!u.claimed.contains("billed" + today)) throw new Fail(101, "今天还没有记账");
                if (!u.claimed.add("bill_up" + today)) throw new Fail(101, "今日记账奖励已领取");
                granted = BILL_UP_COIN;
                addCoins(s, u, granted, "记账奖励");
                break;
            case "free_pro":
                int[] last = u.lastClaim;
                if (last == null || last[2] != s.today().toEpochDay() || last[3] == 1 || last[1] <= 0) throw new Fail(101, "没有可以翻倍的奖励");
                last[3] = 1;
                granted = last[1];
                addCoins(s, u, granted, "任务奖励翻倍");
                break;
            default:
                throw new Fail(101, "不支持的金币类型");
        }
        return ok(m("coin", granted, "count", u.coin, "today", today(s, u)), "领取成功");
    }

    /** Signs today in with the streak's coins; the 3rd day of each week of the streak also gives a card. */
    static Map<String, Object> signIn(StubServer s, Store.User u) {
        LocalDate t = s.today();
        int streak = streak(u, t.minusDays(1)) + 1, coin = SIGN_COINS[(streak - 1) % 7];
        u.signins.put(t, new int[]{coin, 0});
        addCoins(s, u, coin, "签到奖励");
        return streak % 7 == 3 ? cardJson(newCard(s, u)) : null;
    }

    static int doubleSignIn(StubServer s, Store.User u) {
        int[] day = u.signins.get(s.today());
        if (day == null) throw new Fail(101, "今天还没有签到");
        if (day[1] == 1) throw new Fail(101, "今天已经翻倍过了");
        day[1] = 1;
        addCoins(s, u, day[0], "签到翻倍奖励");
        return day[0];
    }

    /** Consecutive signed days ending at d (0 if d is not signed). */
    static int streak(Store.User u, LocalDate d) {
        int n = 0;
        while (u.signins.containsKey(d.minusDays(n))) n++;
        return n;
    }

    /** The running streak: up to today if signed today, else up to yesterday. */
    static int signUpDays(StubServer s, Store.User u) {
        LocalDate t = s.today();
        return u.signins.containsKey(t) ? streak(u, t) : streak(u, t.minusDays(1));
    }

    /** Last, this and next month, one entry per day; unsigned days ahead show the coin the streak would give. */
    static Object signInCalendar(StubServer s, Store.User u) {
        LocalDate t = s.today(), first = t.withDayOfMonth(1).minusMonths(1), end = t.withDayOfMonth(1).plusMonths(2).minusDays(1);
        boolean signedToday = u.signins.containsKey(t);
        int base = signUpDays(s, u) + (signedToday ? 0 : 1), total = 0;
        for (int[] x : u.signins.values()) total += x[0] * (1 + x[1]);
        List<Map<String, Object>> list = new ArrayList<>();
        for (LocalDate d = first; !d.isAfter(end); d = d.plusDays(1)) {
            int[] x = u.signins.get(d);
            int pos = d.isBefore(t) ? 1 : base + (int) ChronoUnit.DAYS.between(t, d);
            int coin = x != null ? x[0] : SIGN_COINS[(pos - 1) % 7];
            list.add(m("coin", coin, "is_sign", x != null ? 1 : 0, "is_red", x == null && !d.isBefore(t) && pos % 7 == 0 ? 1 : 0,
                    "is_double", x != null ? x[1] : 0, "signup_date", d.toString()));
        }
        return ok(m("intro", "1. 每天签到可领金币，连续签到天数越多金币越多，第7天最多。\n2. 断签后从第1天重新计算。\n3. 看视频可让当天签到金币翻倍，每天一次。",
                "total", total, "days", u.signins.size(), "signup_list", list));
    }

    static Object[] mission(int id) {
        for (Object[] ms : MISSIONS) if ((Integer) ms[0] == id) return ms;
        return null;
    }

    /** Daily missions are keyed by day, the others once per user. */
    static String key(StubServer s, Object[] ms) {
        return (Integer) ms[1] == 1 ? ms[0] + "@" + s.today() : String.valueOf(ms[0]);
    }

    /** 1 = to do, 2 = done and claimable, 3 = claimed. */
    static int status(StubServer s, Store.User u, Object[] ms) {
        if (u.claimed.contains(key(s, ms))) return 3;
        boolean done;
        switch ((Integer) ms[0]) {
            case 1: done = !u.phone.isEmpty(); break;
            case 2: done = !u.unionid.isEmpty(); break;
            case 3: done = u.claimed.contains("billed"); break;
            case 4: done = u.claimed.contains("billed@" + s.today()); break;
            case 5: done = u.signins.containsKey(s.today()); break;
            case 7: done = u.invites.size() >= 1; break;
            case 8: done = u.invites.size() >= 3; break;
            default: done = false;
        }
        return done ? 2 : 1;
    }

    static Map<String, Object> missionJson(StubServer s, Store.User u, Object[] ms) {
        int status = status(s, u, ms);
        return m("coin", ms[4], "cover", s.img("mission_" + ms[0]), "describe", ms[3], "is_get", status == 3 ? 1 : 0,
                "is_ggcard", ms[5], "mission_id", ms[0], "status", status, "title", ms[2]);
    }

    /** Called after bills are added: records the day's bill and offers the record reward when welfare is on. */
    static List<Map<String, Object>> billMissions(StubServer s, Store.User u) {
        String today = "@" + s.today();
        u.claimed.add("billed");
        u.claimed.add("billed" + today);
        List<Map<String, Object>> list = new ArrayList<>();
        if (s.welfareSwitch == 1 && u.rewardSwitch == 1 && !u.claimed.contains("bill_up" + today)) {
            list.add(m("coin", BILL_UP_COIN, "id", 4, "status", 2, "title", "记账奖励", "create_time", s.now(), "update_time", s.now(),
                    "cover", s.img("mission_4"), "ggcard", m("card_id", 0, "coin", 0, "is_open", 0, "is_sim_order", false,
                            "update_time", "", "card_expire", "", "sim_card", "", "name", "")));
        }
        return list;
    }

    static Store.Card newCard(StubServer s, Store.User u) {
        Store.Card c = new Store.Card();
        c.id = s.st.nextCard++;
        c.coin = CARD_PRIZES[s.rnd.nextInt(CARD_PRIZES.length)];
        c.expire = s.today().plusDays(7).toString();
        u.cards.add(0, c);
        return c;
    }

    static Map<String, Object> cardJson(Store.Card c) {
        return m("card_id", c.id, "coin", c.coin, "is_open", c.isOpen, "is_sim_order", false, "update_time", c.updateTime,
                "card_expire", c.expire, "sim_card", "", "name", c.coin + "金币");
    }
}
