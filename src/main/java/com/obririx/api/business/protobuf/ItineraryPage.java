/*
 * Represents one page of an itinerary listing as an immutable Wire protobuf message with four
 * fields: a title (tag 1), repeated ItinerarySection entries (tag 2), a next-page hint (tag 3) and
 * a URL string (tag 4). Decoding runs through the nested adapter, which feeds each tag into a
 * Builder and then calls build(). Encoding walks the fields in tag order and appends any
 * unrecognized fields kept from an earlier decode. Changes are made by calling newBuilder(),
 * editing the copy and building a new instance, because the message's own fields are final.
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
 * 行程列表的一页
 * 代表页面的内容
 */
public final class ItineraryPage extends Message<ItineraryPage, ItineraryPage.Builder> {
  public static final ProtoAdapter<ItineraryPage> ADAPTER = new ProtoAdapter_ItineraryPage();

  private static final long serialVersionUID = 0L;

  /**
   * These empty-string defaults are not substituted by this class. A string field missing from the
   * input stays null and is skipped on encode and in toString.
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_NEXTPAGETIPS = "";

  public static final String DEFAULT_ACTIONURL = "";

  /**
   * 标题
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.ItinerarySection#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ItinerarySection> itinerarySections;

  /**
   * 下一页提示
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nextPageTips;

  /**
   * 下一页的数据接口
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  public ItineraryPage(String title, List<ItinerarySection> itinerarySections, String nextPageTips,
      String actionUrl) {
    this(title, itinerarySections, nextPageTips, actionUrl, ByteString.EMPTY);
  }

  public ItineraryPage(String title, List<ItinerarySection> itinerarySections, String nextPageTips,
      String actionUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    // Only the section list is copied into an immutable list. The three strings are plain
    // references, since String values cannot change.
    this.itinerarySections = Internal.immutableCopyOf("itinerarySections", itinerarySections);
    this.nextPageTips = nextPageTips;
    this.actionUrl = actionUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    // The builder gets its list through Internal.copyOf rather than sharing the message's
    // immutable list, so appending to builder.itinerarySections works.
    builder.itinerarySections = Internal.copyOf("itinerarySections", itinerarySections);
    builder.nextPageTips = nextPageTips;
    builder.actionUrl = actionUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ItineraryPage)) return false;
    ItineraryPage o = (ItineraryPage) other;
    // Null-tolerant Internal.equals is used for the three strings, which may be absent. The list
    // is compared with a plain equals because the constructor always stores a list there.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && itinerarySections.equals(o.itinerarySections)
        && Internal.equals(nextPageTips, o.nextPageTips)
        && Internal.equals(actionUrl, o.actionUrl);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is computed once and cached; a value that happens to work out to 0 is simply
      // recomputed on the next call. A null string adds 0 at its step, and an empty list still
      // contributes its own hash.
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + itinerarySections.hashCode();
      result = result * 37 + (nextPageTips != null ? nextPageTips.hashCode() : 0);
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (!itinerarySections.isEmpty()) builder.append(", itinerarySections=").append(itinerarySections);
    if (nextPageTips != null) builder.append(", nextPageTips=").append(nextPageTips);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    // Example: with only title set to "A", the builder holds ", title=A", and replacing the first
    // two characters gives ItineraryPage{title=A}.
    return builder.replace(0, 2, "ItineraryPage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ItineraryPage, Builder> {
    /**
     * 标题
     */
    public String title;

    public List<ItinerarySection> itinerarySections;

    /**
     * 下一页提示
     */
    public String nextPageTips;

    /**
     * 下一页的数据接口
     */
    public String actionUrl;

    public Builder() {
      // The list must exist before decode runs, because decode calls add on this field directly
      // instead of going through the setter.
      itinerarySections = Internal.newMutableList();
    }

    /**
     * 标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder itinerarySections(List<ItinerarySection> itinerarySections) {
      // Throws if the list or any element is null. The given list is stored without copying until
      // build().
      Internal.checkElementsNotNull(itinerarySections);
      this.itinerarySections = itinerarySections;
      return this;
    }

    /**
     * 下一页提示
     */
    public Builder nextPageTips(String nextPageTips) {
      this.nextPageTips = nextPageTips;
      return this;
    }

    /**
     * 下一页的数据接口
     */
    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    @Override
    public ItineraryPage build() {
      // build() checks no required fields, because none are declared; every field may be missing.
      return new ItineraryPage(title, itinerarySections, nextPageTips, actionUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ItineraryPage extends ProtoAdapter<ItineraryPage> {
    ProtoAdapter_ItineraryPage() {
      // LENGTH_DELIMITED means that when this message is nested in another one, it is written as a
      // length-prefixed record.
      super(FieldEncoding.LENGTH_DELIMITED, ItineraryPage.class);
    }

    @Override
    public int encodedSize(ItineraryPage value) {
      // Example: a title "ab" costs 4 bytes, made up of one key byte for tag 1, one length byte
      // and two UTF-8 bytes. Null strings and an empty section list add nothing.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + ItinerarySection.ADAPTER.asRepeated().encodedSizeWithTag(2, value.itinerarySections)
          + (value.nextPageTips != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nextPageTips) : 0)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ItineraryPage value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      // Sections are written unpacked, each as its own tag 2 record, which is what lets decode
      // below read them back one element at a time.
      ItinerarySection.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.itinerarySections);
      if (value.nextPageTips != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nextPageTips);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ItineraryPage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag 2 record adds one section, in arrival order. For tags 1, 3 and 4, the last
          // occurrence in the input overwrites any earlier one.
          case 2: builder.itinerarySections.add(ItinerarySection.ADAPTER.decode(reader)); break;
          case 3: builder.nextPageTips(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Fields this class does not know are read in the encoding they arrived with and saved
            // on the builder, so they are written back on a later encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ItineraryPage redact(ItineraryPage value) {
      Builder builder = value.newBuilder();
      // Only the nested sections are redacted through their own adapter. The title, hint and URL
      // pass through unchanged, and unknown fields are dropped.
      Internal.redactElements(builder.itinerarySections, ItinerarySection.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
