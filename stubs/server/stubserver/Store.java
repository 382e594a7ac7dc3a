// Test/run replacement for the app's backend: the in-memory records (users, books, groups, bills, accounts, coins, orders).
package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

final class Store {
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final List<Bill> bills = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Set<String> oneClickTokens = new HashSet<>();
    int nextUser = 1, nextGroup = 1, nextGroupBook = 10001, nextBill = 1, nextAccount = 1, nextCard = 1, nextFeedback = 1;

    static final class User {
        int id, gender, rewardSwitch, invitedBy, nextBookId = 1;
        String token, guestId = "", phone = "", openid = "", unionid = "", nickname = "", cover = "", createTime = "", vipExpires = "";
        LocalDate createDate;
        boolean newUserTaken, newbieWithdrawn;
        int coin, total;
        final List<Book> books = new ArrayList<>();
        final List<Category> categories = new ArrayList<>();
        final List<Account> accounts = new ArrayList<>();
        final Map<String, Integer> budgets = new HashMap<>();
        final List<CoinLog> coinLog = new ArrayList<>();
        final TreeMap<LocalDate, int[]> signins = new TreeMap<>(); // date -> {coin, is_double}
        final Set<String> claimed = new HashSet<>(); // mission ids ("1") and daily keys ("4@2024-05-01", "bill_up@...")
        int[] lastClaim; // {mission_id, coin, epochDay, doubled}
        final List<Card> cards = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
        final List<Map<String, Object>> invites = new ArrayList<>();

        Account account(int id) {
            for (Account a : accounts) if (a.id == id) return a;
            return null;
        }
    }

    static final class Book {
        int id, ownerId;
        Group group;
        String name, cover;
    }

    static final class Group {
        int id, adminId;
        String name, inviteToken;
        final List<Integer> members = new ArrayList<>();
        final List<Book> books = new ArrayList<>();
    }

    static final class Bill {
        int id, userId, categoryId, icon, isIncome;
        Book book;
        BigDecimal amount;
        String name, cover, remark, date, userName, userCover, payAccountId, payAccountName;
    }

    static final class Category {
        int id, isIncome, isDefault;
        String name, cover, createDate;
    }

    static final class Account {
        int id, userId, icon, billingDate, repaymentDate, weight;
        String name, accountNum, color, orgIcon, orgName, remark, updateTime;
        BigDecimal amount, credit;
    }

    static final class Card {
        int id, coin, isOpen;
        String expire, updateTime = "";
    }

    static final class CoinLog {
        final int coin;
        final String name;
        final LocalDateTime at;

        CoinLog(int coin, String name, LocalDateTime at) {
            this.coin = coin;
            this.name = name;
            this.at = at;
        }
    }

    static final class Order {
        String outTradeNo, amount, createTime;
        int userId, pricingId, ctg;
        boolean paid;
    }

    User find(Predicate<User> p) {
        for (User u : users.values()) if (p.test(u)) return u;
        return null;
    }

    /** A personal book of the user or a book of one of the user's groups. */
    Book book(User u, int id) {
        for (Book b : visibleBooks(u)) if (b.id == id) return b;
        return null;
    }

    List<Book> visibleBooks(User u) {
        List<Book> list = new ArrayList<>(u.books);
        for (Group g : groups.values()) if (g.members.contains(u.id)) list.addAll(g.books);
        return list;
    }

    List<Bill> visibleBills(User u) {
        List<Book> books = visibleBooks(u);
        List<Bill> list = new ArrayList<>();
        for (Bill b : bills) if (books.contains(b.book)) list.add(b);
        return list;
    }

    void removeBills(Predicate<Bill> p) {
        for (Bill b : new ArrayList<>(bills)) {
            if (p.test(b)) {
                BillHandlers.applyToAccount(this, b, -1);
                bills.remove(b);
            }
        }
    }

    void deleteGroup(Group g) {
        removeBills(b -> b.book.group == g);
        groups.remove(g.id);
    }

    void deleteUser(User u) {
        for (Group g : new ArrayList<>(groups.values())) {
            if (g.adminId == u.id) deleteGroup(g);
            else g.members.remove((Integer) u.id);
        }
        removeBills(b -> u.books.contains(b.book));
        bills.removeIf(b -> b.userId == u.id);
        if (u.token != null) tokens.remove(u.token);
        users.remove(u.id);
    }
}
