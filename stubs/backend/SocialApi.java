// Part of the backend replacement (stubs/backend): guide circle, new-journey feed, comments and likes, live videos,
// group info, auto-replies, reports, customer-service consultations and tourist reminders.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obririx.api.business.protobuf.Address;
import com.obririx.api.business.protobuf.AutoReplySetting;
import com.obririx.api.business.protobuf.CircleComment;
import com.obririx.api.business.protobuf.CircleCommentListRequest;
import com.obririx.api.business.protobuf.CircleCommentListResponse;
import com.obririx.api.business.protobuf.CircleCommentRequest;
import com.obririx.api.business.protobuf.CircleContent;
import com.obririx.api.business.protobuf.CircleContentType;
import com.obririx.api.business.protobuf.CircleInfoItem;
import com.obririx.api.business.protobuf.CircleInfoLikeRequest;
import com.obririx.api.business.protobuf.CircleInfoListRequest;
import com.obririx.api.business.protobuf.CircleInfoListResponse;
import com.obririx.api.business.protobuf.CircleInfoPublishRequest;
import com.obririx.api.business.protobuf.GetGroupInfoRequest;
import com.obririx.api.business.protobuf.GroupInfo;
import com.obririx.api.business.protobuf.Image;
import com.obririx.api.business.protobuf.ImageArray;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyDetail;
import com.obririx.api.business.protobuf.Link;
import com.obririx.api.business.protobuf.LiveVideoItem;
import com.obririx.api.business.protobuf.LiveVideoListResponse;
import com.obririx.api.business.protobuf.LiveVideoSection;
import com.obririx.api.business.protobuf.Report;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.SentNoticeUserMsgRequest;
import com.obririx.api.business.protobuf.SentNoticeUserMsgResponse;
import com.obririx.api.business.protobuf.ServiceConsultationReq;
import com.obririx.api.business.protobuf.ServiceReadChatRequest;
import com.obririx.api.business.protobuf.Text;
import com.obririx.api.business.protobuf.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okio.ByteString;

public final class SocialApi {
    private final BackendServer server;
    /** Circle posts and new-journey items by id; both kinds share the id space of ThumbUpComment. */
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<Long, AutoReplySetting> autoReplies = new HashMap<>();
    private final Map<String, GroupInfo> groups = new HashMap<>();
    private final List<String> reports = new ArrayList<>();
    /** service account id -> users who asked it for help and whose chat it has not read since. */
    private final Map<Long, Set<Long>> consultations = new HashMap<>();
    /** "serviceId/targetId" -> last read time (seconds) reported by the service account. */
    private final Map<String, Long> serviceReads = new HashMap<>();
    /** tourist id -> reminders to come online, each "guideId:seconds". */
    private final Map<Long, List<String>> reminders = new HashMap<>();
    private int nextPostId = 1;
    private int nextCommentId = 1;
    private int nextGroupId = 1;

    private static final class Post {
        int id;
        /** A new-journey item of journeyId, rather than a circle post. */
        boolean newJourney;
        long authorId;
        long journeyId;
        long createTime;
        String intro;
        List<Image> images = Collections.emptyList();
        String address;
        final Set<Long> likes = new LinkedHashSet<>();
        /** Newest first. */
        final List<CircleComment> comments = new ArrayList<>();
    }

    SocialApi(BackendServer server) {
        this.server = server;
        server.on("/app/circle/list", call -> circleList(call.userId(), false, call.payload(CircleInfoListRequest.ADAPTER)));
        server.on("/app/newJourney/list", call -> circleList(call.userId(), true, call.payload(CircleInfoListRequest.ADAPTER)));
        server.on("/app/circle/publish", call -> {
            CircleInfoPublishRequest request = call.payload(CircleInfoPublishRequest.ADAPTER);
            return post(call.requireUser(), request.intro, request.images, request.address,
                    request.journeyId == null ? 0 : request.journeyId);
        });
        server.on("/app/circle/commentList", call -> comments(false, call.payload(CircleCommentListRequest.ADAPTER)));
        server.on("/app/newJourney/commentList", call -> comments(true, call.payload(CircleCommentListRequest.ADAPTER)));
        server.on("/app/circle/comment", call -> {
            CircleCommentRequest request = call.payload(CircleCommentRequest.ADAPTER);
            comment(call.requireUser(), false, request.circleId, request.content);
            return null;
        });
        server.on("/app/newJourney/comment", call -> {
            CircleCommentRequest request = call.payload(CircleCommentRequest.ADAPTER);
            comment(call.requireUser(), true, request.circleId, request.content);
            return null;
        });
        server.on("/app/circle/like", call -> {
            CircleInfoLikeRequest request = call.payload(CircleInfoLikeRequest.ADAPTER);
            like(call.requireUser(), request.circleId, Boolean.TRUE.equals(request.like));
            return null;
        });
        server.on("/app/liveVideo/list", call -> liveVideos(System.currentTimeMillis() / 1000L));
        server.on("/app/chat/getGroupInfo", call -> {
            GroupInfo group = group(call.payload(GetGroupInfoRequest.ADAPTER).groupId);
            if (group == null) {
                throw ApiException.refuse("群组不存在");
            }
            return group;
        });
        server.on("/app/chat/getAutoReply", call -> autoReply(call.requireUser()));
        server.on("/app/chat/setAutoReply", call -> {
            setAutoReply(call.requireUser(), call.payload(AutoReplySetting.ADAPTER));
            return null;
        });
        server.on("/app/report", call -> {
            Report report = call.payload(Report.ADAPTER);
            addReport(call.userId(), report.key, report.value);
            return null;
        });
        server.on("/app/im/serviceConsultation", call -> {
            Integer serviceId = call.payload(ServiceConsultationReq.ADAPTER).fromUserId;
            consult(call.requireUser(), serviceId == null ? 0 : serviceId);
            return null;
        });
        server.on("/app/chat/serviceReadChat", call -> {
            ServiceReadChatRequest request = call.payload(ServiceReadChatRequest.ADAPTER);
            serviceRead(call.requireUser(), request.targetId, request.readTime == null ? System.currentTimeMillis() / 1000L : request.readTime);
            return null;
        });
        server.on("/app/notice/sentNoticeUserMsg", call -> remind(call.requireUser(), call.payload(SentNoticeUserMsgRequest.ADAPTER).userId));
    }

    /** Publishes a guide's circle post, as PostCircle does, and returns it as the author sees it. */
    public synchronized CircleInfoItem post(long authorId, String intro, List<Image> images, String address, long journeyId) {
        User author = server.accounts.user(authorId);
        if (author == null || author.role != Role.ROLE_GUIDE) {
            throw ApiException.refuse("只有导游才能发布动态");
        }
        if (isEmpty(intro) && (images == null || images.isEmpty())) {
            throw ApiException.refuse("请输入动态内容");
        }
        if (journeyId > 0 && server.journeys.journey(journeyId) == null) {
            throw ApiException.refuse("关联的线路不存在");
        }
        Post post = new Post();
        post.id = nextPostId++;
        post.authorId = authorId;
        post.journeyId = journeyId;
        post.createTime = System.currentTimeMillis();
        post.intro = intro;
        post.images = images == null ? Collections.emptyList() : new ArrayList<>(images);
        post.address = isEmpty(address) ? null : address;
        posts.put(post.id, post);
        return item(post, authorId);
    }

    /**
     * Puts a journey that has gone online at the top of the new-journey feed (once per journey), and
     * returns its feed item, or null when the journey is unknown. The journey's owner calls it.
     */
    public synchronized CircleInfoItem newJourney(long journeyId) {
        for (Post post : posts.values()) {
            if (post.newJourney && post.journeyId == journeyId) {
                return item(post, null);
            }
        }
        Journey journey = server.journeys.journey(journeyId);
        if (journey == null) {
            return null;
        }
        Post post = new Post();
        post.id = nextPostId++;
        post.newJourney = true;
        post.journeyId = journeyId;
        post.authorId = journey.guide == null || journey.guide.id == null ? 0 : journey.guide.id;
        post.createTime = System.currentTimeMillis();
        post.address = journey.address;
        posts.put(post.id, post);
        return item(post, null);
    }

    /** The images of a guide's latest circle posts, newest first, at most max of them. */
    public synchronized List<String> circleImages(long userId, int max) {
        List<String> urls = new ArrayList<>();
        List<Post> all = new ArrayList<>(posts.values());
        for (int i = all.size() - 1; i >= 0 && urls.size() < max; i--) {
            Post post = all.get(i);
            if (!post.newJourney && post.authorId == userId) {
                for (Image image : post.images) {
                    if (urls.size() < max) {
                        urls.add(image.url);
                    }
                }
            }
        }
        return urls;
    }

    private synchronized CircleInfoListResponse circleList(Long viewerId, boolean newJourneys, CircleInfoListRequest request) {
        long authorId = request.userId == null ? 0 : request.userId;
        List<CircleInfoItem> matching = new ArrayList<>();
        List<Post> all = new ArrayList<>(posts.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Post post = all.get(i);
            if (post.newJourney == newJourneys && (authorId <= 0 || post.authorId == authorId)) {
                CircleInfoItem item = item(post, viewerId);
                if (item != null) {
                    matching.add(item);
                }
            }
        }
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        int from = Math.min(matching.size(), (pageNo - 1) * pageSize);
        int to = Math.min(matching.size(), pageNo * pageSize);
        return new CircleInfoListResponse(new ArrayList<>(matching.subList(from, to)), matching.size() > to, pageNo);
    }

    /** A post as the viewer (null: a visitor) sees it; null for a new journey that is gone. */
    private CircleInfoItem item(Post post, Long viewerId) {
        List<CircleContent> contents = new ArrayList<>();
        String actionUrl = null;
        if (post.newJourney) {
            JourneyDetail detail = server.journeys.journeyDetail(post.journeyId);
            Journey journey = server.journeys.journey(post.journeyId);
            if (journey == null) {
                return null;
            }
            actionUrl = journeyUrl(journey);
            contents.add(content(CircleContentType.CONTENT_TYPE_TEXT, Text.ADAPTER.encode(new Text(journey.name))));
            if (detail != null && !detail.imgUrls.isEmpty()) {
                List<Image> images = new ArrayList<>();
                for (String url : detail.imgUrls.subList(0, Math.min(9, detail.imgUrls.size()))) {
                    images.add(new Image(url, null, null));
                }
                contents.add(content(CircleContentType.CONTENT_TYPE_IMG, ImageArray.ADAPTER.encode(new ImageArray(images))));
            }
            contents.add(content(CircleContentType.CONTENT_TYPE_LINK, Link.ADAPTER.encode(new Link(journey.imgUrl, journey.name, actionUrl))));
        } else {
            if (!isEmpty(post.intro)) {
                contents.add(content(CircleContentType.CONTENT_TYPE_TEXT, Text.ADAPTER.encode(new Text(post.intro))));
            }
            if (!post.images.isEmpty()) {
                contents.add(content(CircleContentType.CONTENT_TYPE_IMG, ImageArray.ADAPTER.encode(new ImageArray(post.images))));
            }
            Journey journey = post.journeyId > 0 ? server.journeys.journey(post.journeyId) : null;
            if (journey != null) {
                contents.add(content(CircleContentType.CONTENT_TYPE_LINK, Link.ADAPTER.encode(new Link(journey.imgUrl, journey.name, journeyUrl(journey)))));
            }
        }
        return new CircleInfoItem(post.id, publicUser(post.authorId), post.createTime, contents, post.address,
                post.comments.size(), post.likes.size(), actionUrl, viewerId != null && post.likes.contains(viewerId));
    }

    private static CircleContent content(CircleContentType type, byte[] bytes) {
        return new CircleContent(type, ByteString.of(bytes));
    }

    private static String journeyUrl(Journey journey) {
        return !isEmpty(journey.actionUrl) ? journey.actionUrl : "inner://journey?journey_no=" + journey.id;
    }

    /** What others may see of a user: no token, mobile or login name. */
    private User publicUser(long userId) {
        User user = server.accounts.user(userId);
        if (user == null) {
            return new User.Builder().id(userId).nickname("").role(Role.ROLE_GUIDE).build();
        }
        return new User.Builder().id(user.id).nickname(user.nickname).sex(user.sex).avatar(user.avatar)
                .role(user.role).address(user.address).build();
    }

    private Post find(boolean newJourney, Integer id) {
        Post post = id == null ? null : posts.get(id);
        if (post == null || post.newJourney != newJourney) {
            throw ApiException.refuse("动态不存在或已删除");
        }
        return post;
    }

    private synchronized CircleCommentListResponse comments(boolean newJourney, CircleCommentListRequest request) {
        List<CircleComment> all = find(newJourney, request.circleId).comments;
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), pageNo * pageSize);
        return new CircleCommentListResponse(new ArrayList<>(all.subList(from, to)), all.size() > to, pageNo);
    }

    /** Comments on a circle post (or a new-journey item), as PostCircleComment does. */
    public synchronized CircleComment comment(long userId, boolean newJourney, Integer postId, String content) {
        Post post = find(newJourney, postId);
        if (isEmpty(content)) {
            throw ApiException.refuse("评论内容不能为空");
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        CircleComment comment = new CircleComment(nextCommentId++, publicUser(userId), time, content.trim());
        post.comments.add(0, comment);
        return comment;
    }

    /** Likes (or unlikes) a circle post or new-journey item. */
    public synchronized void like(long userId, Integer postId, boolean like) {
        Post post = postId == null ? null : posts.get(postId);
        if (post == null) {
            throw ApiException.refuse("动态不存在或已删除");
        }
        if (like) {
            post.likes.add(userId);
        } else {
            post.likes.remove(userId);
        }
    }

    /** The operator's live videos (seed "social.liveVideos"), grouped by their state at the given time. */
    private LiveVideoListResponse liveVideos(long now) {
        List<LiveVideoItem> live = new ArrayList<>();
        List<LiveVideoItem> coming = new ArrayList<>();
        List<LiveVideoItem> past = new ArrayList<>();
        JsonObject social = server.seed.root.getAsJsonObject("social");
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        if (social != null && social.has("liveVideos")) {
            for (JsonElement element : social.getAsJsonArray("liveVideos")) {
                JsonObject video = element.getAsJsonObject();
                long start = video.get("startTime").getAsLong();
                long end = video.get("endTime").getAsLong();
                User host = null;
                if (video.has("host")) {
                    JsonObject json = video.getAsJsonObject("host");
                    host = new User.Builder().nickname(json.get("nickname").getAsString())
                            .avatar(json.has("avatar") ? CatalogueJson.url(json.get("avatar").getAsString(), server) : null).build();
                }
                String status = now < start ? "预告" : now < end ? "直播中" : "回放";
                String tips = now < start ? "开播时间" : now < end ? "开始于" : "直播于";
                LiveVideoItem item = new LiveVideoItem(status, start, end, host, CatalogueJson.url(video.get("imgUrl").getAsString(), server),
                        video.get("intro").getAsString(), video.get("actionUrl").getAsString(), tips,
                        format.format(new Date(start * 1000L)));
                (now < start ? coming : now < end ? live : past).add(item);
            }
        }
        coming.sort((a, b) -> Long.compare(a.startTime, b.startTime));
        past.sort((a, b) -> Long.compare(b.startTime, a.startTime));
        List<LiveVideoSection> sections = new ArrayList<>();
        if (!live.isEmpty()) {
            sections.add(new LiveVideoSection("正在直播", live));
        }
        if (!coming.isEmpty()) {
            sections.add(new LiveVideoSection("直播预告", coming));
        }
        if (!past.isEmpty()) {
            sections.add(new LiveVideoSection("精彩回放", past));
        }
        return new LiveVideoListResponse(sections);
    }

    /**
     * Opens a group chat of the given members (as an order with a group does) and returns its info;
     * its address is that of the first guide among the members, whose time zone the chat shows.
     */
    public synchronized GroupInfo openGroup(String name, String avatar, List<Long> memberIds) {
        List<String> ids = new ArrayList<>();
        Address address = null;
        for (Long id : memberIds) {
            ids.add(String.valueOf(id));
            User user = server.accounts.user(id);
            if (address == null && user != null && user.role == Role.ROLE_GUIDE) {
                address = user.address;
            }
        }
        String groupId = "group" + nextGroupId++;
        GroupInfo group = new GroupInfo(groupId, name, ids, address, avatar, System.currentTimeMillis() / 1000L);
        groups.put(groupId, group);
        return group;
    }

    public synchronized GroupInfo group(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    public synchronized AutoReplySetting autoReply(long userId) {
        AutoReplySetting setting = autoReplies.get(userId);
        return setting != null ? setting : new AutoReplySetting(false, "");
    }

    private synchronized void setAutoReply(long userId, AutoReplySetting setting) {
        boolean on = Boolean.TRUE.equals(setting.autoReply);
        if (on && isEmpty(setting.autoReplyMsg)) {
            throw ApiException.refuse("请输入自动回复内容");
        }
        autoReplies.put(userId, new AutoReplySetting(on, setting.autoReplyMsg == null ? "" : setting.autoReplyMsg));
    }

    private synchronized void addReport(Long userId, String key, String value) {
        reports.add((userId == null ? "visitor" : String.valueOf(userId)) + " " + key + " " + value);
    }

    /** Reports received so far, each "userId key value" (userId "visitor" without a login). */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    private synchronized void consult(long userId, long serviceId) {
        consultations.computeIfAbsent(serviceId, id -> new LinkedHashSet<>()).add(userId);
    }

    private synchronized void serviceRead(long serviceId, String targetId, long readTime) {
        serviceReads.put(serviceId + "/" + targetId, readTime);
        Set<Long> waiting = consultations.get(serviceId);
        if (waiting != null && targetId != null && targetId.matches("\\d+")) {
            waiting.remove(Long.valueOf(targetId));
        }
    }

    /** Users who asked a service account for help and whose chat it has not read since. */
    public synchronized List<Long> waitingConsultations(long serviceId) {
        Set<Long> waiting = consultations.get(serviceId);
        return waiting == null ? new ArrayList<>() : new ArrayList<>(waiting);
    }

    /** When a service account last read a chat (seconds), or null. */
    public synchronized Long serviceReadTime(long serviceId, String targetId) {
        return serviceReads.get(serviceId + "/" + targetId);
    }

    private synchronized SentNoticeUserMsgResponse remind(long guideId, String touristId) {
        User tourist = touristId != null && touristId.matches("\\d+") ? server.accounts.user(Long.parseLong(touristId)) : null;
        if (tourist == null) {
            throw ApiException.refuse("用户不存在");
        }
        List<String> list = reminders.computeIfAbsent(tourist.id, id -> new ArrayList<>());
        list.add(guideId + ":" + System.currentTimeMillis() / 1000L);
        String name = isEmpty(tourist.nickname) ? "游客" : tourist.nickname;
        return new SentNoticeUserMsgResponse("已提醒" + name + "尽快上线，对方上线后会看到您的消息");
    }

    /** Reminders to come online that a tourist got, each "guideId:seconds". */
    public synchronized List<String> reminders(long touristId) {
        List<String> list = reminders.get(touristId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
