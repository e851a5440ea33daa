/*
 * Defines the protocol-buffers message c and two nested messages, c_2 and d, each with its own
 * builder, parser and shared default instance. Message c holds field 2 (an
 * io.grpc.xds.shaded.io.envoyproxy.envoy.type.b message) and a oneof that carries either a c_2
 * (field 1) or a d (field 3). The oneof's case is kept in c_5 and its value in d_4, and every
 * reader checks c_5 before it casts d_4. Bytes come in through a parser (n, g or d.f), which calls
 * a private stream constructor that decodes tags one field at a time; writeTo and
 * getSerializedSize send them back out in field-number order, followed by any unknown fields.
 * Builders collect values, merge other instances field by field, and buildPartial moves the
 * collected references into a new message. Descriptors and accessor tables come from the
 * package-level class b, which is not the nested builder also named b.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2;

import androidx.activity.e;
import androidx.activity.j;
import androidx.constraintlayout.core.g;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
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

import java.io.IOException;
import java.util.Objects;

/**
 * Top-level message. Field 2 is stored in f, and the field 1 / field 3 oneof is stored in the pair
 * c_5 and d_4.
 */
public final class c extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Used by buildPartial. super(builder) picks up the builder's unknown fields, and buildPartial
     * assigns the remaining fields after this constructor returns.
     */
    public c(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Leaves c_5 at 0 and both d_4 and f null, which is the state of the default instance m.
     */
    public c() {
    }

    /**
     * Lets the protobuf runtime create a blank instance without going through a builder.
     */
    @Override
    public Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new c();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Decodes one message from the stream tag by tag until a zero tag or an end-group tag. Only
     * parser n reaches it.
     */
    private c(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry throws NullPointerException here, before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input or the enclosing length limit, and the
                // case 0 below uses that to end the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), which is a length-delimited
                    // c_2 message.
                    case 10: {
                        c_2.b subBuilder = null;
                        // If an earlier field 1 is already in the oneof, the new bytes are merged
                        // into it, so repeated occurrences combine instead of replacing each
                        // other. If the oneof held a d, subBuilder stays null and the d is
                        // dropped.
                        if (c_5 == 1) {
                            subBuilder = ((c_2) d_4).toBuilder();
                        }
                        d_4 =
                                input.readMessage(c_2.g, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.e((c_2) d_4);
                            d_4 = subBuilder.buildPartial();
                        }
                        // The case is set only after readMessage succeeds. An exception while
                        // reading therefore leaves the old c_5 and d_4 still matching each other.
                        c_5 = 1;
                        break;
                    }
                    // Tag 18 is field 2 (2 << 3 | 2). This field sits outside the oneof, so a
                    // repeated occurrence merges with the earlier value whatever the oneof holds.
                    case 18: {
                        io.grpc.xds.shaded.io.envoyproxy.envoy.type.b.b_2 subBuilder = null;
                        if (f != null) {
                            subBuilder = f.toBuilder();
                        }
                        f = input.readMessage(io.grpc.xds.shaded.io.envoyproxy.envoy.type.b.m, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.e(f);
                            f = subBuilder.buildPartial();
                        }
                        break;
                    }
                    // Tag 26 is field 3 (3 << 3 | 2). It follows the same merge-or-replace pattern
                    // as field 1 and switches the oneof to case 3.
                    case 26: {
                        d.b subBuilder = null;
                        if (c_5 == 3) {
                            subBuilder = ((d) d_4).toBuilder();
                        }
                        d_4 =
                                input.readMessage(d.f, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.d((d) d_4);
                            d_4 = subBuilder.buildPartial();
                        }
                        c_5 = 3;
                        break;
                    }
                    // Tags not listed above are kept in unknownFields, so writeTo can send them
                    // out again. parseUnknownField returns false on an end-group tag, which ends
                    // the loop.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other IOException is wrapped so that callers see a single exception type that
            // carries the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This runs on both success and failure, so even a partial message gets its unknown
            // fields built.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The accessor table is taken from field f of the package-level class b and bound to c and its
     * builder c.b, for reflective field access.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.b.f
                .ensureFieldAccessorsInitialized(
                        c.class, b.class);
    }

    /**
     * Oneof case. 0 means unset, 1 means d_4 holds a c_2 and 3 means d_4 holds a d. These values
     * are field numbers, not the indices returned by c().
     */
    public int c_5 = 0;
    /**
     * Holds the value of whichever oneof member c_5 names. It is typed Object and must only be
     * cast after checking c_5.
     */
    public Object d_4;
    /**
     * Field 2. Null means absent, which is how e() reports presence.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.type.b f;

    /**
     * Returns the field 1 value when it is the active case. In every other case, including case 3,
     * it returns the shared default c_2.f instead of null.
     */
    public c_2 a() {
        if (c_5 == 1) {
            return (c_2) d_4;
        }
        return c_2.f;
    }

    /**
     * Returns the field 3 value when c_5 is 3. Otherwise it returns the default d.d_4, so callers
     * need no case check.
     */
    public d b() {
        if (c_5 == 3) {
            return (d) d_4;
        }
        return d.d_4;
    }

    // Oneof case as an index: 1 for field 1, 2 for field 3, 3 when unset, 0 otherwise.
    public int c() {
        switch (c_5) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Returns field 2, or the shared g_3 instance of the type class when f is null. Callers that
     * must tell absent from default-valued should use e().
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.type.b d() {
        return f == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.type.b.g_3 : f;
    }

    /**
     * Field 2 presence is tracked by null. This differs from c_2's uint64 field, where zero is
     * treated as absent.
     */
    public boolean e() {
        return f != null;
    }

    /**
     * Memo for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte g_3 = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = g_3;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // This message has no required fields to check, so the first call stores 1 and later calls
        // return at the earlier check.
        g_3 = 1;
        return true;
    }

    /**
     * Writes fields in number order (1, 2, 3) and then the unknown fields. At most one of fields 1
     * and 3 is written, because c_5 holds a single case.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (c_5 == 1) {
            output.writeMessage(1, (c_2) d_4);
        }
        if (f != null) {
            // d() returns f itself here, because this branch runs only when f is non-null.
            output.writeMessage(2, d());
        }
        if (c_5 == 3) {
            output.writeMessage(3, (d) d_4);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Computes the same sum of field sizes that writeTo emits. memoizedSize starts at -1, and the
     * first result is cached, so the fields must not change after the first call.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (c_5 == 1) {
            size += CodedOutputStream
                    .computeMessageSize(1, (c_2) d_4);
        }
        if (f != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, d());
        }
        if (c_5 == 3) {
            size += CodedOutputStream
                    .computeMessageSize(3, (d) d_4);
        }
        size += unknownFields.getSerializedSize();
        // Cached so that nested messages and repeated writes do not walk the fields again.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Objects that are not a c go to super.equals, which compares reflectively.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof c)) {
            return super.equals(obj);
        }
        c other = (c) obj;

        // Presence of field 2 must match before values are compared. An absent f is therefore
        // unequal to an f set to the default value.
        if (e() != other.e()) return false;
        if (e()) {
            if (!d()
                    .equals(other.d())) return false;
        }
        // Compares the oneof case indices from c() through g.b, and a false result ends the
        // comparison. For example, two messages with the oneof unset both give 3.
        if (!g.b(
                c(), other.c())) return false;
        // Only the value of the active case is compared. With c_5 at 0, nothing more is checked
        // before the unknown fields.
        switch (c_5) {
            case 1:
                if (!a()
                        .equals(other.a())) return false;
                break;
            case 3:
                if (!b()
                        .equals(other.b())) return false;
                break;
            default:
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode of 0 means not yet computed. A hash that really works out to 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The seed mixes the descriptor's hash with 779, so messages of different types with equal
        // contents tend to hash differently.
        int hash = io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.b.e.hashCode() + 779;
        if (e()) {
            // Field 2 is mixed in only when present. Its field number 2 is passed to e.b together
            // with the constants 37 and 53.
            hash = e.b(hash, 37, 2, 53) + d().hashCode();
        }
        // The oneof value is mixed in under its own field number, 1 or 3. With the oneof unset,
        // nothing is added here.
        switch (c_5) {
            case 1:
                hash = e.b(hash, 37, 1, 53) + a().hashCode();
                break;
            case 3:
                hash = e.b(hash, 37, 3, 53) + b().hashCode();
                break;
            default:
        }
        // Unknown fields are folded in last with a multiplier of 29, so two messages that differ
        // only in unknown fields usually hash differently.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Message.Builder newBuilderForType() {
        // Goes through m.toBuilder(), which returns a new empty builder because m is the default
        // instance.
        return m.toBuilder();
    }
    @Override
    public b toBuilder() {
        return this == m
                ? new b() : new b().e(this);
    }

    @Override
    public Message.Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        b builder = new b(parent);
        return builder;
    }

    /**
     * Mutable counterpart of c. Its c_5, d_4 and f fields have the same meanings as the message's,
     * and buildPartial turns them into a c.
     */
    public static final class b extends
            GeneratedMessageV3.Builder implements
            MessageOrBuilder {
        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.b.f
                    .ensureFieldAccessorsInitialized(
                            c.class, b.class);
        }

        public b() {
            // Reads the default instance, which initializes the message class.
            c defaultInstance = c.m;
        }
        public b(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            c defaultInstance = c.m;
        }
        @Override
        public GeneratedMessageV3.Builder clear() {
            // Delegates to b() so that the typed reset and the base reset run together.
            b();
            return this;
        }

        public b b() {
            // super.clear clears the unknown fields. The lines after it reset the declared fields,
            // and c_5 and d_4 are reset together so no stale value is left behind an unset case.
            super.clear();
            f = null;
            c_5 = 0;
            d_4 = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.b.e;
        }

        @Override
        public Message getDefaultInstanceForType() {
            return c.m;
        }

        @Override
        public Message build() {
            // Throws only when isInitialized on the result is false. With c's isInitialized as
            // written, g_3 starts at -1 and is set to 1, so this returns the result.
            c result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public c buildPartial() {
            // The constructor takes the unknown fields, and the declared fields are assigned below
            // by reference without copying the nested messages. The builder and the new message
            // therefore share those objects.
            c result = new c(this);
            // d_4 is copied only for case 1 or case 3. When c_5 is 0, result.d_4 stays null, which
            // matches the default instance.
            if (c_5 == 1) {
                result.d_4 = d_4;
            }
            if (c_5 == 3) {
                result.d_4 = d_4;
            }
            result.f = f;
            // The case is copied after d_4 so that the result's pair describes the same field.
            result.c_5 = c_5;
            onBuilt();
            return result;
        }

        @Override
        public b clone() {
            return (b) super.clone();
        }
        @Override
        public GeneratedMessageV3.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public GeneratedMessageV3.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public GeneratedMessageV3.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public GeneratedMessageV3.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public GeneratedMessageV3.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public AbstractMessage.Builder mergeFrom(Message other) {
            if (other instanceof c) {
                e((c) other);
            } else {
                super.mergeFrom(other);
            }
            return this;
        }

        /**
         * Merges other into this builder. Field 2 is combined, the oneof is merged or replaced,
         * and unknown fields are appended.
         */
        public b e(c other) {
            // Merging the default changes nothing, so it returns early. The check is by identity,
            // so an equal but distinct empty message still runs through the rest.
            if (other == c.m) return this;
            // Field 2 is touched only when other has it. If this builder already holds an f, the
            // two are combined through j.j. Otherwise other's instance is taken by reference.
            if (other.e()) {
                io.grpc.xds.shaded.io.envoyproxy.envoy.type.b value = other.d();
                io.grpc.xds.shaded.io.envoyproxy.envoy.type.b current = this.f;
                if (current != null) {
                    this.f = j.j(current, value);
                } else {
                    this.f = value;
                }
                onChanged();
            }
            // The case index from other.c() is passed through g.c. A result of 1 selects the d
            // branch, 0 selects the c_2 branch, and any other value leaves this builder's oneof
            // unchanged.
            int caseIndex = com.lanlenex.oscar.util.enums.EnumNumbers.ordinal(other.c());
            if (caseIndex != 0) {
                if (caseIndex == 1) {
                    d value = other.b();
                    // A d is merged only when this builder already holds a non-default d. It
                    // starts from d.d_4's builder, merges the current value and then the incoming
                    // one. In every other situation, including when a c_2 was held, the incoming d
                    // replaces the value.
                    if (c_5 == 3 && d_4 != d.d_4) {
                        d.b merged = d.d_4.toBuilder();
                        merged.d((d) d_4);
                        merged.d(value);
                        d_4 = merged.buildPartial();
                    } else {
                        d_4 = value;
                    }
                    onChanged();
                    // The case is set after d_4 so that c_5 and d_4 end up describing the same
                    // member.
                    c_5 = 3;
                }
            } else {
                c_2 value = other.a();
                // Follows the same rule for c_2: a non-default c_2 already held is merged with the
                // incoming one, and anything else is replaced by it. The case then becomes 1.
                if (c_5 == 1 && d_4 != c_2.f) {
                    c_2.b merged = c_2.f.toBuilder();
                    merged.e((c_2) d_4);
                    merged.e(value);
                    d_4 = merged.buildPartial();
                } else {
                    d_4 = value;
                }
                onChanged();
                c_5 = 1;
            }
            // Unknown fields are appended last through f, after the declared fields are settled.
            f(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public AbstractMessage.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Delegates to d, which parses a whole message and then merges it.
            d(input, extensionRegistry);
            return this;
        }

        /**
         * Parses a complete c with parser n and merges it into this builder through e, even when
         * parsing fails partway.
         */
        public b d(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            c parsedMessage = null;
            try {
                parsedMessage = n.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partial message is taken from the exception. The finally
                // block below merges it before the exception leaves, so fields decoded before the
                // error are kept.
                parsedMessage = (c) e.getUnfinishedMessage();
                // unwrapIOException returns the underlying IOException when the error wrapped one.
                // Otherwise it returns this exception.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    e(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder state, with the same encoding as the message's c_5, d_4 and f.
         */
        public int c_5 = 0;
        public Object d_4;
        public io.grpc.xds.shaded.io.envoyproxy.envoy.type.b f;

        @Override
        public GeneratedMessageV3.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Typed wrapper over mergeUnknownFields that returns this builder. e uses it for chaining.
         */
        public final b f(
                final UnknownFieldSet unknownFields) {
            return (b) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty instance. toBuilder and e compare against it by identity.
     */
    public static final c m;
    static {
        m = new c();
    }

    /**
     * Sole entry to the stream constructor. parsePartialFrom does not check isInitialized on the
     * result.
     */
    public static final Parser<c>
            n = new AbstractParser<c>() {
        @Override
        public c parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new c(input, extensionRegistry);
        }
    };

    @Override
    public Parser<c> getParserForType() {
        return n;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return m;
    }

    /**
     * Nested message with one uint64 value as field 1, stored in c_5. It is one of the two oneof
     * members of c.
     */
    public static final class c_2 extends
            GeneratedMessageV3 implements
            MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Used by buildPartial, which sets c_5 after this constructor returns.
         */
        public c_2(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        public c_2() {
        }

        @Override
        public Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new c_2();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Decodes field 1 and keeps every other tag as an unknown field.
         */
        private c_2(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry fails with NullPointerException before reading.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint. A later
                        // occurrence overwrites an earlier one.
                        case 8: {

                            // The unsigned 64-bit value is stored in a signed long, so values
                            // above Long.MAX_VALUE read as negative numbers.
                            c_5 = input.readUInt64();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // This runs whether or not parsing failed, so the unknown fields are always set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.b.h
                    .ensureFieldAccessorsInitialized(
                            c_2.class, b.class);
        }

        /**
         * Field 1. The value 0 counts as absent: it is not written and does not override in a
         * merge.
         */
        public long c_5;

        /**
         * Memo for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
         */
        public byte d = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = d;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // There are no required fields to check, so the first call records 1.
            d = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Zero is skipped. An instance holding 0 with no unknown fields therefore serializes
            // to 0 bytes.
            if (c_5 != 0L) {
                output.writeUInt64(1, c_5);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (c_5 != 0L) {
                // The size is one tag byte plus the varint. For example, a value of 1 takes 2
                // bytes and a value of 300 takes 3.
                size += CodedOutputStream
                        .computeUInt64Size(1, c_5);
            }
            size += unknownFields.getSerializedSize();
            // The size is cached, so c_5 must not change after the first call.
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof c_2)) {
                return super.equals(obj);
            }
            c_2 other = (c_2) obj;

            // Values are compared as raw longs, so values that are negative after the unsigned
            // read compare equal only to the same bits.
            if (c_5
                    != other.c_5) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // The seed is derived by a.h from the descriptor g_3 with the constants 779, 37, field
            // number 1 and 53.
            int hash = android.support.v4.media.a.h(
                    io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.b.g_3, 779, 37, 1, 53);
            // Internal.hashLong folds the 64-bit value into an int before the multiplier of 29 is
            // applied.
            hash = (Internal.hashLong(c_5) + hash) * 29;
            hash = unknownFields.hashCode() + hash;
            // A value of 0 in memoizedHashCode means not yet computed, so a real hash of 0 is
            // recomputed on every call.
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Message.Builder newBuilderForType() {
            // Returns an empty builder, because f is the default instance.
            return f.toBuilder();
        }
        @Override
        public b toBuilder() {
            return this == f
                    ? new b() : new b().e(this);
        }

        @Override
        public Message.Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            b builder = new b(parent);
            return builder;
        }

        /**
         * Builder for c_2 that holds one long in c_5.
         */
        public static final class b extends
                GeneratedMessageV3.Builder implements
                MessageOrBuilder {
            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.b.h
                        .ensureFieldAccessorsInitialized(
                                c_2.class, b.class);
            }

            public b() {
                // Reads the default instance, which initializes the message class.
                c_2 defaultInstance = c_2.f;
            }
            public b(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                c_2 defaultInstance = c_2.f;
            }
            @Override
            public GeneratedMessageV3.Builder clear() {
                // Routes through b() so that the base state and c_5 are reset together.
                b();
                return this;
            }

            public b b() {
                // Clears the unknown fields first, then sets the value back to its default of 0.
                super.clear();
                c_5 = 0L;
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.b.g_3;
            }

            @Override
            public Message getDefaultInstanceForType() {
                return c_2.f;
            }

            @Override
            public Message build() {
                c_2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public c_2 buildPartial() {
                // The constructor takes the unknown fields, and the value is copied after it.
                c_2 result = new c_2(this);
                result.c_5 = c_5;
                onBuilt();
                return result;
            }

            @Override
            public b clone() {
                return (b) super.clone();
            }
            @Override
            public GeneratedMessageV3.Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public GeneratedMessageV3.Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public GeneratedMessageV3.Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public GeneratedMessageV3.Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public GeneratedMessageV3.Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            @Override
            public AbstractMessage.Builder mergeFrom(Message other) {
                // c_2 instances use the typed merge. Other messages use the reflective merge.
                if (other instanceof c_2) {
                    e((c_2) other);
                } else {
                    super.mergeFrom(other);
                }
                return this;
            }

            /**
             * Merges other into this builder. A nonzero value overwrites and zero is ignored. For
             * example, a builder holding 5 merged with 0 keeps 5, and merged with 7 it becomes 7.
             */
            public b e(c_2 other) {
                // The identity check against the default skips all work, including the
                // unknown-field merge.
                if (other == c_2.f) return this;
                long value = other.c_5;
                if (value != 0L) {
                    this.c_5 = value;
                    onChanged();
                }
                // Unknown fields are appended after the value.
                f(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public AbstractMessage.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                d(input, extensionRegistry);
                return this;
            }

            /**
             * Parses with g and merges the result through e. Fields decoded before an error are
             * still merged, because the merge runs in finally.
             */
            public b d(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                c_2 parsedMessage = null;
                try {
                    parsedMessage = g.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message is recovered from the exception, then the unwrapped
                    // IOException is rethrown after the finally block merges it.
                    parsedMessage = (c_2) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        e(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder copy of field 1, where 0 means unset.
             */
            public long c_5;

            @Override
            public GeneratedMessageV3.Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public GeneratedMessageV3.Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public final b f(
                    final UnknownFieldSet unknownFields) {
                return (b) super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Shared default holding 0. toBuilder and e compare against it by identity.
         */
        public static final c_2 f;
        static {
            f = new c_2();
        }

        /**
         * The only path into the stream constructor of c_2. It does not run an isInitialized
         * check.
         */
        public static final Parser<c_2>
                g = new AbstractParser<c_2>() {
            @Override
            public c_2 parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new c_2(input, extensionRegistry);
            }
        };

        @Override
        public Parser<c_2> getParserForType() {
            return g;
        }

        @Override
        public Message getDefaultInstanceForType() {
            return f;
        }

    }

    /**
     * Nested message with no declared fields. Its entire content is its unknown fields. It is the
     * other oneof member of c.
     */
    public static final class d extends
            GeneratedMessageV3 implements
            MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        public d(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        public d() {
        }

        @Override
        public Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new d();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Every nonzero tag is passed to parseUnknownField, so all input is kept as unknown fields
         * and written back unchanged.
         */
        private d(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial instance, as the other constructors do.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // This runs on success and on failure, so the unknown fields are always set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.b.j
                    .ensureFieldAccessorsInitialized(
                            d.class, b.class);
        }

        /**
         * Memo for isInitialized, with the same -1 / 1 / 0 encoding used in the other classes.
         */
        public byte c_5 = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = c_5;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // No fields exist to check, so the first call stores 1.
            c_5 = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only unknown fields are written, so the default instance serializes to 0 bytes.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // The size is only the unknown fields' size, and it is cached on the first call.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof d)) {
                return super.equals(obj);
            }
            d other = (d) obj;

            // Two instances are equal when their unknown fields are equal, since there is nothing
            // else to compare.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // The seed comes from a.c with the descriptor i and the constants 779 and 29. The
            // unknown fields' hash is then added.
            int hash = androidx.appcompat.a.c(
                    io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.b.i, 779, 29);
            hash = unknownFields.hashCode() + hash;
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Message.Builder newBuilderForType() {
            // Returns an empty builder, because d_4 is the default instance.
            return d_4.toBuilder();
        }
        @Override
        public b toBuilder() {
            return this == d_4
                    ? new b() : new b().d(this);
        }

        @Override
        public Message.Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            b builder = new b(parent);
            return builder;
        }

        /**
         * Builder for d. Its only state is the unknown fields kept by the base class.
         */
        public static final class b extends
                GeneratedMessageV3.Builder implements
                MessageOrBuilder {
            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.b.j
                        .ensureFieldAccessorsInitialized(
                                d.class, b.class);
            }

            public b() {
                // Reads the default instance, which initializes the message class.
                d defaultInstance = d.d_4;
            }
            public b(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                d defaultInstance = d.d_4;
            }
            @Override
            public GeneratedMessageV3.Builder clear() {
                // With no declared fields, the base clear of the unknown fields resets everything.
                super.clear();
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.b.i;
            }

            @Override
            public Message getDefaultInstanceForType() {
                return d.d_4;
            }

            @Override
            public Message build() {
                d result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public d buildPartial() {
                // The constructor carries over the unknown fields, which are all the state there
                // is.
                d result = new d(this);
                onBuilt();
                return result;
            }

            @Override
            public b clone() {
                return (b) super.clone();
            }
            @Override
            public GeneratedMessageV3.Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public GeneratedMessageV3.Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public GeneratedMessageV3.Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public GeneratedMessageV3.Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public GeneratedMessageV3.Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            @Override
            public AbstractMessage.Builder mergeFrom(Message other) {
                // d instances use the typed merge. Other messages use the reflective merge.
                if (other instanceof d) {
                    d((d) other);
                } else {
                    super.mergeFrom(other);
                }
                return this;
            }

            /**
             * Merging only appends other's unknown fields through e. The default instance is
             * skipped by identity.
             */
            public b d(d other) {
                if (other == d.d_4) return this;
                e(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public AbstractMessage.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                c(input, extensionRegistry);
                return this;
            }

            /**
             * Parses with d.f and merges the result through d. Content decoded before an error is
             * still merged in finally before the exception is rethrown.
             */
            public b c(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                d parsedMessage = null;
                try {
                    // Inside d, the name f refers to the parser, while in c it is field 2.
                    parsedMessage = d.f.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partly decoded message is taken from the exception so that the finally
                    // block can merge it.
                    parsedMessage = (d) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        d(parsedMessage);
                    }
                }
                return this;
            }
            @Override
            public GeneratedMessageV3.Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public GeneratedMessageV3.Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public final b e(
                    final UnknownFieldSet unknownFields) {
                return (b) super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Shared empty instance. toBuilder and the typed merge compare against it by identity.
         */
        public static final d d_4;
        static {
            d_4 = new d();
        }

        /**
         * The only path into the stream constructor of d. Like the other parsers, it does not
         * check isInitialized.
         */
        public static final Parser<d>
                f = new AbstractParser<d>() {
            @Override
            public d parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new d(input, extensionRegistry);
            }
        };

        @Override
        public Parser<d> getParserForType() {
            return f;
        }

        @Override
        public Message getDefaultInstanceForType() {
            return d_4;
        }

    }

}
