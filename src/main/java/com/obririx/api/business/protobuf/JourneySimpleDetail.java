/*
 * Defines an immutable protobuf message describing one journey's detail, together with its Wire
 * adapter and its builder. Messages are put together through Builder. Its build() rejects a
 * missing id, name, address, price or guide, then passes the collected lists to the constructor,
 * which freezes them into unmodifiable copies. The nested adapter writes a message as protobuf
 * bytes in tag order 1 to 24 and reads bytes back into a fresh Builder. Tags it does not recognise
 * are kept as unknown fields, and these survive re-encoding and newBuilder(). Absent optional
 * fields stay null, while absent repeated fields come back as empty lists.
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
 * Instances are immutable value objects: scalar fields are final, and each list field holds an
 * unmodifiable copy. Changes go through newBuilder(), which copies the message's state into a
 * fresh Builder, and then build().
 */
public final class JourneySimpleDetail extends Message<JourneySimpleDetail, JourneySimpleDetail.Builder> {
  /**
   * The single adapter shared by every instance; the constructor hands it to the Message
   * superclass, so each message can serialize itself through it.
   */
  public static final ProtoAdapter<JourneySimpleDetail> ADAPTER = new ProtoAdapter_JourneySimpleDetail();

  private static final long serialVersionUID = 0L;

  /**
   * Protobuf default values for the scalar fields. A field missing from the wire is left null by
   * decode rather than set to one of these, so code that needs the default must substitute it
   * itself.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_ADDRESS = "";

  public static final Float DEFAULT_PRICE = 0.0F;

  public static final Integer DEFAULT_TYPE = 0;

  public static final String DEFAULT_TYPENAME = "";

  public static final String DEFAULT_SUMMARY = "";

  public static final Long DEFAULT_COMMENTCOUNT = 0L;

  public static final Integer DEFAULT_FAVORITECOUNT = 0;

  public static final Boolean DEFAULT_ISFAVORITE = false;

  public static final Float DEFAULT_DEPOSITPERCENT = 0.0F;

  public static final Float DEFAULT_COMMENTSTAR = 0.0F;

  /**
   * 行程ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long id;

  /**
   * 名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  /**
   * 行程图片地址
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> imgUrls;

  /**
   * 地点
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String address;

  /**
   * 行程价格
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.REQUIRED
  )
  public final Float price;

  /**
   * 领队信息
   */
  @WireField(
      tag = 6,
      adapter = "com.obririx.api.business.protobuf.Guide#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final Guide guide;

  /**
   * 行程特色
   */
  @WireField(
      tag = 7,
      adapter = "com.obririx.api.business.protobuf.Topic#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Topic> topics;

  /**
   * 每一天行程详情
   */
  @WireField(
      tag = 8,
      adapter = "com.obririx.api.business.protobuf.JourneyDay#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<JourneyDay> days;

  /**
   * 行程信息
   */
  @WireField(
      tag = 9,
      adapter = "com.obririx.api.business.protobuf.JourneyExtraInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<JourneyExtraInfo> extraInfo;

  /**
   * 行程类型
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  /**
   * 行程类型名称
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String typeName;

  /**
   * 行程简介
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String summary;

  /**
   * 评论数量
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long commentCount;

  /**
   * 评论
   */
  @WireField(
      tag = 14,
      adapter = "com.obririx.api.business.protobuf.Comment#ADAPTER"
  )
  public final Comment comment;

  /**
   * 行程价格列表
   */
  @WireField(
      tag = 15,
      adapter = "com.obririx.api.business.protobuf.JourneyPrice#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<JourneyPrice> prices;

  /**
   * 收藏数
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer favoriteCount;

  /**
   * 是否收藏
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isFavorite;

  /**
   * 定金百分比
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float depositPercent;

  /**
   * 评论星级
   */
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float commentStar;

  /**
   * 统计信息
   */
  @WireField(
      tag = 20,
      adapter = "com.obririx.api.business.protobuf.StatisticsInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<StatisticsInfo> StatisticsInfos;

  /**
   * 对于行程的评价
   */
  @WireField(
      tag = 21,
      adapter = "com.obririx.api.business.protobuf.Comment#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Comment> comments;

  /**
   * 行程项
   */
  @WireField(
      tag = 22,
      adapter = "com.obririx.api.business.protobuf.JourneyItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<JourneyItem> journeyItems;

  /**
   * 订阅项信息
   */
  @WireField(
      tag = 23,
      adapter = "com.obririx.api.business.protobuf.JourneyItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<JourneyItem> subscribeItems;

  /**
   * 推荐行程列表
   */
  @WireField(
      tag = 24,
      adapter = "com.obririx.api.business.protobuf.Journey#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Journey> recommendJourneys;

  /**
   * Convenience constructor for messages with no unknown fields; it passes ByteString.EMPTY as the
   * unknown-field bytes.
   */
  public JourneySimpleDetail(Long id, String name, List<String> imgUrls, String address, Float price, Guide guide, List<Topic> topics, List<JourneyDay> days, List<JourneyExtraInfo> extraInfo, Integer type, String typeName, String summary, Long commentCount, Comment comment, List<JourneyPrice> prices, Integer favoriteCount, Boolean isFavorite, Float depositPercent, Float commentStar, List<StatisticsInfo> StatisticsInfos, List<Comment> comments, List<JourneyItem> journeyItems, List<JourneyItem> subscribeItems, List<Journey> recommendJourneys) {
    this(id, name, imgUrls, address, price, guide, topics, days, extraInfo, type, typeName, summary, commentCount, comment, prices, favoriteCount, isFavorite, depositPercent, commentStar, StatisticsInfos, comments, journeyItems, subscribeItems, recommendJourneys, ByteString.EMPTY);
  }

  /**
   * Stores the unknown-field bytes in the superclass first, then copies every field. Required
   * fields are not null-checked here; that check lives in Builder.build(), so direct callers must
   * supply non-null id, name, address, price and guide themselves.
   */
  public JourneySimpleDetail(Long id, String name, List<String> imgUrls, String address, Float price, Guide guide, List<Topic> topics, List<JourneyDay> days, List<JourneyExtraInfo> extraInfo, Integer type, String typeName, String summary, Long commentCount, Comment comment, List<JourneyPrice> prices, Integer favoriteCount, Boolean isFavorite, Float depositPercent, Float commentStar, List<StatisticsInfo> StatisticsInfos, List<Comment> comments, List<JourneyItem> journeyItems, List<JourneyItem> subscribeItems, List<Journey> recommendJourneys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    // Wire's immutableCopyOf takes an unmodifiable snapshot, so later changes to the builder's
    // list, or to a caller's list, cannot alter this message.
    this.imgUrls = Internal.immutableCopyOf("imgUrls", imgUrls);
    this.address = address;
    this.price = price;
    this.guide = guide;
    this.topics = Internal.immutableCopyOf("topics", topics);
    this.days = Internal.immutableCopyOf("days", days);
    this.extraInfo = Internal.immutableCopyOf("extraInfo", extraInfo);
    this.type = type;
    this.typeName = typeName;
    this.summary = summary;
    this.commentCount = commentCount;
    this.comment = comment;
    this.prices = Internal.immutableCopyOf("prices", prices);
    this.favoriteCount = favoriteCount;
    this.isFavorite = isFavorite;
    this.depositPercent = depositPercent;
    this.commentStar = commentStar;
    this.StatisticsInfos = Internal.immutableCopyOf("StatisticsInfos", StatisticsInfos);
    this.comments = Internal.immutableCopyOf("comments", comments);
    this.journeyItems = Internal.immutableCopyOf("journeyItems", journeyItems);
    this.subscribeItems = Internal.immutableCopyOf("subscribeItems", subscribeItems);
    this.recommendJourneys = Internal.immutableCopyOf("recommendJourneys", recommendJourneys);
  }

  /**
   * Gives back a builder preloaded with this message's values. Each list is turned back into a
   * mutable copy, so a caller can add to or edit the builder without touching this immutable
   * instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.imgUrls = Internal.copyOf("imgUrls", imgUrls);
    builder.address = address;
    builder.price = price;
    builder.guide = guide;
    builder.topics = Internal.copyOf("topics", topics);
    builder.days = Internal.copyOf("days", days);
    builder.extraInfo = Internal.copyOf("extraInfo", extraInfo);
    builder.type = type;
    builder.typeName = typeName;
    builder.summary = summary;
    builder.commentCount = commentCount;
    builder.comment = comment;
    builder.prices = Internal.copyOf("prices", prices);
    builder.favoriteCount = favoriteCount;
    builder.isFavorite = isFavorite;
    builder.depositPercent = depositPercent;
    builder.commentStar = commentStar;
    builder.StatisticsInfos = Internal.copyOf("StatisticsInfos", StatisticsInfos);
    builder.comments = Internal.copyOf("comments", comments);
    builder.journeyItems = Internal.copyOf("journeyItems", journeyItems);
    builder.subscribeItems = Internal.copyOf("subscribeItems", subscribeItems);
    builder.recommendJourneys = Internal.copyOf("recommendJourneys", recommendJourneys);
    // Carries over the raw unknown-field bytes, so a message that is decoded, edited through the
    // builder and rebuilt still re-encodes the tags this class did not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when their unknown-field bytes also match. Two messages with
   * identical known fields but different unrecognised tags therefore compare unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneySimpleDetail)) return false;
    JourneySimpleDetail o = (JourneySimpleDetail) other;
    // Required fields and list fields are compared with plain equals(), which relies on them being
    // non-null; build() and the Builder's list initialisation guarantee that. Optional fields go
    // through Internal.equals, which treats two nulls as equal and a null against a value as
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && name.equals(o.name)
        && imgUrls.equals(o.imgUrls)
        && address.equals(o.address)
        && price.equals(o.price)
        && guide.equals(o.guide)
        && topics.equals(o.topics)
        && days.equals(o.days)
        && extraInfo.equals(o.extraInfo)
        && Internal.equals(type, o.type)
        && Internal.equals(typeName, o.typeName)
        && Internal.equals(summary, o.summary)
        && Internal.equals(commentCount, o.commentCount)
        && Internal.equals(comment, o.comment)
        && prices.equals(o.prices)
        && Internal.equals(favoriteCount, o.favoriteCount)
        && Internal.equals(isFavorite, o.isFavorite)
        && Internal.equals(depositPercent, o.depositPercent)
        && Internal.equals(commentStar, o.commentStar)
        && StatisticsInfos.equals(o.StatisticsInfos)
        && comments.equals(o.comments)
        && journeyItems.equals(o.journeyItems)
        && subscribeItems.equals(o.subscribeItems)
        && recommendJourneys.equals(o.recommendJourneys);
  }

  /**
   * Computes the hash lazily and caches it in the hashCode field inherited from Message, where 0
   * means "not yet computed". A message whose true hash happens to be 0 is simply recomputed on
   * each call, which is harmless because the fields never change.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Standard multiply-by-37 fold over every field in tag order. For example, if the
      // unknown-field hash is 0 and id is 5L, the result after this line is 0*37 + 5 = 5, and each
      // later field multiplies that by 37 before adding its own hash.
      result = result * 37 + id.hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + imgUrls.hashCode();
      result = result * 37 + address.hashCode();
      result = result * 37 + price.hashCode();
      result = result * 37 + guide.hashCode();
      result = result * 37 + topics.hashCode();
      result = result * 37 + days.hashCode();
      result = result * 37 + extraInfo.hashCode();
      // Absent optional fields contribute 0, which matches equals(), where two nulls compare
      // equal.
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (typeName != null ? typeName.hashCode() : 0);
      result = result * 37 + (summary != null ? summary.hashCode() : 0);
      result = result * 37 + (commentCount != null ? commentCount.hashCode() : 0);
      result = result * 37 + (comment != null ? comment.hashCode() : 0);
      result = result * 37 + prices.hashCode();
      result = result * 37 + (favoriteCount != null ? favoriteCount.hashCode() : 0);
      result = result * 37 + (isFavorite != null ? isFavorite.hashCode() : 0);
      result = result * 37 + (depositPercent != null ? depositPercent.hashCode() : 0);
      result = result * 37 + (commentStar != null ? commentStar.hashCode() : 0);
      result = result * 37 + StatisticsInfos.hashCode();
      result = result * 37 + comments.hashCode();
      result = result * 37 + journeyItems.hashCode();
      result = result * 37 + subscribeItems.hashCode();
      result = result * 37 + recommendJourneys.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Each part is appended with a leading ", " separator. Empty lists and null optional fields are
   * left out, so the text shows only fields that are present.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The required id is always appended first, so the buffer always starts with ", " when the
    // final replace runs.
    builder.append(", id=").append(id);
    builder.append(", name=").append(name);
    if (!imgUrls.isEmpty()) builder.append(", imgUrls=").append(imgUrls);
    builder.append(", address=").append(address);
    builder.append(", price=").append(price);
    builder.append(", guide=").append(guide);
    if (!topics.isEmpty()) builder.append(", topics=").append(topics);
    if (!days.isEmpty()) builder.append(", days=").append(days);
    if (!extraInfo.isEmpty()) builder.append(", extraInfo=").append(extraInfo);
    if (type != null) builder.append(", type=").append(type);
    if (typeName != null) builder.append(", typeName=").append(typeName);
    if (summary != null) builder.append(", summary=").append(summary);
    if (commentCount != null) builder.append(", commentCount=").append(commentCount);
    if (comment != null) builder.append(", comment=").append(comment);
    if (!prices.isEmpty()) builder.append(", prices=").append(prices);
    if (favoriteCount != null) builder.append(", favoriteCount=").append(favoriteCount);
    if (isFavorite != null) builder.append(", isFavorite=").append(isFavorite);
    if (depositPercent != null) builder.append(", depositPercent=").append(depositPercent);
    if (commentStar != null) builder.append(", commentStar=").append(commentStar);
    if (!StatisticsInfos.isEmpty()) builder.append(", StatisticsInfos=").append(StatisticsInfos);
    if (!comments.isEmpty()) builder.append(", comments=").append(comments);
    if (!journeyItems.isEmpty()) builder.append(", journeyItems=").append(journeyItems);
    if (!subscribeItems.isEmpty()) builder.append(", subscribeItems=").append(subscribeItems);
    if (!recommendJourneys.isEmpty()) builder.append(", recommendJourneys=").append(recommendJourneys);
    // Swaps the first two characters, the leading ", ", for the type name and brace. For example,
    // ", id=5, name=a, address=b, price=1.0, guide=g" becomes "JourneySimpleDetail{id=5, name=a,
    // address=b, price=1.0, guide=g}".
    return builder.replace(0, 2, "JourneySimpleDetail{").append('}').toString();
  }

  /**
   * Serializes and parses JourneySimpleDetail with Wire's protobuf encoding. Whenever a field is
   * added or renumbered, encodedSize, encode, decode and redact must all be changed together.
   */
  private static final class ProtoAdapter_JourneySimpleDetail extends ProtoAdapter<JourneySimpleDetail> {
    /**
     * LENGTH_DELIMITED is the wire type used when this message is nested inside another: its bytes
     * are prefixed with their length.
     */
    ProtoAdapter_JourneySimpleDetail() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneySimpleDetail.class);
    }

    /**
     * Must return exactly the byte count that encode() writes, because enclosing messages write
     * this number as the length prefix before the body. It adds each field's tagged size in the
     * same order encode uses, ending with the raw unknown-field bytes.
     */
    @Override
    public int encodedSize(JourneySimpleDetail value) {
      // Required fields are sized unconditionally, since build() ensures they are set. Repeated
      // adapters return 0 for an empty list, and each optional field adds 0 when null, so absent
      // fields cost no bytes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.imgUrls)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.address)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.price)
          + Guide.ADAPTER.encodedSizeWithTag(6, value.guide)
          + Topic.ADAPTER.asRepeated().encodedSizeWithTag(7, value.topics)
          + JourneyDay.ADAPTER.asRepeated().encodedSizeWithTag(8, value.days)
          + JourneyExtraInfo.ADAPTER.asRepeated().encodedSizeWithTag(9, value.extraInfo)
          + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.type) : 0)
          + (value.typeName != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.typeName) : 0)
          + (value.summary != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.summary) : 0)
          + (value.commentCount != null ? ProtoAdapter.INT64.encodedSizeWithTag(13, value.commentCount) : 0)
          + (value.comment != null ? Comment.ADAPTER.encodedSizeWithTag(14, value.comment) : 0)
          + JourneyPrice.ADAPTER.asRepeated().encodedSizeWithTag(15, value.prices)
          + (value.favoriteCount != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.favoriteCount) : 0)
          + (value.isFavorite != null ? ProtoAdapter.BOOL.encodedSizeWithTag(17, value.isFavorite) : 0)
          + (value.depositPercent != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(18, value.depositPercent) : 0)
          + (value.commentStar != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(19, value.commentStar) : 0)
          + StatisticsInfo.ADAPTER.asRepeated().encodedSizeWithTag(20, value.StatisticsInfos)
          + Comment.ADAPTER.asRepeated().encodedSizeWithTag(21, value.comments)
          + JourneyItem.ADAPTER.asRepeated().encodedSizeWithTag(22, value.journeyItems)
          + JourneyItem.ADAPTER.asRepeated().encodedSizeWithTag(23, value.subscribeItems)
          + Journey.ADAPTER.asRepeated().encodedSizeWithTag(24, value.recommendJourneys)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order. Optional fields are skipped when null, and every
     * element of a repeated field is written under the same tag. Unknown fields go last, byte for
     * byte as they were kept.
     */
    @Override
    public void encode(ProtoWriter writer, JourneySimpleDetail value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      // Each string in imgUrls is written as its own tag-3 record, so the list's order is
      // preserved on the wire and rebuilt in the same order by decode.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.imgUrls);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.address);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.price);
      Guide.ADAPTER.encodeWithTag(writer, 6, value.guide);
      Topic.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.topics);
      JourneyDay.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.days);
      JourneyExtraInfo.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.extraInfo);
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.type);
      if (value.typeName != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.typeName);
      if (value.summary != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.summary);
      if (value.commentCount != null) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.commentCount);
      if (value.comment != null) Comment.ADAPTER.encodeWithTag(writer, 14, value.comment);
      JourneyPrice.ADAPTER.asRepeated().encodeWithTag(writer, 15, value.prices);
      if (value.favoriteCount != null) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.favoriteCount);
      if (value.isFavorite != null) ProtoAdapter.BOOL.encodeWithTag(writer, 17, value.isFavorite);
      if (value.depositPercent != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 18, value.depositPercent);
      if (value.commentStar != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 19, value.commentStar);
      StatisticsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.StatisticsInfos);
      Comment.ADAPTER.asRepeated().encodeWithTag(writer, 21, value.comments);
      JourneyItem.ADAPTER.asRepeated().encodeWithTag(writer, 22, value.journeyItems);
      JourneyItem.ADAPTER.asRepeated().encodeWithTag(writer, 23, value.subscribeItems);
      Journey.ADAPTER.asRepeated().encodeWithTag(writer, 24, value.recommendJourneys);
      // Writes the preserved unknown bytes verbatim after the known fields, so data with tags from
      // another schema passes through this class without loss.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until the reader reports -1 at the end of this message's bounds, dispatching each
     * one to the matching builder setter or list. build() then enforces the required fields, so
     * input lacking, for example, tag 6 makes decode throw instead of returning a partial message.
     */
    @Override
    public JourneySimpleDetail decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds in the stream. It must be passed back to endMessage,
      // so the reader can go on with the enclosing message's remaining fields.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For singular fields, a tag seen twice simply overwrites: the last value read wins.
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated fields append one element per occurrence of the tag, so the final list keeps
          // the order in which the elements appeared in the input.
          case 3: builder.imgUrls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.price(ProtoAdapter.FLOAT.decode(reader)); break;
          case 6: builder.guide(Guide.ADAPTER.decode(reader)); break;
          case 7: builder.topics.add(Topic.ADAPTER.decode(reader)); break;
          case 8: builder.days.add(JourneyDay.ADAPTER.decode(reader)); break;
          case 9: builder.extraInfo.add(JourneyExtraInfo.ADAPTER.decode(reader)); break;
          case 10: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.typeName(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.summary(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.commentCount(ProtoAdapter.INT64.decode(reader)); break;
          case 14: builder.comment(Comment.ADAPTER.decode(reader)); break;
          case 15: builder.prices.add(JourneyPrice.ADAPTER.decode(reader)); break;
          case 16: builder.favoriteCount(ProtoAdapter.INT32.decode(reader)); break;
          case 17: builder.isFavorite(ProtoAdapter.BOOL.decode(reader)); break;
          case 18: builder.depositPercent(ProtoAdapter.FLOAT.decode(reader)); break;
          case 19: builder.commentStar(ProtoAdapter.FLOAT.decode(reader)); break;
          case 20: builder.StatisticsInfos.add(StatisticsInfo.ADAPTER.decode(reader)); break;
          case 21: builder.comments.add(Comment.ADAPTER.decode(reader)); break;
          case 22: builder.journeyItems.add(JourneyItem.ADAPTER.decode(reader)); break;
          case 23: builder.subscribeItems.add(JourneyItem.ADAPTER.decode(reader)); break;
          case 24: builder.recommendJourneys.add(Journey.ADAPTER.decode(reader)); break;
          // Unrecognised tags are not dropped. The wire type is peeked first so the matching raw
          // adapter can consume exactly that field's bytes; the value is then stored with its tag
          // so encode and newBuilder can reproduce it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be called only after the loop has consumed every field; it closes the message opened
      // by beginMessage using the same token.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Builds a redacted copy. This message marks none of its own fields as redacted, so the work
     * consists of running each nested message, singly or in lists, through its own adapter's
     * redact and dropping unknown fields.
     */
    @Override
    public JourneySimpleDetail redact(JourneySimpleDetail value) {
      // Works on newBuilder()'s mutable list copies, so redactElements can replace elements in
      // place while the original message's unmodifiable lists stay untouched.
      Builder builder = value.newBuilder();
      // The guide field is required and therefore non-null, so it is redacted directly. The
      // optional comment on the next lines is null-checked first.
      builder.guide = Guide.ADAPTER.redact(builder.guide);
      Internal.redactElements(builder.topics, Topic.ADAPTER);
      Internal.redactElements(builder.days, JourneyDay.ADAPTER);
      Internal.redactElements(builder.extraInfo, JourneyExtraInfo.ADAPTER);
      if (builder.comment != null) builder.comment = Comment.ADAPTER.redact(builder.comment);
      Internal.redactElements(builder.prices, JourneyPrice.ADAPTER);
      Internal.redactElements(builder.StatisticsInfos, StatisticsInfo.ADAPTER);
      Internal.redactElements(builder.comments, Comment.ADAPTER);
      Internal.redactElements(builder.journeyItems, JourneyItem.ADAPTER);
      Internal.redactElements(builder.subscribeItems, JourneyItem.ADAPTER);
      Internal.redactElements(builder.recommendJourneys, Journey.ADAPTER);
      // Unknown fields are cleared because their contents cannot be inspected and so cannot be
      // redacted selectively.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable accumulator for a message. Its public fields are written both by the fluent setters
   * and directly by the adapter's decode and redact; build() is the only way out to an immutable
   * JourneySimpleDetail.
   */
  public static final class Builder extends Message.Builder<JourneySimpleDetail, Builder> {
    public Long id;

    public String name;

    public List<String> imgUrls;

    public String address;

    public Float price;

    public Guide guide;

    public List<Topic> topics;

    public List<JourneyDay> days;

    public List<JourneyExtraInfo> extraInfo;

    public Integer type;

    public String typeName;

    public String summary;

    public Long commentCount;

    public Comment comment;

    public List<JourneyPrice> prices;

    public Integer favoriteCount;

    public Boolean isFavorite;

    public Float depositPercent;

    public Float commentStar;

    public List<StatisticsInfo> StatisticsInfos;

    public List<Comment> comments;

    public List<JourneyItem> journeyItems;

    public List<JourneyItem> subscribeItems;

    public List<Journey> recommendJourneys;

    /**
     * Every list starts as an empty mutable list. This lets decode append to the lists directly,
     * and lets build() hand the constructor lists that are never null even when the caller never
     * sets them.
     */
    public Builder() {
      imgUrls = Internal.newMutableList();
      topics = Internal.newMutableList();
      days = Internal.newMutableList();
      extraInfo = Internal.newMutableList();
      prices = Internal.newMutableList();
      StatisticsInfos = Internal.newMutableList();
      comments = Internal.newMutableList();
      journeyItems = Internal.newMutableList();
      subscribeItems = Internal.newMutableList();
      recommendJourneys = Internal.newMutableList();
    }

    /**
     * 行程ID
     */
    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    /**
     * 名称
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 行程图片地址
     */
    public Builder imgUrls(List<String> imgUrls) {
      // Rejects lists that contain null elements, then keeps the caller's list by reference rather
      // than copying it. Changes the caller makes to that list before build() will show up in the
      // built message.
      Internal.checkElementsNotNull(imgUrls);
      this.imgUrls = imgUrls;
      return this;
    }

    /**
     * 地点
     */
    public Builder address(String address) {
      this.address = address;
      return this;
    }

    /**
     * 行程价格
     */
    public Builder price(Float price) {
      // Price is required: leaving it null here is accepted by the setter, and the failure only
      // appears when build() runs.
      this.price = price;
      return this;
    }

    /**
     * 领队信息
     */
    public Builder guide(Guide guide) {
      // No null check here; a null guide is reported by build() together with any other missing
      // required fields.
      this.guide = guide;
      return this;
    }

    /**
     * 行程特色
     */
    public Builder topics(List<Topic> topics) {
      Internal.checkElementsNotNull(topics);
      this.topics = topics;
      return this;
    }

    /**
     * 每一天行程详情
     */
    public Builder days(List<JourneyDay> days) {
      Internal.checkElementsNotNull(days);
      this.days = days;
      return this;
    }

    /**
     * 行程信息
     */
    public Builder extraInfo(List<JourneyExtraInfo> extraInfo) {
      Internal.checkElementsNotNull(extraInfo);
      this.extraInfo = extraInfo;
      return this;
    }

    /**
     * 行程类型
     */
    public Builder type(Integer type) {
      // The type field is optional. Passing null clears it, so it is then left out of encoding,
      // toString and the hash.
      this.type = type;
      return this;
    }

    /**
     * 行程类型名称
     */
    public Builder typeName(String typeName) {
      this.typeName = typeName;
      return this;
    }

    /**
     * 行程简介
     */
    public Builder summary(String summary) {
      this.summary = summary;
      return this;
    }

    /**
     * 评论数量
     */
    public Builder commentCount(Long commentCount) {
      this.commentCount = commentCount;
      return this;
    }

    /**
     * 评论
     */
    public Builder comment(Comment comment) {
      // The comment field is the single optional nested message. It is separate from the repeated
      // comments list, and both use Comment's adapter.
      this.comment = comment;
      return this;
    }

    /**
     * 行程价格列表
     */
    public Builder prices(List<JourneyPrice> prices) {
      // Same null-element check as the other list setters; the list is still shared by reference
      // until build() copies it.
      Internal.checkElementsNotNull(prices);
      this.prices = prices;
      return this;
    }

    /**
     * 收藏数
     */
    public Builder favoriteCount(Integer favoriteCount) {
      this.favoriteCount = favoriteCount;
      return this;
    }

    /**
     * 是否收藏
     */
    public Builder isFavorite(Boolean isFavorite) {
      this.isFavorite = isFavorite;
      return this;
    }

    /**
     * 定金百分比
     */
    public Builder depositPercent(Float depositPercent) {
      this.depositPercent = depositPercent;
      return this;
    }

    /**
     * 评论星级
     */
    public Builder commentStar(Float commentStar) {
      this.commentStar = commentStar;
      return this;
    }

    /**
     * 统计信息
     */
    public Builder StatisticsInfos(List<StatisticsInfo> StatisticsInfos) {
      // The setter keeps the field name's leading capital as it stands, so calls read
      // builder.StatisticsInfos(list).
      Internal.checkElementsNotNull(StatisticsInfos);
      this.StatisticsInfos = StatisticsInfos;
      return this;
    }

    /**
     * 对于行程的评价
     */
    public Builder comments(List<Comment> comments) {
      Internal.checkElementsNotNull(comments);
      this.comments = comments;
      return this;
    }

    /**
     * 行程项
     */
    public Builder journeyItems(List<JourneyItem> journeyItems) {
      Internal.checkElementsNotNull(journeyItems);
      this.journeyItems = journeyItems;
      return this;
    }

    /**
     * 订阅项信息
     */
    public Builder subscribeItems(List<JourneyItem> subscribeItems) {
      Internal.checkElementsNotNull(subscribeItems);
      this.subscribeItems = subscribeItems;
      return this;
    }

    /**
     * 推荐行程列表
     */
    public Builder recommendJourneys(List<Journey> recommendJourneys) {
      // The last of the list setters: it validates the elements and then stores the reference. A
      // caller who wants to add to an existing list can append to the public field directly
      // instead.
      Internal.checkElementsNotNull(recommendJourneys);
      this.recommendJourneys = recommendJourneys;
      return this;
    }

    /**
     * Checks the five required fields before constructing the message; a null in any one of them
     * aborts the build.
     */
    @Override
    public JourneySimpleDetail build() {
      if (id == null
          || name == null
          || address == null
          || price == null
          || guide == null) {
        // Wire's helper builds its error message from the name of each null value among these
        // pairs. For example, a builder missing both id and guide reports both names in one
        // exception, rather than failing on the first.
        throw Internal.missingRequiredFields(id, "id",
            name, "name",
            address, "address",
            price, "price",
            guide, "guide");
      }
      // Passes the builder's lists to the constructor, which makes its own unmodifiable copies, so
      // the builder can be reused or changed afterwards without affecting the message. Unknown
      // fields collected by decode or newBuilder are attached here as bytes.
      return new JourneySimpleDetail(id, name, imgUrls, address, price, guide, topics, days, extraInfo, type, typeName, summary, commentCount, comment, prices, favoriteCount, isFavorite, depositPercent, commentStar, StatisticsInfos, comments, journeyItems, subscribeItems, recommendJourneys, super.buildUnknownFields());
    }
  }
}
