// Part of the backend replacement (stubs/backend): accounts, sessions, captchas, login, registration, verification and profile.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obririx.api.business.protobuf.Address;
import com.obririx.api.business.protobuf.CaptchaLoginRequest;
import com.obririx.api.business.protobuf.EmailVerificationRequest;
import com.obririx.api.business.protobuf.GetCaptchaRequest;
import com.obririx.api.business.protobuf.GetRegistCaptchaRequest;
import com.obririx.api.business.protobuf.GetUserInfoRequest;
import com.obririx.api.business.protobuf.GuideCertificationRequest;
import com.obririx.api.business.protobuf.GuideCertificationResponse;
import com.obririx.api.business.protobuf.IdVerificationRequest;
import com.obririx.api.business.protobuf.LoginRequest;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.MobileVerificationRequest;
import com.obririx.api.business.protobuf.MyCounts;
import com.obririx.api.business.protobuf.OssTokenResponse;
import com.obririx.api.business.protobuf.RegistType;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.TeamRole;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.UserInfoItem;
import com.obririx.api.business.protobuf.UserInfoModifyReq;
import com.obririx.api.business.protobuf.UserInfoOption;
import com.obririx.api.business.protobuf.UserInfoSection;
import com.obririx.api.business.protobuf.UserInfoTemplate;
import com.obririx.api.business.protobuf.UserRegistRequest;
import com.obririx.api.business.protobuf.UserSourceType;
import com.obririx.api.business.protobuf.UserTips;
import com.obririx.api.business.protobuf.UserTipsResponse;
import com.obririx.api.business.protobuf.Verification;
import com.obririx.api.business.protobuf.VerifyState;
import com.obririx.api.business.protobuf.WechatBindRequest;
import com.squareup.wire.Message;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountApi {
    private final BackendServer server;
    /** token -> user id of each open session. */
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    /** Tokens of sessions that were closed: a call carrying one is told that the login expired. */
    private final Set<String> closedTokens = ConcurrentHashMap.newKeySet();
    /** user id -> the user as stored (no token or IM sign: those belong to a login reply). */
    private final Map<Long, User> users = new HashMap<>();
    /** user id -> lowercase MD5 hex of the password, as the app sends it. */
    private final Map<Long, String> passwords = new HashMap<>();
    /** mobile ("+86-138...") -> the last captcha sent to it, until it is used. */
    private final Map<String, String> captchas = new HashMap<>();
    /** WeChat identity (from the auth code) -> the user it logs in as. */
    private final Map<String, Long> wechatUsers = new HashMap<>();
    /** user id -> the ID-card pictures of an identity check. */
    private final Map<Long, List<String>> idImages = new HashMap<>();
    /** Zhima biz number -> {user id, real name, ID number} of a certification under way, oldest first. */
    private final Map<String, String[]> certifications = new LinkedHashMap<>();
    /** security tokens handed out for uploads. */
    private final Set<String> ossTokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 100001;

    AccountApi(BackendServer server) {
        this.server = server;
        server.on("/app/sms/getCaptcha", this::getCaptcha);
        server.on("/app/user/getRegistCaptcha", this::getRegisterCaptcha);
        server.on("/app/user/regist", this::regist);
        server.on("/app/login", this::userLogin);
        server.on("/app/captchaLogin", this::captchaLogin);
        server.on("/app/user/getUserInfo", this::getUserInfo);
        server.on("/app/user/modifyUserInfo", this::editUserInfo);
        server.on("/app/user/v2/getUserInfo", this::userInfoTemplate);
        server.on("/app/user/v2/modifyUserInfo", this::modifyUserInfo);
        server.on("/app/user/mobileVerify", this::mobileVerify);
        server.on("/app/user/submitEmailVerification", this::emailVerification);
        server.on("/app/user/saveIdVerification/v2", this::identifyVerification);
        server.on("/app/user/wechatBind", this::bindWechat);
        server.on("/app/user/wechatBindForG", this::bindWechat);
        server.on("/app/guide/zhiMaCertification", this::zmCertification);
        server.on("/app/guide/changeCertificationStatus", this::zmCertificationSuccess);
        server.on("/app/user/myCounts", this::myCounts);
        server.on("/app/user/home/tips", this::userTips);
        server.on("/app/user/osstoken", this::ossToken);
    }

    // ---- sessions and users (called by the other modules and by tests) ----

    /** The user of an open session, or null; a closed session's token is refused as expired. */
    public Long userIdFor(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Long id = sessions.get(token);
        if (id == null && closedTokens.contains(token)) {
            throw new ApiException(1006, "身份已失效，请重新登录");
        }
        return id;
    }

    /** Opens a session for a user and returns its token. */
    public String openSession(long userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    /** Ends every session of a user, as an expired login does. */
    public void closeSessions(long userId) {
        sessions.entrySet().removeIf(e -> {
            if (e.getValue() == userId) {
                closedTokens.add(e.getKey());
                return true;
            }
            return false;
        });
    }

    /** A token that lets a Qiniu upload store one key. */
    public String uploadToken(String key) {
        // A Qiniu upload token carries an access key, an HMAC signature and an encoded upload
        // policy. This one is only plain text with the key and a random UUID, and nothing signs
        // it.
        return "upload:" + key + ":" + UUID.randomUUID();
    }

    /** Whether a security token was handed out by GetOssToken. */
    public boolean isOssToken(String securityToken) {
        return securityToken != null && ossTokens.contains(securityToken);
    }

    /** The stored user, or null. */
    public synchronized User user(long id) {
        return users.get(id);
    }

    /** Stores a user (a new one or a changed copy), under its id. */
    public synchronized void putUser(User user) {
        users.put(user.id, user.newBuilder().token(null).tlsSign(null).build());
    }

    /** Every stored user, in id order. */
    public synchronized List<User> users() {
        List<User> list = new ArrayList<>(users.values());
        list.sort((a, b) -> Long.compare(a.id, b.id));
        return list;
    }

    /**
     * Registers a tourist whose mobile ("+86-13800000000") is verified, as a registration through
     * the app does; the password is the plain one that the user types.
     */
    public synchronized User register(String mobile, String password, String nickname) {
        if (findByLoginName(mobile) != null) {
            throw new ApiException(5, "此手机号码已注册");
        }
        User user = newUser(mobile, nickname, mobile, null);
        passwords.put(user.id, md5(password));
        return user;
    }

    /** Logs a user in as the app would: the user with a new session token and IM signature. */
    public synchronized User login(long userId) {
        User user = users.get(userId);
        if (user == null) {
            throw new ApiException(3, "用户名不存在");
        }
        closeSessions(userId);
        return user.newBuilder().token(openSession(userId)).tlsSign(imSign(userId)).build();
    }

    /** The captcha last sent to a mobile ("+86-138...") and not used yet, or null. */
    public synchronized String lastCaptcha(String mobile) {
        return captchas.get(mobile);
    }

    // ---- captchas ----

    private Message getCaptcha(Call call) throws IOException {
        String mobile = call.payload(GetCaptchaRequest.ADAPTER).mobile;
        if (mobile == null || mobile.isEmpty()) {
            // The app's own number, e.g. before setting the withdrawal password.
            mobile = ownMobile(call.requireUser());
        }
        sendCaptcha(mobile);
        return null;
    }

    private Message getRegisterCaptcha(Call call) throws IOException {
        String mobile = call.payload(GetRegistCaptchaRequest.ADAPTER).mobile;
        synchronized (this) {
            if (findByLoginName(mobile) != null) {
                throw new ApiException(5, "此手机号码已注册");
            }
        }
        sendCaptcha(mobile);
        return null;
    }

    /** Makes a new 6-digit code for a mobile; standing in for the SMS gateway, it prints it (tests read lastCaptcha). */
    private synchronized void sendCaptcha(String mobile) {
        if (mobile == null || !mobile.matches("\\+?\\d{1,4}-\\d{5,15}")) {
            throw ApiException.refuse("手机号码格式不正确");
        }
        captchas.put(mobile, String.format("%06d", random.nextInt(1000000)));
        System.out.println("SMS to " + mobile + ": code " + captchas.get(mobile));
    }

    /** Uses up the captcha of a mobile, or refuses a wrong one. */
    private synchronized void checkCaptcha(String mobile, String captcha) {
        String expected = mobile == null ? null : captchas.get(mobile);
        if (expected == null || !expected.equals(captcha)) {
            throw ApiException.refuse("验证码错误");
        }
        captchas.remove(mobile);
    }

    private synchronized String ownMobile(long userId) {
        User user = users.get(userId);
        String mobile = user == null ? null : user.mobile;
        if (mobile == null || mobile.isEmpty()) {
            throw ApiException.refuse("请先绑定手机号");
        }
        return mobile;
    }

    // ---- registration and login ----

    private Message regist(Call call) throws IOException {
        UserRegistRequest request = call.payload(UserRegistRequest.ADAPTER);
        String loginName = request.loginName == null ? "" : request.loginName.trim();
        if (request.password == null || request.password.isEmpty()) {
            throw ApiException.refuse("密码不能为空");
        }
        synchronized (this) {
            if (request.registType == RegistType.REGIST_TYPE_EMAIL) {
                if (!loginName.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw ApiException.refuse("邮箱格式不正确");
                }
                if (findByLoginName(loginName) != null) {
                    throw new ApiException(4, "此email已注册");
                }
            } else {
                if (findByLoginName(loginName) != null) {
                    throw new ApiException(5, "此手机号码已注册");
                }
                checkCaptcha(loginName, request.captcha);
            }
            boolean email = request.registType == RegistType.REGIST_TYPE_EMAIL;
            User user = newUser(loginName, request.nickname, email ? null : loginName, email ? loginName : null);
            passwords.put(user.id, request.password.toLowerCase());
        }
        return null;
    }

    private Message userLogin(Call call) throws IOException {
        LoginRequest request = call.payload(LoginRequest.ADAPTER);
        synchronized (this) {
            if (request.loginType == LoginType.WECHAT || request.loginType == LoginType.GOOGLE_WECHAT) {
                String openId = wechatIdentity(request.wechatCode);
                Long id = wechatUsers.get(openId);
                if (id == null) {
                    User user = newUser(null, "微信用户" + openId.substring(openId.length() - 4), null, null);
                    putUser(user.newBuilder().verification(user.verification.newBuilder()
                            .wechatBindState(VerifyState.SUCCESS).build()).build());
                    wechatUsers.put(openId, user.id);
                    id = user.id;
                }
                return login(id);
            }
            User user = findByLoginName(request.loginName == null ? "" : request.loginName.trim());
            if (user == null) {
                throw new ApiException(3, "用户名不存在");
            }
            String password = passwords.get(user.id);
            if (password == null || request.password == null || !password.equalsIgnoreCase(request.password)) {
                throw new ApiException(2, "密码错误");
            }
            return login(user.id);
        }
    }

    private Message captchaLogin(Call call) throws IOException {
        CaptchaLoginRequest request = call.payload(CaptchaLoginRequest.ADAPTER);
        synchronized (this) {
            checkCaptcha(request.mobile, request.captcha);
            User user = findByLoginName(request.mobile);
            if (user == null) {
                // The first login with a phone number creates its account.
                user = newUser(request.mobile, null, request.mobile, null);
            }
            return login(user.id);
        }
    }

    /** The WeChat identity behind an auth code; the stand-in SDK gives one code per WeChat user. */
    private static String wechatIdentity(String code) {
        if (code == null || code.isEmpty()) {
            throw new ApiException(9, "微信授权失败");
        }
        return "wx" + md5(code);
    }

    /** The user whose account name, mobile (with or without its area code) or e-mail this is. */
    private User findByLoginName(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            String email = user.verification == null ? null : user.verification.email;
            if (name.equals(user.loginName) || name.equals(user.mobile) || name.equals(email)
                    || (user.mobile != null && user.mobile.endsWith("-" + name))) {
                return user;
            }
        }
        return null;
    }

    private User newUser(String loginName, String nickname, String mobile, String email) {
        while (users.containsKey(nextUserId)) {
            nextUserId++; // an id that another module stored with putUser
        }
        long id = nextUserId++;
        Verification verification = new Verification.Builder()
                .idVerifyState(VerifyState.FAIL)
                .mobileVerifyState(mobile != null ? VerifyState.SUCCESS : VerifyState.FAIL)
                .emailVerifyState(email != null ? VerifyState.ING : VerifyState.FAIL)
                .wechatBindState(VerifyState.FAIL)
                .mobile(mobile).email(email).build();
        User user = new User.Builder().id(id)
                .nickname(nickname == null || nickname.trim().isEmpty() ? "用户" + id : nickname.trim())
                .sex(0).avatar("").bgImg("").introduction("").role(Role.ROLE_TRAVELLER)
                .loginName(loginName).mobile(mobile).verification(verification)
                .address(new Address("", "", 0, 0)).userSourceType(UserSourceType.USER_SOURCE_TYPE_8PIG)
                .totalPoint(0).teamRole(TeamRole.TEAM_ROLE_NONE).lastUpdateTime(System.currentTimeMillis())
                .build();
        putUser(user);
        server.orders.giveCoupons(id);
        return user;
    }

    /** The IM signature of a login; the IM stand-in takes any non-empty one. */
    private String imSign(long userId) {
        return "sig-" + userId + "-" + new BigInteger(64, random).toString(16);
    }

    // ---- profile ----

    private Message getUserInfo(Call call) throws IOException {
        Long uid = call.payload(GetUserInfoRequest.ADAPTER).uid;
        User user = uid == null ? null : user(uid);
        if (user == null) {
            throw ApiException.refuse("用户不存在");
        }
        return user;
    }

    private Message editUserInfo(Call call) throws IOException {
        long id = call.requireUser();
        User edit = call.payload(User.ADAPTER);
        synchronized (this) {
            User user = users.get(id);
            if (edit.id != null && edit.id != id) {
                throw ApiException.refuse("只能修改自己的资料");
            }
            String nickname = edit.nickname == null ? "" : edit.nickname.trim();
            if (nickname.isEmpty()) {
                throw ApiException.refuse("昵称不能为空");
            }
            // Only what a user edits; role, verification, account and points stay as stored.
            putUser(user.newBuilder().nickname(nickname).sex(edit.sex).avatar(edit.avatar).bgImg(edit.bgImg)
                    .introduction(edit.introduction).address(edit.address != null ? edit.address : user.address)
                    .lastUpdateTime(System.currentTimeMillis()).build());
        }
        return null;
    }

    /** The profile template of the seed, filled with the user's values. */
    private Message userInfoTemplate(Call call) {
        long id = call.requireUser();
        User user = user(id);
        List<UserInfoSection> sections = new ArrayList<>();
        for (JsonElement s : seed().getAsJsonArray("userInfoTemplate")) {
            UserInfoSection section = CatalogueJson.message(s, UserInfoSection.class, server);
            List<UserInfoItem> items = new ArrayList<>();
            JsonArray itemSeeds = s.getAsJsonObject().getAsJsonArray("itemList");
            for (int i = 0; i < section.itemList.size(); i++) {
                UserInfoItem item = section.itemList.get(i);
                String val = field(user, itemSeeds.get(i).getAsJsonObject().get("field").getAsString());
                String text = val;
                for (UserInfoOption option : item.optionList) {
                    if (option.val.equals(val)) {
                        text = option.text;
                    }
                }
                items.add(item.newBuilder().val(val).text(text).build());
            }
            sections.add(section.newBuilder().itemList(items).build());
        }
        return new UserInfoTemplate(sections);
    }

    private Message modifyUserInfo(Call call) throws IOException {
        long id = call.requireUser();
        List<UserInfoItem> items = call.payload(UserInfoModifyReq.ADAPTER).itemList;
        Map<Integer, String> fields = new HashMap<>();
        for (JsonElement s : seed().getAsJsonArray("userInfoTemplate")) {
            for (JsonElement item : s.getAsJsonObject().getAsJsonArray("itemList")) {
                fields.put(item.getAsJsonObject().get("id").getAsInt(), item.getAsJsonObject().get("field").getAsString());
            }
        }
        synchronized (this) {
            User.Builder user = users.get(id).newBuilder();
            for (UserInfoItem item : items) {
                String field = fields.get(item.id);
                if (field == null) {
                    throw ApiException.refuse("未知的资料项");
                }
                String val = item.val == null ? "" : item.val;
                switch (field) {
                    case "avatar": user.avatar(val); break;
                    case "nickname":
                        if (val.trim().isEmpty()) {
                            throw ApiException.refuse("昵称不能为空");
                        }
                        user.nickname(val.trim());
                        break;
                    case "sex": user.sex(val.isEmpty() ? 0 : Integer.parseInt(val)); break;
                    case "country": user.address(new Address(val, "", 0, 0)); break;
                    case "introduction": user.introduction(val); break;
                    case "realName": user.realName(val); break;
                    default: throw ApiException.refuse(item.title + "不能修改");
                }
            }
            putUser(user.lastUpdateTime(System.currentTimeMillis()).build());
        }
        return null;
    }

    private static String field(User user, String field) {
        switch (field) {
            case "avatar": return user.avatar;
            case "nickname": return user.nickname;
            case "sex": return String.valueOf(user.sex);
            case "country": return user.address == null ? "" : user.address.country;
            case "introduction": return user.introduction;
            case "realName": return user.realName;
            case "mobile": return user.mobile;
            default: return "";
        }
    }

    // ---- verification ----

    private Message mobileVerify(Call call) throws IOException {
        long id = call.requireUser();
        MobileVerificationRequest request = call.payload(MobileVerificationRequest.ADAPTER);
        synchronized (this) {
            if (request.mobile == null || request.mobile.isEmpty()) {
                // A check of the user's own number (the captcha came without a number).
                checkCaptcha(ownMobile(id), request.captcha);
                return null;
            }
            User other = findByLoginName(request.mobile);
            if (other != null && other.id != id) {
                throw new ApiException(5, "此手机号码已注册");
            }
            checkCaptcha(request.mobile, request.captcha);
            User user = users.get(id);
            putUser(user.newBuilder().mobile(request.mobile).verification(verification(user)
                    .mobile(request.mobile).mobileVerifyState(VerifyState.SUCCESS).build()).build());
        }
        return null;
    }

    private Message emailVerification(Call call) throws IOException {
        long id = call.requireUser();
        String email = call.payload(EmailVerificationRequest.ADAPTER).email;
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiException.refuse("邮箱格式不正确");
        }
        synchronized (this) {
            User other = findByLoginName(email.trim());
            if (other != null && other.id != id) {
                throw new ApiException(4, "此email已注册");
            }
            // The mail with the link can't be sent: the address waits for its check (ING).
            User user = users.get(id);
            putUser(user.newBuilder().verification(verification(user).email(email.trim())
                    .emailVerifyState(VerifyState.ING).build()).build());
        }
        return null;
    }

    private Message identifyVerification(Call call) throws IOException {
        long id = call.requireUser();
        List<String> images = call.payload(IdVerificationRequest.ADAPTER).images;
        if (images.size() < 2 || images.contains("")) {
            throw ApiException.refuse("请上传身份证正面照和手持身份证照");
        }
        synchronized (this) {
            idImages.put(id, new ArrayList<>(images));
            // Submitted: under review until an operator (or a Zhima check) decides.
            User user = users.get(id);
            putUser(user.newBuilder().verification(verification(user).idVerifyState(VerifyState.ING).build()).build());
        }
        return null;
    }

    /** The ID-card pictures that a user submitted, or null. */
    public synchronized List<String> idImages(long userId) {
        return idImages.get(userId);
    }

    private Message bindWechat(Call call) throws IOException {
        long id = call.requireUser();
        String openId = wechatIdentity(call.payload(WechatBindRequest.ADAPTER).wechatCode);
        synchronized (this) {
            Long bound = wechatUsers.get(openId);
            if (bound != null && bound != id) {
                throw ApiException.refuse("该微信已绑定其他账号");
            }
            wechatUsers.values().removeIf(v -> v == id);
            wechatUsers.put(openId, id);
            User user = users.get(id);
            putUser(user.newBuilder().verification(verification(user).wechatBindState(VerifyState.SUCCESS).build()).build());
        }
        return null;
    }

    private Message zmCertification(Call call) throws IOException {
        long id = call.requireUser();
        GuideCertificationRequest request = call.payload(GuideCertificationRequest.ADAPTER);
        String name = request.name == null ? "" : request.name.trim();
        String idNumber = request.idNumber == null ? "" : request.idNumber.trim().toUpperCase();
        if (name.isEmpty()) {
            throw ApiException.refuse("请输入真实姓名");
        }
        if (!idNumber.matches("\\d{17}[\\dX]|\\d{15}")) {
            throw ApiException.refuse("身份证号码格式不正确");
        }
        String bizNo = "ZM" + System.currentTimeMillis() + random.nextInt(1000);
        synchronized (this) {
            certifications.put(bizNo, new String[]{String.valueOf(id), name, idNumber});
        }
        return new GuideCertificationResponse(bizNo, seed().get("zhimaMerchantId").getAsString());
    }

    private Message zmCertificationSuccess(Call call) {
        long id = call.requireUser();
        synchronized (this) {
            String[] started = null;
            for (Map.Entry<String, String[]> e : certifications.entrySet()) {
                if (e.getValue()[0].equals(String.valueOf(id))) {
                    started = e.getValue();
                }
            }
            if (started == null) {
                throw ApiException.refuse("请先进行芝麻认证");
            }
            certifications.values().removeIf(c -> c[0].equals(String.valueOf(id)));
            User user = users.get(id);
            putUser(user.newBuilder().realName(started[1]).verification(verification(user).realName(started[1])
                    .idVerifyState(VerifyState.SUCCESS).build()).build());
        }
        return null;
    }

    private static Verification.Builder verification(User user) {
        return user.verification != null ? user.verification.newBuilder() : new Verification.Builder();
    }

    // ---- Me tab ----

    private Message myCounts(Call call) {
        long id = call.requireUser();
        // Favourites and journeys live in JourneyApi, orders and coupons in OrderApi.
        return new MyCounts(server.journeys.favoriteCount(id), server.orders.couponCount(id),
                server.orders.orderCounts(id), server.journeys.rejectedCount(id));
    }

    /** The notices of the seed for the caller's role ("guide", "tourist"; none given: everyone). */
    private Message userTips(Call call) {
        Long id = call.userId();
        User user = id == null ? null : user(id);
        String role = user != null && user.role == Role.ROLE_GUIDE ? "guide" : "tourist";
        List<UserTips> tips = new ArrayList<>();
        for (JsonElement tip : seed().getAsJsonArray("userTips")) {
            JsonElement forRole = tip.getAsJsonObject().get("role");
            if (forRole == null || forRole.getAsString().equals(role)) {
                tips.add(CatalogueJson.message(tip, UserTips.class, server));
            }
        }
        return new UserTipsResponse(tips);
    }

    private Message ossToken(Call call) {
        call.requireUser();
        String securityToken = UUID.randomUUID().toString();
        ossTokens.add(securityToken);
        return new OssTokenResponse(System.currentTimeMillis() + 3600_000L, "STS." + Long.toHexString(random.nextLong()),
                UUID.randomUUID().toString().replace("-", ""), securityToken);
    }

    private JsonObject seed() {
        return server.seed.root.getAsJsonObject("account");
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
