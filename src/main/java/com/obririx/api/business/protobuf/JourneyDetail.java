/*
 * An immutable Wire protobuf message that describes one journey and carries a Guide, a list of
 * JourneyTab entries and a JourneyType. Callers fill a Builder, and build() refuses to create the
 * message unless id, name, address, price and guide are all set. The constructor stores read-only
 * copies of the three lists, and newBuilder() gives them back as mutable copies, so editing a
 * builder never changes an existing message. The nested adapter writes fields in ascending tag
 * order, reads them back into a Builder, and keeps any tags it does not recognise as unknown
 * fields so they are written out again unchanged.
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

public final class JourneyDetail extends Message<JourneyDetail, JourneyDetail.Builder> {
  /**
   * Single shared adapter, passed to the superclass by every constructor call and used by any
   * message that embeds a JourneyDetail.
   */
  public static final ProtoAdapter<JourneyDetail> ADAPTER = new ProtoAdapter_JourneyDetail();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants are applied by the constructor, the builder or decode; an
   * optional field that was never set stays null.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_ADDRESS = "";

  public static final String DEFAULT_PRICE = "";

  public static final String DEFAULT_TYPENAME = "";

  public static final Boolean DEFAULT_ISFAVORITE = false;

  public static final Float DEFAULT_DEPOSITPERCENT = 0F;

  public static final JourneyType DEFAULT_JOURNEYTYPE = JourneyType.JOURNEY_TYPE_LONG;

  public static final Long DEFAULT_DESTINATIONID = 0L;

  /**
   * 旅行id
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
   * Repeated tag 3 with no description in the schema; each URL is written as its own tag-3 field,
   * and an empty list writes nothing.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> imgUrls;

  /**
   * 旅行地址
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String address;

  /**
   * 价格
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String price;

  /**
   * 类型名称
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String typeName;

  /**
   * 特色标签
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> tags;

  /**
   * 行程是否收藏
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isFavorite;

  /**
   * 导游信息
   */
  @WireField(
      tag = 9,
      adapter = "com.obririx.api.business.protobuf.Guide#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final Guide guide;

  /**
   * 行程tab
   */
  @WireField(
      tag = 10,
      adapter = "com.obririx.api.business.protobuf.JourneyTab#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<JourneyTab> tabs;

  /**
   * Optional float; when null it adds no bytes in encodedSize and is skipped in encode.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float depositPercent;

  /**
   * Optional enum; on decode, a number with no matching JourneyType constant is kept as an unknown
   * field instead of being set here.
   */
  @WireField(
      tag = 12,
      adapter = "com.obririx.api.business.protobuf.JourneyType#ADAPTER"
  )
  public final JourneyType journeyType;

  /**
   * 目的地id
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long destinationId;

  public JourneyDetail(Long id, String name, List<String> imgUrls, String address, String price,
      String typeName, List<String> tags, Boolean isFavorite, Guide guide, List<JourneyTab> tabs,
      Float depositPercent, JourneyType journeyType, Long destinationId) {
    // Convenience form for messages built in code, which carry no unknown fields.
    this(id, name, imgUrls, address, price, typeName, tags, isFavorite, guide, tabs, depositPercent, journeyType, destinationId, ByteString.EMPTY);
  }

  /**
   * Each list is stored as a read-only copy, so later changes to the caller's lists do not show up
   * in this message.
   */
  public JourneyDetail(Long id, String name, List<String> imgUrls, String address, String price,
      String typeName, List<String> tags, Boolean isFavorite, Guide guide, List<JourneyTab> tabs,
      Float depositPercent, JourneyType journeyType, Long destinationId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.imgUrls = Internal.immutableCopyOf("imgUrls", imgUrls);
    this.address = address;
    this.price = price;
    this.typeName = typeName;
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.isFavorite = isFavorite;
    this.guide = guide;
    this.tabs = Internal.immutableCopyOf("tabs", tabs);
    this.depositPercent = depositPercent;
    this.journeyType = journeyType;
    this.destinationId = destinationId;
  }

  /**
   * Lists are copied into new mutable lists and unknown fields are carried over, so the builder
   * can be edited and rebuilt without touching this instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.imgUrls = Internal.copyOf("imgUrls", imgUrls);
    builder.address = address;
    builder.price = price;
    builder.typeName = typeName;
    builder.tags = Internal.copyOf("tags", tags);
    builder.isFavorite = isFavorite;
    builder.guide = guide;
    builder.tabs = Internal.copyOf("tabs", tabs);
    builder.depositPercent = depositPercent;
    builder.journeyType = journeyType;
    builder.destinationId = destinationId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * The required fields are compared with plain equals() because build() guarantees they are
   * non-null; the optional fields go through the null-safe Internal.equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyDetail)) return false;
    JourneyDetail o = (JourneyDetail) other;
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && name.equals(o.name)
        && imgUrls.equals(o.imgUrls)
        && address.equals(o.address)
        && price.equals(o.price)
        && Internal.equals(typeName, o.typeName)
        && tags.equals(o.tags)
        && Internal.equals(isFavorite, o.isFavorite)
        && guide.equals(o.guide)
        && tabs.equals(o.tabs)
        && Internal.equals(depositPercent, o.depositPercent)
        && Internal.equals(journeyType, o.journeyType)
        && Internal.equals(destinationId, o.destinationId);
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means "not yet computed"; a hash
   * that really works out to 0 is therefore recomputed on every call. Each field is folded in with
   * a factor of 37, in the same order as equals().
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + imgUrls.hashCode();
      result = result * 37 + address.hashCode();
      result = result * 37 + price.hashCode();
      result = result * 37 + (typeName != null ? typeName.hashCode() : 0);
      result = result * 37 + tags.hashCode();
      result = result * 37 + (isFavorite != null ? isFavorite.hashCode() : 0);
      result = result * 37 + guide.hashCode();
      result = result * 37 + tabs.hashCode();
      result = result * 37 + (depositPercent != null ? depositPercent.hashCode() : 0);
      result = result * 37 + (journeyType != null ? journeyType.hashCode() : 0);
      result = result * 37 + (destinationId != null ? destinationId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every part starts with ", " and replace(0, 2, ...) swaps the first separator for the class
   * prefix; for example, id 5 and name "a" give "JourneyDetail{id=5, name=a, address=...}". Empty
   * lists and null optional fields are left out.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", id=").append(id);
    builder.append(", name=").append(name);
    if (!imgUrls.isEmpty()) builder.append(", imgUrls=").append(imgUrls);
    builder.append(", address=").append(address);
    builder.append(", price=").append(price);
    if (typeName != null) builder.append(", typeName=").append(typeName);
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    if (isFavorite != null) builder.append(", isFavorite=").append(isFavorite);
    builder.append(", guide=").append(guide);
    if (!tabs.isEmpty()) builder.append(", tabs=").append(tabs);
    if (depositPercent != null) builder.append(", depositPercent=").append(depositPercent);
    if (journeyType != null) builder.append(", journeyType=").append(journeyType);
    if (destinationId != null) builder.append(", destinationId=").append(destinationId);
    return builder.replace(0, 2, "JourneyDetail{").append('}').toString();
  }

  /**
   * Uses LENGTH_DELIMITED because an encoded message is written as a length-prefixed byte run when
   * it is nested or repeated.
   */
  private static final class ProtoAdapter_JourneyDetail extends ProtoAdapter<JourneyDetail> {
    ProtoAdapter_JourneyDetail() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneyDetail.class);
    }

    /**
     * Must add up exactly the bytes that encode() writes, because a parent message writes this
     * size as the length prefix. Null optional fields and empty lists each contribute 0, and the
     * unknown-field bytes are counted as they are.
     */
    @Override
    public int encodedSize(JourneyDetail value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.imgUrls)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.address)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.price)
          + (value.typeName != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.typeName) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.tags)
          + (value.isFavorite != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.isFavorite) : 0)
          + Guide.ADAPTER.encodedSizeWithTag(9, value.guide)
          + JourneyTab.ADAPTER.asRepeated().encodedSizeWithTag(10, value.tabs)
          + (value.depositPercent != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(11, value.depositPercent) : 0)
          + (value.journeyType != null ? JourneyType.ADAPTER.encodedSizeWithTag(12, value.journeyType) : 0)
          + (value.destinationId != null ? ProtoAdapter.INT64.encodedSizeWithTag(13, value.destinationId) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes tags 1 to 13 in order and then appends the stored unknown-field bytes verbatim.
     */
    @Override
    public void encode(ProtoWriter writer, JourneyDetail value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.imgUrls);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.address);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.price);
      if (value.typeName != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.typeName);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.tags);
      if (value.isFavorite != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.isFavorite);
      Guide.ADAPTER.encodeWithTag(writer, 9, value.guide);
      JourneyTab.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.tabs);
      if (value.depositPercent != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 11, value.depositPercent);
      if (value.journeyType != null) JourneyType.ADAPTER.encodeWithTag(writer, 12, value.journeyType);
      if (value.destinationId != null) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.destinationId);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag() returns -1. Repeated tags are appended to the builder lists, and
     * a singular tag that appears more than once keeps its last value. The final build() throws if
     * any required field never arrived.
     */
    @Override
    public JourneyDetail decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.price(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.typeName(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.tags.add(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.isFavorite(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.guide(Guide.ADAPTER.decode(reader)); break;
          case 10: builder.tabs.add(JourneyTab.ADAPTER.decode(reader)); break;
          case 11: builder.depositPercent(ProtoAdapter.FLOAT.decode(reader)); break;
          case 12: {
            try {
              builder.journeyType(JourneyType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // The raw number is kept as a VARINT unknown field under tag 12, so encoding the
              // message again still carries the value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 13: builder.destinationId(ProtoAdapter.INT64.decode(reader)); break;
          // A tag this message does not know is read in its raw wire form and stored, so it is not
          // dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Redacts the nested guide and each tab through their own adapters and drops the unknown
     * fields; the scalar and string fields of this message are copied unchanged.
     */
    @Override
    public JourneyDetail redact(JourneyDetail value) {
      Builder builder = value.newBuilder();
      builder.guide = Guide.ADAPTER.redact(builder.guide);
      Internal.redactElements(builder.tabs, JourneyTab.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging object with public fields; nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<JourneyDetail, Builder> {
    public Long id;

    public String name;

    public List<String> imgUrls;

    public String address;

    public String price;

    public String typeName;

    public List<String> tags;

    public Boolean isFavorite;

    public Guide guide;

    public List<JourneyTab> tabs;

    public Float depositPercent;

    public JourneyType journeyType;

    public Long destinationId;

    /**
     * The lists start empty rather than null, so decode can call add() on them directly.
     */
    public Builder() {
      imgUrls = Internal.newMutableList();
      tags = Internal.newMutableList();
      tabs = Internal.newMutableList();
    }

    /**
     * 旅行id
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
     * Checks that no element is null, then keeps the caller's list itself rather than a copy;
     * later changes to that list affect this builder until build() copies it.
     */
    public Builder imgUrls(List<String> imgUrls) {
      Internal.checkElementsNotNull(imgUrls);
      this.imgUrls = imgUrls;
      return this;
    }

    /**
     * 旅行地址
     */
    public Builder address(String address) {
      this.address = address;
      return this;
    }

    /**
     * 价格
     */
    public Builder price(String price) {
      this.price = price;
      return this;
    }

    /**
     * 类型名称
     */
    public Builder typeName(String typeName) {
      this.typeName = typeName;
      return this;
    }

    /**
     * 特色标签
     */
    public Builder tags(List<String> tags) {
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    /**
     * 行程是否收藏
     */
    public Builder isFavorite(Boolean isFavorite) {
      this.isFavorite = isFavorite;
      return this;
    }

    /**
     * 导游信息
     */
    public Builder guide(Guide guide) {
      this.guide = guide;
      return this;
    }

    /**
     * 行程tab
     */
    public Builder tabs(List<JourneyTab> tabs) {
      Internal.checkElementsNotNull(tabs);
      this.tabs = tabs;
      return this;
    }

    public Builder depositPercent(Float depositPercent) {
      this.depositPercent = depositPercent;
      return this;
    }

    public Builder journeyType(JourneyType journeyType) {
      this.journeyType = journeyType;
      return this;
    }

    /**
     * 目的地id
     */
    public Builder destinationId(Long destinationId) {
      this.destinationId = destinationId;
      return this;
    }

    /**
     * Only the five REQUIRED fields are checked here; lists may be empty and the optional fields
     * may stay null.
     */
    @Override
    public JourneyDetail build() {
      if (id == null
          || name == null
          || address == null
          || price == null
          || guide == null) {
        throw Internal.missingRequiredFields(id, "id",
            name, "name",
            address, "address",
            price, "price",
            guide, "guide");
      }
      return new JourneyDetail(id, name, imgUrls, address, price, typeName, tags, isFavorite, guide, tabs, depositPercent, journeyType, destinationId, super.buildUnknownFields());
    }
  }
}
