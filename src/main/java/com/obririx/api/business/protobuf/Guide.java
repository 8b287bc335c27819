/*
 * Defines Guide, an immutable protobuf message built with the Wire runtime, along with its binary
 * adapter and a mutable Builder. Decoding reads tagged fields from a ProtoReader into a Builder,
 * then build() creates the immutable Guide, which stores immutable copies of its lists. Encoding
 * and size calculation walk the same fields in tag order and skip null scalars. Unrecognized tags
 * and unknown enum numbers are kept as unknown fields, so a decode and re-encode cycle carries
 * them through. The message is recursive, because teamMembers holds nested Guide values that use
 * the same ADAPTER.
 */
package com.obririx.api.business.protobuf;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

/**
 * Every field except id is optional or repeated; build() enforces id, and absent optional fields
 * stay null rather than taking the DEFAULT_ values below.
 */
public final class Guide extends Message<Guide, Guide.Builder> {
  /**
   * This single shared adapter does all encoding, decoding and redaction for Guide, including
   * nested Guide values in teamMembers.
   */
  public static final ProtoAdapter<Guide> ADAPTER = new ProtoAdapter_Guide();

  /**
   * Message is Serializable, so this fixes the serialized form's version for Java serialization.
   */
  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are the proto default values, and nothing in this class applies them;
   * readers that want a default for an unset field must substitute it themselves.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_AVATAR = "";

  public static final String DEFAULT_BGIMG = "";

  public static final String DEFAULT_ADDRESS = "";

  public static final String DEFAULT_INTRO = "";

  public static final Integer DEFAULT_FLAG = 0;

  public static final Long DEFAULT_COMMENTCOUNT = 0L;

  public static final Float DEFAULT_STAR = 0F;

  public static final String DEFAULT_JOB = "";

  public static final Integer DEFAULT_JOURNEYCOUNT = 0;

  /**
   * For the enum fields, the default is the named enum constant; teamRole itself stays null when
   * the tag is absent.
   */
  public static final TeamRole DEFAULT_TEAMROLE = TeamRole.TEAM_ROLE_NONE;

  public static final VerifyState DEFAULT_MEMBERVERIFYSTATE = VerifyState.NOTYET;

  public static final String DEFAULT_MEMBERIDIMAGE = "";

  public static final String DEFAULT_ACTIONURL = "";

  /**
   * 用户Id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final Long id;

  /**
   * 用户名称
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String name;

  /**
   * 头像
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String avatar;

  /**
   * 背景图
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String bgImg;

  /**
   * 地址
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String address;

  /**
   * 介绍
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String intro;

  /**
   * This is an optional int32 at tag 7; null means the field was not sent, and in that case it is
   * neither encoded nor counted in the size.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 7
  )
  public final Integer flag;

  /**
   * This is an optional int64 at tag 8, and it is independent of the comment field at tag 9.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 8
  )
  public final Long commentCount;

  /**
   * 领队评论内容
   */
  @WireField(
      adapter = "com.obririx.api.business.protobuf.Comment#ADAPTER",
      tag = 9
  )
  public final Comment comment;

  /**
   * 领队封面
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      tag = 10
  )
  public final List<String> bgImgs;

  /**
   * 领队星级
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 11
  )
  public final Float star;

  /**
   * 主题
   */
  @WireField(
      adapter = "com.obririx.api.business.protobuf.Topic#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 12
  )
  public final List<Topic> topics;

  /**
   * 领队统计信息
   */
  @WireField(
      adapter = "com.obririx.api.business.protobuf.StatisticsInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 13
  )
  public final List<StatisticsInfo> statisticsInfos;

  /**
   * 运营
   */
  @WireField(
      adapter = "com.obririx.api.business.protobuf.Operation#ADAPTER",
      tag = 14
  )
  public final Operation operation;

  /**
   * 音频列表
   */
  @WireField(
      adapter = "com.obririx.api.business.protobuf.Audio#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 15
  )
  public final List<Audio> audios;

  /**
   * 视频列表
   */
  @WireField(
      adapter = "com.obririx.api.business.protobuf.Video#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 16
  )
  public final List<Video> videos;

  /**
   * 用户故事
   */
  @WireField(
      adapter = "com.obririx.api.business.protobuf.Article#ADAPTER",
      tag = 17
  )
  public final Article myStory;

  /**
   * 职业
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 19
  )
  public final String job;

  /**
   * 旅程数量
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 20
  )
  public final Integer journeyCount;

  /**
   * This repeated string field is never null on a built message; when absent it is an empty list.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      tag = 21
  )
  public final List<String> circleImgs;

  /**
   * 在这个社群中角色
   */
  @WireField(
      adapter = "com.obririx.api.business.protobuf.TeamRole#ADAPTER",
      tag = 22
  )
  public final TeamRole teamRole;

  /**
   * 领队的组员
   */
  @WireField(
      adapter = "com.obririx.api.business.protobuf.Guide#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 23
  )
  public final List<Guide> teamMembers;

  /**
   * 组员验证状态
   */
  @WireField(
      adapter = "com.obririx.api.business.protobuf.VerifyState#ADAPTER",
      tag = 24
  )
  public final VerifyState memberVerifyState;

  /**
   * This optional string at tag 25 is encoded only when non-null.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 25
  )
  public final String memberIdImage;

  /**
   * Tag 120 is far above the other tags. Its key is (120 << 3) | 2 = 962, which needs two varint
   * bytes, whereas tags 1 to 15 fit in one byte.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 120
  )
  public final String actionUrl;

  /**
   * This constructor is for callers that have no unknown fields, so it passes an empty ByteString.
   */
  public Guide(Long id, String name, String avatar, String bgImg, String address, String intro,
      Integer flag, Long commentCount, Comment comment, List<String> bgImgs, Float star,
      List<Topic> topics, List<StatisticsInfo> statisticsInfos, Operation operation,
      List<Audio> audios, List<Video> videos, Article myStory, String job, Integer journeyCount,
      List<String> circleImgs, TeamRole teamRole, List<Guide> teamMembers,
      VerifyState memberVerifyState, String memberIdImage, String actionUrl) {
    this(id, name, avatar, bgImg, address, intro, flag, commentCount, comment, bgImgs, star, topics, statisticsInfos, operation, audios, videos, myStory, job, journeyCount, circleImgs, teamRole, teamMembers, memberVerifyState, memberIdImage, actionUrl, ByteString.EMPTY);
  }

  /**
   * This is the full constructor, used by build() and by the other constructor. Unlike build(), it
   * does not reject a null id.
   */
  public Guide(Long id, String name, String avatar, String bgImg, String address, String intro,
      Integer flag, Long commentCount, Comment comment, List<String> bgImgs, Float star,
      List<Topic> topics, List<StatisticsInfo> statisticsInfos, Operation operation,
      List<Audio> audios, List<Video> videos, Article myStory, String job, Integer journeyCount,
      List<String> circleImgs, TeamRole teamRole, List<Guide> teamMembers,
      VerifyState memberVerifyState, String memberIdImage, String actionUrl, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes, which equals, hashCode, encode
    // and newBuilder read back later.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.avatar = avatar;
    this.bgImg = bgImg;
    this.address = address;
    this.intro = intro;
    this.flag = flag;
    this.commentCount = commentCount;
    this.comment = comment;
    // Each list is copied into an immutable list, so later changes to a Builder's or caller's list
    // do not reach this message.
    this.bgImgs = Internal.immutableCopyOf("bgImgs", bgImgs);
    this.star = star;
    this.topics = Internal.immutableCopyOf("topics", topics);
    this.statisticsInfos = Internal.immutableCopyOf("statisticsInfos", statisticsInfos);
    this.operation = operation;
    this.audios = Internal.immutableCopyOf("audios", audios);
    this.videos = Internal.immutableCopyOf("videos", videos);
    this.myStory = myStory;
    this.job = job;
    this.journeyCount = journeyCount;
    this.circleImgs = Internal.immutableCopyOf("circleImgs", circleImgs);
    this.teamRole = teamRole;
    // Nested Guide values are held as already-built immutable messages, so copying the list copies
    // references, not the members themselves.
    this.teamMembers = Internal.immutableCopyOf("teamMembers", teamMembers);
    this.memberVerifyState = memberVerifyState;
    this.memberIdImage = memberIdImage;
    this.actionUrl = actionUrl;
  }

  /**
   * This returns a Builder filled with this message's values, which is the way to derive a changed
   * copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.avatar = avatar;
    builder.bgImg = bgImg;
    builder.address = address;
    builder.intro = intro;
    builder.flag = flag;
    builder.commentCount = commentCount;
    builder.comment = comment;
    // The lists are copied into fresh mutable lists, so adding to the builder's list leaves this
    // message untouched.
    builder.bgImgs = Internal.copyOf("bgImgs", bgImgs);
    builder.star = star;
    builder.topics = Internal.copyOf("topics", topics);
    builder.statisticsInfos = Internal.copyOf("statisticsInfos", statisticsInfos);
    builder.operation = operation;
    builder.audios = Internal.copyOf("audios", audios);
    builder.videos = Internal.copyOf("videos", videos);
    builder.myStory = myStory;
    builder.job = job;
    builder.journeyCount = journeyCount;
    builder.circleImgs = Internal.copyOf("circleImgs", circleImgs);
    builder.teamRole = teamRole;
    builder.teamMembers = Internal.copyOf("teamMembers", teamMembers);
    builder.memberVerifyState = memberVerifyState;
    builder.memberIdImage = memberIdImage;
    builder.actionUrl = actionUrl;
    // Unknown fields are carried over so that a rebuilt message still encodes the bytes it was
    // decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two Guides are equal only when every field and the raw unknown-field bytes match. Lists
   * compare element by element, in order.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Guide)) return false;
    Guide o = (Guide) other;
    // The id is compared without a null guard, which holds for any instance made by build(), since
    // build rejects a null id.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(bgImg, o.bgImg)
        && Internal.equals(address, o.address)
        && Internal.equals(intro, o.intro)
        && Internal.equals(flag, o.flag)
        && Internal.equals(commentCount, o.commentCount)
        && Internal.equals(comment, o.comment)
        && bgImgs.equals(o.bgImgs)
        && Internal.equals(star, o.star)
        && topics.equals(o.topics)
        && statisticsInfos.equals(o.statisticsInfos)
        && Internal.equals(operation, o.operation)
        && audios.equals(o.audios)
        && videos.equals(o.videos)
        && Internal.equals(myStory, o.myStory)
        && Internal.equals(job, o.job)
        && Internal.equals(journeyCount, o.journeyCount)
        && circleImgs.equals(o.circleImgs)
        && Internal.equals(teamRole, o.teamRole)
        && teamMembers.equals(o.teamMembers)
        && Internal.equals(memberVerifyState, o.memberVerifyState)
        && Internal.equals(memberIdImage, o.memberIdImage)
        && Internal.equals(actionUrl, o.actionUrl);
  }

  /**
   * The hash is computed once and cached in the inherited hashCode field, which is safe because
   * every field is final and the lists are immutable.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks "not yet computed", so a message whose hash really works out to 0 recomputes it
    // on every call, with the same result each time.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash. For example, unknown-field hash
      // 0 and id 5L give 0 * 37 + 5 = 5, and if name is null the next step gives 5 * 37 + 0 = 185.
      result = result * 37 + id.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (bgImg != null ? bgImg.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (intro != null ? intro.hashCode() : 0);
      result = result * 37 + (flag != null ? flag.hashCode() : 0);
      result = result * 37 + (commentCount != null ? commentCount.hashCode() : 0);
      result = result * 37 + (comment != null ? comment.hashCode() : 0);
      result = result * 37 + bgImgs.hashCode();
      result = result * 37 + (star != null ? star.hashCode() : 0);
      result = result * 37 + topics.hashCode();
      result = result * 37 + statisticsInfos.hashCode();
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + audios.hashCode();
      result = result * 37 + videos.hashCode();
      result = result * 37 + (myStory != null ? myStory.hashCode() : 0);
      result = result * 37 + (job != null ? job.hashCode() : 0);
      result = result * 37 + (journeyCount != null ? journeyCount.hashCode() : 0);
      result = result * 37 + circleImgs.hashCode();
      result = result * 37 + (teamRole != null ? teamRole.hashCode() : 0);
      result = result * 37 + teamMembers.hashCode();
      result = result * 37 + (memberVerifyState != null ? memberVerifyState.hashCode() : 0);
      result = result * 37 + (memberIdImage != null ? memberIdImage.hashCode() : 0);
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      // The value is stored only after all fields are folded in, so a concurrent caller at worst
      // repeats the same computation.
      hashCode = result;
    }
    return result;
  }

  /**
   * Only set fields appear in the output: null scalars and empty lists are left out.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (avatar != null) builder.append(", avatar=").append(avatar);
    if (bgImg != null) builder.append(", bgImg=").append(bgImg);
    if (address != null) builder.append(", address=").append(address);
    if (intro != null) builder.append(", intro=").append(intro);
    if (flag != null) builder.append(", flag=").append(flag);
    if (commentCount != null) builder.append(", commentCount=").append(commentCount);
    if (comment != null) builder.append(", comment=").append(comment);
    if (!bgImgs.isEmpty()) builder.append(", bgImgs=").append(bgImgs);
    if (star != null) builder.append(", star=").append(star);
    if (!topics.isEmpty()) builder.append(", topics=").append(topics);
    if (!statisticsInfos.isEmpty()) builder.append(", statisticsInfos=").append(statisticsInfos);
    if (operation != null) builder.append(", operation=").append(operation);
    if (!audios.isEmpty()) builder.append(", audios=").append(audios);
    if (!videos.isEmpty()) builder.append(", videos=").append(videos);
    if (myStory != null) builder.append(", myStory=").append(myStory);
    if (job != null) builder.append(", job=").append(job);
    if (journeyCount != null) builder.append(", journeyCount=").append(journeyCount);
    if (!circleImgs.isEmpty()) builder.append(", circleImgs=").append(circleImgs);
    if (teamRole != null) builder.append(", teamRole=").append(teamRole);
    if (!teamMembers.isEmpty()) builder.append(", teamMembers=").append(teamMembers);
    if (memberVerifyState != null) builder.append(", memberVerifyState=").append(memberVerifyState);
    if (memberIdImage != null) builder.append(", memberIdImage=").append(memberIdImage);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    // replace(0, 2, ...) assumes the builder starts with the two-character ", " that the
    // unconditional id part always provides.
    return builder.replace(0, 2, "Guide{").append('}').toString();
  }

  /**
   * This adapter uses LENGTH_DELIMITED encoding because a Guide embedded in another message, or in
   * teamMembers, is written as a length-prefixed byte block.
   */
  private static final class ProtoAdapter_Guide extends ProtoAdapter<Guide> {
    ProtoAdapter_Guide() {
      // The Guide.class argument gives the adapter its Java type.
      super(FieldEncoding.LENGTH_DELIMITED, Guide.class);
    }

    /**
     * The sum here must match exactly what encode writes, because the enclosing writer relies on
     * this size for the length prefix of an embedded Guide.
     */
    @Override
    public int encodedSize(Guide value) {
      int size = 0;
      // id is counted without a null check, just as encode writes it, because it is required.
      size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id);
      if (value.name != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name);
      if (value.avatar != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar);
      if (value.bgImg != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.bgImg);
      if (value.address != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.address);
      if (value.intro != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.intro);
      if (value.flag != null) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.flag);
      if (value.commentCount != null) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.commentCount);
      if (value.comment != null) size += Comment.ADAPTER.encodedSizeWithTag(9, value.comment);
      // Repeated adapters add one tagged entry per element and contribute 0 for an empty list, so
      // no null check is needed.
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(10, value.bgImgs);
      if (value.star != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(11, value.star);
      size += Topic.ADAPTER.asRepeated().encodedSizeWithTag(12, value.topics);
      size += StatisticsInfo.ADAPTER.asRepeated().encodedSizeWithTag(13, value.statisticsInfos);
      if (value.operation != null) size += Operation.ADAPTER.encodedSizeWithTag(14, value.operation);
      size += Audio.ADAPTER.asRepeated().encodedSizeWithTag(15, value.audios);
      // Tag 16 is the first tag whose key needs two bytes: (16 << 3) | 2 = 130, which is above
      // 127.
      size += Video.ADAPTER.asRepeated().encodedSizeWithTag(16, value.videos);
      if (value.myStory != null) size += Article.ADAPTER.encodedSizeWithTag(17, value.myStory);
      if (value.job != null) size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.job);
      if (value.journeyCount != null) size += ProtoAdapter.INT32.encodedSizeWithTag(20, value.journeyCount);
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(21, value.circleImgs);
      if (value.teamRole != null) size += TeamRole.ADAPTER.encodedSizeWithTag(22, value.teamRole);
      size += Guide.ADAPTER.asRepeated().encodedSizeWithTag(23, value.teamMembers);
      if (value.memberVerifyState != null) size += VerifyState.ADAPTER.encodedSizeWithTag(24, value.memberVerifyState);
      if (value.memberIdImage != null) size += ProtoAdapter.STRING.encodedSizeWithTag(25, value.memberIdImage);
      // Tag 120 is counted last, which matches its place at the end of encode.
      if (value.actionUrl != null) size += ProtoAdapter.STRING.encodedSizeWithTag(120, value.actionUrl);
      // The raw unknown-field bytes are appended unchanged, so their byte count adds directly to
      // the size.
      size += value.unknownFields().size();
      return size;
    }

    /**
     * Fields are written in ascending tag order and null scalars are skipped. The order and skips
     * must stay identical to encodedSize.
     */
    @Override
    public void encode(ProtoWriter writer, Guide value) throws IOException {
      // A null id here would fail inside the INT64 adapter, so only messages built with an id
      // should be encoded.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
      if (value.bgImg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bgImg);
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.address);
      if (value.intro != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.intro);
      if (value.flag != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.flag);
      if (value.commentCount != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.commentCount);
      if (value.comment != null) Comment.ADAPTER.encodeWithTag(writer, 9, value.comment);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 10, value.bgImgs);
      if (value.star != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 11, value.star);
      Topic.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.topics);
      StatisticsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.statisticsInfos);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 14, value.operation);
      Audio.ADAPTER.asRepeated().encodeWithTag(writer, 15, value.audios);
      Video.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.videos);
      if (value.myStory != null) Article.ADAPTER.encodeWithTag(writer, 17, value.myStory);
      if (value.job != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.job);
      if (value.journeyCount != null) ProtoAdapter.INT32.encodeWithTag(writer, 20, value.journeyCount);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 21, value.circleImgs);
      if (value.teamRole != null) TeamRole.ADAPTER.encodeWithTag(writer, 22, value.teamRole);
      // Each team member is written recursively through the same adapter, so deeply nested teams
      // take proportionally more stack and bytes.
      Guide.ADAPTER.asRepeated().encodeWithTag(writer, 23, value.teamMembers);
      if (value.memberVerifyState != null) VerifyState.ADAPTER.encodeWithTag(writer, 24, value.memberVerifyState);
      if (value.memberIdImage != null) ProtoAdapter.STRING.encodeWithTag(writer, 25, value.memberIdImage);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 120, value.actionUrl);
      // Unknown fields go last, in the order they were decoded, without interpretation.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Each tag read fills the Builder. Scalar tags overwrite, so the last occurrence wins, while
     * repeated tags append. build() then enforces the required id.
     */
    @Override
    public Guide decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token brackets this message's bytes so that nextTag returns -1 at the end of the
      // length-delimited block, not at the end of the stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A stream that never contains tag 1 leaves id null, so build() at the end throws.
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.bgImg(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.intro(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.flag(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.commentCount(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.comment(Comment.ADAPTER.decode(reader)); break;
          // Repeated fields add straight to the Builder's list, which the Builder constructor
          // creates empty for this purpose.
          case 10: builder.bgImgs.add(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.star(ProtoAdapter.FLOAT.decode(reader)); break;
          case 12: builder.topics.add(Topic.ADAPTER.decode(reader)); break;
          case 13: builder.statisticsInfos.add(StatisticsInfo.ADAPTER.decode(reader)); break;
          case 14: builder.operation(Operation.ADAPTER.decode(reader)); break;
          case 15: builder.audios.add(Audio.ADAPTER.decode(reader)); break;
          case 16: builder.videos.add(Video.ADAPTER.decode(reader)); break;
          case 17: builder.myStory(Article.ADAPTER.decode(reader)); break;
          case 19: builder.job(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.journeyCount(ProtoAdapter.INT32.decode(reader)); break;
          case 21: builder.circleImgs.add(ProtoAdapter.STRING.decode(reader)); break;
          // An enum number unknown to TeamRole is not dropped. Its raw number goes into the
          // unknown fields as a VARINT, so re-encoding writes it back at tag 22.
          case 22: {
            try {
              builder.teamRole(TeamRole.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 23: builder.teamMembers.add(Guide.ADAPTER.decode(reader)); break;
          case 24: {
            try {
              builder.memberVerifyState(VerifyState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 25: builder.memberIdImage(ProtoAdapter.STRING.decode(reader)); break;
          case 120: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag, including 18 and any tag above 25 except 120, is read by its wire type
          // and kept as an unknown field for round trips.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage checks that the reader consumed exactly this message's bytes before building.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy with nested messages redacted through their own adapters and all unknown
     * fields removed. The scalar and string fields here keep their values, since none of their
     * annotations marks them redacted.
     */
    @Override
    public Guide redact(Guide value) {
      Builder builder = value.newBuilder();
      // Single nested messages are redacted only when present, to avoid passing null to the nested
      // adapter.
      if (builder.comment != null) builder.comment = Comment.ADAPTER.redact(builder.comment);
      Internal.redactElements(builder.topics, Topic.ADAPTER);
      Internal.redactElements(builder.statisticsInfos, StatisticsInfo.ADAPTER);
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      Internal.redactElements(builder.audios, Audio.ADAPTER);
      Internal.redactElements(builder.videos, Video.ADAPTER);
      if (builder.myStory != null) builder.myStory = Article.ADAPTER.redact(builder.myStory);
      // Team members are redacted recursively with this same adapter, so the whole member tree is
      // processed.
      Internal.redactElements(builder.teamMembers, Guide.ADAPTER);
      // Unknown fields are cleared because their contents cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A mutable holder that collects values from callers or from decode. It does not check the
   * required id until build().
   */
  public static final class Builder extends Message.Builder<Guide, Builder> {
    /**
     * The fields are public so that decode and redact can read and replace them directly without
     * going through the setters.
     */
    public Long id;

    public String name;

    public String avatar;

    public String bgImg;

    public String address;

    public String intro;

    public Integer flag;

    public Long commentCount;

    public Comment comment;

    /**
     * This list is the builder's own mutable list until a setter replaces it with a caller's list.
     */
    public List<String> bgImgs;

    public Float star;

    public List<Topic> topics;

    public List<StatisticsInfo> statisticsInfos;

    public Operation operation;

    public List<Audio> audios;

    public List<Video> videos;

    public Article myStory;

    public String job;

    public Integer journeyCount;

    public List<String> circleImgs;

    public TeamRole teamRole;

    public List<Guide> teamMembers;

    public VerifyState memberVerifyState;

    public String memberIdImage;

    public String actionUrl;

    /**
     * The lists start empty and mutable so that decode can call add on them without null checks.
     */
    public Builder() {
      bgImgs = Internal.newMutableList();
      topics = Internal.newMutableList();
      statisticsInfos = Internal.newMutableList();
      audios = Internal.newMutableList();
      videos = Internal.newMutableList();
      circleImgs = Internal.newMutableList();
      teamMembers = Internal.newMutableList();
    }

    /**
     * 用户Id
     */
    public Builder id(Long id) {
      // Passing null here is allowed until build(), which then refuses it.
      this.id = id;
      return this;
    }

    /**
     * 用户名称
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 头像
     */
    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    /**
     * 背景图
     */
    public Builder bgImg(String bgImg) {
      this.bgImg = bgImg;
      return this;
    }

    /**
     * 地址
     */
    public Builder address(String address) {
      this.address = address;
      return this;
    }

    /**
     * 介绍
     */
    public Builder intro(String intro) {
      this.intro = intro;
      return this;
    }

    public Builder flag(Integer flag) {
      this.flag = flag;
      return this;
    }

    public Builder commentCount(Long commentCount) {
      this.commentCount = commentCount;
      return this;
    }

    /**
     * 领队评论内容
     */
    public Builder comment(Comment comment) {
      this.comment = comment;
      return this;
    }

    /**
     * 领队封面
     */
    public Builder bgImgs(List<String> bgImgs) {
      // A null element is rejected here, at the setter, rather than later at build.
      Internal.checkElementsNotNull(bgImgs);
      // The caller's list is kept by reference, so changes made to it before build() are reflected
      // in the result; build copies it, which detaches the built message.
      this.bgImgs = bgImgs;
      return this;
    }

    /**
     * 领队星级
     */
    public Builder star(Float star) {
      this.star = star;
      return this;
    }

    /**
     * 主题
     */
    public Builder topics(List<Topic> topics) {
      Internal.checkElementsNotNull(topics);
      this.topics = topics;
      return this;
    }

    /**
     * 领队统计信息
     */
    public Builder statisticsInfos(List<StatisticsInfo> statisticsInfos) {
      Internal.checkElementsNotNull(statisticsInfos);
      this.statisticsInfos = statisticsInfos;
      return this;
    }

    /**
     * 运营
     */
    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    /**
     * 音频列表
     */
    public Builder audios(List<Audio> audios) {
      Internal.checkElementsNotNull(audios);
      this.audios = audios;
      return this;
    }

    /**
     * 视频列表
     */
    public Builder videos(List<Video> videos) {
      Internal.checkElementsNotNull(videos);
      this.videos = videos;
      return this;
    }

    /**
     * 用户故事
     */
    public Builder myStory(Article myStory) {
      this.myStory = myStory;
      return this;
    }

    /**
     * 职业
     */
    public Builder job(String job) {
      this.job = job;
      return this;
    }

    /**
     * 旅程数量
     */
    public Builder journeyCount(Integer journeyCount) {
      this.journeyCount = journeyCount;
      return this;
    }

    public Builder circleImgs(List<String> circleImgs) {
      Internal.checkElementsNotNull(circleImgs);
      this.circleImgs = circleImgs;
      return this;
    }

    /**
     * 在这个社群中角色
     */
    public Builder teamRole(TeamRole teamRole) {
      this.teamRole = teamRole;
      return this;
    }

    /**
     * 领队的组员
     */
    public Builder teamMembers(List<Guide> teamMembers) {
      Internal.checkElementsNotNull(teamMembers);
      this.teamMembers = teamMembers;
      return this;
    }

    /**
     * 组员验证状态
     */
    public Builder memberVerifyState(VerifyState memberVerifyState) {
      this.memberVerifyState = memberVerifyState;
      return this;
    }

    public Builder memberIdImage(String memberIdImage) {
      this.memberIdImage = memberIdImage;
      return this;
    }

    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    /**
     * Creates the immutable Guide with the collected values and the unknown fields gathered so
     * far.
     */
    @Override
    public Guide build() {
      // id is the only field checked. Every other field may be null or empty.
      if (id == null) {
        throw Internal.missingRequiredFields(id, "id");
      }
      // Passing the builder's lists through the full constructor gives the built message its own
      // immutable copies, so the builder can be reused afterwards.
      return new Guide(id, name, avatar, bgImg, address, intro, flag, commentCount, comment, bgImgs, star, topics, statisticsInfos, operation, audios, videos, myStory, job, journeyCount, circleImgs, teamRole, teamMembers, memberVerifyState, memberIdImage, actionUrl, super.buildUnknownFields());
    }
  }
}
