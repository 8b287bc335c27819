/*
 * Holds one payment account as an immutable Wire protobuf message with five optional fields
 * (account name, account string, enum type, integer id, default flag), plus bytes from tags it
 * does not recognize. The nested Builder collects values, and build() creates the message. The
 * private adapter encodes each non-null field under its tag and then the kept unknown bytes. It
 * decodes by filling a fresh Builder tag by tag. newBuilder() and redact() also go back through
 * the Builder, so every message ends up created by the six-argument constructor.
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

/**
 * 用户支付账户信息
 */
public final class UserAccount extends Message<UserAccount, UserAccount.Builder> {
  /**
   * The single codec instance, handed to every message through the constructor's super call.
   */
  public static final ProtoAdapter<UserAccount> ADAPTER = new ProtoAdapter_UserAccount();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACCOUNTNAME = "";

  public static final String DEFAULT_ACCOUNT = "";

  public static final AccountType DEFAULT_ACCOUNTTYPE = AccountType.ACCOUNT_TYPE_ALIPAY;

  public static final Integer DEFAULT_ID = 0;

  public static final Boolean DEFAULT_ISDEFAULT = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountName;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String account;

  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.AccountType#ADAPTER"
  )
  public final AccountType accountType;

  /**
   * 账户Id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer id;

  /**
   * 是否为默认支付帐号,默认为false
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isDefault;

  public UserAccount(String accountName, String account, AccountType accountType, Integer id,
      Boolean isDefault) {
    // Messages built this way carry no unknown fields, so encoding them writes only the known
    // fields.
    this(accountName, account, accountType, id, isDefault, ByteString.EMPTY);
  }

  public UserAccount(String accountName, String account, AccountType accountType, Integer id,
      Boolean isDefault, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountName = accountName;
    this.account = account;
    this.accountType = accountType;
    this.id = id;
    this.isDefault = isDefault;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountName = accountName;
    builder.account = account;
    builder.accountType = accountType;
    builder.id = id;
    builder.isDefault = isDefault;
    // Unknown fields are carried over, so a message rebuilt from this builder still encodes the
    // same unrecognized tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserAccount)) return false;
    UserAccount o = (UserAccount) other;
    // Unknown bytes count toward equality, so two messages with equal known fields still differ if
    // only one was decoded with an extra tag.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(accountName, o.accountName)
        && Internal.equals(account, o.account)
        && Internal.equals(accountType, o.accountType)
        && Internal.equals(id, o.id)
        && Internal.equals(isDefault, o.isDefault);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose real hash is 0 recomputes it on each call, which gives the same value each
    // time because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (accountName != null ? accountName.hashCode() : 0);
      result = result * 37 + (account != null ? account.hashCode() : 0);
      result = result * 37 + (accountType != null ? accountType.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (isDefault != null ? isDefault.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountName != null) builder.append(", accountName=").append(accountName);
    if (account != null) builder.append(", account=").append(account);
    if (accountType != null) builder.append(", accountType=").append(accountType);
    if (id != null) builder.append(", id=").append(id);
    if (isDefault != null) builder.append(", isDefault=").append(isDefault);
    // Each appended part starts with ", ", so replacing the first two characters turns that
    // separator into the prefix; for example ", id=7" becomes "UserAccount{id=7}". With every
    // field null the buffer is empty and the result is "UserAccount{}".
    return builder.replace(0, 2, "UserAccount{").append('}').toString();
  }

  private static final class ProtoAdapter_UserAccount extends ProtoAdapter<UserAccount> {
    ProtoAdapter_UserAccount() {
      super(FieldEncoding.LENGTH_DELIMITED, UserAccount.class);
    }

    @Override
    public int encodedSize(UserAccount value) {
      // This must agree byte for byte with encode. Null fields add nothing, and each present field
      // costs its tag plus its payload; for example accountName "ab" takes one tag byte, one
      // length byte and two data bytes, 4 in total.
      return (value.accountName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountName) : 0)
          + (value.account != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.account) : 0)
          + (value.accountType != null ? AccountType.ADAPTER.encodedSizeWithTag(3, value.accountType) : 0)
          + (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.id) : 0)
          + (value.isDefault != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isDefault) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserAccount value) throws IOException {
      if (value.accountName != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountName);
      if (value.account != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.account);
      if (value.accountType != null) AccountType.ADAPTER.encodeWithTag(writer, 3, value.accountType);
      if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.id);
      if (value.isDefault != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isDefault);
      // Unknown bytes are written after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserAccount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs this beginMessage with the endMessage call below, and nextTag returns -1
      // once this message's fields are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.accountName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.account(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.accountType(AccountType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that AccountType does not know is kept as a varint unknown field
              // under tag 3 rather than dropped. accountType stays null, but encode writes the
              // number back out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.isDefault(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any other tag is read with the raw decoder for its wire type and kept, so fields
            // outside this schema survive a decode and re-encode.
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
    public UserAccount redact(UserAccount value) {
      // Redaction keeps all five known fields and removes only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UserAccount, Builder> {
    public String accountName;

    public String account;

    public AccountType accountType;

    public Integer id;

    public Boolean isDefault;

    public Builder() {
    }

    public Builder accountName(String accountName) {
      this.accountName = accountName;
      return this;
    }

    public Builder account(String account) {
      this.account = account;
      return this;
    }

    public Builder accountType(AccountType accountType) {
      this.accountType = accountType;
      return this;
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder isDefault(Boolean isDefault) {
      this.isDefault = isDefault;
      return this;
    }

    @Override
    public UserAccount build() {
      // No field is required, so build never fails on missing values, and unset fields stay null.
      return new UserAccount(accountName, account, accountType, id, isDefault, super.buildUnknownFields());
    }
  }
}
