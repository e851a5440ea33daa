/*
 * Holds a protobuf message with a name in field 1, a boolean in field 8 and a one-of group whose
 * value sits in d with its field number in c, and converts it to and from the wire format. PARSER
 * reads tags into a fresh instance, while writeTo and getSerializedSize walk the same fields in
 * field-number order and must stay in step. equals and hashCode compare the name, the boolean and
 * the active case, and then only the value of that case. The nested Builder keeps its own copies
 * of the same four fields: buildPartial copies them into a new message, and mergeFrom folds
 * another message in.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.e;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.b;

import java.io.IOException;
import java.util.Objects;

public final class HeaderMatcher extends GeneratedMessageV3 implements MessageOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * Shared empty message; toBuilder and Builder.mergeFrom compare against it by identity to skip
   * work.
   */
  public static final HeaderMatcher DEFAULT_INSTANCE = new HeaderMatcher();
  /**
   * Reads tags until tag 0 or an end-group tag. Each tag is the field number shifted left by 3
   * plus the wire type, so 34 = 4<<3|2 is field 4 as a length-delimited string and 56 = 7<<3|0 is
   * field 7 as a varint.
   */
  public static final Parser<HeaderMatcher> PARSER = new AbstractParser<HeaderMatcher>() {
    @Override public HeaderMatcher parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      HeaderMatcher message = new HeaderMatcher();
      // A null registry fails here, before any input is read.
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10:
              message.f = input.readStringRequireUtf8();
              break;
            // Every one-of case stores its value in d and records its field number in c, so a
            // later one-of tag replaces an earlier one of a different case.
            case 34: {
              String s = input.readStringRequireUtf8();
              message.c = 4;
              message.d = s;
              break;
            }
            case 42: {
              String s = input.readStringRequireUtf8();
              message.c = 5;
              message.d = s;
              break;
            }
            // When d already holds a case-6 value, a builder made from it receives the newly read
            // value through e, and the partial build of that builder is stored instead of the new
            // value alone.
            case 50: {
              e.b subBuilder = null;
              if (message.c == 6) {
                subBuilder = ((e) message.d).toBuilder();
              }
              message.d = input.readMessage(e.m, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.e((e) message.d);
                message.d = subBuilder.buildPartial();
              }
              message.c = 6;
              break;
            }
            // The boolean is boxed into d; writeTo and getPresentMatch cast it back to Boolean.
            case 56:
              message.d = input.readBool();
              message.c = 7;
              break;
            // Field 8 lies outside the one-of and goes straight to g_3, so it never disturbs c or
            // d.
            case 64:
              message.g_3 = input.readBool();
              break;
            case 74: {
              String s = input.readStringRequireUtf8();
              message.c = 9;
              message.d = s;
              break;
            }
            case 82: {
              String s = input.readStringRequireUtf8();
              message.c = 10;
              message.d = s;
              break;
            }
            case 90: {
              b.b_2 subBuilder = null;
              if (message.c == 11) {
                subBuilder = ((b) message.d).toBuilder();
              }
              message.d = input.readMessage(b.n, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.e((b) message.d);
                message.d = subBuilder.buildPartial();
              }
              message.c = 11;
              break;
            }
            // Unrecognised tags are kept in unknownFields; parseUnknownField returns false on an
            // end-group tag, which ends the loop.
            default:
              if (!message.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException ex) {
        // The partly filled message travels with the exception, so Builder.mergeFrom can still
        // keep what was read.
        throw ex.setUnfinishedMessage(message);
      } catch (IOException ex) {
        throw new InvalidProtocolBufferException(ex).setUnfinishedMessage(message);
      } finally {
        // Runs on success and on failure alike, so even an unfinished message carries the unknown
        // fields read so far.
        message.unknownFields = unknownFields.build();
        message.makeExtensionsImmutable();
      }
      return message;
    }
  };

  public HeaderMatcher(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  
  /**
   * Starts with an empty name, no one-of case (c is 0) and g_3 false.
   */
  public HeaderMatcher() {
    f = "";
  }

  
  /**
   * f may hold a String or a ByteString; a ByteString is decoded as UTF-8 and the String is
   * written back to f, so later calls skip the decoding.
   */
  public String getName()
  {
    Object ref = f;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      f = s;
      return s;
    }
  }

  
  /**
   * Volatile, so the String that getName writes back is visible to other threads.
   */
  public volatile Object f;

  
  /**
   * Field 8; writeTo emits it only when true, so false and unset look the same on the wire.
   */
  public boolean g_3;

  /**
   * Returns the empty string unless case 4 is active; a ByteString found in d is decoded, and the
   * String is cached back only while c is still 4.
   */
  public String getExactMatch()
  {
    Object ref = "";
    if (c == 4) {
      ref = d;
    }
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (c == 4) {
        d = s;
      }
      return s;
    }
  }

  @Deprecated
  public String getRegexMatch()
  {
    Object ref = "";
    if (c == 5) {
      ref = d;
    }
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (c == 5) {
        d = s;
      }
      return s;
    }
  }

  /**
   * Outside case 6 this returns e.g rather than null.
   */
  public e getRangeMatch()
  {
    if (c == 6) {
      return (e) d;
    }
    return e.g;
  }

  /**
   * Returns false when case 7 is not active, so an unset case and an explicit false read the same
   * here; b() tells them apart.
   */
  public boolean getPresentMatch()
  {
    if (c == 7) {
      return Boolean.valueOf((Boolean) d).booleanValue();
    }
    return false;
  }

  /**
   * Same lookup as getExactMatch, for case 9.
   */
  public String getPrefixMatch()
  {
    Object ref = "";
    if (c == 9) {
      ref = d;
    }
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (c == 9) {
        d = s;
      }
      return s;
    }
  }

  /**
   * Same lookup as getExactMatch, for case 10.
   */
  public String getSuffixMatch()
  {
    Object ref = "";
    if (c == 10) {
      ref = d;
    }
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (c == 10) {
        d = s;
      }
      return s;
    }
  }

  // Message held in the oneof while its case is 11.
  public b g()
  {
    if (c == 11) {
      return (b) d;
    }
    return b.m;
  }

  /**
   * c is the field number of the active one-of member (4, 5, 6, 7, 9, 10 or 11) or 0 for none; d
   * holds that member's value and means nothing for any other case.
   */
  public int c = 0;
  public Object d;

  // Position of the current oneof case: 1 to 7 for a set value, 8 when unset, 0 for an unknown case.
  public int b()
  {
    switch (c) {
      case 0:
        return 8;
      case 4:
        return 1;
      case 5:
        return 2;
      case 11:
        return 3;
      case 6:
        return 4;
      case 7:
        return 5;
      case 9:
        return 6;
      case 10:
        return 7;
      default:
        return 0;
    }
  }

  /**
   * Memo for isInitialized: -1 means not yet checked and 1 means known true.
   */
  public byte m_2 = -1;

  /**
   * No field is checked, so the first call stores 1 and every call returns true.
   */
  public final boolean isInitialized()
  {
    byte isInitialized = m_2;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    m_2 = 1;
    return true;
  }

  /**
   * The name is written only when non-empty and a one-of member only when c matches its number;
   * unknown fields come last, and getSerializedSize must count exactly these bytes.
   */
  public void writeTo(CodedOutputStream output) throws IOException
  {
    if (!GeneratedMessageV3.isStringEmpty(f)) {
      GeneratedMessageV3.writeString(output, 1, f);
    }
    if (c == 4) {
      GeneratedMessageV3.writeString(output, 4, d);
    }
    if (c == 5) {
      GeneratedMessageV3.writeString(output, 5, d);
    }
    if (c == 6) {
      output.writeMessage(6, (e) d);
    }
    if (c == 7) {
      output.writeBool(7, (Boolean) d);
    }
    if (g_3) {
      output.writeBool(8, g_3);
    }
    if (c == 9) {
      GeneratedMessageV3.writeString(output, 9, d);
    }
    if (c == 10) {
      GeneratedMessageV3.writeString(output, 10, d);
    }
    if (c == 11) {
      output.writeMessage(11, (b) d);
    }
    unknownFields.writeTo(output);
  }

  /**
   * memoizedSize of -1 means not yet computed. For example, a name of "ab" adds 1 tag byte, 1
   * length byte and 2 data bytes, 4 in all.
   */
  public int getSerializedSize()
  {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!GeneratedMessageV3.isStringEmpty(f)) {
      size += GeneratedMessageV3.computeStringSize(1, f);
    }
    if (c == 4) {
      size += GeneratedMessageV3.computeStringSize(4, d);
    }
    if (c == 5) {
      size += GeneratedMessageV3.computeStringSize(5, d);
    }
    if (c == 6) {
      size += CodedOutputStream.computeMessageSize(6, (e) d);
    }
    if (c == 7) {
      size += CodedOutputStream.computeBoolSize(7, (Boolean) d);
    }
    if (g_3) {
      size += CodedOutputStream.computeBoolSize(8, g_3);
    }
    if (c == 9) {
      size += GeneratedMessageV3.computeStringSize(9, d);
    }
    if (c == 10) {
      size += GeneratedMessageV3.computeStringSize(10, d);
    }
    if (c == 11) {
      size += CodedOutputStream.computeMessageSize(11, (b) d);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Objects that are not a HeaderMatcher go to the superclass; otherwise the active case is
   * compared through b() before any value, so different cases are unequal even when both read as
   * defaults.
   */
  public boolean equals(Object obj)
  {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof HeaderMatcher)) {
      return super.equals(obj);
    }
    HeaderMatcher other = (HeaderMatcher)obj;

    boolean result = true;
    result = (result) && (getName().equals(other.getName()));

    result = (result) && (g_3 == other.g_3);

    result = (result) && (b() == other.b());
    if (!result)
    {
      return false;
    }
    // b() matched, so both sides share this case and only its value is compared; with no case set,
    // nothing more is checked.
    switch (c)
    {
    case 4:
      result = (result) && (getExactMatch().equals(other.getExactMatch()));
      break;
    case 5:
      result = (result) && (getRegexMatch().equals(other.getRegexMatch()));
      break;
    case 11:
      result = (result) && (g().equals(other.g()));
      break;
    case 6:
      result = (result) && (getRangeMatch().equals(other.getRangeMatch()));
      break;
    case 7:
      result = (result) && (getPresentMatch() == other.getPresentMatch());
      break;
    case 9:
      result = (result) && (getPrefixMatch().equals(other.getPrefixMatch()));
      break;
    case 10:
      result = (result) && (getSuffixMatch().equals(other.getSuffixMatch()));
    }

    result = (result) && (unknownFields.equals(other.unknownFields));
    return result;
  }

  public int hashCode()
  {
    // A memoizedHashCode of 0 means not yet computed.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = 19 * hash + m.A0.hashCode();
    // Each field mixes in 37*hash plus its field number, then 53*hash plus its value's hash; the
    // field number keeps equal values in different cases from hashing alike.
    hash = 37 * hash + 1;
    hash = 53 * hash + getName().hashCode();
    hash = 37 * hash + 8;
    hash = 53 * hash + Internal.hashBoolean(g_3);
    // Only the active one-of member is mixed in, matching what equals compares.
    switch (c)
    {
    case 4:
      hash = 37 * hash + 4;
      hash = 53 * hash + getExactMatch().hashCode();
      break;
    case 5:
      hash = 37 * hash + 5;
      hash = 53 * hash + getRegexMatch().hashCode();
      break;
    case 11:
      hash = 37 * hash + 11;
      hash = 53 * hash + g().hashCode();
      break;
    case 6:
      hash = 37 * hash + 6;
      hash = 53 * hash + getRangeMatch().hashCode();
      break;
    case 7:
      hash = 37 * hash + 7;
      hash = 53 * hash + Internal.hashBoolean(getPresentMatch());
      break;
    case 9:
      hash = 37 * hash + 9;
      hash = 53 * hash + getPrefixMatch().hashCode();
      break;
    case 10:
      hash = 37 * hash + 10;
      hash = 53 * hash + getSuffixMatch().hashCode();
    }

    hash = 29 * hash + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public Builder newBuilderForType()
  {
    // The default instance yields a plain new Builder, so this is an empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public Builder toBuilder()
  {
    // The default instance has nothing to merge, so a new Builder is enough.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
  {
    Builder builder = new Builder(parent);
    return builder;
  }

  public Parser<HeaderMatcher> getParserForType()
  {
    return PARSER;
  }

  public HeaderMatcher getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }

  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new HeaderMatcher();
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return unknownFields;
  }

  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return m.B0
      .ensureFieldAccessorsInitialized(HeaderMatcher.class, Builder.class);
  }

  /**
   * Mutable counterpart of the message; its c, d, f and g_3 have the same meaning as the message's
   * fields.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder>
    implements MessageOrBuilder
  {
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return m.B0
        .ensureFieldAccessorsInitialized(HeaderMatcher.class, Builder.class);
    }

    public Builder()
    {
      // Reading the default instance makes sure the outer class is initialized.
      HeaderMatcher defaultInstance = HeaderMatcher.DEFAULT_INSTANCE;
    }

    public Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      // Reading the default instance makes sure the outer class is initialized.
      HeaderMatcher defaultInstance = HeaderMatcher.DEFAULT_INSTANCE;
    }

    /**
     * Resets to the state of a new message: empty name, g_3 false, no case and d null.
     */
    public Builder clear()
    {
      super.clear();
      f = "";

      g_3 = false;

      c = 0;
      d = null;
      return this;
    }

    public Descriptors.Descriptor getDescriptorForType()
    {
      return m.A0;
    }

    public HeaderMatcher getDefaultInstanceForType()
    {
      return HeaderMatcher.DEFAULT_INSTANCE;
    }

    /**
     * The result is freshly made with m_2 at -1, so isInitialized returns true and no exception is
     * thrown.
     */
    public HeaderMatcher build()
    {
      HeaderMatcher result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * d is copied only for a known case, so with c at 0 the result's d stays null. Value objects
     * are shared by reference, not copied.
     */
    public HeaderMatcher buildPartial()
    {
      HeaderMatcher result = new HeaderMatcher(this);
      result.f = f;
      if (c == 4) {
        result.d = d;
      }
      if (c == 5) {
        result.d = d;
      }
      if (c == 11) {
        result.d = d;
      }
      if (c == 6) {
        result.d = d;
      }
      if (c == 7) {
        result.d = d;
      }
      if (c == 9) {
        result.d = d;
      }
      if (c == 10) {
        result.d = d;
      }
      result.g_3 = g_3;
      result.c = c;
      onBuilt();
      return result;
    }

    public Builder clone()
    {
      return (Builder)super.clone();
    }

    public Builder setField(Descriptors.FieldDescriptor field, Object value)
    {
      return (Builder)super.setField(field, value);
    }

    public Builder clearField(Descriptors.FieldDescriptor field) {
      return (Builder)super.clearField(field);
    }

    public Builder clearOneof(Descriptors.OneofDescriptor oneof)
    {
      return (Builder)super.clearOneof(oneof);
    }

    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
    {
      return (Builder)super.setRepeatedField(field, index, value);
    }

    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
    {
      return (Builder)super.addRepeatedField(field, value);
    }

    public Builder mergeFrom(Message other)
    {
      if ((other instanceof HeaderMatcher)) {
        return mergeFrom((HeaderMatcher)other);
      }
      super.mergeFrom(other);
      return this;
    }

    /**
     * The name is taken only when other's is non-empty and g_3 only when true, so defaults in
     * other never clear values already set here.
     */
    public Builder mergeFrom(HeaderMatcher other)
    {
      if (other == HeaderMatcher.DEFAULT_INSTANCE) {
        return this;
      }
      if (!other.getName().isEmpty()) {
        f = other.f;
        onChanged();
      }
      if (other.g_3) {
        g_3 = other.g_3;
        onChanged();
      }
      // b() numbers map back to field numbers: 1 to 4, 2 to 5, 3 to 11, 4 to 6, 5 to 7, 6 to 9 and
      // 7 to 10. An unset case (8) falls to default and leaves c and d alone.
      switch (other.b())
      {
      case 1:
        c = 4;
        d = other.d;
        onChanged();
        break;
      case 2:
        c = 5;
        d = other.d;
        onChanged();
        break;
      // When this builder already holds a non-default case-11 value, a sub-builder made by b.d
      // from it receives other's value through e; otherwise other's value is taken directly.
      case 3: {
        b otherValue = other.g();
        if ((c == 11) && (d != b.m)) {
          b.b_2 subBuilder = b.d((b) d);
          subBuilder.e(otherValue);
          d = subBuilder.buildPartial();
        }
        else
          d = otherValue;
        onChanged();
        c = 11;
        break;
      }
      // When this builder already holds a non-default case-6 value, a builder from e.g receives
      // the current value and then other's through e, and its partial build is stored; otherwise
      // other's value is taken directly.
      case 4: {
        e otherRange = other.getRangeMatch();
        if ((c == 6) && (d != e.g)) {
          e.b subBuilder = e.g.toBuilder();
          subBuilder.e((e) d);
          subBuilder.e(otherRange);
          d = subBuilder.buildPartial();
        }
        else
          d = otherRange;
        onChanged();
        c = 6;
        break;
      }
      case 5:
        c = 7;
        d = other.getPresentMatch();
        onChanged();
        break;
      case 6:
        c = 9;
        d = other.d;
        onChanged();
        break;
      case 7:
        c = 10;
        d = other.d;
        onChanged();
        break;
      default:
        break;
      }

      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    public final boolean isInitialized()
    {
      return true;
    }

    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      // If parsing fails, the part already read is merged in the finally block before the
      // underlying IOException is rethrown, so the builder keeps partial data.
      HeaderMatcher parsedMessage = null;
      try {
        parsedMessage = (HeaderMatcher)HeaderMatcher.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (HeaderMatcher)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * c is the active field number or 0, d its value, f the name and g_3 field 8, as in the
     * message.
     */
    public int c = 0;
    public Object d;

    public Object f = "";

    public boolean g_3;

    public final Builder setUnknownFields(UnknownFieldSet unknownFields)
    {
      return (Builder)super.setUnknownFields(unknownFields);
    }

    
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
    {
      return (Builder)super.mergeUnknownFields(unknownFields);
    }
  }
}
