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
import com.tencent.TIMGroupManager;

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
    /** The new-journey item of each journey id. */
    private final Map<Long, Post> journeyPosts = new HashMap<>();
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
        /** Whether the viewer of a copy likes the post. */
        boolean liked;

        /** A copy to build an answer from outside the lock, as the given viewer sees it. */
        Post copy(Long viewerId) {
            Post copy = new Post();
            copy.id = id;
            copy.newJourney = newJourney;
            copy.authorId = authorId;
            copy.journeyId = journeyId;
            copy.createTime = createTime;
            copy.intro = intro;
            copy.images = images;
            copy.address = address;
            copy.likes.addAll(likes);
            copy.comments.addAll(comments);
            copy.liked = viewerId != null && likes.contains(viewerId);
            return copy;
        }
    }

    // Other modules are called only outside this module's lock, so that modules calling each other
    // while holding their own locks can't deadlock.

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
    public CircleInfoItem post(long authorId, String intro, List<Image> images, String address, long journeyId) {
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
        post.authorId = authorId;
        post.journeyId = journeyId;
        post.createTime = System.currentTimeMillis();
        post.intro = intro;
        post.images = images == null ? Collections.emptyList() : new ArrayList<>(images);
        post.address = isEmpty(address) ? null : address;
        synchronized (this) {
            post.id = nextPostId++;
            posts.put(post.id, post);
            post = post.copy(authorId);
        }
        return item(post);
    }

    /** The circle posts of some guides, newest first, at most max of them, as the viewer sees them. */
    public List<CircleInfoItem> postsOf(Long viewerId, List<Long> authorIds, int max) {
        List<Post> all = new ArrayList<>();
        synchronized (this) {
            for (Post post : posts.values()) {
                if (!post.newJourney && authorIds.contains(post.authorId)) {
                    all.add(0, post.copy(viewerId));
                }
            }
        }
        List<CircleInfoItem> items = new ArrayList<>();
        for (Post post : all.subList(0, Math.min(max, all.size()))) {
            items.add(item(post));
        }
        return items;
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

    /**
     * Circle posts, or the new-journey feed: the published journeys, newest first, each given a
     * feed item (for likes and comments) when it is first listed.
     */
    private CircleInfoListResponse circleList(Long viewerId, boolean newJourneys, CircleInfoListRequest request) {
        long authorId = request.userId == null ? 0 : request.userId;
        List<Journey> published = newJourneys ? server.journeys.publishedJourneys(authorId > 0 ? authorId : null, null) : null;
        List<Post> all = new ArrayList<>();
        synchronized (this) {
            if (newJourneys) {
                for (Journey journey : published) {
                    Post post = journeyPosts.get(journey.id);
                    if (post == null) {
                        post = new Post();
                        post.id = nextPostId++;
                        post.newJourney = true;
                        post.journeyId = journey.id;
                        post.authorId = journey.guide == null || journey.guide.id == null ? 0 : journey.guide.id;
                        post.createTime = System.currentTimeMillis();
                        post.address = journey.address;
                        posts.put(post.id, post);
                        journeyPosts.put(journey.id, post);
                    }
                    all.add(post.copy(viewerId));
                }
            } else {
                for (Post post : posts.values()) {
                    if (!post.newJourney && (authorId <= 0 || post.authorId == authorId)) {
                        all.add(0, post.copy(viewerId));
                    }
                }
            }
        }
        List<CircleInfoItem> matching = new ArrayList<>();
        for (Post post : all) {
            CircleInfoItem item = item(post);
            if (item != null) {
                matching.add(item);
            }
        }
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int pageSize = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        int from = Math.min(matching.size(), (pageNo - 1) * pageSize);
        int to = Math.min(matching.size(), pageNo * pageSize);
        return new CircleInfoListResponse(new ArrayList<>(matching.subList(from, to)), matching.size() > to, pageNo);
    }

    /** A post (a copy made for its viewer) as an item; null for a new journey that is gone. */
    private CircleInfoItem item(Post post) {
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
                post.comments.size(), post.likes.size(), actionUrl, post.liked);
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
            return new User.Builder().id(userId).sex(0).nickname("").role(Role.ROLE_GUIDE).build();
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
    public CircleComment comment(long userId, boolean newJourney, Integer postId, String content) {
        if (isEmpty(content)) {
            throw ApiException.refuse("评论内容不能为空");
        }
        User user = publicUser(userId);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        synchronized (this) {
            CircleComment comment = new CircleComment(nextCommentId++, user, time, content.trim());
            find(newJourney, postId).comments.add(0, comment);
            return comment;
        }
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
                    host = new User.Builder().id(0L).sex(0).nickname(json.get("nickname").getAsString())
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
     * Opens a group chat of the given members (as an order with a group does), registers them as the
     * IM group's members, and returns its info;
     * its address is that of the first guide among the members, whose time zone the chat shows.
     */
    public GroupInfo openGroup(String name, String avatar, List<Long> memberIds) {
        List<String> ids = new ArrayList<>();
        Address address = null;
        for (Long id : memberIds) {
            ids.add(String.valueOf(id));
            User user = server.accounts.user(id);
            if (address == null && user != null && user.role == Role.ROLE_GUIDE) {
                address = user.address;
            }
        }
        synchronized (this) {
            String groupId = "group" + nextGroupId++;
            GroupInfo group = new GroupInfo(groupId, name, ids, address, avatar, System.currentTimeMillis() / 1000L);
            groups.put(groupId, group);
            TIMGroupManager.getInstance().addMembers(groupId, ids);
            return group;
        }
    }

    public synchronized GroupInfo group(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    /** The user's auto-reply; one never set is off, with the operator's default text (seed "social.defaultAutoReply"). */
    public synchronized AutoReplySetting autoReply(long userId) {
        AutoReplySetting setting = autoReplies.get(userId);
        return setting != null ? setting
                : new AutoReplySetting(false, server.seed.root.getAsJsonObject("social").get("defaultAutoReply").getAsString());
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

    private SentNoticeUserMsgResponse remind(long guideId, String touristId) {
        User tourist = touristId != null && touristId.matches("\\d+") ? server.accounts.user(Long.parseLong(touristId)) : null;
        if (tourist == null) {
            throw ApiException.refuse("用户不存在");
        }
        synchronized (this) {
            reminders.computeIfAbsent(tourist.id, id -> new ArrayList<>()).add(guideId + ":" + System.currentTimeMillis() / 1000L);
        }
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
