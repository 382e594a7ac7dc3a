// Test/run replacement for the app's backend: account books, book covers, multi-person groups and group invites.
package stubserver;

import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

import stubserver.StubServer.Fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class BookHandlers {
    static final int COVERS = 8, FREE_COVERS = 4;

    static void register(StubServer s) {
        Store st = s.st;
        s.route("GET /api/bill/v3/users/account_book", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> books = new ArrayList<>();
            for (Store.Book b : u.books) books.add(bookJson(b));
            return ok(m("account_book_list", books, "account_book_covers", coverPairs(s)));
        });
        s.route("POST /api/bill/v3/users/account_book", r -> {
            Store.User u = r.user();
            String name = r.s("name"), cover = r.s("cover").isEmpty() ? cover(s, 1) : r.s("cover");
            if (name.isEmpty()) throw new Fail(102, "请输入账本名称");
            checkCover(s, u, cover);
            Store.Book b;
            if (r.i("is_one") == 2 || r.i("group_id") != 0) {
                Store.Group g = member(st, u, r.i("group_id"));
                for (Store.Book x : g.books) if (x.name.equals(name)) throw new Fail(102, "账本名称已存在");
                b = new Store.Book();
                b.id = st.nextGroupBook++;
                b.group = g;
                b.name = name;
                b.cover = cover;
                g.books.add(b);
            } else {
                for (Store.Book x : u.books) if (x.name.equals(name)) throw new Fail(102, "账本名称已存在");
                b = addPersonalBook(s, u, name, cover);
            }
            return ok(m("id", b.id, "name", b.name, "cover", b.cover), "添加成功");
        });
        s.route("PUT /api/bill/v3/users/account_book", r -> {
            Store.User u = r.user();
            Store.Book b = editable(st, u, r.i("account_book_id"));
            if (!r.s("account_book_name").isEmpty()) b.name = r.s("account_book_name");
            if (!r.s("account_book_cover").isEmpty()) {
                checkCover(s, u, r.s("account_book_cover"));
                b.cover = r.s("account_book_cover");
            }
            return ok(null, "修改成功");
        });
        s.route("DELETE /api/bill/v3/users/account_book", r -> {
            Store.User u = r.user();
            Store.Book b = editable(st, u, r.i("account_book_id"));
            if (b.group == null && b.id == 1) throw new Fail(101, "默认账本不能删除");
            if (b.group != null && b.group.books.size() == 1) throw new Fail(101, "群组至少保留一个账本");
            st.removeBills(x -> x.book == b);
            if (b.group == null) u.books.remove(b);
            else b.group.books.remove(b);
            return ok(null, "删除成功");
        });
        s.route("GET /api/bill/account_book/cover", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= COVERS; i++) {
                list.add(m("coin", 0, "id", i, "weight", COVERS - i, "is_lock", i > FREE_COVERS ? 1 : 0, "is_show", 1,
                        "cover", cover(s, i), "create_time", "2024-01-01 00:00:00", "cover_m", s.img("m_account_book_" + i)));
            }
            return ok(list);
        });
        s.route("GET /api/bill/v3/users/group", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Store.Group g : st.groups.values()) if (g.members.contains(u.id)) groups.add(groupJson(s, g));
            return ok(m("account_book_covers", coverPairs(s), "account_group_list", groups));
        });
        s.route("POST /api/bill/v3/users/group", r -> {
            Store.User u = r.user();
            String name = r.s("group_name");
            if (name.isEmpty()) throw new Fail(102, "请输入群组名称");
            Store.Group g = new Store.Group();
            g.id = st.nextGroup++;
            g.name = name;
            g.adminId = u.id;
            g.inviteToken = UUID.randomUUID().toString().replace("-", "");
            g.members.add(u.id);
            Store.Book b = new Store.Book();
            b.id = st.nextGroupBook++;
            b.group = g;
            b.name = name;
            b.cover = cover(s, 2);
            g.books.add(b);
            st.groups.put(g.id, g);
            return ok(groupJson(s, g), "创建成功");
        });
        s.route("DELETE /api/bill/v3/users/group", r -> {
            Store.Group g = admin(st, r.user(), r.i("group_id"));
            st.deleteGroup(g);
            return ok(null, "群组已解散");
        });
        s.route("POST /api/bill/v3/users/group_drop", r -> {
            Store.User u = r.user();
            Store.Group g = admin(st, u, r.i("group_id"));
            List<Integer> ids = new ArrayList<>();
            for (com.google.gson.JsonElement e : r.arr("user_ids")) ids.add(e.getAsInt());
            if (ids.contains(u.id)) throw new Fail(101, "不能移除群主");
            if (ids.isEmpty() || !g.members.containsAll(ids)) throw new Fail(101, "请选择要移除的成员");
            g.members.removeAll(ids);
            return ok(null, "移除成功");
        });
        s.route("POST /api/bill/v3/users/group_out", r -> {
            Store.User u = r.user();
            Store.Group g = member(st, u, r.i("group_id"));
            if (g.adminId == u.id) throw new Fail(101, "群主不能退出群组，可以解散群组");
            g.members.remove((Integer) u.id);
            return ok(null, "已退出群组");
        });
        s.route("GET /api/bill/v3/user_info/invite", r -> {
            Store.Group g = byInvite(st, r.q("token"));
            Store.User admin = st.users.get(g.adminId);
            return ok(m("group", m("group_id", g.id, "name", g.name),
                    "user", m("cover", admin.cover, "group_admin", admin.id, "nickname", admin.nickname)));
        });
        s.route("POST /api/bill/v3/users/group_join", r -> {
            Store.User u = r.user();
            Store.Group g = st.groups.get(r.i("group_id"));
            if (g == null || g.adminId != r.i("group_admin")) throw new Fail(101, "邀请已失效");
            if (g.members.contains(u.id)) throw new Fail(101, "你已经在该群组中");
            g.members.add(u.id);
            return ok(null, "加入成功");
        });
        s.route("GET /invite", r -> {
            Store.Group g = byInvite(st, r.q("invite_token"));
            String link = "jzdd://ellatix/join_group?invite_token=" + g.inviteToken;
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>群组邀请</title></head><body>"
                    + "<h3>邀请你加入《" + g.name + "》群组</h3><p><a href=\"" + link + "\">打开App加入群组</a></p></body></html>";
            return new StubServer.Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    static String cover(StubServer s, int i) {
        return s.img("s_account_book_" + i);
    }

    static List<Map<String, Object>> coverPairs(StubServer s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= COVERS; i++) list.add(m("s", cover(s, i), "l", s.img("l_account_book_" + i)));
        return list;
    }

    static void checkCover(StubServer s, Store.User u, String cover) {
        for (int i = FREE_COVERS + 1; i <= COVERS; i++) {
            if (cover.equals(cover(s, i)) && UserHandlers.vipLevel(s, u) == 0) throw new Fail(102, "该封面为会员专享");
        }
    }

    static Store.Book addPersonalBook(StubServer s, Store.User u, String name, String cover) {
        Store.Book b = new Store.Book();
        b.id = u.nextBookId++;
        b.ownerId = u.id;
        b.name = name;
        b.cover = cover;
        u.books.add(b);
        return b;
    }

    static Map<String, Object> bookJson(Store.Book b) {
        return m("account_book_id", b.id, "is_one", b.group == null ? 1 : 2, "account_book_name", b.name,
                "group_name", b.group == null ? "" : b.group.name, "account_book_cover", b.cover,
                "account_book_cover_big", b.cover.replace("/s_account_book_", "/l_account_book_"));
    }

    static Map<String, Object> groupJson(StubServer s, Store.Group g) {
        List<Map<String, Object>> users = new ArrayList<>(), books = new ArrayList<>();
        for (int id : g.members) {
            Store.User x = s.st.users.get(id);
            users.add(m("is_admin", id == g.adminId ? 1 : 0, "status", 0, "user_id", id, "cover", x.cover, "nickname", x.nickname));
        }
        for (Store.Book b : g.books) books.add(bookJson(b));
        return m("group_id", g.id, "group_name", g.name, "invite_url", s.base() + "/invite?invite_token=" + g.inviteToken,
                "group_users", users, "group_account_books", books);
    }

    static Store.Group member(Store st, Store.User u, int groupId) {
        Store.Group g = st.groups.get(groupId);
        if (g == null || !g.members.contains(u.id)) throw new Fail(101, "群组不存在");
        return g;
    }

    static Store.Group admin(Store st, Store.User u, int groupId) {
        Store.Group g = member(st, u, groupId);
        if (g.adminId != u.id) throw new Fail(101, "只有群主可以操作");
        return g;
    }

    static Store.Group byInvite(Store st, String token) {
        for (Store.Group g : st.groups.values()) if (g.inviteToken.equals(token)) return g;
        throw new Fail(101, "邀请已失效");
    }

    /** A personal book of the user, or a group book of a group the user administers. */
    static Store.Book editable(Store st, Store.User u, int id) {
        Store.Book b = st.book(u, id);
        if (b == null) throw new Fail(101, "账本不存在");
        if (b.group != null && b.group.adminId != u.id) throw new Fail(101, "只有群主可以修改群组账本");
        return b;
    }
}
