/*
 * Holds one immutable live-video entry, with a status, start and end times, an optional User, an
 * image, an intro, an action link and two time texts, and converts it to and from protocol-buffer
 * bytes through the Wire library. Items come from the constructors, from Builder.build(), or from
 * the nested adapter's decode, which fills a Builder tag by tag and then calls build().
 * newBuilder() copies an item back into a Builder so it can be edited and rebuilt. Unrecognized
 * tags travel as unknown fields from decode through encode, and redact drops them.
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

public final class LiveVideoItem extends Message<LiveVideoItem, LiveVideoItem.Builder> {
  /**
   * LiveVideoSection encodes and decodes its repeated items through this same instance, so a
   * change here reaches every section.
   */
  public static final ProtoAdapter<LiveVideoItem> ADAPTER = new ProtoAdapter_LiveVideoItem();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors never substitute these defaults, so an optional field that was not set stays
   * null on the item.
   */
  public static final String DEFAULT_STATUS = "";

  public static final Long DEFAULT_STARTTIME = 0L;

  public static final Long DEFAULT_ENDTIME = 0L;

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_INTRO = "";

  public static final String DEFAULT_ACTIONURL = "";

  public static final String DEFAULT_TIMETIPS = "";

  public static final String DEFAULT_TIMESTRING = "";

  /**
   * Each field's tag number must be the same in encodedSize, encode and decode, and changing one
   * makes the class unable to read bytes written with the old number.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final String status;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final Long startTime;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 3
  )
  public final Long endTime;

  @WireField(
      adapter = "com.obririx.api.business.protobuf.User#ADAPTER",
      tag = 4
  )
  public final User user;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 5
  )
  public final String imgUrl;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String intro;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 7
  )
  public final String actionUrl;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 8
  )
  public final String timeTips;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 9
  )
  public final String timeString;

  /**
   * No required-field check happens here, so callers must pass a non-null status, startTime,
   * imgUrl, actionUrl, timeTips and timeString, because equals, hashCode and the adapter
   * dereference them directly.
   */
  public LiveVideoItem(String status, Long startTime, Long endTime, User user, String imgUrl,
      String intro, String actionUrl, String timeTips, String timeString) {
    // Supplies ByteString.EMPTY as the unknown fields, for items made in code rather than decoded.
    this(status, startTime, endTime, user, imgUrl, intro, actionUrl, timeTips, timeString, ByteString.EMPTY);
  }

  public LiveVideoItem(String status, Long startTime, Long endTime, User user, String imgUrl,
      String intro, String actionUrl, String timeTips, String timeString, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.startTime = startTime;
    this.endTime = endTime;
    this.user = user;
    this.imgUrl = imgUrl;
    this.intro = intro;
    this.actionUrl = actionUrl;
    this.timeTips = timeTips;
    this.timeString = timeString;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field so that build() on an unchanged builder yields an equal item.
    Builder builder = new Builder();
    builder.status = status;
    builder.startTime = startTime;
    builder.endTime = endTime;
    builder.user = user;
    builder.imgUrl = imgUrl;
    builder.intro = intro;
    builder.actionUrl = actionUrl;
    builder.timeTips = timeTips;
    builder.timeString = timeString;
    // Without this, a decode, edit and re-encode cycle would lose the tags this class does not
    // know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveVideoItem)) return false;
    LiveVideoItem o = (LiveVideoItem) other;
    // Required fields are compared with a plain equals because build() guarantees they are
    // non-null, while the three optional fields use the null-aware Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && status.equals(o.status)
        && startTime.equals(o.startTime)
        && Internal.equals(endTime, o.endTime)
        && Internal.equals(user, o.user)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(intro, o.intro)
        && actionUrl.equals(o.actionUrl)
        && timeTips.equals(o.timeTips)
        && timeString.equals(o.timeString);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, where 0 means not yet computed, so a hash
    // that really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + status.hashCode();
      result = result * 37 + startTime.hashCode();
      // A null optional field adds 0, so an item with endTime null hashes the same as one whose
      // endTime term would contribute 0.
      result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + imgUrl.hashCode();
      result = result * 37 + (intro != null ? intro.hashCode() : 0);
      result = result * 37 + actionUrl.hashCode();
      result = result * 37 + timeTips.hashCode();
      result = result * 37 + timeString.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", ", and absent optionals are skipped.
    builder.append(", status=").append(status);
    builder.append(", startTime=").append(startTime);
    if (endTime != null) builder.append(", endTime=").append(endTime);
    if (user != null) builder.append(", user=").append(user);
    builder.append(", imgUrl=").append(imgUrl);
    if (intro != null) builder.append(", intro=").append(intro);
    builder.append(", actionUrl=").append(actionUrl);
    builder.append(", timeTips=").append(timeTips);
    builder.append(", timeString=").append(timeString);
    // The first two characters, the leading ", ", are replaced by the class name, so status "live"
    // yields "LiveVideoItem{status=live, startTime=…}".
    return builder.replace(0, 2, "LiveVideoItem{").append('}').toString();
  }

  /**
   * Holds fields as public mutable values, and the setters return this for chaining. Nothing is
   * validated until build().
   */
  public static final class Builder extends Message.Builder<LiveVideoItem, Builder> {
    public String status;

    public Long startTime;

    public Long endTime;

    public User user;

    public String imgUrl;

    public String intro;

    public String actionUrl;

    public String timeTips;

    public String timeString;

    public Builder() {
    }

    public Builder status(String status) {
      this.status = status;
      return this;
    }

    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    public Builder endTime(Long endTime) {
      this.endTime = endTime;
      return this;
    }

    public Builder user(User user) {
      this.user = user;
      return this;
    }

    public Builder imgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
      return this;
    }

    public Builder intro(String intro) {
      this.intro = intro;
      return this;
    }

    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    public Builder timeTips(String timeTips) {
      this.timeTips = timeTips;
      return this;
    }

    public Builder timeString(String timeString) {
      this.timeString = timeString;
      return this;
    }

    @Override
    public LiveVideoItem build() {
      // The six required fields are the ones labeled REQUIRED. A null in any of them stops
      // construction, while endTime, user and intro may stay null.
      if (status == null
          || startTime == null
          || imgUrl == null
          || actionUrl == null
          || timeTips == null
          || timeString == null) {
        // The exception names every required field that is still null, not just the first one
        // found.
        throw Internal.missingRequiredFields(status, "status",
            startTime, "startTime",
            imgUrl, "imgUrl",
            actionUrl, "actionUrl",
            timeTips, "timeTips",
            timeString, "timeString");
      }
      // Unknown fields gathered by addUnknownField during decode are attached to the new item
      // here.
      return new LiveVideoItem(status, startTime, endTime, user, imgUrl, intro, actionUrl, timeTips, timeString, super.buildUnknownFields());
    }
  }

  /**
   * Items are length-delimited on the wire, so as a field of another message each one is prefixed
   * by its byte length.
   */
  private static final class ProtoAdapter_LiveVideoItem extends ProtoAdapter<LiveVideoItem> {
    ProtoAdapter_LiveVideoItem() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveVideoItem.class);
    }

    @Override
    public int encodedSize(LiveVideoItem value) {
      // This sum must match exactly what encode writes, since the length prefix of an enclosing
      // message depends on it. Optional fields add 0 when they are null.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.status)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.startTime)
          + (value.endTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.endTime) : 0)
          + (value.user != null ? User.ADAPTER.encodedSizeWithTag(4, value.user) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.imgUrl)
          + (value.intro != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.intro) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.actionUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.timeTips)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.timeString)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveVideoItem value) throws IOException {
      // Required fields are written unconditionally. A null here would fail inside the adapter,
      // which is why build() rejects such items.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.status);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.startTime);
      if (value.endTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.endTime);
      if (value.user != null) User.ADAPTER.encodeWithTag(writer, 4, value.user);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.imgUrl);
      if (value.intro != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.intro);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.actionUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.timeTips);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.timeString);
      // Unknown fields are written last, as the raw bytes kept from decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveVideoItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value through the setter, so the last occurrence
          // wins.
          case 1: builder.status(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.startTime(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.endTime(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.user(User.ADAPTER.decode(reader)); break;
          case 5: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.intro(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.timeTips(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.timeString(ProtoAdapter.STRING.decode(reader)); break;
          // An unknown tag is read according to its wire encoding and kept, rather than skipped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws here if the input lacked any required tag.
      return builder.build();
    }

    @Override
    public LiveVideoItem redact(LiveVideoItem value) {
      // User is redacted through its own adapter, and unknown fields are cleared. The required
      // fields copied from a valid item let build() succeed.
      Builder builder = value.newBuilder();
      if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
