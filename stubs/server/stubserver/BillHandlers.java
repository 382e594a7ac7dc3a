// Test/run replacement for the app's backend: categories, bills (add, list, edit, delete) and voice-bill parsing.
package stubserver;

import static stubserver.StubServer.dec;
import static stubserver.StubServer.m;
import static stubserver.StubServer.money;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;
import static stubserver.StubServer.toInt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Fail;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BillHandlers {
    /** Default categories every user starts with: {id, is_income (1 = expense, 2 = income), name}. */
    static final Object[][] DEFAULTS = {
            {1, 1, "餐饮"}, {2, 1, "购物"}, {3, 1, "日用"}, {4, 1, "交通"}, {5, 1, "蔬菜"}, {6, 1, "水果"}, {7, 1, "零食"}, {8, 1, "运动"},
            {9, 1, "娱乐"}, {10, 1, "通讯"}, {11, 1, "服饰"}, {12, 1, "住房"}, {13, 1, "医疗"}, {14, 1, "学习"}, {15, 1, "社交"},
            {16, 1, "旅行"}, {17, 1, "其他"},
            {51, 2, "工资"}, {52, 2, "兼职"}, {53, 2, "理财"}, {54, 2, "礼金"}, {55, 2, "其他"}};
    /** Icons a user can add categories from, by tab: {tab, is_income, names...}; ids run from 101. */
    static final String[][] CATALOGUE = {
            {"餐饮", "1", "早餐", "午餐", "晚餐", "咖啡", "奶茶", "夜宵"},
            {"购物", "1", "超市", "网购", "家电", "化妆品"},
            {"出行", "1", "打车", "地铁", "加油", "停车", "机票"},
            {"生活", "1", "房租", "水电", "话费", "宠物", "快递"},
            {"娱乐", "1", "电影", "游戏", "健身", "旅游"},
            {"收入", "2", "奖金", "红包", "退款", "租金", "报销"}};
    /** Voice keywords → category id; the first rule that matches wins (income rules first). */
    static final Object[][] VOICE = {
            {51, "工资", "薪水", "薪资", "发工资"}, {52, "兼职"}, {53, "理财", "利息", "分红", "基金", "股票"},
            {54, "红包", "礼金"}, {55, "奖金", "收到", "收入", "进账", "报销", "退款"},
            {11, "衣服", "裤子", "鞋", "外套"}, {6, "水果", "苹果", "香蕉", "西瓜", "橙子"}, {7, "零食", "薯片", "饼干"},
            {1, "饭", "餐", "吃", "外卖", "咖啡", "奶茶", "饮料", "早点", "火锅", "夜宵"},
            {4, "打车", "出租", "地铁", "公交", "车费", "加油", "停车", "高铁", "火车", "机票"}, {5, "菜"},
            {9, "电影", "游戏", "唱歌", "KTV"}, {10, "话费", "流量", "宽带"}, {12, "房租", "水电", "物业"},
            {13, "药", "医院", "看病"}, {14, "书", "课", "学费"}, {15, "请客", "聚会"}, {16, "旅游", "酒店", "门票"},
            {8, "健身", "运动", "球"}, {2, "买", "购物", "超市", "淘宝", "京东"}, {3, "日用", "纸巾", "洗发"}};

    static void register(StubServer s) {
        Store st = s.st;
        s.route("GET /api/bill/category", r -> {
            Map<String, Object> tabs = new LinkedHashMap<>();
            int id = 101;
            for (String[] tab : CATALOGUE) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (int i = 2; i < tab.length; i++, id++) {
                    items.add(m("category_id", id, "category_name", tab[0], "cover", s.img("cat_" + id), "create_date", "", "name", tab[i],
                            "remark", "", "size", r.q("size").isEmpty() ? "xh" : r.q("size"), "is_default", 0, "is_income", toInt(tab[1]), "version", 20));
                }
                tabs.put(tab[0], items);
            }
            return ok(tabs);
        });
        s.route("GET /api/bill/users/category", r -> {
            Store.User u = r.user();
            int type = r.qi("is_income");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Category c : u.categories) if (type == 0 || c.isIncome == type) list.add(categoryJson(c));
            return ok(list);
        });
        s.route("POST /api/bill/users/category", r -> {
            Store.User u = r.user();
            int id = r.i("category_id"), type = r.i("is_income");
            String name = r.s("name");
            if (name.isEmpty()) throw new Fail(101, "请输入类别名称");
            if (id <= 0 || (type != 1 && type != 2)) throw new Fail(101, "请选择类别图标");
            for (Store.Category c : u.categories) {
                if (c.isIncome == type && c.id == id) throw new Fail(101, "该图标已被使用");
                if (c.isIncome == type && c.name.equals(name)) throw new Fail(101, "类别名称已存在");
            }
            Store.Category c = new Store.Category();
            c.id = id;
            c.isIncome = type;
            c.isDefault = 2;
            c.name = name;
            c.cover = r.s("cover").isEmpty() ? s.img("cat_" + id) : r.s("cover");
            c.createDate = s.today().toString();
            u.categories.add(0, c);
            return categoryReply(c, "添加成功");
        });
        s.route("DELETE /api/bill/users/category", r -> {
            Store.User u = r.user();
            int id = r.i("category_id"), type = r.i("is_income");
            for (Store.Category c : u.categories) {
                if (c.id == id && (type <= 0 || c.isIncome == type)) {
                    if (c.isDefault == 1) throw new Fail(101, "默认类别不能删除");
                    u.categories.remove(c);
                    return categoryReply(c, "删除成功");
                }
            }
            throw new Fail(101, "类别不存在");
        });
        s.route("POST /api/bill/v3/detail", r -> {
            Store.User u = r.user();
            List<Store.Bill> added = new ArrayList<>();
            for (JsonElement e : r.arr("bill_details")) {
                Store.Bill b = new Store.Bill();
                b.userId = u.id;
                fill(s, u, b, e.getAsJsonObject(), true);
                added.add(b);
            }
            if (added.isEmpty()) throw new Fail(101, "请填写账单");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Bill b : added) {
                b.id = st.nextBill++;
                st.bills.add(b);
                applyToAccount(st, b, 1);
                out.add(billJson(st, b));
            }
            return ok(m("bill_details", out, "mission", WelfareHandlers.billMissions(s, u)), "添加成功");
        });
        s.route("PUT /api/bill/v3/detail", r -> {
            Store.User u = r.user();
            Store.Bill b = visibleBill(st, u, r.i("bill_id"));
            if (b.userId != u.id) throw new Fail(102, "只能修改自己记的账");
            Store.Bill edited = new Store.Bill();
            edited.book = b.book;
            fill(s, u, edited, r.body, r.i("account_book_id") != 0);
            applyToAccount(st, b, -1);
            b.book = edited.book;
            b.categoryId = edited.categoryId;
            b.icon = edited.icon;
            b.isIncome = edited.isIncome;
            b.amount = edited.amount;
            b.name = edited.name;
            b.cover = edited.cover;
            b.remark = edited.remark;
            b.date = edited.date;
            b.userName = edited.userName;
            b.userCover = edited.userCover;
            b.payAccountId = edited.payAccountId;
            b.payAccountName = edited.payAccountName;
            applyToAccount(st, b, 1);
            return ok(null, "修改成功");
        });
        s.route("DELETE /api/bill/detail", r -> {
            Store.User u = r.user();
            Store.Bill b = visibleBill(st, u, r.i("bill_id"));
            if (b.userId != u.id && (b.book.group == null || b.book.group.adminId != u.id)) throw new Fail(101, "只能删除自己记的账");
            applyToAccount(st, b, -1);
            st.bills.remove(b);
            return ok(null, "删除成功");
        });
        s.route("GET /api/bill/v3/detail", r -> {
            Store.User u = r.user();
            LocalDate[] range = range(r.q("year"), r.q("month"), r.q("week"), r.q("day"));
            String name = r.q("name"), pay = r.q("pay_account_id");
            int type = r.qi("is_income"), category = r.qi("category_id");
            BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
            List<Store.Bill> list = new ArrayList<>();
            for (Store.Bill b : bills(st, u, r.qi("account_book_id"), range)) {
                if ((type != 0 && b.isIncome != type) || (category != 0 && b.categoryId != category)) continue;
                if (!pay.isEmpty() && !pay.equals(b.payAccountId)) continue;
                if (!name.isEmpty() && !b.name.contains(name) && !b.remark.contains(name)) continue;
                list.add(b);
                if (b.isIncome == 2) in = in.add(b.amount);
                else out = out.add(b.amount);
            }
            list.sort(Comparator.comparing((Store.Bill b) -> b.date).thenComparingInt(b -> b.id).reversed());
            int size = r.qi("psize") > 0 ? r.qi("psize") : 10, from = (Math.max(1, r.qi("pn")) - 1) * size;
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = from; i < Math.min(list.size(), from + size); i++) page.add(billJson(st, list.get(i)));
            return ok(m("sum_out", money(out), "sum_in", money(in), "bill_list", page));
        });
        s.route("POST /bill/audio", r -> ok(parseVoice(s, r.user(), r.s("words")), "识别成功"));
    }

    static void addDefaultCategories(StubServer s, Store.User u) {
        for (Object[] d : DEFAULTS) {
            Store.Category c = new Store.Category();
            c.id = (Integer) d[0];
            c.isIncome = (Integer) d[1];
            c.name = (String) d[2];
            c.isDefault = 1;
            c.cover = s.img("cat_" + c.id);
            c.createDate = s.today().toString();
            u.categories.add(c);
        }
    }

    static Map<String, Object> categoryJson(Store.Category c) {
        return m("category_id", c.id, "category_name", c.name, "cover", c.cover, "create_date", c.createDate, "name", c.name,
                "remark", "", "size", "xh", "is_default", c.isDefault, "is_income", c.isIncome, "version", 20);
    }

    static Map<String, Object> categoryReply(Store.Category c, String msg) {
        return m("code", 10000, "msg", msg, "cover", c.cover, "name", c.name, "size", "xh", "category_id", c.id, "is_income", c.isIncome);
    }

    /** Reads and checks one bill's fields from the request into b. */
    static void fill(StubServer s, Store.User u, Store.Bill b, JsonObject o, boolean setBook) {
        BigDecimal amount = dec(str(o, "amount"));
        if (amount == null || amount.signum() <= 0) throw new Fail(101, "请输入正确的金额");
        int type = toInt(str(o, "is_income"));
        if (type != 1 && type != 2) throw new Fail(101, "请选择收入或支出");
        if (setBook) {
            b.book = s.st.book(u, toInt(str(o, "account_book_id")));
            if (b.book == null) throw new Fail(101, "账本不存在");
        }
        b.amount = amount;
        b.isIncome = type;
        b.categoryId = toInt(str(o, "category_id"));
        Store.Category c = null;
        for (Store.Category x : u.categories) if (x.id == b.categoryId && x.isIncome == type) c = x;
        b.name = !str(o, "name").isEmpty() ? str(o, "name") : c != null ? c.name : "其他";
        b.cover = c != null ? c.cover : s.img("cat_" + b.categoryId);
        b.remark = str(o, "remark");
        b.date = str(o, "create_date").isEmpty() ? s.today().toString() : parseDate(str(o, "create_date")).toString();
        b.userName = str(o, "user_name").isEmpty() ? u.nickname : str(o, "user_name");
        b.userCover = str(o, "user_cover").isEmpty() ? u.cover : str(o, "user_cover");
        Store.Account a = u.account(toInt(str(o, "pay_account_id")));
        b.payAccountId = a == null ? "" : String.valueOf(a.id);
        b.payAccountName = a == null ? "" : a.name;
        b.icon = toInt(str(o, "icon")) == 0 && a != null ? a.icon : toInt(str(o, "icon"));
    }

    static LocalDate parseDate(String text) {
        Matcher mt = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(text);
        if (!mt.find()) throw new Fail(101, "日期格式错误");
        try {
            return LocalDate.of(toInt(mt.group(1)), toInt(mt.group(2)), toInt(mt.group(3)));
        } catch (RuntimeException e) {
            throw new Fail(101, "日期格式错误");
        }
    }

    /** A bill's effect on its pay account's balance: income adds, expense subtracts; sign -1 takes it back. */
    static void applyToAccount(Store st, Store.Bill b, int sign) {
        Store.User owner = st.users.get(b.userId);
        Store.Account a = owner == null ? null : owner.account(toInt(b.payAccountId));
        if (a == null) return;
        BigDecimal d = b.isIncome == 2 ? b.amount : b.amount.negate();
        a.amount = a.amount.add(sign > 0 ? d : d.negate());
    }

    static Store.Bill visibleBill(Store st, Store.User u, int id) {
        for (Store.Bill b : st.visibleBills(u)) if (b.id == id) return b;
        throw new Fail(101, "账单不存在");
    }

    /** Bills the user sees in one book (0 = every book) within the date range (null = any date). */
    static List<Store.Bill> bills(Store st, Store.User u, int bookId, LocalDate[] range) {
        List<Store.Bill> list = new ArrayList<>();
        for (Store.Bill b : st.visibleBills(u)) {
            if (bookId != 0 && b.book.id != bookId) continue;
            LocalDate d = LocalDate.parse(b.date);
            if (range != null && (d.isBefore(range[0]) || d.isAfter(range[1]))) continue;
            list.add(b);
        }
        return list;
    }

    /** year+week → that Monday-first week; year+month+day → that day; year+month → month; year → year; no year → null. */
    static LocalDate[] range(String year, String month, String week, String day) {
        if (year.isEmpty()) return null;
        try {
            int y = Integer.parseInt(year);
            if (!week.isEmpty()) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.YEAR, y);
                c.set(Calendar.WEEK_OF_YEAR, Integer.parseInt(week));
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                LocalDate monday = c.getTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDate().with(DayOfWeek.MONDAY);
                return new LocalDate[]{monday, monday.plusDays(6)};
            }
            if (!month.isEmpty()) {
                LocalDate first = LocalDate.of(y, Integer.parseInt(month), 1);
                if (!day.isEmpty()) {
                    LocalDate d = first.withDayOfMonth(Integer.parseInt(day));
                    return new LocalDate[]{d, d};
                }
                return new LocalDate[]{first, first.plusMonths(1).minusDays(1)};
            }
            return new LocalDate[]{LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31)};
        } catch (RuntimeException e) {
            throw new Fail(101, "日期参数错误");
        }
    }

    static Map<String, Object> billJson(Store st, Store.Bill b) {
        Store.User owner = st.users.get(b.userId);
        Store.Account a = owner == null ? null : owner.account(toInt(b.payAccountId));
        return m("account_book_cover", b.book.cover, "account_book_id", b.book.id, "account_book_name", b.book.name,
                "amount", money(b.amount), "category_id", b.categoryId, "cover", b.cover, "create_date", b.date, "name", b.name,
                "pay_account_id", b.payAccountId, "pay_account_name", a != null ? a.name : b.payAccountName, "bill_id", String.valueOf(b.id),
                "remark", b.remark, "user_name", b.userName, "user_cover", b.userCover, "icon", b.icon, "is_income", b.isIncome,
                "is_one", b.book.group == null ? 1 : 2);
    }

    /** "午饭 25" → expense 25 in 餐饮; "工资三千" → income 3000; "昨天打车18块" → yesterday. Not stored: the app records it after review. */
    static Map<String, Object> parseVoice(StubServer s, Store.User u, String words) {
        String amountText = null;
        BigDecimal amount = null;
        Matcher d = Pattern.compile("\\d+(\\.\\d+)?").matcher(words);
        while (d.find()) amountText = d.group();
        if (amountText != null) {
            amount = new BigDecimal(amountText);
        } else {
            Matcher c = Pattern.compile("[零一二两三四五六七八九十百千万]+").matcher(words);
            while (c.find()) {
                if (chineseNumber(c.group()) > 0) {
                    amountText = c.group();
                    amount = BigDecimal.valueOf(chineseNumber(amountText));
                }
            }
        }
        if (amount == null || amount.signum() <= 0) throw new Fail(101, "没有听清金额，请再说一次");
        int categoryId = 17;
        rules:
        for (Object[] rule : VOICE) {
            for (int i = 1; i < rule.length; i++) {
                if (words.contains((String) rule[i])) {
                    categoryId = (Integer) rule[0];
                    break rules;
                }
            }
        }
        int type = categoryId > 50 ? 2 : 1;
        Store.Category cat = null;
        for (Store.Category x : u.categories) if (x.id == categoryId && x.isIncome == type) cat = x;
        LocalDate date = s.today().minusDays(words.contains("前天") ? 2 : words.contains("昨天") ? 1 : 0);
        int at = words.lastIndexOf(amountText);
        String remark = (words.substring(0, at) + words.substring(at + amountText.length()).replaceFirst("^\\s*(块钱|元|块)", ""))
                .replaceAll("[昨前今]天|花了|[，。,.!！\\s]", "").trim();
        String name = cat != null ? cat.name : "其他";
        return m("is_income", type, "bill_id", 0, "category_id", categoryId, "amount", money(amount), "name", name,
                "remark", remark.isEmpty() ? name : remark, "cover", cat != null ? cat.cover : s.img("cat_" + categoryId),
                "create_date", date.toString());
    }

    static long chineseNumber(String text) {
        long total = 0, section = 0, digit = 0;
        for (char ch : text.toCharArray()) {
            int n = ch == '两' ? 2 : "零一二三四五六七八九".indexOf(ch);
            if (n >= 0) {
                digit = n;
                continue;
            }
            if (ch == '万') {
                total += (section + digit) * 10000;
                section = 0;
            } else {
                section += (digit == 0 && ch == '十' ? 1 : digit) * (ch == '十' ? 10 : ch == '百' ? 100 : 1000);
            }
            digit = 0;
        }
        return total + section + digit;
    }
}
