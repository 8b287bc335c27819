// Part of the backend replacement (stubs/backend): wallet, withdrawal accounts and password, bills and points.
package backend;

import com.obririx.api.business.protobuf.AccountListResponse;
import com.obririx.api.business.protobuf.AccountType;
import com.obririx.api.business.protobuf.Bill;
import com.obririx.api.business.protobuf.BillDetail;
import com.obririx.api.business.protobuf.BillDetailRequest;
import com.obririx.api.business.protobuf.BillItem;
import com.obririx.api.business.protobuf.BillListRequest;
import com.obririx.api.business.protobuf.BillListResponse;
import com.obririx.api.business.protobuf.BillSection;
import com.obririx.api.business.protobuf.BillType;
import com.obririx.api.business.protobuf.DeleteAccountRequest;
import com.obririx.api.business.protobuf.MyPoint;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.UserAccount;
import com.obririx.api.business.protobuf.UserPoint;
import com.obririx.api.business.protobuf.UserPointListRequest;
import com.obririx.api.business.protobuf.UserPointListResponse;
import com.obririx.api.business.protobuf.ValidWithdrawPwdResponse;
import com.obririx.api.business.protobuf.ValidWithdrawPwdStateCode;
import com.obririx.api.business.protobuf.Wallet;
import com.obririx.api.business.protobuf.WithdrawPasswordRequest;
import com.obririx.api.business.protobuf.WithdrawRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public final class WalletApi {
    /** Wrong withdrawal passwords in a row that freeze the account until a new password is set. */
    static final int MAX_PASSWORD_FAILURES = 5;

    private final BackendServer server;
    private final Map<Long, Purse> purses = new HashMap<>();
    // Bills are never changed once made. Other modules are called only outside this module's lock.
    private int nextId = 1;

    /** One user's wallet. */
    private static final class Purse {
        float balance;
        float available;
        /** The MD5 hex of the withdrawal password as the app sends it, or null when none is set. */
        String password;
        int failures;
        /** Set by a correct password, used up by the next withdrawal. */
        boolean withdrawAllowed;
        final List<UserAccount> accounts = new ArrayList<>();
        /** Newest first. */
        final List<BillEntry> bills = new ArrayList<>();
        /** Newest first. */
        final List<UserPoint> points = new ArrayList<>();
    }

    private static final class BillEntry {
        int id;
        BillType type;
        String orderNo;
        String name;
        String description;
        float amount;
        float remain;
        long time;
        UserAccount account;
    }

    WalletApi(BackendServer server) {
        this.server = server;
        server.on("/app/wallet/viewBalance", call -> wallet(call.requireUser()));
        server.on("/app/wallet/validateWithdrawPwd", call -> validatePassword(call.requireUser(),
                call.payload(WithdrawPasswordRequest.ADAPTER).password));
        server.on("/app/wallet/applyWithdraw", call -> withdraw(call.requireUser(), call.payload(WithdrawRequest.ADAPTER)));
        server.on("/app/wallet/addWithdrawPwd", call -> {
            setPassword(call.requireUser(), call.payload(WithdrawPasswordRequest.ADAPTER).password);
            return null;
        });
        server.on("/app/wallet/accountList", call -> accounts(call.requireUser()));
        server.on("/app/wallet/addAccount", call -> {
            addAccount(call.requireUser(), call.payload(UserAccount.ADAPTER));
            return null;
        });
        server.on("/app/wallet/deleteAccount", call -> {
            deleteAccount(call.requireUser(), call.payload(DeleteAccountRequest.ADAPTER).id);
            return null;
        });
        server.on("/app/bill/validBillList", call -> bills(call.requireUser(), call.payload(BillListRequest.ADAPTER)));
        server.on("/app/bill/detail", call -> billDetail(call.requireUser(), call.payload(BillDetailRequest.ADAPTER)));
        server.on("/app/userPoint/myPoint", call -> new MyPoint(points(call.requireUser())));
        server.on("/app/userPoint/list", call -> pointList(call.requireUser(), call.payload(UserPointListRequest.ADAPTER)));
    }

    private Purse purse(long userId) {
        return purses.computeIfAbsent(userId, id -> new Purse());
    }

    /** Adds an amount (negative to take it back) to a user's balance, with a bill titled as given. */
    public synchronized void credit(long userId, float amount, String title) {
        credit(userId, amount, title, null);
    }

    /** As credit(userId, amount, title), the bill belonging to an order when orderNo is given. */
    public synchronized void credit(long userId, float amount, String title, String orderNo) {
        Purse purse = purse(userId);
        purse.balance += amount;
        purse.available += amount;
        BillEntry bill = addBill(purse, orderNo == null ? BillType.BILL_TYPE_TRADE : BillType.BILL_TYPE_ORDER, title, amount);
        bill.orderNo = orderNo;
        bill.description = orderNo == null ? title : "订单号 " + orderNo;
    }

    /** Awards points (negative to spend them) with a line in the user's points history. */
    public synchronized void addPoints(long userId, int points, String title) {
        purse(userId).points.add(0, new UserPoint(nextId++, title, points, format(System.currentTimeMillis(), null)));
    }

    /** A user's points total. */
    public synchronized int points(long userId) {
        int total = 0;
        for (UserPoint point : purse(userId).points) {
            total += point.point;
        }
        return total;
    }

    public synchronized Wallet wallet(long userId) {
        Purse purse = purse(userId);
        return new Wallet(purse.balance, purse.available, defaultAccount(purse), 0f, null, purse.password != null);
    }

    private BillEntry addBill(Purse purse, BillType type, String name, float amount) {
        BillEntry bill = new BillEntry();
        bill.id = nextId++;
        bill.type = type;
        bill.name = name;
        bill.amount = amount;
        bill.remain = purse.available;
        bill.time = System.currentTimeMillis();
        purse.bills.add(0, bill);
        return bill;
    }

    private static UserAccount defaultAccount(Purse purse) {
        for (UserAccount account : purse.accounts) {
            if (Boolean.TRUE.equals(account.isDefault)) {
                return account;
            }
        }
        return null;
    }

    private synchronized ValidWithdrawPwdResponse validatePassword(long userId, String password) {
        Purse purse = purse(userId);
        if (purse.password == null) {
            return new ValidWithdrawPwdResponse(ValidWithdrawPwdStateCode.PASSWORD_EMPTY, "您还没有设置提现密码，请先设置");
        }
        if (purse.failures >= MAX_PASSWORD_FAILURES) {
            return frozen();
        }
        if (!purse.password.equalsIgnoreCase(String.valueOf(password))) {
            purse.withdrawAllowed = false;
            purse.failures++;
            if (purse.failures >= MAX_PASSWORD_FAILURES) {
                return frozen();
            }
            return new ValidWithdrawPwdResponse(ValidWithdrawPwdStateCode.PASSWORD_ERROR,
                    "提现密码错误，您还可以输入" + (MAX_PASSWORD_FAILURES - purse.failures) + "次");
        }
        purse.failures = 0;
        purse.withdrawAllowed = true;
        return new ValidWithdrawPwdResponse(ValidWithdrawPwdStateCode.VALID_SUCCESS, "验证成功");
    }

    private static ValidWithdrawPwdResponse frozen() {
        return new ValidWithdrawPwdResponse(ValidWithdrawPwdStateCode.ACCOUNT_FROZEN,
                "提现密码连续输错" + MAX_PASSWORD_FAILURES + "次，账户已冻结，请联系客服或重设提现密码");
    }

    private synchronized Wallet withdraw(long userId, WithdrawRequest request) {
        Purse purse = purse(userId);
        if (purse.password == null) {
            throw ApiException.refuse("请先设置提现密码");
        }
        if (purse.failures >= MAX_PASSWORD_FAILURES) {
            throw ApiException.refuse("账户已冻结，请联系客服");
        }
        if (!purse.withdrawAllowed) {
            throw ApiException.refuse("请先验证提现密码");
        }
        float amount = request.amount == null ? 0f : request.amount;
        if (amount <= 0f) {
            throw ApiException.refuse("请输入正确的提现金额");
        }
        if (amount > purse.available) {
            throw ApiException.refuse("可提现余额不足");
        }
        UserAccount account = findAccount(purse, request.accountId);
        if (account == null) {
            throw ApiException.refuse("提现账户不存在，请重新选择");
        }
        purse.withdrawAllowed = false;
        purse.balance -= amount;
        purse.available -= amount;
        BillEntry bill = addBill(purse, BillType.BILL_TYPE_TRADE, "提现", -amount);
        bill.account = account;
        bill.description = "提现至" + typeText(account.accountType) + " " + account.account;
        String tips = "提现申请已提交，" + money(amount) + "元将在3个工作日内转入您的" + typeText(account.accountType)
                + "账户 " + account.account + "，如有疑问请联系客服";
        return new Wallet(purse.balance, purse.available, defaultAccount(purse), 0f, tips, true);
    }

    private synchronized void setPassword(long userId, String password) {
        if (password == null || password.isEmpty()) {
            throw ApiException.refuse("提现密码不能为空");
        }
        Purse purse = purse(userId);
        purse.password = password;
        purse.failures = 0;
        purse.withdrawAllowed = false;
    }

    private synchronized AccountListResponse accounts(long userId) {
        return new AccountListResponse(new ArrayList<>(purse(userId).accounts));
    }

    private synchronized void addAccount(long userId, UserAccount account) {
        // A WeChat Pay account is the bound WeChat: the app sends no account number for it.
        if (account.accountType == null || isEmpty(account.accountName)
                || (isEmpty(account.account) && account.accountType != AccountType.ACCOUNT_TYPE_WECHATPAY)) {
            throw ApiException.refuse("请填写完整的账户信息");
        }
        Purse purse = purse(userId);
        for (UserAccount old : purse.accounts) {
            if (old.accountType == account.accountType && old.account.equals(account.account)) {
                throw ApiException.refuse("该账户已添加");
            }
        }
        purse.accounts.add(account.newBuilder().id(nextId++).isDefault(purse.accounts.isEmpty()).build());
    }

    private synchronized void deleteAccount(long userId, Integer id) {
        Purse purse = purse(userId);
        UserAccount account = findAccount(purse, id);
        if (account == null) {
            throw ApiException.refuse("账户不存在");
        }
        purse.accounts.remove(account);
        if (Boolean.TRUE.equals(account.isDefault) && !purse.accounts.isEmpty()) {
            purse.accounts.set(0, purse.accounts.get(0).newBuilder().isDefault(true).build());
        }
    }

    private static UserAccount findAccount(Purse purse, Integer id) {
        for (UserAccount account : purse.accounts) {
            if (account.id.equals(id)) {
                return account;
            }
        }
        return null;
    }

    /** Bills newest first, of one BillType (0: all), in [startDate, endDate) seconds when given. */
    private synchronized BillListResponse bills(long userId, BillListRequest request) {
        int type = request.billFilterType == null ? 0 : request.billFilterType;
        long start = request.startDate == null ? 0 : request.startDate * 1000L;
        long end = request.endDate == null || request.endDate == 0 ? Long.MAX_VALUE : request.endDate * 1000L;
        TimeZone zone = request.offsetTime == null || request.startDate == null || request.startDate == 0 ? null
                : new SimpleTimeZone((int) (request.offsetTime * 1000L), "client");
        List<BillEntry> matching = new ArrayList<>();
        float income = 0f;
        float withdrawn = 0f;
        for (BillEntry bill : purse(userId).bills) {
            if ((type == 0 || bill.type.getValue() == type) && bill.time >= start && bill.time < end) {
                matching.add(bill);
                if (bill.account != null) {
                    withdrawn -= bill.amount;
                } else if (bill.amount > 0) {
                    income += bill.amount;
                }
            }
        }
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        List<Bill> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < matching.size() && i < pageNo * pageSize; i++) {
            BillEntry bill = matching.get(i);
            page.add(new Bill(bill.id, bill.type, bill.orderNo, bill.name, null, bill.description,
                    signed(bill.amount), "余额 " + money(bill.remain), format(bill.time, zone), null));
        }
        return new BillListResponse(page, matching.size() > pageNo * pageSize, pageNo, money(income), money(withdrawn));
    }

    /** The detail of a bill, asked for by its id, or for an order bill by the order number. */
    private BillDetail billDetail(long userId, BillDetailRequest request) {
        BillEntry bill = null;
        synchronized (this) {
            for (BillEntry entry : purse(userId).bills) {
                if (String.valueOf(entry.id).equals(request.billNo)
                        || (entry.orderNo != null && entry.orderNo.equals(request.billNo))) {
                    bill = entry;
                    break;
                }
            }
        }
        if (bill == null) {
            throw ApiException.refuse("账单不存在");
        }
        List<BillItem> items = new ArrayList<>();
        items.add(new BillItem("类型", bill.account != null ? "提现" : bill.amount >= 0 ? "收入" : "支出", false, null));
        items.add(new BillItem("时间", format(bill.time, null), false, null));
        items.add(new BillItem("余额", money(bill.remain), false, null));
        items.add(new BillItem("说明", bill.description, false, null));
        List<BillSection> sections = new ArrayList<>();
        sections.add(new BillSection("账单信息", items));
        if (bill.account != null) {
            List<BillItem> account = new ArrayList<>();
            account.add(new BillItem("提现方式", typeText(bill.account.accountType), false, null));
            account.add(new BillItem("账户", bill.account.account, false, null));
            account.add(new BillItem("户名", bill.account.accountName, false, null));
            account.add(new BillItem("状态", "处理中", true, null));
            sections.add(new BillSection("提现账户", account));
        }
        BillItem button = null;
        if (bill.orderNo != null) {
            Order order = server.orders.order(bill.orderNo);
            List<BillItem> orderItems = new ArrayList<>();
            orderItems.add(new BillItem("订单号", bill.orderNo, false, null));
            if (order != null) {
                if (order.journey != null) {
                    orderItems.add(new BillItem("线路", order.journey.name, false, null));
                }
                if (order.totalPrice != null) {
                    orderItems.add(new BillItem("订单金额", money(order.totalPrice), false, null));
                }
                if (order.stateInfo != null) {
                    orderItems.add(new BillItem("订单状态", order.stateInfo, true, null));
                }
            }
            sections.add(new BillSection("订单信息", orderItems));
            button = new BillItem("查看订单", null, false, "inner://order?order_no=" + bill.orderNo);
        }
        return new BillDetail(new BillItem(bill.name, signed(bill.amount), false, null), sections, button);
    }

    private synchronized UserPointListResponse pointList(long userId, UserPointListRequest request) {
        List<UserPoint> all = purse(userId).points;
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), pageNo * pageSize);
        return new UserPointListResponse(new ArrayList<>(all.subList(from, to)), all.size() > to, pageNo);
    }

    private static String typeText(AccountType type) {
        return type == AccountType.ACCOUNT_TYPE_BANK ? "银行卡" : type == AccountType.ACCOUNT_TYPE_WECHATPAY ? "微信" : "支付宝";
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    static String money(float amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String signed(float amount) {
        return (amount >= 0 ? "+" : "-") + money(Math.abs(amount));
    }

    private static String format(long time, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        if (zone != null) {
            format.setTimeZone(zone);
        }
        return format.format(new Date(time));
    }
}
