/*
 * Holds one user-info entry as an immutable Wire protobuf message and converts it to and from the
 * wire format. Values flow from a Builder, whose build() refuses a missing id, into the
 * constructor. The nested adapter's decode fills a Builder tag by tag and then calls build(),
 * while encode and encodedSize walk the same fields in the same tag order. A null optional field
 * is skipped on output, the option list is never null but may be empty, and bytes under
 * unrecognised tags are carried along as unknown fields so that re-encoding keeps them.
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

public final class UserInfoItem extends Message<UserInfoItem, UserInfoItem.Builder> {
  /**
   * Shared adapter passed to the superclass constructor and used by enclosing messages such as the
   * modify request to read and write entries.
   */
  public static final ProtoAdapter<UserInfoItem> ADAPTER = new ProtoAdapter_UserInfoItem();

  private static final long serialVersionUID = 0L;

  /**
   * No code in this class reads the DEFAULT_ constants: an unset field stays null instead of
   * taking these values, and the encoders leave it out.
   */
  public static final Integer DEFAULT_ID = 0;

  public static final String DEFAULT_TITLE = "";

  public static final UserInfoType DEFAULT_TYPE = UserInfoType.TEXT;

  public static final Boolean DEFAULT_NOTNULL = false;

  public static final Boolean DEFAULT_EDITABLE = false;

  public static final String DEFAULT_VAL = "";

  public static final String DEFAULT_PLACEHOLDER = "";

  public static final String DEFAULT_ACTIONURL = "";

  public static final String DEFAULT_TEXT = "";

  /**
   * 项目id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer id;

  /**
   * 标题
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 类型
   */
  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.UserInfoType#ADAPTER"
  )
  public final UserInfoType type;

  /**
   * 是否能为null，默认false
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean notNull;

  /**
   * 是否允许编辑，默认false
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean editable;

  /**
   * 数值的string
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String val;

  /**
   * 编辑状态下的提示语
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String placeholder;

  /**
   * 操作url
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  /**
   * 选项
   */
  @WireField(
      tag = 9,
      adapter = "com.obririx.api.business.protobuf.UserInfoOption#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserInfoOption> optionList;

  /**
   * 补充文字
   */
  @WireField(
      tag = 99,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  /**
   * Convenience form with no unknown fields, the same as passing ByteString.EMPTY.
   */
  public UserInfoItem(Integer id, String title, UserInfoType type, Boolean notNull,
      Boolean editable, String val, String placeholder, String actionUrl,
      List<UserInfoOption> optionList, String text) {
    this(id, title, type, notNull, editable, val, placeholder, actionUrl, optionList, text, ByteString.EMPTY);
  }

  public UserInfoItem(Integer id, String title, UserInfoType type, Boolean notNull,
      Boolean editable, String val, String placeholder, String actionUrl,
      List<UserInfoOption> optionList, String text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.title = title;
    this.type = type;
    this.notNull = notNull;
    this.editable = editable;
    this.val = val;
    this.placeholder = placeholder;
    this.actionUrl = actionUrl;
    // Passing null for the list throws, so optionList is never null here. This constructor does
    // not check id itself, and only build() enforces it.
    this.optionList = Internal.immutableCopyOf("optionList", optionList);
    this.text = text;
  }

  /**
   * Seeds a builder with every field and the unknown bytes. The option list gets a fresh mutable
   * copy, so adding to the builder leaves this message untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.title = title;
    builder.type = type;
    builder.notNull = notNull;
    builder.editable = editable;
    builder.val = val;
    builder.placeholder = placeholder;
    builder.actionUrl = actionUrl;
    builder.optionList = Internal.copyOf("optionList", optionList);
    builder.text = text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfoItem)) return false;
    UserInfoItem o = (UserInfoItem) other;
    // id and optionList are compared with plain equals because build() makes id non-null and the
    // list field is never null. The optional fields go through Internal.equals, which accepts null
    // on either side.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && Internal.equals(title, o.title)
        && Internal.equals(type, o.type)
        && Internal.equals(notNull, o.notNull)
        && Internal.equals(editable, o.editable)
        && Internal.equals(val, o.val)
        && Internal.equals(placeholder, o.placeholder)
        && Internal.equals(actionUrl, o.actionUrl)
        && optionList.equals(o.optionList)
        && Internal.equals(text, o.text);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message, and 0 means not yet computed. A message whose
    // real hash is 0 is recomputed on each call, with the same result because every field is
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + its hash, and a null optional field counts as 0. For
      // example, a running value of 2 followed by a title hashing to 5 gives 2 * 37 + 5 = 79.
      result = result * 37 + id.hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (notNull != null ? notNull.hashCode() : 0);
      result = result * 37 + (editable != null ? editable.hashCode() : 0);
      result = result * 37 + (val != null ? val.hashCode() : 0);
      result = result * 37 + (placeholder != null ? placeholder.hashCode() : 0);
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      result = result * 37 + optionList.hashCode();
      result = result * 37 + (text != null ? text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", ", and the replace below swaps those first two characters for the
    // class name. So id=7 with only the title A prints as UserInfoItem{id=7, title=A}.
    builder.append(", id=").append(id);
    if (title != null) builder.append(", title=").append(title);
    if (type != null) builder.append(", type=").append(type);
    if (notNull != null) builder.append(", notNull=").append(notNull);
    if (editable != null) builder.append(", editable=").append(editable);
    if (val != null) builder.append(", val=").append(val);
    if (placeholder != null) builder.append(", placeholder=").append(placeholder);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    if (!optionList.isEmpty()) builder.append(", optionList=").append(optionList);
    if (text != null) builder.append(", text=").append(text);
    return builder.replace(0, 2, "UserInfoItem{").append('}').toString();
  }

  private static final class ProtoAdapter_UserInfoItem extends ProtoAdapter<UserInfoItem> {
    ProtoAdapter_UserInfoItem() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfoItem.class);
    }

    @Override
    public int encodedSize(UserInfoItem value) {
      // Must add up exactly what encode writes, with the same null checks, because Wire uses it to
      // size length-delimited output. The repeated adapter contributes 0 for an empty option list.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.type != null ? UserInfoType.ADAPTER.encodedSizeWithTag(3, value.type) : 0)
          + (value.notNull != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.notNull) : 0)
          + (value.editable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.editable) : 0)
          + (value.val != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.val) : 0)
          + (value.placeholder != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.placeholder) : 0)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.actionUrl) : 0)
          + UserInfoOption.ADAPTER.asRepeated().encodedSizeWithTag(9, value.optionList)
          + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(99, value.text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfoItem value) throws IOException {
      // Fields are written in ascending tag order ending with 99, and the preserved unknown bytes
      // are then appended raw. A decoded message therefore re-encodes with its unrecognised fields
      // still present, though they may move to the end.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.type != null) UserInfoType.ADAPTER.encodeWithTag(writer, 3, value.type);
      if (value.notNull != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.notNull);
      if (value.editable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.editable);
      if (value.val != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.val);
      if (value.placeholder != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.placeholder);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.actionUrl);
      // Each option is written as its own tag-9 record, and nothing is written for an empty list.
      UserInfoOption.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.optionList);
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 99, value.text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfoItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a scalar tag appears more than
      // once, the last value wins because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.type(UserInfoType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching UserInfoType constant leaves type null and is kept
              // as an unknown varint field, so it survives re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.notNull(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.editable(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.val(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.placeholder(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-9 record appends one option, so options keep their wire order.
          case 9: builder.optionList.add(UserInfoOption.ADAPTER.decode(reader)); break;
          case 99: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored as an
            // unknown field rather than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if tag 1 never appeared, so input without an id fails to decode.
      return builder.build();
    }

    @Override
    public UserInfoItem redact(UserInfoItem value) {
      // Keeps every declared field, redacts each option through its own adapter and drops the
      // unknown fields.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.optionList, UserInfoOption.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Its fields are public and unchecked until build(), the only place where the required id is
   * enforced.
   */
  public static final class Builder extends Message.Builder<UserInfoItem, Builder> {
    public Integer id;

    public String title;

    public UserInfoType type;

    public Boolean notNull;

    public Boolean editable;

    public String val;

    public String placeholder;

    public String actionUrl;

    public List<UserInfoOption> optionList;

    public String text;

    public Builder() {
      // Starts with an empty mutable list so decode can add options without a null check.
      optionList = Internal.newMutableList();
    }

    /**
     * 项目id
     */
    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    /**
     * 标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 类型
     */
    public Builder type(UserInfoType type) {
      this.type = type;
      return this;
    }

    /**
     * 是否能为null，默认false
     */
    public Builder notNull(Boolean notNull) {
      this.notNull = notNull;
      return this;
    }

    /**
     * 是否允许编辑，默认false
     */
    public Builder editable(Boolean editable) {
      this.editable = editable;
      return this;
    }

    /**
     * 数值的string
     */
    public Builder val(String val) {
      this.val = val;
      return this;
    }

    /**
     * 编辑状态下的提示语
     */
    public Builder placeholder(String placeholder) {
      this.placeholder = placeholder;
      return this;
    }

    /**
     * 操作url
     */
    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    /**
     * 选项
     */
    public Builder optionList(List<UserInfoOption> optionList) {
      // Rejects null elements, then keeps the caller's own list rather than a copy, so later adds
      // through the builder change that list too.
      Internal.checkElementsNotNull(optionList);
      this.optionList = optionList;
      return this;
    }

    /**
     * 补充文字
     */
    public Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public UserInfoItem build() {
      if (id == null) {
        throw Internal.missingRequiredFields(id, "id");
      }
      return new UserInfoItem(id, title, type, notNull, editable, val, placeholder, actionUrl, optionList, text, super.buildUnknownFields());
    }
  }
}
