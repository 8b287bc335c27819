/*
 * Represents one scheduling entry as an immutable protobuf message under tags 1 to 6: a template
 * id, title, scheduling id, day string, update time and finished flag. Builder's fluent setters
 * gather the values and build() freezes them with any unrecognised fields, while newBuilder()
 * copies a message back for edits. The private adapter published as ADAPTER computes the size,
 * writes fields in tag order and reads them back. Each field is a nullable wrapper where null
 * means absent, so absent fields are skipped in encoding, compared as null in equality and left
 * out of toString.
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

public final class Scheduling extends Message<Scheduling, Scheduling.Builder> {
  public static final ProtoAdapter<Scheduling> ADAPTER = new ProtoAdapter_Scheduling();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_TEMPLATEID = 0;

  public static final String DEFAULT_TITLE = "";

  public static final Integer DEFAULT_SCHEDULINGID = 0;

  public static final String DEFAULT_SCHEDULINGDAY = "";

  public static final Long DEFAULT_UPDATETIME = 0L;

  public static final Boolean DEFAULT_ISFINISHED = false;

  /**
   * 模板ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer templateId;

  /**
   * 任务排期标题
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 任务排期ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer schedulingId;

  /**
   * 任务排期日期
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String schedulingDay;

  /**
   * 任务排期数据更新时间
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long updateTime;

  /**
   * 任务排期完结状态
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isFinished;

  /**
   * Convenience form with no retained unknown fields; arguments are stored as given, with no
   * defaults substituted for nulls.
   */
  public Scheduling(Integer templateId, String title, Integer schedulingId, String schedulingDay,
      Long updateTime, Boolean isFinished) {
    this(templateId, title, schedulingId, schedulingDay, updateTime, isFinished, ByteString.EMPTY);
  }

  public Scheduling(Integer templateId, String title, Integer schedulingId, String schedulingDay,
      Long updateTime, Boolean isFinished, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.templateId = templateId;
    this.title = title;
    this.schedulingId = schedulingId;
    this.schedulingDay = schedulingDay;
    this.updateTime = updateTime;
    this.isFinished = isFinished;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.templateId = templateId;
    builder.title = title;
    builder.schedulingId = schedulingId;
    builder.schedulingDay = schedulingDay;
    builder.updateTime = updateTime;
    builder.isFinished = isFinished;
    // Carrying unknown fields over means a message copied through its builder still re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Scheduling)) return false;
    Scheduling o = (Scheduling) other;
    // Unknown bytes are compared first, then the six fields pairwise, with null equal only to
    // null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(templateId, o.templateId)
        && Internal.equals(title, o.title)
        && Internal.equals(schedulingId, o.schedulingId)
        && Internal.equals(schedulingDay, o.schedulingDay)
        && Internal.equals(updateTime, o.updateTime)
        && Internal.equals(isFinished, o.isFinished);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Folds each field into the running value with a multiply by 37, so field position matters.
      // The result is cached in the base hashCode field, and a final value of 0 is recomputed on
      // each call.
      result = unknownFields().hashCode();
      result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (schedulingId != null ? schedulingId.hashCode() : 0);
      result = result * 37 + (schedulingDay != null ? schedulingDay.hashCode() : 0);
      result = result * 37 + (updateTime != null ? updateTime.hashCode() : 0);
      result = result * 37 + (isFinished != null ? isFinished.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (templateId != null) builder.append(", templateId=").append(templateId);
    if (title != null) builder.append(", title=").append(title);
    if (schedulingId != null) builder.append(", schedulingId=").append(schedulingId);
    if (schedulingDay != null) builder.append(", schedulingDay=").append(schedulingDay);
    if (updateTime != null) builder.append(", updateTime=").append(updateTime);
    if (isFinished != null) builder.append(", isFinished=").append(isFinished);
    // With only title "A" and isFinished false set this produces Scheduling{title=A,
    // isFinished=false}.
    return builder.replace(0, 2, "Scheduling{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Scheduling, Builder> {
    public Integer templateId;

    public String title;

    public Integer schedulingId;

    public String schedulingDay;

    public Long updateTime;

    public Boolean isFinished;

    public Builder() {
    }

    /**
     * 模板ID
     */
    public Builder templateId(Integer templateId) {
      this.templateId = templateId;
      return this;
    }

    /**
     * 任务排期标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 任务排期ID
     */
    public Builder schedulingId(Integer schedulingId) {
      this.schedulingId = schedulingId;
      return this;
    }

    /**
     * 任务排期日期
     */
    public Builder schedulingDay(String schedulingDay) {
      this.schedulingDay = schedulingDay;
      return this;
    }

    /**
     * 任务排期数据更新时间
     */
    public Builder updateTime(Long updateTime) {
      // Stored as given; INT64 writes it as a varint, so a negative time takes 10 bytes plus its
      // key.
      this.updateTime = updateTime;
      return this;
    }

    /**
     * 任务排期完结状态
     */
    public Builder isFinished(Boolean isFinished) {
      // Boolean.FALSE is a value, not absence: unlike null, it is still encoded under tag 6.
      this.isFinished = isFinished;
      return this;
    }

    @Override
    public Scheduling build() {
      // buildUnknownFields gathers the bytes added by addUnknownField during decode or copied in
      // by newBuilder.
      return new Scheduling(templateId, title, schedulingId, schedulingDay, updateTime, isFinished, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Scheduling extends ProtoAdapter<Scheduling> {
    ProtoAdapter_Scheduling() {
      super(FieldEncoding.LENGTH_DELIMITED, Scheduling.class);
    }

    @Override
    public int encodedSize(Scheduling value) {
      // Must equal what encode writes. For example, templateId 5 adds 2 bytes, title "abc" adds 1
      // key + 1 length + 3 bytes = 5, and isFinished true adds 2, so those three set alone give 9.
      return (value.templateId != null ? INT32.encodedSizeWithTag(1, value.templateId) : 0)
          + (value.title != null ? STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.schedulingId != null ? INT32.encodedSizeWithTag(3, value.schedulingId) : 0)
          + (value.schedulingDay != null ? STRING.encodedSizeWithTag(4, value.schedulingDay) : 0)
          + (value.updateTime != null ? INT64.encodedSizeWithTag(5, value.updateTime) : 0)
          + (value.isFinished != null ? BOOL.encodedSizeWithTag(6, value.isFinished) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Scheduling value) throws IOException {
      // Fields are written in ascending tag order, followed by the retained unknown bytes.
      if (value.templateId != null) INT32.encodeWithTag(writer, 1, value.templateId);
      if (value.title != null) STRING.encodeWithTag(writer, 2, value.title);
      if (value.schedulingId != null) INT32.encodeWithTag(writer, 3, value.schedulingId);
      if (value.schedulingDay != null) STRING.encodeWithTag(writer, 4, value.schedulingDay);
      if (value.updateTime != null) INT64.encodeWithTag(writer, 5, value.updateTime);
      if (value.isFinished != null) BOOL.encodeWithTag(writer, 6, value.isFinished);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Scheduling decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order, and a tag seen more than once keeps its last value. A return
      // of -1 from nextTag marks the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.templateId(INT32.decode(reader)); break;
          case 2: builder.title(STRING.decode(reader)); break;
          case 3: builder.schedulingId(INT32.decode(reader)); break;
          case 4: builder.schedulingDay(STRING.decode(reader)); break;
          case 5: builder.updateTime(INT64.decode(reader)); break;
          case 6: builder.isFinished(BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their raw wire encoding and stored in the builder,
            // so encode can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage; the token ties the two calls together, so they
      // must stay paired.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Scheduling redact(Scheduling value) {
      Builder builder = value.newBuilder();
      // None of the six fields carries a redaction marker, so only unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
