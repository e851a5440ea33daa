/*
 * Holds a protobuf message with three optional sub-message fields (1–3) and a repeated list of tag
 * messages (field 4), and converts it between wire bytes and objects. PARSER drives the private
 * stream constructor, which reads tags until the input ends. writeTo and getSerializedSize emit
 * the fields in ascending number order, followed by any unknown fields. Builder collects values,
 * merging sub-messages and appending tags, and buildPartial hands its field references to a new
 * instance. The builder keeps the tag list either as a plain list tracked by bit 0 of bitField0_
 * or inside a lazily created RepeatedFieldBuilderV3, never both at once.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.b;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.a;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Tracing extends GeneratedMessageV3 implements
    MessageOrBuilder {

  private static final long serialVersionUID = 0L;

  // Used by Builder.buildPartial().
  public Tracing(GeneratedMessageV3.Builder<?> builder) {
    // Only passes the builder to the base class; buildPartial assigns every field value after this
    // returns.
    super(builder);
  }

  public Tracing() {
    // Starts from the shared empty list so customTags_ is never null; writeTo, getSerializedSize,
    // equals and hashCode call methods on it without null checks.
    customTags_ = Collections.emptyList();
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  public Object newInstance(UnusedPrivateParameter unused) {
    return new Tracing();
  }

  @java.lang.Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  // Reads fields 1-4 from the stream; anything else is kept as unknown fields.
  private Tracing(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Fails fast with a NullPointerException when no registry is supplied, before any bytes are
    // consumed.
    Objects.requireNonNull(extensionRegistry);
    // Bit 0 records that customTags_ has been replaced by a private ArrayList, so only the first
    // field-4 tag allocates one and the finally block wraps only a list this constructor created.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by 3, ORed with the wire type. Field 1 with
        // length-delimited type 2 gives 1*8+2 = 10; fields 2, 3 and 4 give 18, 26 and 34. A tag of
        // 0 means the input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            b.b_2 subBuilder = null;
            // A repeated occurrence of field 1 is not simply overwritten: the earlier value
            // becomes a builder, the newly read message is passed to it, and the result is rebuilt
            // with buildPartial.
            if (clientSampling_ != null) {
              subBuilder = clientSampling_.toBuilder();
            }
            clientSampling_ = input.readMessage(b.m, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.e(clientSampling_);
              clientSampling_ = subBuilder.buildPartial();
            }

            break;
          }
          case 18: {
            b.b_2 subBuilder = null;
            // Same handling as field 1, applied to field 2.
            if (randomSampling_ != null) {
              subBuilder = randomSampling_.toBuilder();
            }
            randomSampling_ = input.readMessage(b.m, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.e(randomSampling_);
              randomSampling_ = subBuilder.buildPartial();
            }

            break;
          }
          case 26: {
            b.b_2 subBuilder = null;
            // Same handling as field 1, applied to field 3.
            if (overallSampling_ != null) {
              subBuilder = overallSampling_.toBuilder();
            }
            overallSampling_ = input.readMessage(b.m, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.e(overallSampling_);
              overallSampling_ = subBuilder.buildPartial();
            }

            break;
          }
          case 34: {
            // Only the first field-4 element allocates the ArrayList; later elements append to it
            // in stream order.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              customTags_ = new ArrayList<a>();
              mutable_bitField0_ |= 0x00000001;
            }
            customTags_.add(
                input.readMessage(a.n, extensionRegistry));
            break;
          }
          default: {
            // parseUnknownField returns false on an end-group tag, which stops the loop; otherwise
            // it stores the field in unknownFields so that it is written back out on
            // serialization.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled instance lets callers such as Builder.mergeFrom recover the
      // fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so the partial message still ends up with an unmodifiable
      // tag list and built unknown fields.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        customTags_ = Collections.unmodifiableList(customTags_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @java.lang.Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return m.h0
        .ensureFieldAccessorsInitialized(
            Tracing.class, Builder.class);
  }

  // Field 1.
  public b clientSampling_;

  public boolean hasClientSampling() {
    // Presence is tracked only by the reference being non-null; no separate bit is kept.
    return clientSampling_ != null;
  }

  public b getClientSampling() {
    // Never returns null: an unset field yields b.g_3, so hasClientSampling is the only way to
    // tell an unset field from one set to that value.
    return clientSampling_ == null ? b.g_3 : clientSampling_;
  }

  // Field 2.
  public b randomSampling_;

  public boolean hasRandomSampling() {
    return randomSampling_ != null;
  }

  public b getRandomSampling() {
    return randomSampling_ == null ? b.g_3 : randomSampling_;
  }

  // Field 3.
  public b overallSampling_;

  public boolean hasOverallSampling() {
    return overallSampling_ != null;
  }

  public b getOverallSampling() {
    return overallSampling_ == null ? b.g_3 : overallSampling_;
  }

  // Field 4 (repeated).
  public List<a> customTags_;

  /**
   * -1 means the check has not run yet. isInitialized caches 1 on its first call and checks no
   * fields, and nothing here stores 0.
   */
  public byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Unset sub-messages produce no bytes. Each tag is written as its own field-4 entry, so the
    // list order survives a round trip.
    if (clientSampling_ != null) {
      output.writeMessage(1, getClientSampling());
    }
    if (randomSampling_ != null) {
      output.writeMessage(2, getRandomSampling());
    }
    if (overallSampling_ != null) {
      output.writeMessage(3, getOverallSampling());
    }
    for (int i = 0; i < customTags_.size(); i++) {
      output.writeMessage(4, customTags_.get(i));
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // Computed once and cached in memoizedSize, where -1 means not yet computed; the total must
    // match exactly what writeTo emits, field by field.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (clientSampling_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getClientSampling());
    }
    if (randomSampling_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getRandomSampling());
    }
    if (overallSampling_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getOverallSampling());
    }
    for (int i = 0; i < customTags_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, customTags_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Tracing)) {
      // Objects of any other type are passed to the base class comparison.
      return super.equals(obj);
    }
    Tracing other = (Tracing) obj;

    // Presence is compared before values, so an unset field is unequal to one explicitly set to
    // b.g_3.
    if (hasClientSampling() != other.hasClientSampling()) return false;
    if (hasClientSampling()) {
      if (!getClientSampling()
          .equals(other.getClientSampling())) return false;
    }
    if (hasRandomSampling() != other.hasRandomSampling()) return false;
    if (hasRandomSampling()) {
      if (!getRandomSampling()
          .equals(other.getRandomSampling())) return false;
    }
    if (hasOverallSampling() != other.hasOverallSampling()) return false;
    if (hasOverallSampling()) {
      if (!getOverallSampling()
          .equals(other.getOverallSampling())) return false;
    }
    // List equality compares tags element by element, so the same tags in a different order are
    // unequal.
    if (!customTags_
        .equals(other.customTags_)) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 also means "not computed", so a hash that works out to 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + m.g0.hashCode();
    if (hasClientSampling()) {
      // Each present field mixes in its field number and value hash through androidx.activity.e.b;
      // absent fields and an empty tag list add nothing, which keeps this consistent with equals.
      hash = androidx.activity.e.b(hash, 37, 1, 53) + getClientSampling().hashCode();
    }
    if (hasRandomSampling()) {
      hash = androidx.activity.e.b(hash, 37, 2, 53) + getRandomSampling().hashCode();
    }
    if (hasOverallSampling()) {
      hash = androidx.activity.e.b(hash, 37, 3, 53) + getOverallSampling().hashCode();
    }
    if (customTags_.size() > 0) {
      hash = androidx.activity.e.b(hash, 37, 4, 53) + customTags_.hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @java.lang.Override
  public Builder newBuilderForType() { return DEFAULT_INSTANCE.toBuilder(); }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance gets a fresh empty builder, skipping a merge that would copy nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {

    @java.lang.Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return m.h0
          .ensureFieldAccessorsInitialized(
              Tracing.class, Builder.class);
    }

    /**
     * When alwaysUseFieldBuilders is set, the tag list moves straight into a
     * RepeatedFieldBuilderV3.
     */
    public Builder() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getCustomTagsFieldBuilder();
      }
    }

    public Builder(
        BuilderParent parent) {
      super(parent);
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getCustomTagsFieldBuilder();
      }
    }

    @java.lang.Override
    public Builder clear() {
      super.clear();
      clientSampling_ = null;
      randomSampling_ = null;
      overallSampling_ = null;
      // Clears whichever storage currently holds the tags: the plain list is reset to the shared
      // empty list with bit 0 cleared, or else the field builder is emptied.
      if (customTagsBuilder_ == null) {
        customTags_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        customTagsBuilder_.clear();
      }
      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return m.g0;
    }

    @java.lang.Override
    public Tracing getDefaultInstanceForType() {
      return Tracing.DEFAULT_INSTANCE;
    }

    @java.lang.Override
    public Tracing build() {
      // For a fresh instance, isInitialized returns true, so this never throws here.
      Tracing result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public Tracing buildPartial() {
      Tracing result = new Tracing(this);
      int from_bitField0_ = bitField0_;
      result.clientSampling_ = clientSampling_;
      result.randomSampling_ = randomSampling_;
      result.overallSampling_ = overallSampling_;
      // The sub-message references are shared with the result. The plain list is wrapped as
      // unmodifiable and bit 0 is cleared, so the next change on this builder copies into a new
      // ArrayList instead of altering the list the built message now holds.
      if (customTagsBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          customTags_ = Collections.unmodifiableList(customTags_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.customTags_ = customTags_;
      } else {
        result.customTags_ = customTagsBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(Message other) {
      if (other instanceof Tracing) {
        return mergeFrom((Tracing)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Tracing other) {
      // Merging the default instance changes nothing and returns early, before onChanged.
      if (other == Tracing.DEFAULT_INSTANCE) return this;
      if (other.hasClientSampling()) {
        b value = other.getClientSampling();
        // When both sides hold field 1, the two values are combined through androidx.activity.j.j;
        // otherwise other's value is taken by reference.
        if (clientSampling_ != null) {
          clientSampling_ = androidx.activity.j.j(clientSampling_, value);
        } else {
          clientSampling_ = value;
        }
        onChanged();
      }
      if (other.hasRandomSampling()) {
        b value = other.getRandomSampling();
        if (randomSampling_ != null) {
          randomSampling_ = androidx.activity.j.j(randomSampling_, value);
        } else {
          randomSampling_ = value;
        }
        onChanged();
      }
      if (other.hasOverallSampling()) {
        b value = other.getOverallSampling();
        if (overallSampling_ != null) {
          overallSampling_ = androidx.activity.j.j(overallSampling_, value);
        } else {
          overallSampling_ = value;
        }
        onChanged();
      }
      if (customTagsBuilder_ == null) {
        if (!other.customTags_.isEmpty()) {
          // An empty local list adopts other's list by reference with bit 0 cleared, so a later
          // append copies it first. A non-empty list is copied into an ArrayList once and then
          // extended. Example: local [x] merged with other [y, z] gives [x, y, z].
          if (customTags_.isEmpty()) {
            customTags_ = other.customTags_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Copy into a mutable list before appending.
            if (!((bitField0_ & 0x00000001) != 0)) {
              customTags_ = new ArrayList<a>(customTags_);
              bitField0_ |= 0x00000001;
            }
            customTags_.addAll(other.customTags_);
          }
          onChanged();
        }
      } else {
        if (!other.customTags_.isEmpty()) {
          // An empty field builder is disposed and replaced by other's list, and it is recreated
          // only when alwaysUseFieldBuilders requires it; a non-empty builder has other's messages
          // appended.
          if (customTagsBuilder_.isEmpty()) {
            customTagsBuilder_.dispose();
            customTagsBuilder_ = null;
            customTags_ = other.customTags_;
            bitField0_ = (bitField0_ & ~0x00000001);
            customTagsBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders
                 ? getCustomTagsFieldBuilder() : null;
          } else {
            customTagsBuilder_.addAllMessages(other.customTags_);
          }
        }
      }
      // Unknown fields from other are merged in as well, so they are kept on rebuild.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Tracing parsedMessage = null;
      try {
        // If parsing fails, the finally block still merges the partial message attached to the
        // exception before the error propagates, so fields read before the failure remain in this
        // builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Tracing) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0 set means customTags_ is a private ArrayList owned by this builder; clear means the
     * list may be shared (the empty list, or another message's list) and must be copied before any
     * change.
     */
    public int bitField0_;

    public b clientSampling_;

    public b randomSampling_;

    public b overallSampling_;

    public List<a> customTags_ = Collections.emptyList();

    public RepeatedFieldBuilderV3<
        a, a.b, MessageOrBuilder> customTagsBuilder_;

    public final RepeatedFieldBuilderV3<
        a, a.b, MessageOrBuilder>
        getCustomTagsFieldBuilder() {
      if (customTagsBuilder_ == null) {
        // Hands the current list to the field builder, with bit 0 telling it whether the list is
        // already mutable. customTags_ is then nulled so the field builder is the sole holder of
        // the tags.
        customTagsBuilder_ = new RepeatedFieldBuilderV3<
            a, a.b, MessageOrBuilder>(
                customTags_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        customTags_ = null;
      }
      return customTagsBuilder_;
    }
    @java.lang.Override
    public Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  public static final Tracing DEFAULT_INSTANCE;
  static {
    // Built by the no-arg constructor, so all sub-messages are null and the tag list is empty;
    // toBuilder and mergeFrom compare against it by identity.
    DEFAULT_INSTANCE = new Tracing();
  }

  public static final Parser<Tracing>
      PARSER = new AbstractParser<Tracing>() {
    @java.lang.Override
    public Tracing parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse builds a new instance through the stream constructor; on error, the partial
      // instance travels inside the thrown exception.
      return new Tracing(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public Parser<Tracing> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public Tracing getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
