/*
 * Chat helpers built on the IM SDK's TIM types. They turn message elements into short preview text
 * and build escaped XML card strings for custom messages. They look up profile fields for a peer
 * (time zone, country, city, name, avatar) from the app's user and group managers, choosing by
 * conversation type. They also choose a view adapter by element type and sender. Lookups return
 * null or "" when the profile or field is missing, so callers can show defaults.
 */
package com.android.pig.travel.util;

import android.text.TextUtils;
import android.util.Pair;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.message.BaseMessageAdapter;
import com.android.pig.travel.adapter.message.GroupTipsMessageAdapter;
import com.android.pig.travel.adapter.message.MyCustomMessageAdapter;
import com.android.pig.travel.adapter.message.MyImgMessageAdapter;
import com.android.pig.travel.adapter.message.MyTextMessageAdapter;
import com.android.pig.travel.adapter.message.MyVoiceMessageAdapter;
import com.android.pig.travel.adapter.message.OtherCustomMessageAdapter;
import com.android.pig.travel.adapter.message.OtherImgMessageAdapter;
import com.android.pig.travel.adapter.message.OtherTextMessageAdapter;
import com.android.pig.travel.adapter.message.OtherVoiceMessageAdapter;
import com.android.pig.travel.manager.GroupInfoManager;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.GroupInfo;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.UserSourceType;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

/**
 * 消息相关的帮助类
 *
 */
public class MessageUtil {
    /**
     * @return 返回消息的简短描述
     */
    public static String getElemDigest(TIMElem elem) {
        try {
            // Only Image, Text, Custom, Sound and GroupSystem produce text. Any other type, such
            // as GroupTips, returns "", as does an exception, for example from a null elem.
            if (elem.getType() == TIMElemType.Image) {
                return AppHelper.getString(R.string.msg_img);
            } else if (elem.getType() == TIMElemType.Text) {
                return ((TIMTextElem) elem).getText();
            } else if (elem.getType() == TIMElemType.Custom) {
                return ((TIMCustomElem) elem).getDesc();
            } else if (elem.getType() == TIMElemType.Sound) {
                return AppHelper.getString(R.string.msg_voice);
            } else if (elem.getType() == TIMElemType.GroupSystem) {
                return AppHelper.getString(R.string.msg_group);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取消息的简短描述
     */
    public static String getMessageDigest(TIMMessage msg) {
        // Only the last element is described, so a message with several elements is previewed by
        // its final part.
        return getElemDigest(msg.getElement((int) msg.getElementCount() - 1));
    }

    /**
     * 构造文本图文信息卡片
     *
     * @param title 标题
     * @param desc 描述
     * @param imgUrl 图片URL
     * @param scheme 点击的跳转地址
     */
    public static String buildTextCard(String title, String desc, String imgUrl, String scheme) {
        // Every inserted value passes through escapeXml, so quotes or angle brackets in titles or
        // URLs cannot break the markup. The card has a 28-size title, a spacer of height 10, then
        // one layout-1 item that holds the image and the 24-size description.
        StringBuffer buffer = new StringBuffer(100);

        buffer.append("<msg scheme=\"").append(TextFormatUtil.escapeXml(scheme))
                .append("\" showAvatar=\"1\" forward=\"1\" >")
                .append("<text fontSize=\"28\">").append(TextFormatUtil.escapeXml(title))
                .append("</text><item height=\"10\"/>")
                .append("<item layout=\"1\">")
                .append("<image url=\"").append(TextFormatUtil.escapeXml(imgUrl)).append("\"/>")
                .append("<text fontSize=\"24\">").append(TextFormatUtil.escapeXml(desc)).append("</text></item>")
                .append("</msg>");
        return buffer.toString();
    }

    /**
     * 构造文件信息卡片
     *
     * @param filePath 文件路径
     * @param fileName 文件名
     * @param fileSize 文件大小
     */
    public static String buildFileCard(String filePath, String fileName, String fileSize) {
        // The file path becomes the card's scheme, and the icon URL is picked from the path by
        // CommonUtils. type="file" sets it apart from text cards. Name and size share one text
        // element, separated by a newline.
        String imgUrl = CommonUtils.getFileTypeIcon(filePath);
        StringBuffer buffer = new StringBuffer();

        buffer.append("<msg scheme=\"").append(TextFormatUtil.escapeXml(filePath))
                .append("\" typeName=\"").append(TextFormatUtil.escapeXml(fileName))
                .append("\" showAvatar=\"1\" forward=\"1\" type=\"file\">")
                .append("<item layout=\"1\">")
                .append("<image url=\"").append(TextFormatUtil.escapeXml(imgUrl)).append("\"/>")
                .append("<text fontSize=\"28\">").append(TextFormatUtil.escapeXml(fileName)).append("\n").append(TextFormatUtil.escapeXml(fileSize)).append("</text>")
                .append("</item>")
                .append("</msg>");

        return buffer.toString();
    }

    /**
     * 获取时区
     */
    public static Integer getTimeZone(String peer, TIMConversationType type){
        // Returns null when the profile is missing, the field is null, or the type is neither C2C
        // nor Group. Unlike getCountry and getCity, nothing here is wrapped in a try.
        if(type == TIMConversationType.C2C){
            //单聊, peer为用户id
            User user = UserManager.getInstance().getCachedUser(peer);
            if(user != null && user.address != null && user.address.timeZone != null){
                return user.address.timeZone;
            }
        } else if(type == TIMConversationType.Group){
            //群聊, peer为群id
            GroupInfo groupInfo = GroupInfoManager.getInstance().loadGroup(peer);
            if(groupInfo != null && groupInfo.address != null && groupInfo.address.timeZone != null){
                return groupInfo.address.timeZone;
            }
        }

        return null;
    }

    /**
     * 判断用户来源类型是否为 USER_SOURCE_TYPE_TUNIU
     */
    public static boolean isTuniuUser(String peer){
        //单聊, peer为用户id
        User user = UserManager.getInstance().getCachedUser(peer);
        // True only for a cached user whose source type equals USER_SOURCE_TYPE_TUNIU; a user who
        // is not cached gives false.
        if (null != user && null != user.userSourceType && user.userSourceType == UserSourceType.USER_SOURCE_TYPE_TUNIU) {
            return true;
        }
        return false;
    }

    /**
     * 获取用户的角色信息
     */
    public static Role getUserRole(String peer){
        // Null when the user is not cached or a lookup throws.
        try {
            //单聊, peer为用户id
            User user = UserManager.getInstance().getCachedUser(peer);
            if(user != null){
                return user.role;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取国家
     */
    public static String getCountry(String peer, TIMConversationType type){
        // Returns "" when the profile or country is missing, when the type is neither C2C nor
        // Group, or when a lookup throws.
        try {
            if(type == TIMConversationType.C2C){
                //单聊, peer为用户id
                User user = UserManager.getInstance().getCachedUser(peer);
                if(user != null && user.address != null && user.address.country != null){
                    return user.address.country;
                }
            } else if(type == TIMConversationType.Group){
                //群聊, peer为群id
                GroupInfo groupInfo = GroupInfoManager.getInstance().loadGroup(peer);
                if(groupInfo != null && groupInfo.address != null && groupInfo.address.country != null){
                    return groupInfo.address.country;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取城市
     */
    public static String getCity(String peer, TIMConversationType type){
        // Same lookup and fallbacks as getCountry, but for the city field.
        try {
            if(type == TIMConversationType.C2C){
                //单聊, peer为用户id
                User user = UserManager.getInstance().getCachedUser(peer);
                if(user != null && user.address != null && user.address.city != null){
                    return user.address.city;
                }
            } else if(type == TIMConversationType.Group){
                //群聊, peer为群id
                GroupInfo groupInfo = GroupInfoManager.getInstance().loadGroup(peer);
                if(groupInfo != null && groupInfo.address != null && groupInfo.address.city != null){
                    return groupInfo.address.city;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取敏感词提示
     */
    public static String getFallbackText(){
        // Chooses the guide or the user tip text from ConfigHelper, depending on the current
        // session's role.
        return UserSessionManager.getInstance().isGuide() ? ConfigHelper.getGuideSensitiveTips() : ConfigHelper.getUserSensitiveTips();
    }

    /**
     * 判断是否包含关键字
     */
    public static boolean containsKeyword(BaseViewCreator adapter){
        // Only adapters for Text elements are checked. The description is lowercased but the
        // keywords are used as given, so a keyword matches only if it is written in lowercase.
        if(adapter != null && adapter instanceof BaseMessageAdapter && ((BaseMessageAdapter) adapter).getElemType().equals(TIMElemType.Text)){
            for (String keyword : ConfigHelper.getChatKeywords()){
                if (((BaseMessageAdapter) adapter).getDescription().toLowerCase().contains(keyword)){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取会话昵称
     */
    public static String getConversationName(TIMConversation conversation){
        // Reads profiles through ImManager rather than the UserManager and GroupInfoManager caches
        // used above. Returns "" when the profile is missing or the conversation type is neither
        // C2C nor Group.
        String name = "";
        String peer = conversation.getPeer();

        if(conversation.getType() == TIMConversationType.C2C){
            User peerUser = ImManager.getInstance().getUser(peer);
            name = peerUser != null ? peerUser.nickname : "";
        } else if(conversation.getType() == TIMConversationType.Group){
            GroupInfo groupInfo = ImManager.getInstance().getGroupInfo(peer);
            name = groupInfo != null ? groupInfo.name : "";
        }

        return name;
    }

    /**
     * 获取peer昵称
     */
    public static String getPeerName(String peer, TIMConversationType type){
        // Same as getConversationName, but from a bare peer id and type.
        String name = "";

        if(type == TIMConversationType.C2C){
            User peerUser = ImManager.getInstance().getUser(peer);
            name = peerUser != null ? peerUser.nickname : "";
        } else if(type == TIMConversationType.Group){
            GroupInfo groupInfo = ImManager.getInstance().getGroupInfo(peer);
            name = groupInfo != null ? groupInfo.name : "";
        }

        return name;
    }

    /**
     * 获取会话头像
     */
    public static String getConversationAvatar(TIMConversation conversation){
        String avatar = "";
        String peer = conversation.getPeer();

        if(conversation.getType() == TIMConversationType.C2C){
            User peerUser = ImManager.getInstance().getUser(peer);
            if(peerUser != null){
                // The avatar URL is built for the chat avatar width and height dimensions, so the
                // image service can return a matching size.
                avatar = ImageUtils.buildImageUrl(peerUser.avatar, AppHelper.getDimenPixelSize(R.dimen.chat_ava_width), AppHelper.getDimenPixelSize(R.dimen.chat_ava_height));
            }
        } else if(conversation.getType() == TIMConversationType.Group){
            GroupInfo groupInfo = ImManager.getInstance().getGroupInfo(peer);
            if(groupInfo != null){
                avatar = ImageUtils.buildImageUrl(groupInfo.avatar, AppHelper.getDimenPixelSize(R.dimen.chat_ava_width), AppHelper.getDimenPixelSize(R.dimen.chat_ava_height));
            }
        }

        return avatar;
    }

    /**
     * 获取peer头像
     */
    public static String getPeerAvatar(String peer, TIMConversationType type){
        // Same as getConversationAvatar, but from a bare peer id and type.
        String avatar = "";

        if(type == TIMConversationType.C2C){
            User peerUser = ImManager.getInstance().getUser(peer);
            if(peerUser != null){
                avatar = ImageUtils.buildImageUrl(peerUser.avatar, AppHelper.getDimenPixelSize(R.dimen.chat_ava_width), AppHelper.getDimenPixelSize(R.dimen.chat_ava_height));
            }
        } else if(type == TIMConversationType.Group){
            GroupInfo groupInfo = ImManager.getInstance().getGroupInfo(peer);
            if(groupInfo != null){
                avatar = ImageUtils.buildImageUrl(groupInfo.avatar, AppHelper.getDimenPixelSize(R.dimen.chat_ava_width), AppHelper.getDimenPixelSize(R.dimen.chat_ava_height));
            }
        }

        return avatar;
    }

    /**
     * 构造行程卡片
     */
    public static String buildJourneyCard(Journey journey){
        if(journey == null){
            return "";
        }

        // The description is the address on its own line, when present, followed by typeName:
        // address "X" and typeName "Y" give "X\nY".
        StringBuffer desc = new StringBuffer();

        if (!TextUtils.isEmpty(journey.address)){
            desc.append(journey.address).append("\n");
        }
        desc.append(journey.typeName);

        // The tap target is an in-app "journey" route with journey_no set to journey.id.
        String scheme = UriRouter.buildInnerUrlWithParams("journey", new Pair[]{new Pair<String, Long>("journey_no", journey.id)});

        return buildTextCard(journey.name, desc.toString(), journey.imgUrl, scheme);
    }

    /**
     * 根据消息元素创建对应的消息适配器
     */
    public static BaseMessageAdapter createMessageAdapter(TIMMessage message, TIMElem elem){
        // Null message or element gives null, and so does any element type that is not handled
        // below.
        if(message == null || elem == null){
            return null;
        }

        BaseMessageAdapter adapter = null;

        // message.isSelf() picks the My* adapter for the current user's messages and the Other*
        // adapter otherwise; GroupTips always uses one adapter.
        if (elem.getType() == TIMElemType.Text) {
            adapter = message.isSelf() ? new MyTextMessageAdapter(message, (TIMTextElem) elem) : new OtherTextMessageAdapter(message, (TIMTextElem) elem);
        } else if (elem.getType() == TIMElemType.Image) {
            adapter = message.isSelf() ? new MyImgMessageAdapter(message, (TIMImageElem) elem) : new OtherImgMessageAdapter(message, (TIMImageElem) elem);
        } else if (elem.getType() == TIMElemType.Custom) {
            adapter = message.isSelf() ? new MyCustomMessageAdapter(message, (TIMCustomElem) elem) : new OtherCustomMessageAdapter(message, (TIMCustomElem) elem);
        } else if (elem.getType() == TIMElemType.Sound) {
            adapter = message.isSelf() ? new MyVoiceMessageAdapter(message, (TIMSoundElem) elem) : new OtherVoiceMessageAdapter(message, (TIMSoundElem) elem);
        } else if (elem.getType() == TIMElemType.GroupTips) {
            adapter = new GroupTipsMessageAdapter(message, elem);
        }

        return adapter;
    }
}
