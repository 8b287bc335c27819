/*
 * Holds a protobuf message of verification status: four VerifyState enums (id, mobile, email and a
 * bind state at tag 7) and three strings, with Builder producing immutable instances and the
 * nested adapter converting them to and from the wire. Every field may be absent, build checks
 * nothing, and the DEFAULT_ constants are not substituted by this class, so an absent field stays
 * null. Decoding routes each tag into a Builder. Enum numbers that VerifyState has no constant for
 * are kept as unknown-field bytes, like unknown tags; newBuilder copies them, encode writes them
 * back and redact discards them.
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

public final class Verification extends Message<Verification, Verification.Builder> {
  public static final ProtoAdapter<Verification> ADAPTER = new ProtoAdapter_Verification();

  /**
   * This class never reads these defaults itself; a field missing from the wire stays null instead
   * of taking this value.
   */
  public static final VerifyState DEFAULT_IDVERIFYSTATE = VerifyState.NOTYET;

  public static final VerifyState DEFAULT_MOBILEVERIFYSTATE = VerifyState.NOTYET;

  public static final VerifyState DEFAULT_EMAILVERIFYSTATE = VerifyState.NOTYET;

  public static final String DEFAULT_MOBILE = "";

  public static final String DEFAULT_EMAIL = "";

  public static final String DEFAULT_REALNAME = "";

  public static final VerifyState DEFAULT_WECHATBINDSTATE = VerifyState.NOTYET;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.VerifyState#ADAPTER"
  )
  public final VerifyState idVerifyState;

  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.VerifyState#ADAPTER"
  )
  public final VerifyState mobileVerifyState;

  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.VerifyState#ADAPTER"
  )
  public final VerifyState emailVerifyState;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mobile;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String email;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String realName;

  @WireField(
      tag = 7,
      adapter = "com.obririx.api.business.protobuf.VerifyState#ADAPTER"
  )
  public final VerifyState wechatBindState;

  public Verification(VerifyState idVerifyState, VerifyState mobileVerifyState,
      VerifyState emailVerifyState, String mobile, String email, String realName,
      VerifyState wechatBindState) {
    this(idVerifyState, mobileVerifyState, emailVerifyState, mobile, email, realName, wechatBindState, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given. null is a legal value for every field here, and equals,
   * hashCode, toString and the adapter all check for it.
   */
  public Verification(VerifyState idVerifyState, VerifyState mobileVerifyState,
      VerifyState emailVerifyState, String mobile, String email, String realName,
      VerifyState wechatBindState, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.idVerifyState = idVerifyState;
    this.mobileVerifyState = mobileVerifyState;
    this.emailVerifyState = emailVerifyState;
    this.mobile = mobile;
    this.email = email;
    this.realName = realName;
    this.wechatBindState = wechatBindState;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.idVerifyState = idVerifyState;
    builder.mobileVerifyState = mobileVerifyState;
    builder.emailVerifyState = emailVerifyState;
    builder.mobile = mobile;
    builder.email = email;
    builder.realName = realName;
    builder.wechatBindState = wechatBindState;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Verification)) return false;
    Verification o = (Verification) other;
    // Internal.equals treats two nulls as equal, so two messages that both lack a field match. An
    // idVerifyState of null still differs from an idVerifyState of NOTYET, even though NOTYET is
    // the declared default.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(idVerifyState, o.idVerifyState)
        && Internal.equals(mobileVerifyState, o.mobileVerifyState)
        && Internal.equals(emailVerifyState, o.emailVerifyState)
        && Internal.equals(mobile, o.mobile)
        && Internal.equals(email, o.email)
        && Internal.equals(realName, o.realName)
        && Internal.equals(wechatBindState, o.wechatBindState);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0 but still multiplies the running result by 37, so its position
      // among the fields affects the hash.
      result = result * 37 + (idVerifyState != null ? idVerifyState.hashCode() : 0);
      result = result * 37 + (mobileVerifyState != null ? mobileVerifyState.hashCode() : 0);
      result = result * 37 + (emailVerifyState != null ? emailVerifyState.hashCode() : 0);
      result = result * 37 + (mobile != null ? mobile.hashCode() : 0);
      result = result * 37 + (email != null ? email.hashCode() : 0);
      result = result * 37 + (realName != null ? realName.hashCode() : 0);
      result = result * 37 + (wechatBindState != null ? wechatBindState.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are omitted. With every field null the builder is empty, and
    // StringBuilder.replace clamps the end index to the length, so the result is Verification{}.
    if (idVerifyState != null) builder.append(", idVerifyState=").append(idVerifyState);
    if (mobileVerifyState != null) builder.append(", mobileVerifyState=").append(mobileVerifyState);
    if (emailVerifyState != null) builder.append(", emailVerifyState=").append(emailVerifyState);
    if (mobile != null) builder.append(", mobile=").append(mobile);
    if (email != null) builder.append(", email=").append(email);
    if (realName != null) builder.append(", realName=").append(realName);
    if (wechatBindState != null) builder.append(", wechatBindState=").append(wechatBindState);
    return builder.replace(0, 2, "Verification{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Verification, Builder> {
    /**
     * Public and mutable; build reads them as they stand, so direct assignment and the chained
     * setters are interchangeable.
     */
    public VerifyState idVerifyState;

    public VerifyState mobileVerifyState;

    public VerifyState emailVerifyState;

    public String mobile;

    public String email;

    public String realName;

    public VerifyState wechatBindState;

    public Builder() {
    }

    public Builder idVerifyState(VerifyState idVerifyState) {
      this.idVerifyState = idVerifyState;
      return this;
    }

    public Builder mobileVerifyState(VerifyState mobileVerifyState) {
      this.mobileVerifyState = mobileVerifyState;
      return this;
    }

    public Builder emailVerifyState(VerifyState emailVerifyState) {
      this.emailVerifyState = emailVerifyState;
      return this;
    }

    public Builder mobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder realName(String realName) {
      this.realName = realName;
      return this;
    }

    public Builder wechatBindState(VerifyState wechatBindState) {
      this.wechatBindState = wechatBindState;
      return this;
    }

    @Override
    public Verification build() {
      // No null check, so any combination of unset fields yields a message that keeps those fields
      // null.
      return new Verification(idVerifyState, mobileVerifyState, emailVerifyState, mobile, email, realName, wechatBindState, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Verification extends ProtoAdapter<Verification> {
    ProtoAdapter_Verification() {
      super(FieldEncoding.LENGTH_DELIMITED, Verification.class);
    }

    @Override
    public int encodedSize(Verification value) {
      // Each absent field adds 0, matching encode, which writes nothing for it. VerifyState values
      // go out as int32 varints, so SUCCESS at tag 1 costs 2 bytes while NOTYET, being -1, costs 1
      // key byte + 10 varint bytes = 11.
      return (value.idVerifyState != null ? VerifyState.ADAPTER.encodedSizeWithTag(1, value.idVerifyState) : 0)
          + (value.mobileVerifyState != null ? VerifyState.ADAPTER.encodedSizeWithTag(2, value.mobileVerifyState) : 0)
          + (value.emailVerifyState != null ? VerifyState.ADAPTER.encodedSizeWithTag(3, value.emailVerifyState) : 0)
          + (value.mobile != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mobile) : 0)
          + (value.email != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.email) : 0)
          + (value.realName != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.realName) : 0)
          + (value.wechatBindState != null ? VerifyState.ADAPTER.encodedSizeWithTag(7, value.wechatBindState) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Verification value) throws IOException {
      // Known fields are written in tag order and unknown bytes last; decode accepts the tags in
      // any order.
      if (value.idVerifyState != null) VerifyState.ADAPTER.encodeWithTag(writer, 1, value.idVerifyState);
      if (value.mobileVerifyState != null) VerifyState.ADAPTER.encodeWithTag(writer, 2, value.mobileVerifyState);
      if (value.emailVerifyState != null) VerifyState.ADAPTER.encodeWithTag(writer, 3, value.emailVerifyState);
      if (value.mobile != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mobile);
      if (value.email != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.email);
      if (value.realName != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.realName);
      if (value.wechatBindState != null) VerifyState.ADAPTER.encodeWithTag(writer, 7, value.wechatBindState);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Verification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // VerifyState.ADAPTER throws EnumConstantNotFoundException for a number with no
          // constant, for example 5. That number is stored under the same tag as a VARINT unknown
          // field, so idVerifyState stays null yet re-encoding writes the 5 back unchanged.
          case 1: {
            try {
              builder.idVerifyState(VerifyState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.mobileVerifyState(VerifyState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              builder.emailVerifyState(VerifyState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // String tags are taken as decoded; a repeated tag overwrites the earlier value, because
          // the setter only assigns.
          case 4: builder.mobile(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.email(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.realName(ProtoAdapter.STRING.decode(reader)); break;
          case 7: {
            try {
              builder.wechatBindState(VerifyState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span opened by beginMessage. build cannot reject anything here because no field
      // is required.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Verification redact(Verification value) {
      // Copies all seven fields unchanged and removes only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
