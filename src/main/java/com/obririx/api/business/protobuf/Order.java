/*
 * Defines an immutable order record that the Wire protobuf runtime can serialize, together with
 * its Builder and its binary adapter. Values come in two ways: through the Builder's setters
 * followed by build(), or through ProtoAdapter_Order.decode, which reads tags 1 to 40 from a
 * ProtoReader into a Builder. Both routes end in the full constructor, which hands ADAPTER and any
 * unknown-field bytes to the Message base class. Encoding runs the other way: encodedSize and
 * encode walk the same forty fields in tag order, skip nulls and append the preserved unknown
 * bytes. newBuilder copies an instance back into a Builder, which redact and callers use to derive
 * changed copies.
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

/**
 * 订单
 */
public final class Order extends Message<Order, Order.Builder> {
  /**
   * Shared adapter instance. Every constructor passes it to Message, so encoding an Order through
   * the base class always routes to ProtoAdapter_Order.
   */
  public static final ProtoAdapter<Order> ADAPTER = new ProtoAdapter_Order();

  /**
   * Message is Serializable in Wire. The id is pinned so the serialized form does not depend on
   * the JVM's computed default, which changes whenever members are added.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the fields of the same names. The constructor, Builder and decoder in this file
   * never substitute them: a field that is not set, or not present on the wire, stays null. Code
   * that wants a non-null value must fall back to the matching constant itself.
   */
  public static final String DEFAULT_ORDERNO = "";

  /**
   * Unlike the string and number defaults, this one names a particular OrderState constant. A
   * decoded order without tag 2 still keeps orderState null, so check for null before comparing
   * against this value.
   */
  public static final OrderState DEFAULT_ORDERSTATE = OrderState.CONFIRMING;

  /**
   * The price-like fields in this message are 32-bit floats. A value like 0.1F is held as the
   * nearest binary fraction, not exactly, and each one encodes as a fixed 4-byte payload plus its
   * key, whatever its size.
   */
  public static final Float DEFAULT_UNITPRICE = 0F;

  /**
   * number travels as INT32, a plain varint. A value of 3 costs one payload byte, but a negative
   * count such as -1 is sign-extended to ten bytes on the wire.
   */
  public static final Integer DEFAULT_NUMBER = 0;

  public static final Float DEFAULT_TOTALPRICE = 0F;

  /**
   * Date-like values such as departureTime and returnTime are plain strings here, and this class
   * neither parses nor checks their format. An empty string is a non-null value that is still
   * encoded, unlike null.
   */
  public static final String DEFAULT_DEPARTURETIME = "";

  public static final String DEFAULT_LINKMAN = "";

  public static final String DEFAULT_PHONE = "";

  public static final String DEFAULT_USERNAME = "";

  public static final String DEFAULT_REMARK = "";

  public static final String DEFAULT_WECHATNO = "";

  public static final Float DEFAULT_DEPOSIT = 0F;

  /**
   * createTime and leftTime are INT64 varints. For example, 300 encodes as the two bytes 0xAC
   * 0x02, so together with the one-byte key for tag 14 the field costs three bytes.
   */
  public static final Long DEFAULT_CREATETIME = 0L;

  public static final Long DEFAULT_LEFTTIME = 0L;

  public static final String DEFAULT_RETURNTIME = "";

  public static final String DEFAULT_STANDBYPHONE = "";

  public static final String DEFAULT_QQ = "";

  public static final String DEFAULT_EMAIL = "";

  /**
   * A Boolean field left null is omitted from the encoding, while an explicit false is written as
   * key plus one byte. Null and false therefore survive a round trip as different values, and
   * equals also treats them as different.
   */
  public static final Boolean DEFAULT_ISCOMMENT = false;

  public static final Float DEFAULT_REFUNDPRICE = 0F;

  public static final String DEFAULT_SELECTPRICE = "";

  public static final String DEFAULT_TRAVELTIME = "";

  public static final Float DEFAULT_COUPONPRICE = 0F;

  public static final String DEFAULT_TIPS = "";

  public static final Boolean DEFAULT_HASACTIVITY = false;

  public static final String DEFAULT_ACTIVITYURL = "";

  public static final String DEFAULT_STATEINFO = "";

  public static final String DEFAULT_URLPAIDBYOTHER = "";

  public static final String DEFAULT_GROUPID = "";

  public static final String DEFAULT_CHANNELFEESTR = "";

  public static final String DEFAULT_RECEIVER = "";

  public static final String DEFAULT_REASON = "";

  /**
   * When decode meets a number for tag 37 or 38 that the local enum lacks, the field stays null
   * and the raw number is kept among the unknown fields instead.
   */
  public static final OrderType DEFAULT_ORDERTYPE = OrderType.ORDER_TYPE_DEFAULT;

  public static final ItineraryState DEFAULT_ITINERARYSTATE = ItineraryState.NOT_NEED;

  public static final String DEFAULT_RECEIVERINFO = "";

  public static final String DEFAULT_TRIPARTITEAGREEMENTURL = "";

  /**
   * 订单号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String orderNo;

  /**
   * 当前订单状态
   */
  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.OrderState#ADAPTER"
  )
  public final OrderState orderState;

  /**
   * 产品单价
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float unitPrice;

  /**
   * 预订数量
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer number;

  /**
   * 订单总价
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float totalPrice;

  /**
   * Nested message at tag 6, written length-delimited through Journey's adapter. A null value is
   * left out of the encoding entirely, and redact replaces a present value with Journey.ADAPTER's
   * redacted result.
   */
  @WireField(
      tag = 6,
      adapter = "com.obririx.api.business.protobuf.Journey#ADAPTER"
  )
  public final Journey journey;

  /**
   * 出行日期
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String departureTime;

  /**
   * String at tag 8 with no extra handling. An empty string is still written as key plus a zero
   * length (two bytes), while null writes nothing.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String linkman;

  /**
   * 手机
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String phone;

  /**
   * Tag 10 string. Tags 1 to 15 fit in a single key byte, so this field's overhead is one key byte
   * plus the length varint.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String userName;

  /**
   * 备注
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String remark;

  /**
   * 微信号
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String wechatNo;

  /**
   * 订金
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float deposit;

  /**
   * 下单时间
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long createTime;

  /**
   * Tag 15 INT64 varint, the last tag whose key fits in one byte, because (15 << 3) | 0 = 120.
   * From tag 16 on, each key needs two bytes.
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long leftTime;

  /**
   * 返程日期
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String returnTime;

  /**
   * 备用手机号
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String standbyPhone;

  /**
   * QQ
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String qq;

  /**
   * 电子邮箱
   */
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String email;

  /**
   * This field and guider at tag 27 are both of type User and both go through User.ADAPTER. redact
   * processes each of them separately.
   */
  @WireField(
      tag = 20,
      adapter = "com.obririx.api.business.protobuf.User#ADAPTER"
  )
  public final User user;

  /**
   * 是否可评价
   */
  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isComment;

  /**
   * 退款金额
   */
  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float refundPrice;

  /**
   * Carried as free text at tag 23. This class does no parsing or checking of its content.
   */
  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String selectPrice;

  /**
   * Tag 24 string. Its key is (24 << 3) | 2 = 194, which needs the two-byte varint 0xC2 0x01.
   */
  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String travelTime;

  /**
   * 优惠金额
   */
  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float couponPrice;

  /**
   * 提示信息
   */
  @WireField(
      tag = 26,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tips;

  /**
   * 导游信息
   */
  @WireField(
      tag = 27,
      adapter = "com.obririx.api.business.protobuf.User#ADAPTER"
  )
  public final User guider;

  /**
   * 是否有活动
   */
  @WireField(
      tag = 28,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hasActivity;

  /**
   * 活动url
   */
  @WireField(
      tag = 29,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activityUrl;

  /**
   * 状态信息
   */
  @WireField(
      tag = 30,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String stateInfo;

  /**
   * 他人支付信息
   */
  @WireField(
      tag = 31,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String urlPaidByOther;

  /**
   * Tag 32 string. Like every field here it is optional, so decode leaves it null unless the
   * stream contains tag 32.
   */
  @WireField(
      tag = 32,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String groupId;

  /**
   * 渠道商费用
   */
  @WireField(
      tag = 33,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channelFeeStr;

  /**
   * Tag 34 string, stored exactly as received, with no trimming or validation.
   */
  @WireField(
      tag = 34,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String receiver;

  /**
   * Tag 35 string. If tag 35 appears more than once in the stream, only the last value is kept,
   * because the builder setter overwrites.
   */
  @WireField(
      tag = 35,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * 分享信息
   */
  @WireField(
      tag = 36,
      adapter = "com.obririx.api.business.protobuf.OrderShareInfo#ADAPTER"
  )
  public final OrderShareInfo orderShareInfo;

  /**
   * Enum at tag 37, sent as a varint of the constant's number. See the try/catch in decode for
   * numbers this build does not recognize.
   */
  @WireField(
      tag = 37,
      adapter = "com.obririx.api.business.protobuf.OrderType#ADAPTER"
  )
  public final OrderType orderType;

  /**
   * Enum at tag 38, handled in decode exactly like tags 2 and 37.
   */
  @WireField(
      tag = 38,
      adapter = "com.obririx.api.business.protobuf.ItineraryState#ADAPTER"
  )
  public final ItineraryState itineraryState;

  /**
   * Tag 39 string. encode writes it after the enum fields and before tag 40, keeping ascending tag
   * order.
   */
  @WireField(
      tag = 39,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String receiverInfo;

  /**
   * 三方协议URL
   */
  @WireField(
      tag = 40,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tripartiteAgreementUrl;

  /**
   * Convenience constructor for callers with no unknown fields to carry. It delegates with
   * ByteString.EMPTY, so the instance encodes only its declared fields.
   */
  public Order(String orderNo, OrderState orderState, Float unitPrice, Integer number,
      Float totalPrice, Journey journey, String departureTime, String linkman, String phone,
      String userName, String remark, String wechatNo, Float deposit, Long createTime,
      Long leftTime, String returnTime, String standbyPhone, String qq, String email, User user,
      Boolean isComment, Float refundPrice, String selectPrice, String travelTime,
      Float couponPrice, String tips, User guider, Boolean hasActivity, String activityUrl,
      String stateInfo, String urlPaidByOther, String groupId, String channelFeeStr, String receiver,
      String reason, OrderShareInfo orderShareInfo, OrderType orderType, ItineraryState itineraryState,
      String receiverInfo, String tripartiteAgreementUrl) {
    // Arguments must stay in the declared order. Many neighbours share a type (departureTime and
    // linkman are both String, for example), so a swap would compile and quietly exchange values.
    this(orderNo, orderState, unitPrice, number, totalPrice, journey, departureTime, linkman, phone, userName, remark, wechatNo, deposit, createTime, leftTime, returnTime, standbyPhone, qq, email, user, isComment, refundPrice, selectPrice, travelTime, couponPrice, tips, guider, hasActivity, activityUrl, stateInfo, urlPaidByOther, groupId, channelFeeStr, receiver, reason, orderShareInfo, orderType, itineraryState, receiverInfo, tripartiteAgreementUrl, ByteString.EMPTY);
  }

  /**
   * Primary constructor, used by Builder.build(). It performs no null checks or validation, so any
   * combination of null fields is accepted, and those fields are simply omitted on encoding.
   */
  public Order(String orderNo, OrderState orderState, Float unitPrice, Integer number,
      Float totalPrice, Journey journey, String departureTime, String linkman, String phone,
      String userName, String remark, String wechatNo, Float deposit, Long createTime,
      Long leftTime, String returnTime, String standbyPhone, String qq, String email, User user,
      Boolean isComment, Float refundPrice, String selectPrice, String travelTime,
      Float couponPrice, String tips, User guider, Boolean hasActivity, String activityUrl,
      String stateInfo, String urlPaidByOther, String groupId, String channelFeeStr, String receiver,
      String reason, OrderShareInfo orderShareInfo, OrderType orderType, ItineraryState itineraryState,
      String receiverInfo, String tripartiteAgreementUrl, ByteString unknownFields) {
    // Message keeps the adapter for its encode methods and stores unknownFields, so re-encoding
    // reproduces tags this class does not declare.
    super(ADAPTER, unknownFields);
    // Plain reference assignment: nested User, Journey and OrderShareInfo objects are shared with
    // the caller, not copied.
    this.orderNo = orderNo;
    this.orderState = orderState;
    this.unitPrice = unitPrice;
    this.number = number;
    this.totalPrice = totalPrice;
    this.journey = journey;
    this.departureTime = departureTime;
    this.linkman = linkman;
    this.phone = phone;
    this.userName = userName;
    this.remark = remark;
    this.wechatNo = wechatNo;
    this.deposit = deposit;
    this.createTime = createTime;
    this.leftTime = leftTime;
    this.returnTime = returnTime;
    this.standbyPhone = standbyPhone;
    this.qq = qq;
    this.email = email;
    this.user = user;
    this.isComment = isComment;
    this.refundPrice = refundPrice;
    this.selectPrice = selectPrice;
    this.travelTime = travelTime;
    this.couponPrice = couponPrice;
    this.tips = tips;
    this.guider = guider;
    this.hasActivity = hasActivity;
    this.activityUrl = activityUrl;
    this.stateInfo = stateInfo;
    this.urlPaidByOther = urlPaidByOther;
    this.groupId = groupId;
    this.channelFeeStr = channelFeeStr;
    this.receiver = receiver;
    this.reason = reason;
    this.orderShareInfo = orderShareInfo;
    this.orderType = orderType;
    this.itineraryState = itineraryState;
    this.receiverInfo = receiverInfo;
    this.tripartiteAgreementUrl = tripartiteAgreementUrl;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so edits to the builder never
   * alter this immutable instance. redact relies on this to start from a full copy.
   */
  @Override
  public Builder newBuilder() {
    // A new Builder starts with every field null and no unknown bytes, so each field must be
    // copied here by hand. A field added to Order but not to this list would be lost by newBuilder
    // and therefore by redact.
    Builder builder = new Builder();
    builder.orderNo = orderNo;
    builder.orderState = orderState;
    builder.unitPrice = unitPrice;
    builder.number = number;
    builder.totalPrice = totalPrice;
    builder.journey = journey;
    builder.departureTime = departureTime;
    builder.linkman = linkman;
    builder.phone = phone;
    builder.userName = userName;
    builder.remark = remark;
    builder.wechatNo = wechatNo;
    builder.deposit = deposit;
    builder.createTime = createTime;
    builder.leftTime = leftTime;
    builder.returnTime = returnTime;
    builder.standbyPhone = standbyPhone;
    builder.qq = qq;
    builder.email = email;
    builder.user = user;
    builder.isComment = isComment;
    builder.refundPrice = refundPrice;
    builder.selectPrice = selectPrice;
    builder.travelTime = travelTime;
    builder.couponPrice = couponPrice;
    builder.tips = tips;
    builder.guider = guider;
    builder.hasActivity = hasActivity;
    builder.activityUrl = activityUrl;
    builder.stateInfo = stateInfo;
    builder.urlPaidByOther = urlPaidByOther;
    builder.groupId = groupId;
    builder.channelFeeStr = channelFeeStr;
    builder.receiver = receiver;
    builder.reason = reason;
    builder.orderShareInfo = orderShareInfo;
    builder.orderType = orderType;
    builder.itineraryState = itineraryState;
    builder.receiverInfo = receiverInfo;
    builder.tripartiteAgreementUrl = tripartiteAgreementUrl;
    // Without this step a changed copy would drop every tag this class does not declare, and that
    // data would be lost on re-encoding.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // The identity check skips comparing forty fields when an instance is compared with itself.
    if (other == this) return true;
    // instanceof rejects null and other types. Since Order is final, no subclass can make the
    // comparison asymmetric.
    if (!(other instanceof Order)) return false;
    Order o = (Order) other;
    // Internal.equals treats two nulls as equal but null and an empty string as different. Float
    // fields use Float.equals, so NaN matches NaN while 0.0F and -0.0F differ. Two orders with
    // identical fields but different unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(orderNo, o.orderNo)
        && Internal.equals(orderState, o.orderState)
        && Internal.equals(unitPrice, o.unitPrice)
        && Internal.equals(number, o.number)
        && Internal.equals(totalPrice, o.totalPrice)
        && Internal.equals(journey, o.journey)
        && Internal.equals(departureTime, o.departureTime)
        && Internal.equals(linkman, o.linkman)
        && Internal.equals(phone, o.phone)
        && Internal.equals(userName, o.userName)
        && Internal.equals(remark, o.remark)
        && Internal.equals(wechatNo, o.wechatNo)
        && Internal.equals(deposit, o.deposit)
        && Internal.equals(createTime, o.createTime)
        && Internal.equals(leftTime, o.leftTime)
        && Internal.equals(returnTime, o.returnTime)
        && Internal.equals(standbyPhone, o.standbyPhone)
        && Internal.equals(qq, o.qq)
        && Internal.equals(email, o.email)
        && Internal.equals(user, o.user)
        && Internal.equals(isComment, o.isComment)
        && Internal.equals(refundPrice, o.refundPrice)
        && Internal.equals(selectPrice, o.selectPrice)
        && Internal.equals(travelTime, o.travelTime)
        && Internal.equals(couponPrice, o.couponPrice)
        && Internal.equals(tips, o.tips)
        && Internal.equals(guider, o.guider)
        && Internal.equals(hasActivity, o.hasActivity)
        && Internal.equals(activityUrl, o.activityUrl)
        && Internal.equals(stateInfo, o.stateInfo)
        && Internal.equals(urlPaidByOther, o.urlPaidByOther)
        && Internal.equals(groupId, o.groupId)
        && Internal.equals(channelFeeStr, o.channelFeeStr)
        && Internal.equals(receiver, o.receiver)
        && Internal.equals(reason, o.reason)
        && Internal.equals(orderShareInfo, o.orderShareInfo)
        && Internal.equals(orderType, o.orderType)
        && Internal.equals(itineraryState, o.itineraryState)
        && Internal.equals(receiverInfo, o.receiverInfo)
        && Internal.equals(tripartiteAgreementUrl, o.tripartiteAgreementUrl);
  }

  @Override
  public int hashCode() {
    // The result is cached in the hashCode field inherited from Message. Every field of Order is
    // final, so the cached value never goes stale.
    int result = hashCode;
    // Zero doubles as "not computed yet", so an order whose hash happens to be 0 recomputes on
    // each call. Threads racing here all compute the same number.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, or 0 for null, in tag order.
      // Reordering these lines would change the hash values but not equality.
      result = result * 37 + (orderNo != null ? orderNo.hashCode() : 0);
      result = result * 37 + (orderState != null ? orderState.hashCode() : 0);
      result = result * 37 + (unitPrice != null ? unitPrice.hashCode() : 0);
      result = result * 37 + (number != null ? number.hashCode() : 0);
      result = result * 37 + (totalPrice != null ? totalPrice.hashCode() : 0);
      result = result * 37 + (journey != null ? journey.hashCode() : 0);
      result = result * 37 + (departureTime != null ? departureTime.hashCode() : 0);
      result = result * 37 + (linkman != null ? linkman.hashCode() : 0);
      result = result * 37 + (phone != null ? phone.hashCode() : 0);
      result = result * 37 + (userName != null ? userName.hashCode() : 0);
      result = result * 37 + (remark != null ? remark.hashCode() : 0);
      result = result * 37 + (wechatNo != null ? wechatNo.hashCode() : 0);
      result = result * 37 + (deposit != null ? deposit.hashCode() : 0);
      result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
      result = result * 37 + (leftTime != null ? leftTime.hashCode() : 0);
      result = result * 37 + (returnTime != null ? returnTime.hashCode() : 0);
      result = result * 37 + (standbyPhone != null ? standbyPhone.hashCode() : 0);
      result = result * 37 + (qq != null ? qq.hashCode() : 0);
      result = result * 37 + (email != null ? email.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + (isComment != null ? isComment.hashCode() : 0);
      result = result * 37 + (refundPrice != null ? refundPrice.hashCode() : 0);
      result = result * 37 + (selectPrice != null ? selectPrice.hashCode() : 0);
      result = result * 37 + (travelTime != null ? travelTime.hashCode() : 0);
      result = result * 37 + (couponPrice != null ? couponPrice.hashCode() : 0);
      result = result * 37 + (tips != null ? tips.hashCode() : 0);
      result = result * 37 + (guider != null ? guider.hashCode() : 0);
      result = result * 37 + (hasActivity != null ? hasActivity.hashCode() : 0);
      result = result * 37 + (activityUrl != null ? activityUrl.hashCode() : 0);
      result = result * 37 + (stateInfo != null ? stateInfo.hashCode() : 0);
      result = result * 37 + (urlPaidByOther != null ? urlPaidByOther.hashCode() : 0);
      result = result * 37 + (groupId != null ? groupId.hashCode() : 0);
      result = result * 37 + (channelFeeStr != null ? channelFeeStr.hashCode() : 0);
      result = result * 37 + (receiver != null ? receiver.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (orderShareInfo != null ? orderShareInfo.hashCode() : 0);
      result = result * 37 + (orderType != null ? orderType.hashCode() : 0);
      result = result * 37 + (itineraryState != null ? itineraryState.hashCode() : 0);
      result = result * 37 + (receiverInfo != null ? receiverInfo.hashCode() : 0);
      result = result * 37 + (tripartiteAgreementUrl != null ? tripartiteAgreementUrl.hashCode() : 0);
      // The value is stored only after the full chain, and an int write is atomic, so no caller
      // sees a partial result.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Lists only non-null fields, in tag order.
    StringBuilder builder = new StringBuilder();
    // Every entry is written with a leading ", ". The final replace turns the first two characters
    // into the class prefix.
    if (orderNo != null) builder.append(", orderNo=").append(orderNo);
    if (orderState != null) builder.append(", orderState=").append(orderState);
    if (unitPrice != null) builder.append(", unitPrice=").append(unitPrice);
    if (number != null) builder.append(", number=").append(number);
    if (totalPrice != null) builder.append(", totalPrice=").append(totalPrice);
    if (journey != null) builder.append(", journey=").append(journey);
    if (departureTime != null) builder.append(", departureTime=").append(departureTime);
    if (linkman != null) builder.append(", linkman=").append(linkman);
    if (phone != null) builder.append(", phone=").append(phone);
    if (userName != null) builder.append(", userName=").append(userName);
    if (remark != null) builder.append(", remark=").append(remark);
    if (wechatNo != null) builder.append(", wechatNo=").append(wechatNo);
    if (deposit != null) builder.append(", deposit=").append(deposit);
    if (createTime != null) builder.append(", createTime=").append(createTime);
    if (leftTime != null) builder.append(", leftTime=").append(leftTime);
    if (returnTime != null) builder.append(", returnTime=").append(returnTime);
    if (standbyPhone != null) builder.append(", standbyPhone=").append(standbyPhone);
    if (qq != null) builder.append(", qq=").append(qq);
    if (email != null) builder.append(", email=").append(email);
    if (user != null) builder.append(", user=").append(user);
    if (isComment != null) builder.append(", isComment=").append(isComment);
    if (refundPrice != null) builder.append(", refundPrice=").append(refundPrice);
    if (selectPrice != null) builder.append(", selectPrice=").append(selectPrice);
    if (travelTime != null) builder.append(", travelTime=").append(travelTime);
    if (couponPrice != null) builder.append(", couponPrice=").append(couponPrice);
    if (tips != null) builder.append(", tips=").append(tips);
    if (guider != null) builder.append(", guider=").append(guider);
    if (hasActivity != null) builder.append(", hasActivity=").append(hasActivity);
    if (activityUrl != null) builder.append(", activityUrl=").append(activityUrl);
    if (stateInfo != null) builder.append(", stateInfo=").append(stateInfo);
    if (urlPaidByOther != null) builder.append(", urlPaidByOther=").append(urlPaidByOther);
    if (groupId != null) builder.append(", groupId=").append(groupId);
    if (channelFeeStr != null) builder.append(", channelFeeStr=").append(channelFeeStr);
    if (receiver != null) builder.append(", receiver=").append(receiver);
    if (reason != null) builder.append(", reason=").append(reason);
    if (orderShareInfo != null) builder.append(", orderShareInfo=").append(orderShareInfo);
    if (orderType != null) builder.append(", orderType=").append(orderType);
    if (itineraryState != null) builder.append(", itineraryState=").append(itineraryState);
    if (receiverInfo != null) builder.append(", receiverInfo=").append(receiverInfo);
    if (tripartiteAgreementUrl != null) builder.append(", tripartiteAgreementUrl=").append(tripartiteAgreementUrl);
    // With orderNo "A1" and number 2, the builder holds ", orderNo=A1, number=2", which becomes
    // "Order{orderNo=A1, number=2}". If every field is null the builder is empty, and
    // StringBuilder.replace clamps the end index to the length, giving "Order{}".
    return builder.replace(0, 2, "Order{").append('}').toString();
  }

  /**
   * Binary codec for Order: encodedSize and encode serialize, decode parses and redact strips.
   * LENGTH_DELIMITED is the wire type used when an Order is embedded as a field of another
   * message.
   */
  private static final class ProtoAdapter_Order extends ProtoAdapter<Order> {
    ProtoAdapter_Order() {
      super(FieldEncoding.LENGTH_DELIMITED, Order.class);
    }

    /**
     * Must return exactly the number of bytes encode writes. Wire uses it for the length prefix
     * ahead of a nested Order, so a field added to encode but not here corrupts the enclosing
     * message.
     */
    @Override
    public int encodedSize(Order value) {
      // Each present field adds key plus payload. For example, orderNo "ABC" costs 1 key + 1
      // length + 3 bytes = 5, unitPrice costs 1 + 4 = 5, and refundPrice at tag 22 costs 2 + 4 = 6
      // because its key needs two bytes. Null fields add nothing, and the unknown bytes count at
      // their stored size.
      return (value.orderNo != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo) : 0)
          + (value.orderState != null ? OrderState.ADAPTER.encodedSizeWithTag(2, value.orderState) : 0)
          + (value.unitPrice != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.unitPrice) : 0)
          + (value.number != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.number) : 0)
          + (value.totalPrice != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.totalPrice) : 0)
          + (value.journey != null ? Journey.ADAPTER.encodedSizeWithTag(6, value.journey) : 0)
          + (value.departureTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.departureTime) : 0)
          + (value.linkman != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.linkman) : 0)
          + (value.phone != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.phone) : 0)
          + (value.userName != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.userName) : 0)
          + (value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.remark) : 0)
          + (value.wechatNo != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.wechatNo) : 0)
          + (value.deposit != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(13, value.deposit) : 0)
          + (value.createTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(14, value.createTime) : 0)
          + (value.leftTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(15, value.leftTime) : 0)
          + (value.returnTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.returnTime) : 0)
          + (value.standbyPhone != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.standbyPhone) : 0)
          + (value.qq != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.qq) : 0)
          + (value.email != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.email) : 0)
          + (value.user != null ? User.ADAPTER.encodedSizeWithTag(20, value.user) : 0)
          + (value.isComment != null ? ProtoAdapter.BOOL.encodedSizeWithTag(21, value.isComment) : 0)
          + (value.refundPrice != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(22, value.refundPrice) : 0)
          + (value.selectPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(23, value.selectPrice) : 0)
          + (value.travelTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(24, value.travelTime) : 0)
          + (value.couponPrice != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(25, value.couponPrice) : 0)
          + (value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(26, value.tips) : 0)
          + (value.guider != null ? User.ADAPTER.encodedSizeWithTag(27, value.guider) : 0)
          + (value.hasActivity != null ? ProtoAdapter.BOOL.encodedSizeWithTag(28, value.hasActivity) : 0)
          + (value.activityUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(29, value.activityUrl) : 0)
          + (value.stateInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(30, value.stateInfo) : 0)
          + (value.urlPaidByOther != null ? ProtoAdapter.STRING.encodedSizeWithTag(31, value.urlPaidByOther) : 0)
          + (value.groupId != null ? ProtoAdapter.STRING.encodedSizeWithTag(32, value.groupId) : 0)
          + (value.channelFeeStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(33, value.channelFeeStr) : 0)
          + (value.receiver != null ? ProtoAdapter.STRING.encodedSizeWithTag(34, value.receiver) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(35, value.reason) : 0)
          + (value.orderShareInfo != null ? OrderShareInfo.ADAPTER.encodedSizeWithTag(36, value.orderShareInfo) : 0)
          + (value.orderType != null ? OrderType.ADAPTER.encodedSizeWithTag(37, value.orderType) : 0)
          + (value.itineraryState != null ? ItineraryState.ADAPTER.encodedSizeWithTag(38, value.itineraryState) : 0)
          + (value.receiverInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(39, value.receiverInfo) : 0)
          + (value.tripartiteAgreementUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(40, value.tripartiteAgreementUrl) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes present fields in ascending tag order, then the preserved unknown bytes verbatim.
     * Each encodeWithTag call here must pair with the same adapter and tag in encodedSize and in
     * decode.
     */
    @Override
    public void encode(ProtoWriter writer, Order value) throws IOException {
      if (value.orderNo != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
      // The enum adapter writes the constant's number as a varint, not its name.
      if (value.orderState != null) OrderState.ADAPTER.encodeWithTag(writer, 2, value.orderState);
      if (value.unitPrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.unitPrice);
      if (value.number != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.number);
      if (value.totalPrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.totalPrice);
      if (value.journey != null) Journey.ADAPTER.encodeWithTag(writer, 6, value.journey);
      if (value.departureTime != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.departureTime);
      if (value.linkman != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.linkman);
      if (value.phone != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.phone);
      if (value.userName != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.userName);
      if (value.remark != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.remark);
      if (value.wechatNo != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.wechatNo);
      if (value.deposit != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 13, value.deposit);
      // INT64 size grows with magnitude: small values cost one or two payload bytes, and any
      // negative value costs ten.
      if (value.createTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.createTime);
      if (value.leftTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.leftTime);
      if (value.returnTime != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.returnTime);
      if (value.standbyPhone != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.standbyPhone);
      if (value.qq != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.qq);
      if (value.email != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.email);
      // Nested messages are written length-prefixed, and the prefix comes from User.ADAPTER's own
      // size computation.
      if (value.user != null) User.ADAPTER.encodeWithTag(writer, 20, value.user);
      if (value.isComment != null) ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.isComment);
      if (value.refundPrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 22, value.refundPrice);
      if (value.selectPrice != null) ProtoAdapter.STRING.encodeWithTag(writer, 23, value.selectPrice);
      if (value.travelTime != null) ProtoAdapter.STRING.encodeWithTag(writer, 24, value.travelTime);
      if (value.couponPrice != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 25, value.couponPrice);
      if (value.tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 26, value.tips);
      if (value.guider != null) User.ADAPTER.encodeWithTag(writer, 27, value.guider);
      if (value.hasActivity != null) ProtoAdapter.BOOL.encodeWithTag(writer, 28, value.hasActivity);
      if (value.activityUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 29, value.activityUrl);
      if (value.stateInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 30, value.stateInfo);
      if (value.urlPaidByOther != null) ProtoAdapter.STRING.encodeWithTag(writer, 31, value.urlPaidByOther);
      if (value.groupId != null) ProtoAdapter.STRING.encodeWithTag(writer, 32, value.groupId);
      if (value.channelFeeStr != null) ProtoAdapter.STRING.encodeWithTag(writer, 33, value.channelFeeStr);
      if (value.receiver != null) ProtoAdapter.STRING.encodeWithTag(writer, 34, value.receiver);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 35, value.reason);
      if (value.orderShareInfo != null) OrderShareInfo.ADAPTER.encodeWithTag(writer, 36, value.orderShareInfo);
      if (value.orderType != null) OrderType.ADAPTER.encodeWithTag(writer, 37, value.orderType);
      if (value.itineraryState != null) ItineraryState.ADAPTER.encodeWithTag(writer, 38, value.itineraryState);
      if (value.receiverInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 39, value.receiverInfo);
      if (value.tripartiteAgreementUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 40, value.tripartiteAgreementUrl);
      // Unknown bytes already contain their own keys, so they are appended as they are after the
      // declared fields. Decoding them later puts them back into unknownFields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Order decode(ProtoReader reader) throws IOException {
      // Fills a fresh Builder tag by tag and builds once the reader reports the end of this
      // message. Fields absent from the input stay null.
      Builder builder = new Builder();
      // The token marks this message's bounds. For a nested Order the reader stops at the length
      // prefix, and this same token must be handed to endMessage.
      long token = reader.beginMessage();
      // nextTag returns -1 once the current message's bytes are used up. Tags may arrive in any
      // order and any number of times, and each setter call overwrites, so the last occurrence
      // wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.orderNo(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              // A number unknown to OrderState raises EnumConstantNotFoundException. Catching it
              // lets decoding continue instead of failing the whole order.
              builder.orderState(OrderState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is stored again as a VARINT unknown field under tag 2, widened to
              // long for that raw form. orderState stays null, but the number is written back out
              // on re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.unitPrice(ProtoAdapter.FLOAT.decode(reader)); break;
          case 4: builder.number(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.totalPrice(ProtoAdapter.FLOAT.decode(reader)); break;
          // A second tag 6 replaces the earlier Journey outright; the two are not merged.
          case 6: builder.journey(Journey.ADAPTER.decode(reader)); break;
          case 7: builder.departureTime(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.linkman(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.phone(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.userName(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.remark(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.wechatNo(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.deposit(ProtoAdapter.FLOAT.decode(reader)); break;
          case 14: builder.createTime(ProtoAdapter.INT64.decode(reader)); break;
          case 15: builder.leftTime(ProtoAdapter.INT64.decode(reader)); break;
          case 16: builder.returnTime(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.standbyPhone(ProtoAdapter.STRING.decode(reader)); break;
          case 18: builder.qq(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.email(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.user(User.ADAPTER.decode(reader)); break;
          case 21: builder.isComment(ProtoAdapter.BOOL.decode(reader)); break;
          case 22: builder.refundPrice(ProtoAdapter.FLOAT.decode(reader)); break;
          case 23: builder.selectPrice(ProtoAdapter.STRING.decode(reader)); break;
          case 24: builder.travelTime(ProtoAdapter.STRING.decode(reader)); break;
          case 25: builder.couponPrice(ProtoAdapter.FLOAT.decode(reader)); break;
          case 26: builder.tips(ProtoAdapter.STRING.decode(reader)); break;
          case 27: builder.guider(User.ADAPTER.decode(reader)); break;
          case 28: builder.hasActivity(ProtoAdapter.BOOL.decode(reader)); break;
          case 29: builder.activityUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 30: builder.stateInfo(ProtoAdapter.STRING.decode(reader)); break;
          case 31: builder.urlPaidByOther(ProtoAdapter.STRING.decode(reader)); break;
          case 32: builder.groupId(ProtoAdapter.STRING.decode(reader)); break;
          case 33: builder.channelFeeStr(ProtoAdapter.STRING.decode(reader)); break;
          case 34: builder.receiver(ProtoAdapter.STRING.decode(reader)); break;
          case 35: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 36: builder.orderShareInfo(OrderShareInfo.ADAPTER.decode(reader)); break;
          case 37: {
            try {
              // Same recovery as tag 2: an unrecognized OrderType number goes to the unknown
              // fields under tag 37.
              builder.orderType(OrderType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 38: {
            try {
              // Same recovery again, here keeping an unrecognized ItineraryState number under tag
              // 38.
              builder.itineraryState(ItineraryState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 39: builder.receiverInfo(ProtoAdapter.STRING.decode(reader)); break;
          case 40: builder.tripartiteAgreementUrl(ProtoAdapter.STRING.decode(reader)); break;
          // Tags outside 1 to 40 are read with the raw adapter for their wire type and kept
          // verbatim, so data from a newer schema survives a round trip.
          default: {
            // The encoding must be peeked before the value is read, because it decides how many
            // bytes belong to this field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw value's type follows the wire type: varints and fixed widths give numbers,
            // and length-delimited data gives bytes.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closing with the token restores the reader to the enclosing scope. Skipping this call
      // would leave the reader misaligned for the enclosing message.
      reader.endMessage(token);
      // build() runs only after the whole message has been read. An IOException from the reader
      // stops decoding before any Order is created.
      return builder.build();
    }

    @Override
    public Order redact(Order value) {
      // Nested Journey, both User fields and OrderShareInfo are replaced by their own adapters'
      // redacted results, and unknown bytes are dropped. No WireField annotation in this class
      // sets a redacted flag, so strings and numbers such as phone are copied unchanged.
      // newBuilder gives a full copy, so the input order is not modified.
      Builder builder = value.newBuilder();
      if (builder.journey != null) builder.journey = Journey.ADAPTER.redact(builder.journey);
      if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
      if (builder.guider != null) builder.guider = User.ADAPTER.redact(builder.guider);
      if (builder.orderShareInfo != null) builder.orderShareInfo = OrderShareInfo.ADAPTER.redact(builder.orderShareInfo);
      // Unknown bytes are removed wholesale, since their meaning is not known to this class.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging area for an Order. Its public fields can be set directly or through the
   * chaining setters, and each build() call snapshots them, as they are at that moment, into a new
   * immutable Order.
   */
  public static final class Builder extends Message.Builder<Order, Builder> {
    /**
     * Each public field mirrors the Order field of the same name. decode sets them through the
     * setters, while redact writes the nested ones directly.
     */
    public String orderNo;

    public OrderState orderState;

    public Float unitPrice;

    public Integer number;

    public Float totalPrice;

    public Journey journey;

    public String departureTime;

    public String linkman;

    public String phone;

    public String userName;

    public String remark;

    public String wechatNo;

    public Float deposit;

    public Long createTime;

    public Long leftTime;

    public String returnTime;

    public String standbyPhone;

    public String qq;

    public String email;

    public User user;

    public Boolean isComment;

    public Float refundPrice;

    public String selectPrice;

    public String travelTime;

    public Float couponPrice;

    public String tips;

    public User guider;

    public Boolean hasActivity;

    public String activityUrl;

    public String stateInfo;

    public String urlPaidByOther;

    public String groupId;

    public String channelFeeStr;

    public String receiver;

    public String reason;

    public OrderShareInfo orderShareInfo;

    public OrderType orderType;

    public ItineraryState itineraryState;

    public String receiverInfo;

    public String tripartiteAgreementUrl;

    /**
     * 订单号
     */
    public Builder orderNo(String orderNo) {
      // Setters return this so calls can chain, for example new
      // Builder().orderNo("A1").number(2).build().
      this.orderNo = orderNo;
      return this;
    }

    /**
     * 当前订单状态
     */
    public Builder orderState(OrderState orderState) {
      this.orderState = orderState;
      return this;
    }

    /**
     * 产品单价
     */
    public Builder unitPrice(Float unitPrice) {
      this.unitPrice = unitPrice;
      return this;
    }

    /**
     * 预订数量
     */
    public Builder number(Integer number) {
      this.number = number;
      return this;
    }

    /**
     * 订单总价
     */
    public Builder totalPrice(Float totalPrice) {
      this.totalPrice = totalPrice;
      return this;
    }

    public Builder journey(Journey journey) {
      // Replaces any previous Journey; decode calls this for every tag 6 it reads.
      this.journey = journey;
      return this;
    }

    /**
     * 出行日期
     */
    public Builder departureTime(String departureTime) {
      this.departureTime = departureTime;
      return this;
    }

    public Builder linkman(String linkman) {
      // No validation or trimming is applied: the string is stored as given, including null.
      this.linkman = linkman;
      return this;
    }

    /**
     * 手机
     */
    public Builder phone(String phone) {
      this.phone = phone;
      return this;
    }

    public Builder userName(String userName) {
      // Overwrites unconditionally; a later call or a later tag 10 in the stream replaces the
      // earlier value.
      this.userName = userName;
      return this;
    }

    /**
     * 备注
     */
    public Builder remark(String remark) {
      this.remark = remark;
      return this;
    }

    /**
     * 微信号
     */
    public Builder wechatNo(String wechatNo) {
      this.wechatNo = wechatNo;
      return this;
    }

    /**
     * 订金
     */
    public Builder deposit(Float deposit) {
      this.deposit = deposit;
      return this;
    }

    /**
     * 下单时间
     */
    public Builder createTime(Long createTime) {
      this.createTime = createTime;
      return this;
    }

    public Builder leftTime(Long leftTime) {
      // Accepts any Long, including negative values, which the INT64 encoding writes as ten-byte
      // varints.
      this.leftTime = leftTime;
      return this;
    }

    /**
     * 返程日期
     */
    public Builder returnTime(String returnTime) {
      this.returnTime = returnTime;
      return this;
    }

    /**
     * 备用手机号
     */
    public Builder standbyPhone(String standbyPhone) {
      this.standbyPhone = standbyPhone;
      return this;
    }

    /**
     * QQ
     */
    public Builder qq(String qq) {
      this.qq = qq;
      return this;
    }

    /**
     * 电子邮箱
     */
    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder user(User user) {
      // Stores the User reference as given; it is shared with whatever object supplied it.
      this.user = user;
      return this;
    }

    /**
     * 是否可评价
     */
    public Builder isComment(Boolean isComment) {
      this.isComment = isComment;
      return this;
    }

    /**
     * 退款金额
     */
    public Builder refundPrice(Float refundPrice) {
      this.refundPrice = refundPrice;
      return this;
    }

    public Builder selectPrice(String selectPrice) {
      // Stored as free text; nothing here interprets it.
      this.selectPrice = selectPrice;
      return this;
    }

    public Builder travelTime(String travelTime) {
      this.travelTime = travelTime;
      return this;
    }

    /**
     * 优惠金额
     */
    public Builder couponPrice(Float couponPrice) {
      this.couponPrice = couponPrice;
      return this;
    }

    /**
     * 提示信息
     */
    public Builder tips(String tips) {
      this.tips = tips;
      return this;
    }

    /**
     * 导游信息
     */
    public Builder guider(User guider) {
      this.guider = guider;
      return this;
    }

    /**
     * 是否有活动
     */
    public Builder hasActivity(Boolean hasActivity) {
      this.hasActivity = hasActivity;
      return this;
    }

    /**
     * 活动url
     */
    public Builder activityUrl(String activityUrl) {
      this.activityUrl = activityUrl;
      return this;
    }

    /**
     * 状态信息
     */
    public Builder stateInfo(String stateInfo) {
      this.stateInfo = stateInfo;
      return this;
    }

    /**
     * 他人支付信息
     */
    public Builder urlPaidByOther(String urlPaidByOther) {
      this.urlPaidByOther = urlPaidByOther;
      return this;
    }

    public Builder groupId(String groupId) {
      // Plain overwrite; null clears the field, which then drops out of encoding, equals and
      // toString.
      this.groupId = groupId;
      return this;
    }

    /**
     * 渠道商费用
     */
    public Builder channelFeeStr(String channelFeeStr) {
      this.channelFeeStr = channelFeeStr;
      return this;
    }

    public Builder receiver(String receiver) {
      this.receiver = receiver;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 分享信息
     */
    public Builder orderShareInfo(OrderShareInfo orderShareInfo) {
      this.orderShareInfo = orderShareInfo;
      return this;
    }

    public Builder orderType(OrderType orderType) {
      // decode reaches this setter only with a recognized constant; unknown wire numbers go to the
      // unknown fields instead.
      this.orderType = orderType;
      return this;
    }

    public Builder itineraryState(ItineraryState itineraryState) {
      // Same as orderType: decode passes only known ItineraryState constants here.
      this.itineraryState = itineraryState;
      return this;
    }

    public Builder receiverInfo(String receiverInfo) {
      this.receiverInfo = receiverInfo;
      return this;
    }

    /**
     * 三方协议URL
     */
    public Builder tripartiteAgreementUrl(String tripartiteAgreementUrl) {
      this.tripartiteAgreementUrl = tripartiteAgreementUrl;
      return this;
    }

    @Override
    public Order build() {
      // Arguments follow the constructor's declared order. super.buildUnknownFields() supplies the
      // bytes gathered by addUnknownField and addUnknownFields, so unknown tags from decode and
      // bytes copied by newBuilder carry into the new Order.
      return new Order(orderNo, orderState, unitPrice, number, totalPrice, journey, departureTime, linkman, phone, userName, remark, wechatNo, deposit, createTime, leftTime, returnTime, standbyPhone, qq, email, user, isComment, refundPrice, selectPrice, travelTime, couponPrice, tips, guider, hasActivity, activityUrl, stateInfo, urlPaidByOther, groupId, channelFeeStr, receiver, reason, orderShareInfo, orderType, itineraryState, receiverInfo, tripartiteAgreementUrl, super.buildUnknownFields());
    }
  }
}
