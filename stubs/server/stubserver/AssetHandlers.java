// Test/run replacement for the app's backend: asset accounts (balances move with their bills) and monthly budgets.
package stubserver;

import static stubserver.StubServer.dec;
import static stubserver.StubServer.m;
import static stubserver.StubServer.money;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.toInt;

import stubserver.StubServer.Fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AssetHandlers {
    static void register(StubServer s) {
        s.route("GET /api/v4/bill/account", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Account a : r.user().accounts) list.add(accountJson(a));
            return ok(list);
        });
        s.route("POST /api/v4/bill/account", r -> {
            Store.User u = r.user();
            Store.Account a = new Store.Account();
            a.id = s.st.nextAccount++;
            a.userId = u.id;
            fill(s, a, r);
            a.weight = u.accounts.size();
            u.accounts.add(a);
            return ok(m("account_num", a.accountNum, "amount", a.amount.intValue(), "icon", String.valueOf(a.icon), "update_time", a.updateTime,
                    "name", a.name, "remark", a.remark, "org_icon", a.orgIcon, "repayment_date", String.valueOf(a.repaymentDate), "color", a.color,
                    "credit", a.credit.intValue(), "billing_date", String.valueOf(a.billingDate), "id", String.valueOf(a.id), "user_id", u.id), "添加成功");
        });
        s.route("PUT /api/v4/bill/account", r -> {
            fill(s, own(r.user(), r.i("id")), r);
            return ok(null, "修改成功");
        });
        s.route("DELETE /api/v4/bill/account", r -> {
            Store.User u = r.user();
            u.accounts.remove(own(u, r.i("id")));
            return ok(null, "删除成功");
        });
        s.route("POST /api/bill/budget", r -> {
            Store.User u = r.user();
            int year = r.i("year"), month = r.i("month");
            BigDecimal budget = dec(r.s("budget"));
            if (budget == null || budget.signum() < 0) throw new Fail(101, "请输入正确的预算");
            if (year < 1970 || month < 1 || month > 12) throw new Fail(101, "预算月份错误");
            u.budgets.put(year + "-" + month, budget.intValue());
            return ok(null, budget.signum() == 0 ? "预算已清除" : "预算设置成功");
        });
        s.route("GET /api/bill/budget", r -> {
            Integer budget = r.user().budgets.get(r.qi("year") + "-" + r.qi("month"));
            return ok(Arrays.asList(m("budget", budget == null ? 0 : budget, "month", r.qi("month"), "year", r.qi("year"))));
        });
    }

    static Store.Account own(Store.User u, int id) {
        Store.Account a = u.account(id);
        if (a == null) throw new Fail(101, "账户不存在");
        return a;
    }

    /** Name required; amount and credit must be numbers ("" = 0); icon is the account type 1..5. */
    static void fill(StubServer s, Store.Account a, StubServer.Req r) {
        if (r.s("name").isEmpty()) throw new Fail(101, "请输入账户名称");
        BigDecimal amount = r.s("amount").isEmpty() ? BigDecimal.ZERO : dec(r.s("amount"));
        BigDecimal credit = r.s("credit").isEmpty() ? BigDecimal.ZERO : dec(r.s("credit"));
        if (amount == null) throw new Fail(101, "请输入正确的金额");
        if (credit == null) throw new Fail(101, "请输入正确的额度");
        a.name = r.s("name");
        a.accountNum = r.s("account_num");
        a.icon = r.i("icon");
        a.color = r.s("color");
        a.amount = amount;
        a.credit = credit;
        a.billingDate = toInt(r.s("billing_date"));
        a.repaymentDate = toInt(r.s("repayment_date"));
        a.orgIcon = r.s("org_icon");
        a.orgName = r.s("org_name");
        a.remark = r.s("remark");
        a.updateTime = s.now();
    }

    static Map<String, Object> accountJson(Store.Account a) {
        return m("account_num", a.accountNum, "amount", money(a.amount), "billing_date", a.billingDate, "color", a.color,
                "credit", money(a.credit), "icon", a.icon, "id", a.id, "is_delete", 0, "name", a.name, "org_icon", a.orgIcon,
                "org_name", a.orgName, "remark", a.remark, "repayment_date", a.repaymentDate, "user_id", a.userId, "weight", a.weight,
                "update_time", a.updateTime);
    }
}
