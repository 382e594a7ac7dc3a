// Test/run replacement for the app's backend: app configuration, agreements, about page, ad ids, exchange rates, app version, images.
package stubserver;

import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

import stubserver.StubServer.Fail;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class ConfigHandlers {
    /** {path, name the app looks up, title, text}. */
    static final String[][] PAGES = {
            {"user", "用户协议", "用户协议", "欢迎使用本记账应用。使用本应用即表示你同意按本协议使用记账、统计、多人记账与福利功能。"},
            {"manual", "使用手册", "使用手册", "点击首页的“+”记一笔账；在“统计”页按周、月、年查看收支；在“我的”页管理账本与分类。"},
            {"privacy", "隐私协议", "隐私政策", "我们只保存你的账单、账本与账号信息，用于为你提供记账服务，不会向第三方出售。"},
            {"vip", "会员协议", "会员服务协议", "会员服务在支付成功后开通，有效期按所购套餐计算，到期后恢复为普通用户。"}};
    /** Units of each currency per 1 CNY, keyed by the names the app reads. */
    static final String[][] RATES = {
            {"丹麦克朗", "0.9527"}, {"加拿大元", "0.1918"}, {"南非兰特", "2.5340"}, {"卢布", "12.8500"}, {"韩元", "193.5000"}, {"挪威克朗", "1.5480"},
            {"新加坡元", "0.1860"}, {"新台币", "4.4900"}, {"新西兰元", "0.2360"}, {"日元", "21.0500"}, {"林吉特", "0.6210"}, {"欧元", "0.1277"},
            {"泰国铢", "4.6400"}, {"港币", "1.0850"}, {"澳大利亚元", "0.2130"}, {"澳门元", "1.1180"}, {"瑞典克朗", "1.4730"}, {"瑞士法郎", "0.1200"},
            {"美元", "0.1392"}, {"英镑", "0.1090"}, {"菲律宾比索", "7.9500"}};

    static void register(StubServer s) {
        s.route("GET /api/bill/utils/app_conf", r -> ok(m("bill_up", String.valueOf(WelfareHandlers.BILL_UP_COIN), "coin", s.welfareSwitch)));
        s.route("GET /api/bill/utils/conf", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : PAGES) list.add(m("name", p[1], "url", s.base() + "/agreement/" + p[0]));
            return ok(m("agreement", list));
        });
        s.route("GET /agreement/*", r -> {
            for (String[] p : PAGES) {
                if (r.path.equals("/agreement/" + p[0])) {
                    return html("<h2>" + p[2] + "</h2><p>" + p[3] + "</p>", p[2]);
                }
            }
            throw new Fail(404, "页面不存在");
        });
        s.route("GET /static/me.html", r -> html("<h2>关于我们</h2><p>一款简单好用的记账应用。</p><p>版本 " + r.query.get("version")
                + "（渠道 " + r.query.get("channel") + "）</p>", "关于我们"));
        s.route("GET /download", r -> html("<p>当前最新版本：" + s.appVersion + "</p>", "下载"));
        s.route("GET /api/v4/ad", r -> ok(m("youlianghui", provider(s.gdtAppId, "gdt"), "chuanshanjia", provider(s.pangolinAppId, "csj"))));
        s.route("GET /bill/utils/exchange_rate", r -> {
            Map<String, Object> rates = new LinkedHashMap<>();
            for (String[] x : RATES) rates.put(x[0], x[1]);
            return ok(rates);
        });
        s.route("GET /api/bill/utils/app_version", r -> ok(m("is_force", 0, "version", s.appVersion, "url", s.base() + "/download",
                "msg", "新版本" + s.appVersion + "：修复已知问题，提升稳定性。")));
        s.route("GET /img/*", r -> {
            // A plain 48x48 tile whose colour follows the image name, so every cover and icon URL loads.
            int rgb = r.path.hashCode() & 0xffffff;
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, new Color(rgb).brighter().getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new StubServer.Raw("image/png", out.toByteArray());
        });
    }

    /** Slot ids derive from the app id; an empty app id leaves every slot empty. */
    static Map<String, Object> provider(String appId, String prefix) {
        String p = appId.isEmpty() ? "" : prefix + appId + "_";
        return m("appid", appId, "position", m("fuli", p.isEmpty() ? "" : p + "fuli", "fanbei", p.isEmpty() ? "" : p + "fanbei",
                "open", p.isEmpty() ? "" : p + "open", "banner", p.isEmpty() ? "" : p + "banner", "xuanfu", p.isEmpty() ? "" : p + "xuanfu"));
    }

    static StubServer.Raw html(String body, String title) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return new StubServer.Raw("text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
