/*
 * Defines a protobuf message holding an optional title string and a repeated list of nested
 * GuideInfoObject messages, with a Builder and a Wire adapter for its binary form. Decode fills a
 * Builder, appending one list element per tag-2 record, and then builds. Since no field is
 * required, build() never rejects a message for missing content. Encoding writes the title, then
 * the list, then any preserved unknown fields.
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

public final class GuideBasicInfo extends Message<GuideBasicInfo, GuideBasicInfo.Builder> {
  public static final ProtoAdapter<GuideBasicInfo> ADAPTER = new ProtoAdapter_GuideBasicInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITILE = "";

  /**
   * 标题名字
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String titile;

  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.GuideInfoObject#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GuideInfoObject> guideInfoObject;

  public GuideBasicInfo(String titile, List<GuideInfoObject> guideInfoObject) {
    this(titile, guideInfoObject, ByteString.EMPTY);
  }

  public GuideBasicInfo(String titile, List<GuideInfoObject> guideInfoObject, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.titile = titile;
    // Keeps an immutable copy of the list, so the message cannot be changed afterwards through the
    // builder or the caller's list.
    this.guideInfoObject = Internal.immutableCopyOf("guideInfoObject", guideInfoObject);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.titile = titile;
    builder.guideInfoObject = Internal.copyOf("guideInfoObject", guideInfoObject);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuideBasicInfo)) return false;
    GuideBasicInfo o = (GuideBasicInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(titile, o.titile)
        && guideInfoObject.equals(o.guideInfoObject);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (titile != null ? titile.hashCode() : 0);
      result = result * 37 + guideInfoObject.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (titile != null) builder.append(", titile=").append(titile);
    if (!guideInfoObject.isEmpty()) builder.append(", guideInfoObject=").append(guideInfoObject);
    // With a null title and an empty list nothing is appended, and replace on the empty buffer
    // just inserts the prefix, giving "GuideBasicInfo{}".
    return builder.replace(0, 2, "GuideBasicInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GuideBasicInfo, Builder> {
    public String titile;

    public List<GuideInfoObject> guideInfoObject;

    public Builder() {
      guideInfoObject = Internal.newMutableList();
    }

    /**
     * 标题名字
     */
    public Builder titile(String titile) {
      this.titile = titile;
      return this;
    }

    /**
     * Checks that no element is null, then keeps the given list itself; the constructor copies it
     * at build time.
     */
    public Builder guideInfoObject(List<GuideInfoObject> guideInfoObject) {
      Internal.checkElementsNotNull(guideInfoObject);
      this.guideInfoObject = guideInfoObject;
      return this;
    }

    @Override
    public GuideBasicInfo build() {
      // There is no required-field check here, so every Builder, even an empty one, produces a
      // message.
      return new GuideBasicInfo(titile, guideInfoObject, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuideBasicInfo extends ProtoAdapter<GuideBasicInfo> {
    ProtoAdapter_GuideBasicInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GuideBasicInfo.class);
    }

    @Override
    public int encodedSize(GuideBasicInfo value) {
      // Each list element is sized as a separate tag-2 length-delimited record. A null title and
      // an empty list add nothing, so an empty message with no unknown fields sizes to 0.
      return (value.titile != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.titile) : 0)
          + GuideInfoObject.ADAPTER.asRepeated().encodedSizeWithTag(2, value.guideInfoObject)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuideBasicInfo value) throws IOException {
      if (value.titile != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.titile);
      GuideInfoObject.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.guideInfoObject);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuideBasicInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.titile(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 2 appends one decoded element, keeping the order in which they
          // appear in the input.
          case 2: builder.guideInfoObject.add(GuideInfoObject.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are kept raw so that encode can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GuideBasicInfo redact(GuideBasicInfo value) {
      Builder builder = value.newBuilder();
      // Redacts every nested element in the builder's own copy of the list, so the original
      // message is left untouched, then drops unknown fields.
      Internal.redactElements(builder.guideInfoObject, GuideInfoObject.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
