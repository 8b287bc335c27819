/*
 * Holds an auto-reply setting as an immutable protobuf message: a required boolean switch on tag 1
 * and optional reply text on tag 2. Builder.build rejects a missing switch, and ADAPTER decodes by
 * feeding tags into a Builder and ending with build. Encoding writes the switch, the text if
 * present, then any unknown fields kept from decoding.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 自动回复设置
 */
public final class AutoReplySetting extends Message<AutoReplySetting, AutoReplySetting.Builder> {
  public static final ProtoAdapter<AutoReplySetting> ADAPTER = new ProtoAdapter_AutoReplySetting();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies these defaults; an absent autoReplyMsg stays null rather than
   * becoming empty.
   */
  public static final Boolean DEFAULT_AUTOREPLY = false;

  public static final String DEFAULT_AUTOREPLYMSG = "";

  /**
   * 是否自动回复
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean autoReply;

  /**
   * 自动回复内容
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String autoReplyMsg;

  /**
   * autoReply must be non-null here, since equals and hashCode call methods on it directly.
   */
  public AutoReplySetting(Boolean autoReply, String autoReplyMsg) {
    this(autoReply, autoReplyMsg, ByteString.EMPTY);
  }

  public AutoReplySetting(Boolean autoReply, String autoReplyMsg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.autoReply = autoReply;
    this.autoReplyMsg = autoReplyMsg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.autoReply = autoReply;
    builder.autoReplyMsg = autoReplyMsg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AutoReplySetting)) return false;
    AutoReplySetting o = (AutoReplySetting) other;
    // Unknown fields count, so messages differing only in unrecognized tags are unequal;
    // Internal.equals lets two null messages match.
    return unknownFields().equals(o.unknownFields())
        && autoReply.equals(o.autoReply)
        && Internal.equals(autoReplyMsg, o.autoReplyMsg);
  }

  @Override
  public int hashCode() {
    // Zero in the inherited hashCode field means not computed, so a true zero hash is recomputed
    // each call; each step is result * 37 plus the next field's hash, with 0 for a null message.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + autoReply.hashCode();
      result = result * 37 + (autoReplyMsg != null ? autoReplyMsg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With autoReply true and text "hi" the builder holds ", autoReply=true, autoReplyMsg=hi";
    // replace turns the leading ", " into "AutoReplySetting{".
    builder.append(", autoReply=").append(autoReply);
    if (autoReplyMsg != null) builder.append(", autoReplyMsg=").append(autoReplyMsg);
    return builder.replace(0, 2, "AutoReplySetting{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AutoReplySetting, Builder> {
    public Boolean autoReply;

    public String autoReplyMsg;

    public Builder() {
    }

    /**
     * 是否自动回复
     */
    public Builder autoReply(Boolean autoReply) {
      this.autoReply = autoReply;
      return this;
    }

    /**
     * 自动回复内容
     */
    public Builder autoReplyMsg(String autoReplyMsg) {
      this.autoReplyMsg = autoReplyMsg;
      return this;
    }

    @Override
    public AutoReplySetting build() {
      // Decoding input that lacks tag 1 fails here, throwing what Internal.missingRequiredFields
      // returns.
      if (autoReply == null) {
        throw Internal.missingRequiredFields(autoReply, "autoReply");
      }
      return new AutoReplySetting(autoReply, autoReplyMsg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AutoReplySetting extends ProtoAdapter<AutoReplySetting> {
    ProtoAdapter_AutoReplySetting() {
      super(FieldEncoding.LENGTH_DELIMITED, AutoReplySetting.class);
    }

    @Override
    public int encodedSize(AutoReplySetting value) {
      // Must agree with encode. The flag always costs 2 bytes, one tag and one value; text "ok"
      // adds one tag byte, one length byte and 2, for 6 in all.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.autoReply)
          + (value.autoReplyMsg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.autoReplyMsg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AutoReplySetting value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.autoReply);
      if (value.autoReplyMsg != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.autoReplyMsg);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AutoReplySetting decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag yields -1 at the end of this message, and endMessage needs the token from
      // beginMessage; a repeated tag keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.autoReply(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.autoReplyMsg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are kept raw on the builder so that re-encoding writes them back.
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
    public AutoReplySetting redact(AutoReplySetting value) {
      // Nothing is marked redacted, so only unknown fields are removed before build runs its
      // required-field check again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
