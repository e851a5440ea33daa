/*
 * Holds one protobuf message with a name string (field 1), a value string (field 3), an optional
 * BoolValue (field 4) and a oneof carrying either a d message (field 5) or a boolean (field 6),
 * plus its builder b. Messages are made either by the parser p, whose private constructor reads
 * tags off a CodedInputStream, or by b, which gathers fields and copies them into a new g in
 * buildPartial. Strings are kept as String or ByteString and decoded on first read, while size and
 * hash are computed once and cached. The oneof is kept as the pair c (the member's field number, 0
 * when none is set) and d_4 (its value).
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.BoolValue;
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
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.d;

import java.io.IOException;
import java.util.Objects;

public final class g extends GeneratedMessageV3 implements MessageOrBuilder {
	
    private static final long serialVersionUID = 0L;
    /**
     * Oneof selector: 0, 5 or 6. When it is 5, d_4 must hold a d, and when it is 6, a Boolean; the
     * casts in a(), d(), writeTo and getSerializedSize depend on that pairing.
     */
    public int c = 0;
    public Object d_4;
    /**
     * Name as either a String or a ByteString; volatile so the String that getName caches in place
     * of the bytes is seen by other threads.
     */
    public volatile Object f;
    public BoolValue m_2;
    /**
     * Cached result of isInitialized: -1 means not yet checked, 1 means valid.
     */
    public byte n = -1;
	
    /**
     * Returns false both when field 6 is unset and when it holds false, so c is the only way to
     * tell the two apart.
     */
    public boolean a() {
        if (c == 6) {
            return (Boolean)this.d_4;
        } else {
            return false;
        }
    }
	
    // Maps the field number of the set oneof member to its case index.
    public int b() {
        switch(this.c) {
        case 0:
            return 3;
        case 5:
            return 1;
        case 6:
            return 2;
        default:
            return 0;
        }
    }
	
    @Deprecated
    public BoolValue c() {
        // Never returns null: an absent field 4 reads as the default BoolValue, and e() tells
        // absence from a default value.
        return m_2 == null ? BoolValue.getDefaultInstance() : m_2;
    }
	
    /**
     * Returns d.m instead of null when the oneof does not hold field 5.
     */
    public d d() {
        if (c == 5) {
            return (d)this.d_4;
        } else {
            return d.m;
        }
    }
	
    @Deprecated
    public boolean e() {
        return m_2 != null;
    }



    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof g)) {
            return super.equals(obj);
        }
        g other = (g) obj;

        // Compares decoded text, so a message still holding raw ByteString and one holding the
        // decoded String are equal when the UTF-8 content matches.
        if (!getName()
            .equals(other.getName())) return false;
        if (!getValue()
            .equals(other.getValue())) return false;
        // Presence is compared before content, so an absent field 4 is not equal to a present
        // default BoolValue even though c() returns the same value for both.
        if (e() != other.e()) return false;
        if (e()) {
            if (!c()
                .equals(other.c())) return false;
        }
        if (!androidx.constraintlayout.core.g.b(b(), other.b())) return false;
        // Only the member picked by c is compared; with c at 0 nothing beyond the shared fields
        // and unknown fields is checked.
        switch (c) {
        case 6:
            if (a()
                != other.a()) return false;
            break;
        case 5:
            if (!d()
                .equals(other.d())) return false;
            break;
        case 0:
        default:
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public b toBuilder() {
        // The default instance has nothing to merge, so it gets a fresh builder; any other message
        // is copied in through the builder's merge method e.
        return this == o
            ? new b()
            : new b().e(this);
    }
	
    /**
     * Value string, stored and lazily decoded the same way as f, through getValue.
     */
    public volatile Object g_3;

    @Override
    public Message getDefaultInstanceForType() {
        return o;
    }

    public String getName() {
        // On first call after parsing, the ByteString is decoded once and written back, so later
        // calls return the cached String without decoding again.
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

    @Override
    public Parser<g> getParserForType() {
        return p;
    }



    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means not yet computed; the message is not changed after construction, so the first
        // computed size stays valid.
        if (size != -1) return size;

        size = 0;
        // Empty strings are left out, as proto3 default values are not written; this set of checks
        // must match writeTo exactly or the reported size and the written bytes disagree.
        if (!isStringEmpty(f)) {
            size += computeStringSize(1, f);
        }
        if (!isStringEmpty(g_3)) {
            size += computeStringSize(3, g_3);
        }
        if (m_2 != null) {
            size += CodedOutputStream
                .computeMessageSize(4, c());
        }
        if (c == 5) {
            size += CodedOutputStream
                .computeMessageSize(5, (d) d_4);
        }
        if (c == 6) {
            size += CodedOutputStream
                .computeBoolSize(6, (Boolean) d_4);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields ;
    }
	
    @Deprecated
    public String getValue() {
        Object ref = g_3;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            g_3 = s;
            return s;
        }
    }



    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) return memoizedHashCode;
        int hash = 41;
        // Starts from the hash of descriptor m.C0, which the builder also reports as this type's
        // descriptor, then mixes in each present field as 37 times its field number followed by 53
        // times its value's hash.
        hash = (19 * hash) + m.C0.hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName()
            .hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getValue()
            .hashCode();
        if (e()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + c()
                .hashCode();
        }
        switch (c) {
        case 5:
            hash = (37 * hash) + 5;
            hash = (53 * hash) + d()
                .hashCode();
            break;
        case 6:
            hash = (37 * hash) + 6;
            hash = (53 * hash) + Internal.hashBoolean(
                a());
            break;
        case 0:
        default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return m.D0
            .ensureFieldAccessorsInitialized(g.class, b.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = n;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field is required, so the check always ends in true and is cached as 1.
        n = 1;
        return true;
    }

    @Override
    public Message.Builder newBuilderForType() {
        return o.toBuilder();
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new g();
    }



    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, with the same skipping rules getSerializedSize
        // uses to count them.
        if (!isStringEmpty(f)) {
            GeneratedMessageV3.writeString(output, 1, f);
        }
        if (!isStringEmpty(g_3)) {
            GeneratedMessageV3.writeString(output, 3, g_3);
        }
        if (m_2 != null) {
            output.writeMessage(4, c());
        }
        if (c == 5) {
            output.writeMessage(5, (d) d_4);
        }
        if (c == 6) {
            output.writeBool(6, (Boolean) d_4);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new b(parent);
    }

    public g(GeneratedMessageV3.Builder builder) {
        super(builder);
    }
	
    /**
     * Starts both strings as empty Strings so getName and getValue never see null on a fresh or
     * partly parsed message.
     */
    public g() {
        f = "";
        g_3 = "";
    }
	
    
    /**
     * Shared default instance; toBuilder and the builder's e compare against it by identity to
     * skip work.
     */
    public static final g o =
        new g();

    public static final Parser<g> p =
        new AbstractParser<g>() {
        @Override
        public g parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return new g(input, extensionRegistry);
        }
    };

    private g(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry
    ) throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
		
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three, OR the wire type, so 42 is
                // 5<<3|2 (length-delimited field 5) and 48 is 6<<3|0 (varint field 6); 0 marks the
                // end of input.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                case 10:
                    // readStringRequireUtf8 throws on malformed UTF-8, which lets getName later
                    // decode the stored text without checking it.
                    this.f = input.readStringRequireUtf8();
                    break;
                case 26:
                    this.g_3 = input.readStringRequireUtf8();
                    break;
                case 34:
                    BoolValue.Builder subBuilder
                        = null;
                    // A repeated field 4 is merged onto the earlier value through its builder
                    // rather than replacing it.
                    if (this.m_2 != null) {
                        subBuilder = this.m_2
                            .toBuilder();
                    }
                    this.m_2 = input
                        .readMessage(BoolValue.parser(),
                            extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(this.m_2);
                        this.m_2
                            = subBuilder.buildPartial();
                    }
                    break;
                case 42:
                    d.b subBuilder2 = null;
                    // A field 5 merges only with an earlier field 5; if the oneof held a boolean,
                    // the new message simply replaces it.
                    if (this.c == 5) {
                        subBuilder2 = ((d) this.d_4).toBuilder();
                    }
                    this.d_4 = input.readMessage(
                        d.n, extensionRegistry);
                    if (subBuilder2 != null) {
                        subBuilder2.e((d) this.d_4);
                        this.d_4 = subBuilder2.buildPartial();
                    }
                    this.c = 5;
                    break;
                case 48:
                    // A later field 6 replaces any earlier oneof value, including a d message.
                    this.d_4 = input.readBool();
                    this.c = 6;
                    break;
                default:
                    // Unknown tags are kept in unknownFields; a false return (such as an end-group
                    // tag) stops the loop.
                    if (!parseUnknownField(
                        input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially filled message travels with the exception so callers can recover what
            // was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the unfinished message attached above still has its
            // unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
	
    
    /**
     * Mutable builder for g; it keeps its own copies of every field and turns them into an
     * immutable g in buildPartial.
     */
    public static final class b
        extends GeneratedMessageV3.Builder
        implements MessageOrBuilder {



        public int c = 0;
        public Object d_4;

        public b() {
            g defaultInstance = g.o;
        }

        public b(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            g defaultInstance = g.o;
        }

        /**
         * Resets every field to the same defaults the no-argument g constructor uses, including
         * clearing the oneof; clear() delegates here.
         */
        public b b() {
            super.clear();
            f = "";
            g_3 = "";
            m_2 = null;
            c = 0;
            d_4 = null;

            return this;
        }

        @Override
        public GeneratedMessageV3.Builder clear() {
            b();
            return this;
        }

        @Override
        public b clone() {
            return (b) super.clone();
        }

        @Override
        public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (b) super.setField(field, value);
        }

        @Override
        public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return (b) super.clearField(field);
        }

        @Override
        public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (b) super.clearOneof(oneof);
        }

        @Override
        public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (b) super.setRepeatedField(field, index, value);
        }

        @Override
        public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (b) super.addRepeatedField(field, value);
        }

        /**
         * A g is merged field by field through e; any other message type goes through the
         * reflective merge of the base class.
         */
        @Override
        public AbstractMessage.Builder mergeFrom(Message other) {
            if (other instanceof g) {
                e((g)other);
            } else {
                super.mergeFrom(other);
            }
            return this;
        }

        @Override
        public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (b) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (b) super.setUnknownFields(unknownFields);
        }

        public final b f(UnknownFieldSet unknownFields) {
            return (b) super.mergeUnknownFields(unknownFields);
        }



        @Override
        public Message getDefaultInstanceForType() {
            return g.o;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return m.C0;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return m.D0
                .ensureFieldAccessorsInitialized(
                    g.class, b.class);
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
         * Parses a whole message and merges it in; on failure the partly read message is still
         * merged by the finally block before the underlying IOException is rethrown.
         */
        public b d(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            g parsedMessage = null;
            try {
                parsedMessage = g.p.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException ex) {
                parsedMessage = (g) ex.getUnfinishedMessage();
                throw ex.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    e(parsedMessage);
                }
            }
            return this;
        }

        public Object f = "";
        public Object g_3 = "";
        public BoolValue m_2;

        @Override
        public g buildPartial() {
            // Field values are handed over by reference; d_4 is copied only when a member is set,
            // so a result with c at 0 keeps d_4 null.
            g result = new g(this);
            result.f = f;
            result.g_3 = g_3;
            result.m_2 = m_2;
            if (c == 5) {
                result.d_4 = d_4;
            }
            if (c == 6) {
                result.d_4 = d_4;
            }
            result.c = c;
            onBuilt();
            return result;
        }

        @Override
        public Message build() {
            g result = buildPartial();
            // isInitialized on g always ends in true, so this check never throws here.
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Merge rules: non-empty strings from other overwrite, field 4 is combined when both sides
         * have it, and the oneof takes the other message's member; fields that other leaves empty
         * keep their current values here.
         */
        public b e(g other) {
            if (other == g.o) return this;
            if (!other.getName()
            .isEmpty()) {
                f = other.f;
                onChanged();
            }
            if (!other.getValue()
            .isEmpty()) {
                g_3 = other.g_3;
                onChanged();
            }
            if (other.e()) {
                BoolValue v =
                    other.c();
                // When both sides have field 4 the two are combined through the helper; otherwise
                // other's value is taken as is.
                if (this.m_2 != null) {
                    this.m_2 = androidx.core.content.res.a.e(this.m_2, v);
                } else {
                    this.m_2 = v;
                }

                onChanged();
            }
            // Case 1 copies the boolean member and case 0 the d member; any other result leaves
            // this builder's oneof unchanged.
            switch (com.lanlenex.oscar.util.enums.EnumNumbers.ordinal(other.b())) {
            case 1:
                boolean present = other.a();
                this.c = 6;
                this.d_4 = present;
                onChanged();
                break;
            case 0:
                d v2 = other.d();
                if (this.c == 5) {
                    // When the current member is a d other than d.m, a new message is built from
                    // d.m with the current value merged first and v2 second; otherwise v2 is taken
                    // directly.
                    if (this.d_4 != d.m) {
                        d.b merged = d.m.toBuilder();
                        merged.e((d) this.d_4);
                        merged.e(v2);
                        this.d_4 = merged.buildPartial();
                    } else {
                        this.d_4 = v2;
                    }
                } else {
                    this.d_4 = v2;
                }
                onChanged();
                // The selector is set only after d_4 holds a d, which keeps c and d_4 consistent.
                c = 5;
                break;
            }

            // The other message's unknown fields are merged into the builder's own rather than
            // replacing them.
            this.f(other.unknownFields);
            onChanged();
            return this;
        }

    }
}
