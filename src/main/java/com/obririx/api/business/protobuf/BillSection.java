/*
 * Groups a title string with a list of BillItem messages and maps the pair to and from protobuf
 * bytes with Wire. The Builder starts with an empty mutable item list that decode appends to.
 * build() hands the values and the collected unknown fields to the constructor, and newBuilder()
 * copies them back out for editing. Encoding writes the title under tag 1 when it is non-null,
 * then one tag-2 entry per item through BillItem.ADAPTER, then the retained unknown bytes.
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

public final class BillSection extends Message<BillSection, BillSection.Builder> {
  public static final ProtoAdapter<BillSection> ADAPTER = new ProtoAdapter_BillSection();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not applied by the constructor or the builder. A section with no title holds
   * null, which encode skips, while an empty title is still written.
   */
  public static final String DEFAULT_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 账单详情
   */
  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.BillItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BillItem> billItem;

  public BillSection(String title, List<BillItem> billItem) {
    this(title, billItem, ByteString.EMPTY);
  }

  public BillSection(String title, List<BillItem> billItem, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    // The item list is stored through Internal.immutableCopyOf, so the built section cannot be
    // changed later through the builder's list.
    this.billItem = Internal.immutableCopyOf("billItem", billItem);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.billItem = Internal.copyOf("billItem", billItem);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BillSection)) return false;
    BillSection o = (BillSection) other;
    // Title, items and unknown fields must all match. Item order matters because list equality
    // compares elements position by position.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && billItem.equals(o.billItem);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + billItem.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (!billItem.isEmpty()) builder.append(", billItem=").append(billItem);
    // With a null title and no items the text is "BillSection{}". With title "A" and no items it
    // is "BillSection{title=A}".
    return builder.replace(0, 2, "BillSection{").append('}').toString();
  }

  private static final class ProtoAdapter_BillSection extends ProtoAdapter<BillSection> {
    ProtoAdapter_BillSection() {
      super(FieldEncoding.LENGTH_DELIMITED, BillSection.class);
    }

    @Override
    public int encodedSize(BillSection value) {
      // For title "Jan" with no items and no unknown fields, the size is one tag byte, one length
      // byte and three UTF-8 bytes, giving 5. Each item then adds its own tag, length prefix and
      // encoded size.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + BillItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.billItem)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BillSection value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      // Items are written after the title, but decode accepts the two in any order because it
      // switches on each tag as it arrives.
      BillItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.billItem);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BillSection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 entry yields one BillItem, appended in arrival order. Title entries mixed
          // in between do not disturb the list.
          case 2: builder.billItem.add(BillItem.ADAPTER.decode(reader)); break;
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

    @Override
    public BillSection redact(BillSection value) {
      Builder builder = value.newBuilder();
      // Redaction of each item is handed to BillItem.ADAPTER, and the title is left as it is.
      Internal.redactElements(builder.billItem, BillItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<BillSection, Builder> {
    public String title;

    public List<BillItem> billItem;

    public Builder() {
      billItem = Internal.newMutableList();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 账单详情
     */
    public Builder billItem(List<BillItem> billItem) {
      // A list with a null element is rejected here, before assignment. Otherwise the list is kept
      // without copying until build().
      Internal.checkElementsNotNull(billItem);
      this.billItem = billItem;
      return this;
    }

    @Override
    public BillSection build() {
      return new BillSection(title, billItem, super.buildUnknownFields());
    }
  }
}
