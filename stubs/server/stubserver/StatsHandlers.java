// Test/run replacement for the app's backend: statistics computed from the stored bills.
package stubserver;

import static stubserver.StubServer.m;
import static stubserver.StubServer.money;
import static stubserver.StubServer.ok;

import stubserver.StubServer.Fail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StatsHandlers {
    static void register(StubServer s) {
        s.route("GET /api/bill/v3/statistic", r -> statistic(s, r));
    }

    /**
     * Range: start_date..end_date if both are given, else year/month/week/day as for the bill list (no year = this month).
     * sum_in/sum_out, date_list and month_list count both kinds; category_list and sum_amount follow is_income (0 = both).
     * date_list has one entry per day of the range (zero days included) except for a whole year; month_list has the
     * 12 months of the range's year.
     */
    static Object statistic(StubServer s, StubServer.Req r) {
        Store.User u = r.user();
        int type = r.qi("is_income");
        LocalDate[] range;
        boolean wholeYear = false;
        if (!r.q("start_date").isEmpty() && !r.q("end_date").isEmpty()) {
            range = new LocalDate[]{BillHandlers.parseDate(r.q("start_date")), BillHandlers.parseDate(r.q("end_date"))};
            if (range[1].isBefore(range[0])) throw new Fail(101, "结束日期不能早于开始日期");
        } else {
            range = BillHandlers.range(r.q("year"), r.q("month"), r.q("week"), r.q("day"));
            wholeYear = range != null && r.q("month").isEmpty() && r.q("week").isEmpty();
            if (range == null) {
                LocalDate first = s.today().withDayOfMonth(1);
                range = new LocalDate[]{first, first.plusMonths(1).minusDays(1)};
            }
        }
        int book = r.qi("account_book_id");
        Map<String, BigDecimal[]> days = new LinkedHashMap<>();
        if (!wholeYear) {
            for (LocalDate d = range[0]; !d.isAfter(range[1]); d = d.plusDays(1)) days.put(d.toString(), zeros());
        }
        BigDecimal[][] months = new BigDecimal[12][];
        for (int i = 0; i < 12; i++) months[i] = zeros();
        LocalDate[] year = {LocalDate.of(range[0].getYear(), 1, 1), LocalDate.of(range[0].getYear(), 12, 31)};
        for (Store.Bill b : BillHandlers.bills(s.st, u, book, year)) add(months[LocalDate.parse(b.date).getMonthValue() - 1], b, type);
        BigDecimal[] sum = zeros();
        Map<String, Object[]> categories = new LinkedHashMap<>();
        for (Store.Bill b : BillHandlers.bills(s.st, u, book, range)) {
            add(sum, b, type);
            if (days.containsKey(b.date)) add(days.get(b.date), b, type);
            if (type != 0 && b.isIncome != type) continue;
            Object[] c = categories.computeIfAbsent(b.categoryId + "/" + b.isIncome, k -> new Object[]{b, BigDecimal.ZERO});
            c[1] = ((BigDecimal) c[1]).add(b.amount);
        }
        List<Map<String, Object>> categoryList = new ArrayList<>();
        for (Object[] c : categories.values()) {
            Store.Bill b = (Store.Bill) c[0];
            categoryList.add(m("category_id", b.categoryId, "is_income", b.isIncome, "icon", 0, "sum_amount", money((BigDecimal) c[1]),
                    "create_date", "", "cover", b.cover, "name", b.name, "user_name", "", "remark", ""));
        }
        categoryList.sort((a, b) -> new BigDecimal((String) b.get("sum_amount")).compareTo(new BigDecimal((String) a.get("sum_amount"))));
        List<Map<String, Object>> dateList = new ArrayList<>(), monthList = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> e : days.entrySet()) dateList.add(entry(e.getKey(), "", e.getValue()));
        for (int i = 0; i < 12; i++) monthList.add(entry("", String.valueOf(i + 1), months[i]));
        return ok(m("sum_out", money(sum[0]), "sum_in", money(sum[1]), "category_list", categoryList, "date_list", dateList, "month_list", monthList));
    }

    /** {out, in, amount of the asked kind}. */
    static BigDecimal[] zeros() {
        return new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
    }

    static void add(BigDecimal[] acc, Store.Bill b, int type) {
        acc[b.isIncome == 2 ? 1 : 0] = acc[b.isIncome == 2 ? 1 : 0].add(b.amount);
        if (type == 0 || b.isIncome == type) acc[2] = acc[2].add(b.amount);
    }

    static Map<String, Object> entry(String date, String month, BigDecimal[] v) {
        return m("category_id", 0, "icon", 0, "create_date", date, "create_month", month, "sum_out", money(v[0]), "sum_in", money(v[1]),
                "sum_amount", money(v[2]), "cover", "", "name", "", "user_name", "", "remark", "");
    }
}
