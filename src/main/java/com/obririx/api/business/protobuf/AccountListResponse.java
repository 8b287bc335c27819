/*
 * Wire protobuf message carrying a repeated list of UserAccount records under tag 1, plus any
 * unknown fields read from the wire. The constructor freezes the list, while Builder holds a
 * mutable list that newBuilder refills by copying. The adapter writes each account with tag 1 and
 * then the raw unknown-field bytes. On reading, it appends each tag-1 record to the builder and
 * keeps every other tag as an unknown field, so they survive a re-encode.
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

public final class AccountListResponse extends Message<AccountListResponse, AccountListResponse.Builder> {
  public static final ProtoAdapter<AccountListResponse> ADAPTER = new ProtoAdapter_AccountListResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.UserAccount#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserAccount> accounts;

  public AccountListResponse(List<UserAccount> accounts) {
    this(accounts, ByteString.EMPTY);
  }

  public AccountListResponse(List<UserAccount> accounts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Wire's immutableCopyOf keeps the message's list apart from the caller's list and makes it
    // unmodifiable.
    this.accounts = Internal.immutableCopyOf("accounts", accounts);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so edits made through the builder leave this message
    // unchanged.
    builder.accounts = Internal.copyOf("accounts", accounts);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccountListResponse)) return false;
    AccountListResponse o = (AccountListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && accounts.equals(o.accounts);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // really is 0 is recomputed on each call but yields the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + accounts.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!accounts.isEmpty()) builder.append(", accounts=").append(accounts);
    // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // class name. For example, ", accounts=[a]" becomes "AccountListResponse{accounts=[a]}", and
    // an empty list gives "AccountListResponse{}".
    return builder.replace(0, 2, "AccountListResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_AccountListResponse extends ProtoAdapter<AccountListResponse> {
    ProtoAdapter_AccountListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, AccountListResponse.class);
    }

    @Override
    public int encodedSize(AccountListResponse value) {
      // Sums the tagged size of every account plus the unknown bytes; an empty list contributes 0.
      return UserAccount.ADAPTER.asRepeated().encodedSizeWithTag(1, value.accounts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AccountListResponse value) throws IOException {
      UserAccount.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.accounts);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AccountListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is one account, so repeated occurrences are appended in wire order.
          case 1: builder.accounts.add(UserAccount.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is decoded by its wire type alone and stored, so re-encoding
            // writes it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage and must receive the same token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AccountListResponse redact(AccountListResponse value) {
      Builder builder = value.newBuilder();
      // Replaces each account in the builder's list with its redacted form, then unknown fields
      // are dropped.
      Internal.redactElements(builder.accounts, UserAccount.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<AccountListResponse, Builder> {
    public List<UserAccount> accounts;

    public Builder() {
      accounts = Internal.newMutableList();
    }

    public Builder accounts(List<UserAccount> accounts) {
      // Rejects null elements but stores the list itself by reference; build later makes the
      // immutable copy.
      Internal.checkElementsNotNull(accounts);
      this.accounts = accounts;
      return this;
    }

    @Override
    public AccountListResponse build() {
      return new AccountListResponse(accounts, super.buildUnknownFields());
    }
  }
}
