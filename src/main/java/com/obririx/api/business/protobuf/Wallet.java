/*
 * Immutable protobuf message holding three wallet amounts (total, available and unfinished-order
 * balances), an optional nested UserAccount, a tip string and a password-set flag. Instances are
 * normally made through Builder, which rejects a missing balance, availableBalance or
 * unFinishedOrderBalance. ProtoAdapter_Wallet writes fields in tag order 1 to 6 followed by any
 * retained unknown bytes, and decodes by filling a Builder tag by tag before calling build.
 * newBuilder copies an instance back into a Builder, and redact relies on that to drop unknown
 * fields and redact the nested account. equals and hashCode cover every field plus the unknown
 * bytes.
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
 * 钱包数据
 */
public final class Wallet extends Message<Wallet, Wallet.Builder> {
  /**
   * Single shared adapter; both constructors hand it to Message, so every instance encodes and
   * decodes through it.
   */
  public static final ProtoAdapter<Wallet> ADAPTER = new ProtoAdapter_Wallet();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are exposed constants only; nothing in this file reads them or substitutes them
   * for null fields.
   */
  public static final Float DEFAULT_BALANCE = 0F;

  public static final Float DEFAULT_AVAILABLEBALANCE = 0F;

  public static final Float DEFAULT_UNFINISHEDORDERBALANCE = 0F;

  public static final String DEFAULT_USERTIPS = "";

  public static final Boolean DEFAULT_ISSETPASSWORD = false;

  /**
   * 总余额
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.REQUIRED
  )
  public final Float balance;

  /**
   * 可用余额
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.REQUIRED
  )
  public final Float availableBalance;

  /**
   * 用户账户
   */
  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.UserAccount#ADAPTER"
  )
  public final UserAccount userAccount;

  /**
   * 未完成订单余额
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.REQUIRED
  )
  public final Float unFinishedOrderBalance;

  /**
   * 用户提示
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String userTips;

  /**
   * 用户是否已设置密码
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isSetPassword;

  /**
   * Records no unknown fields. Neither constructor checks the required fields; that check happens
   * only in Builder.build.
   */
  public Wallet(Float balance, Float availableBalance, UserAccount userAccount,
      Float unFinishedOrderBalance, String userTips, Boolean isSetPassword) {
    this(balance, availableBalance, userAccount, unFinishedOrderBalance, userTips, isSetPassword, ByteString.EMPTY);
  }

  public Wallet(Float balance, Float availableBalance, UserAccount userAccount,
      Float unFinishedOrderBalance, String userTips, Boolean isSetPassword, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.balance = balance;
    this.availableBalance = availableBalance;
    this.userAccount = userAccount;
    this.unFinishedOrderBalance = unFinishedOrderBalance;
    this.userTips = userTips;
    this.isSetPassword = isSetPassword;
  }

  /**
   * Copies every field and the unknown bytes, so calling build on the result without changes
   * yields an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.balance = balance;
    builder.availableBalance = availableBalance;
    builder.userAccount = userAccount;
    builder.unFinishedOrderBalance = unFinishedOrderBalance;
    builder.userTips = userTips;
    builder.isSetPassword = isSetPassword;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Wallet)) return false;
    Wallet o = (Wallet) other;
    // Required floats are compared with Float.equals, which compares bit patterns: NaN equals NaN,
    // but 0.0F and -0.0F are unequal. Optional fields go through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && balance.equals(o.balance)
        && availableBalance.equals(o.availableBalance)
        && Internal.equals(userAccount, o.userAccount)
        && unFinishedOrderBalance.equals(o.unFinishedOrderBalance)
        && Internal.equals(userTips, o.userTips)
        && Internal.equals(isSetPassword, o.isSetPassword);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message; 0 means not yet computed, so a message
    // whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with absent optional fields
      // adding 0, so field order affects the result.
      result = result * 37 + balance.hashCode();
      result = result * 37 + availableBalance.hashCode();
      result = result * 37 + (userAccount != null ? userAccount.hashCode() : 0);
      result = result * 37 + unFinishedOrderBalance.hashCode();
      result = result * 37 + (userTips != null ? userTips.hashCode() : 0);
      result = result * 37 + (isSetPassword != null ? isSetPassword.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " and the final replace swaps those first two characters for
    // "Wallet{". Example: balances 1.5, 1.0 and 0.5 with no optionals give Wallet{balance=1.5,
    // availableBalance=1.0, unFinishedOrderBalance=0.5}.
    builder.append(", balance=").append(balance);
    builder.append(", availableBalance=").append(availableBalance);
    if (userAccount != null) builder.append(", userAccount=").append(userAccount);
    builder.append(", unFinishedOrderBalance=").append(unFinishedOrderBalance);
    if (userTips != null) builder.append(", userTips=").append(userTips);
    if (isSetPassword != null) builder.append(", isSetPassword=").append(isSetPassword);
    return builder.replace(0, 2, "Wallet{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Wallet, Builder> {
    public Float balance;

    public Float availableBalance;

    public UserAccount userAccount;

    public Float unFinishedOrderBalance;

    public String userTips;

    public Boolean isSetPassword;

    public Builder() {
    }

    /**
     * 总余额
     */
    public Builder balance(Float balance) {
      this.balance = balance;
      return this;
    }

    /**
     * 可用余额
     */
    public Builder availableBalance(Float availableBalance) {
      this.availableBalance = availableBalance;
      return this;
    }

    /**
     * 用户账户
     */
    public Builder userAccount(UserAccount userAccount) {
      this.userAccount = userAccount;
      return this;
    }

    /**
     * 未完成订单余额
     */
    public Builder unFinishedOrderBalance(Float unFinishedOrderBalance) {
      this.unFinishedOrderBalance = unFinishedOrderBalance;
      return this;
    }

    /**
     * 用户提示
     */
    public Builder userTips(String userTips) {
      this.userTips = userTips;
      return this;
    }

    /**
     * 用户是否已设置密码
     */
    public Builder isSetPassword(Boolean isSetPassword) {
      this.isSetPassword = isSetPassword;
      return this;
    }

    @Override
    public Wallet build() {
      // Throws before construction when any of the three required floats is unset; the helper
      // receives value-name pairs so it can name the missing ones.
      if (balance == null
          || availableBalance == null
          || unFinishedOrderBalance == null) {
        throw Internal.missingRequiredFields(balance, "balance",
            availableBalance, "availableBalance",
            unFinishedOrderBalance, "unFinishedOrderBalance");
      }
      return new Wallet(balance, availableBalance, userAccount, unFinishedOrderBalance, userTips, isSetPassword, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Wallet extends ProtoAdapter<Wallet> {
    ProtoAdapter_Wallet() {
      // LENGTH_DELIMITED means a Wallet nested inside another message is written with a length
      // prefix.
      super(FieldEncoding.LENGTH_DELIMITED, Wallet.class);
    }

    @Override
    public int encodedSize(Wallet value) {
      // Must add up exactly the bytes encode writes: optional fields count only when non-null, and
      // retained unknown bytes are added at their raw size.
      return ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.balance)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.availableBalance)
          + (value.userAccount != null ? UserAccount.ADAPTER.encodedSizeWithTag(3, value.userAccount) : 0)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.unFinishedOrderBalance)
          + (value.userTips != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.userTips) : 0)
          + (value.isSetPassword != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.isSetPassword) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Wallet value) throws IOException {
      // Known fields are written in tag order, then the unknown bytes kept from decoding are
      // written unchanged.
      ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.balance);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.availableBalance);
      if (value.userAccount != null) UserAccount.ADAPTER.encodeWithTag(writer, 3, value.userAccount);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.unFinishedOrderBalance);
      if (value.userTips != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.userTips);
      if (value.isSetPassword != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.isSetPassword);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Wallet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice keeps the last value,
      // because each case overwrites the builder field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.balance(ProtoAdapter.FLOAT.decode(reader)); break;
          case 2: builder.availableBalance(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.userAccount(UserAccount.ADAPTER.decode(reader)); break;
          case 4: builder.unFinishedOrderBalance(ProtoAdapter.FLOAT.decode(reader)); break;
          case 5: builder.userTips(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.isSetPassword(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire encoding and kept, so
            // re-encoding a decoded Wallet preserves them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // Throws if the input lacked tag 1, 2 or 4, since build enforces the required fields.
      return builder.build();
    }

    @Override
    public Wallet redact(Wallet value) {
      Builder builder = value.newBuilder();
      // The nested account goes through its own adapter's redact, and the unknown bytes are
      // dropped; the balances, tips and flag pass through unchanged.
      if (builder.userAccount != null) builder.userAccount = UserAccount.ADAPTER.redact(builder.userAccount);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
