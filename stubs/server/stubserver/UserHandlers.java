// Test/run replacement for the app's backend: login, profile, binding, WeChat OAuth, invites, feedback, VIP plans and orders.
package stubserver;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.hash;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class UserHandlers {
    static final String PAY_APPID = "wx5f0c3e1d2b4a6978", MCH_ID = "1612345678";
    static final List<Map<String, Object>> PLANS = Arrays.asList(
            m("id", 1, "title", "月度会员", "sub_title", "连续包月", "describe", "每月自动续费，可随时取消", "price", "12.00", "month", 1, "year", 0, "day", 0,
                    "auto_renew", 1, "original_price", "18.00", "ua", "", "product_id", "vip_month", "limit", 0, "top_left", "", "top_right", ""),
            m("id", 2, "title", "年度会员", "sub_title", "12个月", "describe", "每月仅需5.6元", "price", "68.00", "month", 0, "year", 1, "day", 0,
                    "auto_renew", 0, "original_price", "216.00", "ua", "", "product_id", "vip_year", "limit", 0, "top_left", "推荐", "top_right", ""),
            m("id", 3, "title", "季度会员", "sub_title", "3个月", "describe", "一次购买3个月", "price", "30.00", "month", 3, "year", 0, "day", 0,
                    "auto_renew", 0, "original_price", "54.00", "ua", "", "product_id", "vip_quarter", "limit", 0, "top_left", "", "top_right", ""));

    static void register(StubServer s) {
        Store st = s.st;
        s.route("POST /api/bill/users/sms", r -> {
            String phone = r.s("phone");
            checkPhone(phone);
            String code = String.format("%06d", s.rnd.nextInt(1000000));
            st.smsCodes.put(phone, code);
            System.out.println("stub server: sms code for " + phone + " is " + code);
            return ok(null, "验证码已发送");
        });
        s.route("POST /api/bill/users/login", r -> login(s, r));
        s.route("POST /api/bill/users/logout", r -> {
            Store.User u = r.user();
            st.tokens.remove(u.token);
            u.token = null;
            return ok(null, "已退出登录");
        });
        s.route("POST /api/bill/users/logoff", r -> {
            st.deleteUser(r.user());
            return ok(null, "账号已注销");
        });
        s.route("GET /api/bill/v3/user_info", r -> ok(userInfo(s, r.user())));
        s.route("POST /api/bill/users/user_info", r -> {
            Store.User u = r.user();
            if (r.body.has("nickname") && !r.s("nickname").isEmpty()) u.nickname = r.s("nickname");
            if (r.body.has("cover") && !r.s("cover").isEmpty()) u.cover = r.s("cover");
            if (r.body.has("gender") && r.i("gender") != -1) u.gender = r.i("gender");
            if (r.body.has("reward_switch") && !r.s("reward_switch").isEmpty()) u.rewardSwitch = r.i("reward_switch") == 1 ? 1 : 0;
            return ok(null, "修改成功");
        });
        s.route("POST /api/bill/utils/upload", r -> upload(s, r));
        s.route("GET /upload/*", r -> {
            byte[] b = st.uploads.get(r.path);
            if (b == null) throw new Fail(404, "文件不存在");
            return new StubServer.Raw(r.path.endsWith(".png") ? "image/png" : "image/jpeg", b);
        });
        s.route("POST /api/bill/users/logbind", r -> bind(s, r, false));
        s.route("DELETE /api/bill/users/logbind", r -> bind(s, r, true));
        // Unlike WeChat's OAuth token exchange, this route ignores appid, secret and grant_type
        // and never contacts WeChat. WeChat answers errcode 40029 for a code that is unknown,
        // expired or already used, but here only an empty code gets it. Nothing records a code as
        // used, so a code can be redeemed again. Every token and id is built from the code alone,
        // with a fixed prefix per field.
        s.route("GET /sns/oauth2/access_token", r -> {
            String code = r.q("code");
            if (code.isEmpty()) return m("errcode", 40029, "errmsg", "invalid code");
            return m("access_token", "AT" + hash("at" + code).substring(0, 40), "expires_in", 7200,
                    "refresh_token", "RT" + hash("rt" + code).substring(0, 40), "openid", "o" + hash("open" + code).substring(0, 27),
                    "scope", "snsapi_userinfo", "unionid", "u" + hash("union" + code).substring(0, 27));
        });
        s.route("POST /api/bill/invite/code", r -> fillInviteCode(s, r));
        s.route("GET /api/bill/invite", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> missions = new ArrayList<>();
            for (int id : new int[]{7, 8}) missions.add(WelfareHandlers.missionJson(s, u, WelfareHandlers.mission(id)));
            return ok(m("intro", "1. 把你的邀请码JZXX" + Integer.toHexString(u.id) + "发给好友，好友在“邀请好友”页填写后即算邀请成功。\n"
                    + "2. 填写邀请码的好友可得500金币。\n3. 邀请人数达到任务要求后可领取任务奖励。", "invites", u.invites, "missions", missions));
        });
        s.route("GET /api/bill/users/feedback", r -> {
            Store.User u = r.user();
            int n = u.feedback.size(), pn = Math.max(1, r.qi("pn"));
            int to = Math.max(0, n - (pn - 1) * 10), from = Math.max(0, to - 10);
            return ok(m("msg_list", new ArrayList<>(u.feedback.subList(from, to)), "total_pn", (n + 9) / 10));
        });
        s.route("POST /api/bill/users/feedback", r -> {
            Store.User u = r.user();
            if (r.s("msg").isEmpty()) throw new Fail(101, "请输入反馈内容");
            Map<String, Object> msg = m("send_id", u.id, "msg", r.s("msg"), "img", r.s("img"), "create_time", s.now());
            u.feedback.add(msg);
            return ok(Arrays.asList(msg), "感谢您的反馈");
        });
        s.route("GET /api/v4/vip/pricing", r -> ok(m("list", PLANS, "des", Arrays.asList(
                m("icon", s.img("vip_voice"), "title", "语音记账", "des", "说一句话就能记一笔账"),
                m("icon", s.img("vip_books"), "title", "账本封面", "des", "解锁全部账本封面"),
                m("icon", s.img("vip_assets"), "title", "资产管理", "des", "管理账户余额与负债"),
                m("icon", s.img("vip_stat"), "title", "自定义统计", "des", "按任意时间段统计收支"),
                m("icon", s.img("vip_ad"), "title", "免广告", "des", "会员期间不展示广告")))));
        s.route("POST /api/v4/wx/pay/unifiedorder", r -> {
            Store.User u = r.user();
            Map<String, Object> plan = plan(r.i("pricing_id"));
            if (plan == null) throw new Fail(101, "会员套餐不存在");
            Store.Order o = newOrder(s, u, (String) plan.get("price"), 0, r.i("pricing_id"));
            String nonce = hash(o.outTradeNo + "nonce").substring(0, 32), ts = timestamp(s), prepay = "wx" + hash(o.outTradeNo).substring(0, 30);
            String sign = hash("appid=" + PAY_APPID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + MCH_ID
                    + "&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase();
            int fee = new BigDecimal(o.amount).movePointRight(2).intValue();
            return m("code", 10000, "msg", "success",
                    "data", m("appid", PAY_APPID, "partnerid", MCH_ID, "prepayid", prepay, "noncestr", nonce, "timestamp", ts, "sign", sign),
                    "payParam", m("appid", PAY_APPID, "mch_id", MCH_ID, "nonce_str", nonce, "body", plan.get("title"), "out_trade_no", o.outTradeNo,
                            "detail", plan.get("describe"), "attach", "", "fee_type", "CNY", "spbill_create_ip", "127.0.0.1", "time_start", "",
                            "time_expire", "", "notify_url", s.base() + "/api/v4/wx/pay/notify", "trade_type", "APP", "total_fee", fee, "limit_pay", ""),
                    "dopay", m("appId", PAY_APPID, "partnerid", MCH_ID, "prepayid", prepay, "nonceStr", nonce, "timeStamp", ts, "sign", sign));
        });
        s.route("POST /api/bill/order", r -> {
            Store.User u = r.user();
            BigDecimal amount = StubServer.dec(r.s("amount"));
            if (amount == null || amount.signum() <= 0) throw new Fail(101, "金额错误");
            Store.Order o = newOrder(s, u, StubServer.money(amount), r.i("ctg"), 0);
            String nonce = hash(o.outTradeNo + "nonce").substring(0, 32), ts = timestamp(s), prepay = "wx" + hash(o.outTradeNo).substring(0, 30);
            return ok(m("appid", PAY_APPID, "mchid", MCH_ID, "prepay_id", prepay, "nonce_str", nonce,
                    "signature", hash(PAY_APPID + "\n" + ts + "\n" + nonce + "\n" + prepay + "\n").toUpperCase(), "description", "支持开发者",
                    "timestamp", ts, "out_trade_no", o.outTradeNo, "notify_url", s.base() + "/api/bill/order/notify",
                    "amount", m("currency", "CNY", "total", amount.movePointRight(2).intValue())));
        });
    }

    static Map<String, Object> plan(int id) {
        for (Map<String, Object> p : PLANS) if ((Integer) p.get("id") == id) return p;
        return null;
    }

    static Map<String, Object> userInfo(StubServer s, Store.User u) {
        int count = 0;
        java.util.Set<String> days = new java.util.HashSet<>();
        for (Store.Bill b : s.st.bills) {
            if (b.userId == u.id) {
                count++;
                days.add(b.date);
            }
        }
        return m("user_id", u.id, "bill_count", count, "bill_days", days.size(), "gender", u.gender, "vip_level", vipLevel(s, u),
                "reward_switch", u.rewardSwitch, "vip_expires", u.vipExpires, "get_3000", u.newUserTaken, "nickname", u.nickname,
                "cover", u.cover, "create_time", u.createTime, "sign_up_days", WelfareHandlers.signUpDays(s, u));
    }

    static int vipLevel(StubServer s, Store.User u) {
        return !u.vipExpires.isEmpty() && !java.time.LocalDate.parse(u.vipExpires).isBefore(s.today()) ? 1 : 0;
    }

    static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail(101, "请输入正确的手机号");
    }

    static void checkSms(Store st, String phone, String code) {
        checkPhone(phone);
        if (code.isEmpty() || !code.equals(st.smsCodes.get(phone))) throw new Fail(101, "验证码错误");
    }

    static Object login(StubServer s, StubServer.Req r) {
        Store st = s.st;
        Store.User u;
        String type = r.s("login_type");
        String phone = r.s("phone"), openid = r.s("wechat_openid"), unionid = r.s("wechat_unionid");
        if ("5".equals(type)) {
            String guest = r.s("guest_id");
            if (guest.isEmpty()) throw new Fail(101, "缺少游客标识");
            u = st.find(x -> guest.equals(x.guestId));
            if (u == null) {
                u = s.newUser("");
                u.nickname = "游客" + u.id;
                u.guestId = guest;
                return ok(loginData(s, u, true), "登录成功");
            }
        } else if ("1".equals(type) || "2".equals(type)) {
            if ("1".equals(type)) {
                // The one-click SDK hands over a single-use token in the phone field; it stands for the SIM's
                // number (oneClickPhone), unless it is itself a phone number.
                if (!phone.matches("1\\d{10}")) {
                    if (phone.isEmpty() || !st.oneClickTokens.add(phone)) throw new Fail(101, "一键登录失败，请使用验证码登录");
                    phone = s.oneClickPhone;
                }
            } else {
                checkSms(st, phone, r.s("sms_code"));
            }
            String p = phone;
            u = st.find(x -> p.equals(x.phone));
            if (u == null) {
                u = s.newUser("用户" + phone.substring(phone.length() - 4));
                u.phone = phone;
                return ok(loginData(s, u, true), "登录成功");
            }
        } else if ("3".equals(type)) {
            if (openid.isEmpty() && unionid.isEmpty()) throw new Fail(101, "微信授权失败");
            u = st.find(x -> unionid.isEmpty() ? openid.equals(x.openid) : unionid.equals(x.unionid));
            if (u == null) {
                u = s.newUser("微信用户");
                u.openid = openid;
                u.unionid = unionid;
                return ok(loginData(s, u, true), "登录成功");
            }
        } else {
            throw new Fail(101, "不支持的登录方式");
        }
        return ok(loginData(s, u, false), "登录成功");
    }

    static Map<String, Object> loginData(StubServer s, Store.User u, boolean isNew) {
        long expire = s.clock.instant().getEpochSecond() + 30L * 86400;
        return m("user_id", String.valueOf(u.id), "token", s.issueToken(u), "nickname", u.nickname, "cover", u.cover, "phone", u.phone,
                "gender", u.gender, "create_time", u.createTime, "wechat_unionid", u.unionid, "wechat_openid", u.openid,
                "is_new", isNew ? 1 : 0, "token_expire", (int) expire, "login_ip", "127.0.0.1");
    }

    /** bind_type "2" = phone (SMS checked), "3" = WeChat. 201 when another account holds it; DELETE moves it over. */
    static Object bind(StubServer s, StubServer.Req r, boolean moveOver) {
        Store.User u = r.user();
        String type = r.s("bind_type");
        if ("2".equals(type)) {
            String phone = r.s("phone");
            checkSms(s.st, phone, r.s("sms_code"));
            Store.User other = s.st.find(x -> phone.equals(x.phone));
            if (other != null && other != u) {
                if (!moveOver) throw new Fail(201, "该手机号已绑定其他账号，是否解除原绑定并绑定到当前账号？");
                other.phone = "";
            }
            u.phone = phone;
        } else if ("3".equals(type)) {
            String openid = r.s("wechat_openid"), unionid = r.s("wechat_unionid");
            if (openid.isEmpty() && unionid.isEmpty()) throw new Fail(101, "微信授权失败");
            Store.User other = s.st.find(x -> unionid.isEmpty() ? openid.equals(x.openid) : unionid.equals(x.unionid));
            if (other != null && other != u) {
                if (!moveOver) throw new Fail(201, "该微信已绑定其他账号，是否解除原绑定并绑定到当前账号？");
                other.openid = "";
                other.unionid = "";
            }
            u.openid = openid;
            u.unionid = unionid;
        } else {
            throw new Fail(101, "不支持的绑定方式");
        }
        return ok(null, moveOver ? "换绑成功" : "绑定成功");
    }

    static Object fillInviteCode(StubServer s, StubServer.Req r) {
        Store.User u = r.user();
        String code = r.s("code");
        Store.User inviter = null;
        if (code.length() > 4 && code.substring(0, 4).equalsIgnoreCase("JZXX")) {
            try {
                inviter = s.st.users.get(Integer.parseInt(code.substring(4), 16));
            } catch (NumberFormatException e) {
                inviter = null;
            }
        }
        if (inviter == null) throw new Fail(102, "邀请码无效");
        if (inviter == u) throw new Fail(102, "不能填写自己的邀请码");
        if (u.invitedBy != 0) throw new Fail(102, "您已经填写过邀请码");
        u.invitedBy = inviter.id;
        inviter.invites.add(m("invite_name", u.nickname, "create_time", s.now()));
        WelfareHandlers.addCoins(s, u, 500, "填写邀请码奖励");
        return ok(null, "填写成功，获得500金币");
    }

    /** Stores the file part; with file_type "user_cover" it becomes the user's avatar. */
    static Object upload(StubServer s, StubServer.Req r) {
        Store.User u = r.user();
        int i = r.contentType.indexOf("boundary=");
        if (i < 0) throw new Fail(101, "请选择图片");
        String boundary = "--" + r.contentType.substring(i + 9).replace("\"", "").trim();
        String text = new String(r.raw, StandardCharsets.ISO_8859_1), type = "", url = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            if (part.substring(0, head).contains("name=\"file_type\"")) type = data.trim();
            if (url != null || !part.substring(0, head).contains("filename=")) continue;
            String path = "/upload/" + (s.st.uploads.size() + 1) + (part.substring(0, head).toLowerCase().contains(".png") ? ".png" : ".jpg");
            s.st.uploads.put(path, data.getBytes(StandardCharsets.ISO_8859_1));
            url = s.base() + path;
        }
        if (url == null) throw new Fail(101, "请选择图片");
        if (type.equals("user_cover")) u.cover = url;
        return ok(m("url", url), "上传成功");
    }

    static Store.Order newOrder(StubServer s, Store.User u, String amount, int ctg, int pricingId) {
        Store.Order o = new Store.Order();
        o.outTradeNo = "JZ" + s.now().replaceAll("\\D", "") + String.format("%04d", s.st.orders.size() + 1);
        o.userId = u.id;
        o.amount = amount;
        o.ctg = ctg;
        o.pricingId = pricingId;
        o.createTime = s.now();
        s.st.orders.put(o.outTradeNo, o);
        return o;
    }

    static String timestamp(StubServer s) {
        return String.valueOf(s.clock.instant().atOffset(ZoneOffset.UTC).toEpochSecond());
    }
}
