/*
 * Defines an immutable Wire protobuf message for one item of a form, holding eighteen fields:
 * scalar settings, an enum type and two repeated lists of nested messages. Values enter through
 * the Builder or through ProtoAdapter_ItineraryItem.decode, which reads tags into a Builder and
 * calls build(), and build() hands every field to the constructor, which freezes the two lists.
 * Encoding goes the other way through ADAPTER, writing each non-null field under its tag and then
 * the preserved unknown bytes. newBuilder() turns a message back into a mutable Builder, and
 * redact() relies on it. equals and hashCode read all eighteen fields plus the unknown bytes.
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
 * 选项表单字段
 */
public final class ItineraryItem extends Message<ItineraryItem, ItineraryItem.Builder> {
  /**
   * Codec for this type. The constructor passes it to Message, so generic Wire calls on any
   * instance are routed through ProtoAdapter_ItineraryItem.
   */
  public static final ProtoAdapter<ItineraryItem> ADAPTER = new ProtoAdapter_ItineraryItem();

  /**
   * Kept fixed at zero so the Java serialization identity of the class does not change.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Unset fields stay null in both the message and the builder. No constructor or setter shown
   * swaps in these DEFAULT_ constants, so a caller wanting the default must take it from here.
   */
  public static final Integer DEFAULT_ID = 0;

  public static final String DEFAULT_TITLE = "";

  /**
   * The default enum value is ITINERARY_ITEM_TYPE_TEXT, not null, for callers that resolve an
   * absent type.
   */
  public static final ItineraryItemType DEFAULT_ITINERARYITEMTYPE = ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT;

  public static final String DEFAULT_VALUE = "";

  public static final String DEFAULT_UNIT = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_PLACEHOLDER = "";

  public static final Boolean DEFAULT_NOTNULL = false;

  public static final String DEFAULT_INPUTTYPE = "";

  public static final String DEFAULT_ACTIONURL = "";

  public static final Integer DEFAULT_MAXLENGTH = 0;

  public static final Float DEFAULT_CROPRATIO = 0.0f;

  public static final Boolean DEFAULT_ISRELATIVEITEM = false;

  public static final Integer DEFAULT_PARENTID = 0;

  public static final Boolean DEFAULT_DISABLED = false;

  public static final String DEFAULT_TEXT = "";

  /**
   * 字段id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer id;

  /**
   * item名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * Enum field under tag 3. When decoding meets a number the enum does not know, this stays null
   * and the raw number is kept among the unknown fields instead.
   */
  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.ItineraryItemType#ADAPTER"
  )
  public final ItineraryItemType itineraryItemType;

  /**
   * 键入的文字
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  /**
   * 单位
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String unit;

  /**
   * 描述
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  /**
   * 输入提示
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String placeholder;

  /**
   * Repeated field under tag 8. Each element travels as its own tagged record, and decoding
   * appends them in arrival order. After construction it is never null, because the constructor
   * always fills it through Internal.immutableCopyOf.
   */
  @WireField(
      tag = 8,
      adapter = "com.obririx.api.business.protobuf.ItineraryItemOption#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ItineraryItemOption> itineraryItemOptions;

  /**
   * 不能为空
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean notNull;

  /**
   * input 类型
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String inputType;

  /**
   * 点击跳转链接
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  /**
   * input 最长输入字符长度
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer maxLength;

  /**
   * 图片裁剪比例
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float cropRatio;

  /**
   * Repeated field under tag 14. It is handled exactly like itineraryItemOptions: never null on a
   * built message, appended in order while decoding.
   */
  @WireField(
      tag = 14,
      adapter = "com.obririx.api.business.protobuf.RelativeItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RelativeItem> relativeItems;

  /**
   * 是否是关联选项
   */
  @WireField(
      tag = 96,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isRelativeItem;

  /**
   * 父选项id
   */
  @WireField(
      tag = 97,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer parentId;

  /**
   * 是否禁用
   */
  @WireField(
      tag = 98,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean disabled;

  /**
   * Tags 96 to 99 sit well past 14, and any tag above 15 costs a two-byte key. For example, tag 99
   * with the length-delimited wire type gives key 99*8+2 = 794, which does not fit in one varint
   * byte.
   */
  @WireField(
      tag = 99,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  public ItineraryItem(Integer id, String title, ItineraryItemType itineraryItemType, String value,
      String unit, String description, String placeholder, List<ItineraryItemOption> itineraryItemOptions,
      Boolean notNull, String inputType, String actionUrl, Integer maxLength, Float cropRatio,
      List<RelativeItem> relativeItems, Boolean isRelativeItem, Integer parentId, Boolean disabled,
      String text) {
    // Convenience form for messages with no unknown fields; it delegates with an empty ByteString.
    this(id, title, itineraryItemType, value, unit, description, placeholder, itineraryItemOptions, notNull, inputType, actionUrl, maxLength, cropRatio, relativeItems, isRelativeItem, parentId, disabled, text, ByteString.EMPTY);
  }

  public ItineraryItem(Integer id, String title, ItineraryItemType itineraryItemType, String value,
      String unit, String description, String placeholder, List<ItineraryItemOption> itineraryItemOptions,
      Boolean notNull, String inputType, String actionUrl, Integer maxLength, Float cropRatio,
      List<RelativeItem> relativeItems, Boolean isRelativeItem, Integer parentId, Boolean disabled,
      String text, ByteString unknownFields) {
    // Message keeps the adapter and the unknown bytes, which unknownFields(), equals and encode
    // read later.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.title = title;
    this.itineraryItemType = itineraryItemType;
    this.value = value;
    this.unit = unit;
    this.description = description;
    this.placeholder = placeholder;
    // Repeated fields go through Internal.immutableCopyOf, with the field name passed for its
    // error messages, so the built message does not share the caller's mutable list.
    this.itineraryItemOptions = Internal.immutableCopyOf("itineraryItemOptions", itineraryItemOptions);
    this.notNull = notNull;
    this.inputType = inputType;
    this.actionUrl = actionUrl;
    this.maxLength = maxLength;
    this.cropRatio = cropRatio;
    this.relativeItems = Internal.immutableCopyOf("relativeItems", relativeItems);
    this.isRelativeItem = isRelativeItem;
    this.parentId = parentId;
    this.disabled = disabled;
    this.text = text;
  }

  /**
   * Carries over every field, so that build() on an unchanged builder yields a message equal to
   * this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.title = title;
    builder.itineraryItemType = itineraryItemType;
    builder.value = value;
    builder.unit = unit;
    builder.description = description;
    builder.placeholder = placeholder;
    // The builder gets a mutable copy of each list, so adding to builder.itineraryItemOptions
    // leaves this message's immutable list untouched.
    builder.itineraryItemOptions = Internal.copyOf("itineraryItemOptions", itineraryItemOptions);
    builder.notNull = notNull;
    builder.inputType = inputType;
    builder.actionUrl = actionUrl;
    builder.maxLength = maxLength;
    builder.cropRatio = cropRatio;
    builder.relativeItems = Internal.copyOf("relativeItems", relativeItems);
    builder.isRelativeItem = isRelativeItem;
    builder.parentId = parentId;
    builder.disabled = disabled;
    builder.text = text;
    // Unknown bytes are carried over too; without this, a decode, edit and re-encode cycle would
    // drop fields this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity short-cut first, then a type check that also rejects null.
    if (other == this) return true;
    if (!(other instanceof ItineraryItem)) return false;
    ItineraryItem o = (ItineraryItem) other;
    // Scalars go through Internal.equals to tolerate nulls. The two lists use plain equals because
    // the constructor never leaves them null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(title, o.title)
        && Internal.equals(itineraryItemType, o.itineraryItemType)
        && Internal.equals(value, o.value)
        && Internal.equals(unit, o.unit)
        && Internal.equals(description, o.description)
        && Internal.equals(placeholder, o.placeholder)
        && itineraryItemOptions.equals(o.itineraryItemOptions)
        && Internal.equals(notNull, o.notNull)
        && Internal.equals(inputType, o.inputType)
        && Internal.equals(actionUrl, o.actionUrl)
        && Internal.equals(maxLength, o.maxLength)
        && Internal.equals(cropRatio, o.cropRatio)
        && relativeItems.equals(o.relativeItems)
        && Internal.equals(isRelativeItem, o.isRelativeItem)
        && Internal.equals(parentId, o.parentId)
        && Internal.equals(disabled, o.disabled)
        && Internal.equals(text, o.text);
  }

  @Override
  public int hashCode() {
    // Message caches the hash in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose real hash happens to be 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for a null field. For
      // example, unknown-field hash 1 and id 5 give 1*37+5 = 42 before title is folded in.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (itineraryItemType != null ? itineraryItemType.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      result = result * 37 + (unit != null ? unit.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (placeholder != null ? placeholder.hashCode() : 0);
      // The list hash is used directly, since the list is never null; an empty list still
      // contributes its own hash.
      result = result * 37 + itineraryItemOptions.hashCode();
      result = result * 37 + (notNull != null ? notNull.hashCode() : 0);
      result = result * 37 + (inputType != null ? inputType.hashCode() : 0);
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      result = result * 37 + (maxLength != null ? maxLength.hashCode() : 0);
      result = result * 37 + (cropRatio != null ? cropRatio.hashCode() : 0);
      result = result * 37 + relativeItems.hashCode();
      result = result * 37 + (isRelativeItem != null ? isRelativeItem.hashCode() : 0);
      result = result * 37 + (parentId != null ? parentId.hashCode() : 0);
      result = result * 37 + (disabled != null ? disabled.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is appended with a leading ", " separator, and null fields are skipped
    // entirely.
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (title != null) builder.append(", title=").append(title);
    if (itineraryItemType != null) builder.append(", itineraryItemType=").append(itineraryItemType);
    if (value != null) builder.append(", value=").append(value);
    if (unit != null) builder.append(", unit=").append(unit);
    if (description != null) builder.append(", description=").append(description);
    if (placeholder != null) builder.append(", placeholder=").append(placeholder);
    // Lists are printed only when non-empty, because unlike the scalars they are never null.
    if (!itineraryItemOptions.isEmpty()) builder.append(", itineraryItemOptions=").append(itineraryItemOptions);
    if (notNull != null) builder.append(", notNull=").append(notNull);
    if (inputType != null) builder.append(", inputType=").append(inputType);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    if (maxLength != null) builder.append(", maxLength=").append(maxLength);
    if (cropRatio != null) builder.append(", cropRatio=").append(cropRatio);
    if (!relativeItems.isEmpty()) builder.append(", relativeItems=").append(relativeItems);
    if (isRelativeItem != null) builder.append(", isRelativeItem=").append(isRelativeItem);
    if (parentId != null) builder.append(", parentId=").append(parentId);
    if (disabled != null) builder.append(", disabled=").append(disabled);
    if (text != null) builder.append(", text=").append(text);
    // The first separator is swapped for the class prefix. With id=3 and title A, ", id=3,
    // title=A" becomes ItineraryItem{id=3, title=A}. With nothing set, the empty buffer yields
    // ItineraryItem{} because replace clamps its end to the length.
    return builder.replace(0, 2, "ItineraryItem{").append('}').toString();
  }

  /**
   * Mutable counterpart used both by callers and by decode. Fields are public and may be set
   * directly; the setters return this for chaining.
   */
  public static final class Builder extends Message.Builder<ItineraryItem, Builder> {
    public Integer id;

    public String title;

    public ItineraryItemType itineraryItemType;

    public String value;

    public String unit;

    public String description;

    public String placeholder;

    public List<ItineraryItemOption> itineraryItemOptions;

    public Boolean notNull;

    public String inputType;

    public String actionUrl;

    public Integer maxLength;

    public Float cropRatio;

    public List<RelativeItem> relativeItems;

    public Boolean isRelativeItem;

    public Integer parentId;

    public Boolean disabled;

    public String text;

    /**
     * Both lists start empty and mutable, so decode can add() elements one by one without a null
     * check.
     */
    public Builder() {
      itineraryItemOptions = Internal.newMutableList();
      relativeItems = Internal.newMutableList();
    }

    /**
     * 字段id
     */
    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    /**
     * item名称
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder itineraryItemType(ItineraryItemType itineraryItemType) {
      this.itineraryItemType = itineraryItemType;
      return this;
    }

    /**
     * 键入的文字
     */
    public Builder value(String value) {
      this.value = value;
      return this;
    }

    /**
     * 单位
     */
    public Builder unit(String unit) {
      this.unit = unit;
      return this;
    }

    /**
     * 描述
     */
    public Builder description(String description) {
      this.description = description;
      return this;
    }

    /**
     * 输入提示
     */
    public Builder placeholder(String placeholder) {
      this.placeholder = placeholder;
      return this;
    }

    public Builder itineraryItemOptions(List<ItineraryItemOption> itineraryItemOptions) {
      // Rejects a list that holds null elements before it is stored.
      Internal.checkElementsNotNull(itineraryItemOptions);
      // The caller's list is stored by reference, so changes made to it before build() show up in
      // the built message; build() takes the frozen copy.
      this.itineraryItemOptions = itineraryItemOptions;
      return this;
    }

    /**
     * 不能为空
     */
    public Builder notNull(Boolean notNull) {
      this.notNull = notNull;
      return this;
    }

    /**
     * input 类型
     */
    public Builder inputType(String inputType) {
      this.inputType = inputType;
      return this;
    }

    /**
     * 点击跳转链接
     */
    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    /**
     * input 最长输入字符长度
     */
    public Builder maxLength(Integer maxLength) {
      this.maxLength = maxLength;
      return this;
    }

    /**
     * 图片裁剪比例
     */
    public Builder cropRatio(Float cropRatio) {
      this.cropRatio = cropRatio;
      return this;
    }

    public Builder relativeItems(List<RelativeItem> relativeItems) {
      Internal.checkElementsNotNull(relativeItems);
      this.relativeItems = relativeItems;
      return this;
    }

    /**
     * 是否是关联选项
     */
    public Builder isRelativeItem(Boolean isRelativeItem) {
      this.isRelativeItem = isRelativeItem;
      return this;
    }

    /**
     * 父选项id
     */
    public Builder parentId(Integer parentId) {
      this.parentId = parentId;
      return this;
    }

    /**
     * 是否禁用
     */
    public Builder disabled(Boolean disabled) {
      this.disabled = disabled;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public ItineraryItem build() {
      // Unknown fields gathered through addUnknownField are collected by buildUnknownFields and
      // passed along with the eighteen modeled fields.
      return new ItineraryItem(id, title, itineraryItemType, value, unit, description, placeholder, itineraryItemOptions, notNull, inputType, actionUrl, maxLength, cropRatio, relativeItems, isRelativeItem, parentId, disabled, text, super.buildUnknownFields());
    }
  }

  /**
   * Uses the length-delimited encoding because, when nested in another message, this one is
   * written as a length prefix followed by its bytes.
   */
  private static final class ProtoAdapter_ItineraryItem extends ProtoAdapter<ItineraryItem> {
    ProtoAdapter_ItineraryItem() {
      super(FieldEncoding.LENGTH_DELIMITED, ItineraryItem.class);
    }

    @Override
    public int encodedSize(ItineraryItem value) {
      // Must agree byte for byte with encode(): each non-null scalar adds its tag plus payload
      // size, each list adds one tagged record per element (nothing when empty), and the raw
      // unknown bytes add their length.
      return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.itineraryItemType != null ? ItineraryItemType.ADAPTER.encodedSizeWithTag(3, value.itineraryItemType) : 0)
          + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.value) : 0)
          + (value.unit != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.unit) : 0)
          + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.description) : 0)
          + (value.placeholder != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.placeholder) : 0)
          + ItineraryItemOption.ADAPTER.asRepeated().encodedSizeWithTag(8, value.itineraryItemOptions)
          + (value.notNull != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.notNull) : 0)
          + (value.inputType != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.inputType) : 0)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.actionUrl) : 0)
          + (value.maxLength != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.maxLength) : 0)
          + (value.cropRatio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(13, value.cropRatio) : 0)
          + RelativeItem.ADAPTER.asRepeated().encodedSizeWithTag(14, value.relativeItems)
          + (value.isRelativeItem != null ? ProtoAdapter.BOOL.encodedSizeWithTag(96, value.isRelativeItem) : 0)
          + (value.parentId != null ? ProtoAdapter.INT32.encodedSizeWithTag(97, value.parentId) : 0)
          + (value.disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(98, value.disabled) : 0)
          + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(99, value.text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ItineraryItem value) throws IOException {
      // Fields are written in ascending tag order, and null fields are left out of the output
      // completely.
      if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.itineraryItemType != null) ItineraryItemType.ADAPTER.encodeWithTag(writer, 3, value.itineraryItemType);
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.value);
      if (value.unit != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.unit);
      if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.description);
      if (value.placeholder != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.placeholder);
      // Repeated adapters write nothing for an empty list, so no null check is needed here.
      ItineraryItemOption.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.itineraryItemOptions);
      if (value.notNull != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.notNull);
      if (value.inputType != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.inputType);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.actionUrl);
      if (value.maxLength != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.maxLength);
      if (value.cropRatio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 13, value.cropRatio);
      RelativeItem.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.relativeItems);
      if (value.isRelativeItem != null) ProtoAdapter.BOOL.encodeWithTag(writer, 96, value.isRelativeItem);
      if (value.parentId != null) ProtoAdapter.INT32.encodeWithTag(writer, 97, value.parentId);
      if (value.disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 98, value.disabled);
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 99, value.text);
      // Unknown bytes go last, verbatim, which keeps fields from other schema versions intact on a
      // round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ItineraryItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage, which marks where this
      // message's bytes end.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              // A scalar tag seen twice overwrites the earlier value, so the last occurrence wins.
              builder.itineraryItemType(ItineraryItemType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as a raw VARINT unknown field
              // rather than failing the whole decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.unit(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.placeholder(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-8 record adds one element, so three such records give a list of three in wire
          // order.
          case 8: builder.itineraryItemOptions.add(ItineraryItemOption.ADAPTER.decode(reader)); break;
          case 9: builder.notNull(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.inputType(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.maxLength(ProtoAdapter.INT32.decode(reader)); break;
          case 13: builder.cropRatio(ProtoAdapter.FLOAT.decode(reader)); break;
          case 14: builder.relativeItems.add(RelativeItem.ADAPTER.decode(reader)); break;
          case 96: builder.isRelativeItem(ProtoAdapter.BOOL.decode(reader)); break;
          case 97: builder.parentId(ProtoAdapter.INT32.decode(reader)); break;
          case 98: builder.disabled(ProtoAdapter.BOOL.decode(reader)); break;
          case 99: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any unmodeled tag is read with the raw adapter for its wire type and kept, so
            // encode() can write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Called after the loop so the reader leaves this message's bytes and returns to the
      // enclosing one.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ItineraryItem redact(ItineraryItem value) {
      // Works on a builder copy, so the message passed in is never changed.
      Builder builder = value.newBuilder();
      // Nested elements are redacted with their own adapters. No scalar field here is marked for
      // redaction, so those stay as they are.
      Internal.redactElements(builder.itineraryItemOptions, ItineraryItemOption.ADAPTER);
      Internal.redactElements(builder.relativeItems, RelativeItem.ADAPTER);
      // Unknown bytes are dropped, since their content cannot be checked for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
