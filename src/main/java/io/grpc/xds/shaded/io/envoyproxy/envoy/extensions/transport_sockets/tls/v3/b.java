/*
 * Defines an immutable protocol-buffer message with eleven wire fields: six singular sub-messages,
 * two repeated string fields, one repeated message field, a flag and a number stored as the nested
 * enum c. Bytes become a message through the static parser v, which reads tags one at a time and
 * freezes lists when it finishes. A message becomes bytes through writeTo, and getSerializedSize
 * measures the same fields in the same way. Changes go through the nested builder b_2: toBuilder
 * or f copies a message in, the setters change it, and buildPartial hands the state to a new b.
 * Bit masks record which lists are privately owned and mutable; size and hash are cached.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.BoolValue;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.i1;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.m1;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.n;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.k;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Instances are never changed after construction or parsing, which is what makes the cached
 * memoizedSize and memoizedHashCode safe to reuse.
 */
public final class b extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Wire field numbers: c_5 is 1, p is 7, d is 13, s is 12, f is 11, g is 3, m is 2, o is 6, q
     * is 8, n_3 is 9 and r is 10; a null singular field means the field is absent.
     */
    public n c_5;
    public n p;
    public a d;
    public i1 s;
    public m1 f;
    public LazyStringList g;
    public LazyStringList m;
    public BoolValue o;
    public boolean q;
    /**
     * Holds the raw enum number rather than a c constant, so numbers with no matching constant
     * survive a parse-and-write round trip.
     */
    public int r;
    public List<k> n_3;
    /**
     * Cached result of isInitialized: -1 means not computed yet, 0 means false and 1 means true.
     */
    public byte t_2 = -1;

    /**
     * Shared default instance with every message field null and every list empty; toBuilder and f
     * test for it by identity to skip work.
     */
    public static final b u;

    /**
     * Parser used by getParserForType and by the builder's e method; each call fills a fresh b
     * instead of going through a builder.
     */
    public static final Parser<b> v;
    static {
        u = new b();
        v = new AbstractParser<b>() {
            @Override
            public b parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // A new instance starts with the empty shared lists from the no-argument
                // constructor, so the parser swaps in a private list before the first add.
                b instance = new b();
                Objects.requireNonNull(extensionRegistry);
                // Collects tags this message does not recognise, so they can be written out again
                // unchanged.
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                // bit 1: g, bit 2: m, bit 4: n_3 hold freshly created mutable lists
                int _mutable_bitField0_ = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is the field number shifted left by three plus the wire type;
                        // for example 10 is field 1 with type 2 (length-delimited), and 64 is
                        // field 8 with type 0 (varint).
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // parseUnknownField returns false on an end-group tag, and that
                                // ends this message just as tag 0 (end of input) does.
                                if (!instance.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // When field 1 occurs a second time, the earlier value's builder is
                            // passed the new value through e and rebuilt, rather than the later
                            // value simply replacing the earlier one.
                            case 10: {
                                n.b subBuilder = null;
                                if (instance.c_5 != null) {
                                    subBuilder = instance.c_5.toBuilder();
                                }
                                instance.c_5 = input.readMessage(n.m, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.e(instance.c_5);
                                    instance.c_5 = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Field 2 lands in m and field 3 lands in g below; writeTo and
                            // hashCode use the same pairing, so keep all of them in step when
                            // renumbering.
                            case 18: {
                                String s = input.readStringRequireUtf8();
                                if ((_mutable_bitField0_ & 0x00000002) == 0) {
                                    instance.m = new LazyStringArrayList();
                                    _mutable_bitField0_ |= 0x00000002;
                                }
                                instance.m.add(s);
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();
                                if ((_mutable_bitField0_ & 0x00000001) == 0) {
                                    instance.g = new LazyStringArrayList();
                                    _mutable_bitField0_ |= 0x00000001;
                                }
                                instance.g.add(s);
                                break;
                            }
                            // A repeated BoolValue occurrence is merged into the earlier one with
                            // the library's mergeFrom, so the later value wins.
                            case 50: {
                                BoolValue.Builder subBuilder = null;
                                if (instance.o != null) {
                                    subBuilder = instance.o.toBuilder();
                                }
                                instance.o = input.readMessage(BoolValue.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(instance.o);
                                    instance.o = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 58: {
                                n.b subBuilder = null;
                                if (instance.p != null) {
                                    subBuilder = instance.p.toBuilder();
                                }
                                instance.p = input.readMessage(n.m, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.e(instance.p);
                                    instance.p = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // A plain varint bool; a later occurrence overwrites an earlier one.
                            case 64: {
                                instance.q = input.readBool();
                                break;
                            }
                            // Elements are appended in wire order, so repeated occurrences of
                            // field 9 add to the list instead of replacing it.
                            case 74: {
                                if ((_mutable_bitField0_ & 0x00000004) == 0) {
                                    instance.n_3 = new ArrayList<k>();
                                    _mutable_bitField0_ |= 0x00000004;
                                }
                                instance.n_3.add(
                                        input.readMessage(k.n, extensionRegistry));
                                break;
                            }
                            // Stored without checking it against c, so an unknown number such as 7
                            // is kept as 7, not mapped to UNRECOGNIZED.
                            case 80: {
                                int rawValue = input.readEnum();
                                instance.r = rawValue;
                                break;
                            }
                            case 90: {
                                m1.b subBuilder = null;
                                if (instance.f != null) {
                                    subBuilder = instance.f.toBuilder();
                                }
                                instance.f = input.readMessage(m1.g_3, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.e(instance.f);
                                    instance.f = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 98: {
                                i1.b subBuilder = null;
                                if (instance.s != null) {
                                    subBuilder = instance.s.toBuilder();
                                }
                                instance.s = input.readMessage(i1.m, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.e(instance.s);
                                    instance.s = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 106: {
                                a.b subBuilder = null;
                                if (instance.d != null) {
                                    subBuilder = instance.d.toBuilder();
                                }
                                instance.d = input.readMessage(a.m, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.e(instance.d);
                                    instance.d = subBuilder.buildPartial();
                                }

                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled instance is attached so that callers such as the builder's
                    // e method can still merge whatever was read before the failure.
                    throw e.setUnfinishedMessage(instance);
                } catch (IOException e) {
                    // Read errors other than protocol errors are wrapped so that the method only
                    // throws InvalidProtocolBufferException, still carrying the partial message.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(instance);
                } finally {
                    // Runs on success and on failure, so even a partial message never exposes a
                    // list that can still be changed; only lists created here (bit set) are
                    // wrapped, and the shared empty defaults are left as they are.
                    if ((_mutable_bitField0_ & 0x00000002) != 0) {
                        instance.m = instance.m.getUnmodifiableView();
                    }
                    if ((_mutable_bitField0_ & 0x00000001) != 0) {
                        instance.g = instance.g.getUnmodifiableView();
                    }
                    if ((_mutable_bitField0_ & 0x00000004) != 0) {
                        instance.n_3 = Collections.unmodifiableList(instance.n_3);
                    }
                    // Unknown fields are also finalised in the finally block, so a partial message
                    // carries the tags it had read.
                    instance.unknownFields = unknownFields.build();
                    instance.makeExtensionsImmutable();
                }
                return instance;
            }
        };
    }

    /**
     * Each has/get pair below shares one field: the has method tests for null, and the get method
     * returns that type's default instance when the field is null, so getters never return null.
     */
    public boolean k() {
        return c_5 != null;
    }

    /**
     * For example, with c_5 unset, k() is false and e() returns n.g_3, which is why equals and
     * hashCode check k() before using e().
     */
    public n e() {
        return c_5 == null ? n.g_3 : c_5;
    }

    public boolean g() {
        return d != null;
    }

    public a a() {
        return d == null ? a.g : d;
    }

    public boolean l() {
        return f != null;
    }

    public m1 f() {
        return f == null ? m1.f : f;
    }

    public boolean h() {
        return p != null;
    }

    public n b() {
        return p == null ? n.g_3 : p;
    }

    public boolean i() {
        return s != null;
    }

    public i1 c() {
        return s == null ? i1.g : s;
    }

    public boolean j() {
        return o != null;
    }

    public BoolValue d() {
        return o == null ? BoolValue.getDefaultInstance() : o;
    }

    /**
     * Used by buildPartial, which assigns every field straight after this call.
     */
    public b(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts the lists as the shared empty instances and r at 0, which matches the first constant
     * of c.
     */
    public b() {
        g =
                LazyStringArrayList.EMPTY;
        m =
                LazyStringArrayList.EMPTY;
        n_3 = Collections.emptyList();
        r = 0;
    }

    /**
     * The default instance gets a fresh builder without going through f, since merging an
     * all-default message would change nothing.
     */
    @Override
    public b_2 toBuilder() {
        return this == u
                ? new b_2() : new b_2().f(this);
    }

    @Override
    public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new b_2(parent);
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new b();
    }

    @Override
    public Parser<b> getParserForType() {
        return v;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return u;
    }

    /**
     * Presence is compared before value for every singular message field, so an absent field and a
     * field set to its default instance count as different.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other type goes to the superclass comparison instead of returning false here.
        if (!(obj instanceof b)) {
            return super.equals(obj);
        }
        b other = (b) obj;

        // The fields are compared one after another, and the first difference returns false
        // without checking the rest.
        if (k() != other.k()) {
            return false;
        }
        if (k()) {
            if (!e()
                    .equals(other.e())) {
                return false;
            }
        }
        if (g() != other.g()) {
            return false;
        }
        if (g()) {
            if (!a()
                    .equals(other.a())) {
                return false;
            }
        }
        if (l() != other.l()) {
            return false;
        }
        if (l()) {
            if (!f()
                    .equals(other.f())) {
                return false;
            }
        }
        // Lists compare element by element in order, so the same strings in another order are
        // unequal.
        if (!g.equals(other.g)) {
            return false;
        }
        if (!m.equals(other.m)) {
            return false;
        }
        if (!n_3.equals(other.n_3)) {
            return false;
        }
        if (j() != other.j()) {
            return false;
        }
        if (j()) {
            if (!d()
                    .equals(other.d())) {
                return false;
            }
        }
        if (h() != other.h()) {
            return false;
        }
        if (h()) {
            if (!b()
                    .equals(other.b())) {
                return false;
            }
        }
        // q and r have no presence bit; comparing the stored values is enough.
        if (q
                != other.q) {
            return false;
        }
        if (r != other.r) {
            return false;
        }
        if (i() != other.i()) {
            return false;
        }
        if (i()) {
            if (!c()
                    .equals(other.c())) {
                return false;
            }
        }
        // Unknown fields count too, so two messages that differ only in unrecognised tags are
        // unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks "not computed", so a message whose hash really works out to 0 is hashed again
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Seeded with the descriptor's hash, so messages of other types with the same field values
        // tend to hash differently.
        hash = (19 * hash) + io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.c.k.hashCode();
        if (k()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + e().hashCode();
        }
        if (g()) {
            hash = (37 * hash) + 13;
            hash = (53 * hash) + a().hashCode();
        }
        if (l()) {
            hash = (37 * hash) + 11;
            hash = (53 * hash) + f().hashCode();
        }
        // Empty lists are skipped, as are absent message fields, so a default message hashes only
        // the seed, q, r and the unknown fields.
        if (g.size() > 0) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + g.hashCode();
        }
        if (m.size() > 0) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + m.hashCode();
        }
        if (n_3.size() > 0) {
            hash = (37 * hash) + 9;
            hash = (53 * hash) + n_3.hashCode();
        }
        if (j()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + d().hashCode();
        }
        if (h()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + b().hashCode();
        }
        // q and r are always mixed in, even at their defaults false and 0, because they have no
        // presence bit to test.
        hash = (37 * hash) + 8;
        hash = (53 * hash) + Internal.hashBoolean(
                q);
        hash = (37 * hash) + 10;
        hash = (53 * hash) + r;
        if (i()) {
            hash = (37 * hash) + 12;
            hash = (53 * hash) + c().hashCode();
        }
        // Unknown fields use multiplier 29 and go last.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Message.Builder newBuilderForType() {
        // Goes through toBuilder on the default instance, which gives a fresh empty builder.
        return u.toBuilder();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.c.l_2.ensureFieldAccessorsInitialized(b.class, b_2.class);
    }

    /**
     * Holds mutable state that buildPartial turns into a b; its field names do not match the
     * message's: builder d, f, g, r, u, q, s and t_2 feed message c_5, d, f, p, s, o, q and r, and
     * builder m, n and o feed message g, m and n_3.
     */
    public static final class b_2 extends
            GeneratedMessageV3.Builder implements
            MessageOrBuilder {
        // bit 1: m, bit 2: n, bit 4: o are private mutable copies
        public int c_5;
        /**
         * Singular message fields are kept as built messages, not nested builders, and combined
         * through their own builders when merged.
         */
        public n d;
        public a f;
        public m1 g;
        public RepeatedFieldBuilderV3<
                k, k.b, MessageOrBuilder> p;
        public BoolValue q;
        public n r;
        public boolean s;
        public i1 u;
        /**
         * Starting from the shared empty lists avoids an allocation until the first change; the
         * matching c_5 bit says whether the current list is a private copy that may be changed in
         * place.
         */
        public LazyStringList m = LazyStringArrayList.EMPTY;
        public LazyStringList n = LazyStringArrayList.EMPTY;
        public List<k> o = Collections.emptyList();
        /**
         * Raw enum number for message field r; 0 is the default and is not written out.
         */
        public int t_2 = 0;

        /**
         * With alwaysUseFieldBuilders set, the repeated-message builder p is created at once
         * rather than on first use.
         */
        public b_2() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                d();
            }
        }

        public b_2(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                d();
            }
        }

        /**
         * Resets every field to its default and drops the ownership bits, so the next change makes
         * a fresh copy rather than editing a list a built message may share.
         */
        public b_2 b() {
            super.clear();
            d = null;
            f = null;
            g = null;
            m =
                    LazyStringArrayList.EMPTY;
            c_5 = (c_5 & ~0x00000001);
            n =
                    LazyStringArrayList.EMPTY;
            c_5 = (c_5 & ~0x00000002);
            // Once p exists it holds the list and o is null, so p is emptied in place instead of
            // being replaced.
            if (p == null) {
                o = Collections.emptyList();
                c_5 = (c_5 & ~0x00000004);
            } else {
                p.clear();
            }
            q = null;
            r = null;
            s = false;
            t_2 = 0;
            u = null;
            return this;
        }

        @Override
        public GeneratedMessageV3.Builder clear() {
            b();
            return this;
        }

        /**
         * Merges other into this builder: singular message fields that are set on both sides are
         * combined, lists are appended, and q and r are taken from other only when they are not at
         * their defaults.
         */
        public b_2 f(final b other) {
            // Merging the default instance is a no-op, so the early return also saves an onChanged
            // call.
            if (other == b.u) return this;
            if (other.k()) {
                n value = other.e();
                // When both sides have a value, a builder made from the default instance is passed
                // the existing value and then the incoming one through e, so the incoming value is
                // applied last.
                if (d != null) {
                    n.b subBuilder = io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.n.g_3.toBuilder();
                    subBuilder.e(d);
                    subBuilder.e(value);
                    d = subBuilder.buildPartial();
                } else {
                    d = value;
                }
                onChanged();
            }
            if (other.g()) {
                a value = other.a();
                if (f != null) {
                    a.b subBuilder = a.g.toBuilder();
                    subBuilder.e(f);
                    subBuilder.e(value);
                    f = subBuilder.buildPartial();
                } else {
                    f = value;
                }
                onChanged();
            }
            if (other.l()) {
                m1 value = other.f();
                if (g != null) {
                    m1.b subBuilder = m1.f.toBuilder();
                    subBuilder.e(g);
                    subBuilder.e(value);
                    g = subBuilder.buildPartial();
                } else {
                    g = value;
                }
                onChanged();
            }
            // other.g maps to this builder's m, and other.m maps to n below.
            if (!other.g.isEmpty()) {
                // With an empty list on this side, other's unmodifiable list is shared and the
                // owned bit is cleared, so a later add copies it first; for example, merging ["x"]
                // into an empty builder shares the list, and merging ["y"] next copies it to
                // ["x","y"] before adding.
                if (m.isEmpty()) {
                    m = other.g;
                    c_5 = (c_5 & ~0x00000001);
                } else {
                    // A list this builder does not own is copied once before appending, so another
                    // message's list is never changed.
                    if ((c_5 & 0x00000001) == 0) {
                        m = new LazyStringArrayList(m);
                        c_5 |= 0x00000001;
                    }
                    m.addAll(other.g);
                }
                onChanged();
            }
            if (!other.m.isEmpty()) {
                if (n.isEmpty()) {
                    n = other.m;
                    c_5 = (c_5 & ~0x00000002);
                } else {
                    if ((c_5 & 0x00000002) == 0) {
                        n = new LazyStringArrayList(n);
                        c_5 |= 0x00000002;
                    }
                    n.addAll(other.m);
                }
                onChanged();
            }
            // Without p the plain list o takes the same share-or-copy path as the string lists;
            // with p the elements go through p.
            if (p == null) {
                if (!other.n_3.isEmpty()) {
                    if (o.isEmpty()) {
                        o = other.n_3;
                        c_5 = (c_5 & ~0x00000004);
                    } else {
                        if ((c_5 & 0x00000004) == 0) {
                            o = new ArrayList<k>(o);
                            c_5 |= 0x00000004;
                        }
                        o.addAll(other.n_3);
                    }
                    onChanged();
                }
            } else {
                if (!other.n_3.isEmpty()) {
                    // An empty p is disposed of and replaced by other's list, and p is created
                    // again only when alwaysUseFieldBuilders asks for eager field builders.
                    if (p.isEmpty()) {
                        p.dispose();
                        p = null;
                        o = other.n_3;
                        c_5 = (c_5 & ~0x00000004);
                        p =
                                GeneratedMessageV3.alwaysUseFieldBuilders ? d() : null;
                    } else {
                        p.addAllMessages(other.n_3);
                    }
                }
            }
            // BoolValue uses the library's builder merge, so a set incoming value overwrites the
            // stored one.
            if (other.j()) {
                BoolValue value = other.d();
                if (q != null) {
                    q =
                            BoolValue.newBuilder(q).mergeFrom(value).buildPartial();
                } else {
                    q = value;
                }
                onChanged();
            }
            if (other.h()) {
                n value = other.b();
                if (r != null) {
                    n.b subBuilder = io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.n.g_3.toBuilder();
                    subBuilder.e(r);
                    subBuilder.e(value);
                    r = subBuilder.buildPartial();
                } else {
                    r = value;
                }
                onChanged();
            }
            // A false incoming q never clears a true one, because false is indistinguishable from
            // "not set" for this field.
            if (other.q) {
                s = other.q;
                onChanged();
            }
            // Likewise r is copied only when nonzero; merging a message whose r is 0 leaves the
            // builder's value alone.
            if (other.r != 0) {
                t_2 = other.r;
                onChanged();
            }
            if (other.i()) {
                i1 value = other.c();
                if (u != null) {
                    i1.b subBuilder = i1.g.toBuilder();
                    subBuilder.e(u);
                    subBuilder.e(value);
                    u = subBuilder.buildPartial();
                } else {
                    u = value;
                }
                onChanged();
            }
            // Unknown fields are merged, not replaced, through g, which calls the superclass
            // merge.
            this.g(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses one whole message with v and merges it into this builder, rather than writing
         * fields straight into the builder.
         */
        public b_2 e(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            b parsedMessage = null;
            try {
                parsedMessage = v.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is still merged through the finally
                // block, and then the underlying IOException is rethrown if there was one.
                parsedMessage = (b) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // parsedMessage stays null only when no partial message came with the failure;
                // then nothing is merged.
                if (parsedMessage != null) {
                    f(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public AbstractMessage.Builder mergeFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            e(input, extensionRegistry);
            return this;
        }

        @Override
        public Message getDefaultInstanceForType() {
            return b.u;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.c.k;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.c.l_2.ensureFieldAccessorsInitialized(b.class, b_2.class);
        }

        /**
         * Throws only when the built message reports itself uninitialized; with t_2 at its
         * starting -1 the check sets it to 1 and passes.
         */
        @Override
        public Message build() {
            b result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Hands the builder state to a new b: singular message fields are shared by reference, and
         * owned lists are frozen first.
         */
        @Override
        public b buildPartial() {
            b result = new b(this);
            result.c_5 = d;
            result.d = f;
            result.f = g;
            // After freezing, the owned bit is cleared so that a later change to this builder
            // copies the list instead of changing the one the result now holds.
            if (((c_5 & 0x00000001) != 0)) {
                m = m.getUnmodifiableView();
                c_5 = (c_5 & ~0x00000001);
            }
            result.g = m;
            if (((c_5 & 0x00000002) != 0)) {
                n = n.getUnmodifiableView();
                c_5 = (c_5 & ~0x00000002);
            }
            result.m = n;
            // When p exists, the list comes from p.build(); otherwise it is the plain list o,
            // wrapped as unmodifiable if this builder owned it.
            if (p == null) {
                if (((c_5 & 0x00000004) != 0)) {
                    o = Collections.unmodifiableList(o);
                    c_5 = (c_5 & ~0x00000004);
                }
                result.n_3 = o;
            } else {
                result.n_3 = p.build();
            }
            result.o = q;
            result.p = r;
            result.q = s;
            result.r = t_2;
            result.s = u;
            // Tells the builder base class that a message has been built from this state.
            onBuilt();
            return result;
        }

        @Override
        public b_2 clone() {
            return (b_2) super.clone();
        }

        @Override
        public GeneratedMessageV3.Builder setField(
                final Descriptors.FieldDescriptor field,
                final Object value) {
            return (b_2) super.setField(field, value);
        }

        @Override
        public GeneratedMessageV3.Builder clearField(
                final Descriptors.FieldDescriptor field) {
            return (b_2) super.clearField(field);
        }

        @Override
        public GeneratedMessageV3.Builder clearOneof(
                final Descriptors.OneofDescriptor oneof) {
            return (b_2) super.clearOneof(oneof);
        }

        @Override
        public GeneratedMessageV3.Builder setRepeatedField(
                final Descriptors.FieldDescriptor field,
                final int index,
                final Object value) {
            return (b_2) super.setRepeatedField(field, index, value);
        }

        @Override
        public GeneratedMessageV3.Builder addRepeatedField(
                final Descriptors.FieldDescriptor field,
                final Object value) {
            return (b_2) super.addRepeatedField(field, value);
        }

        /**
         * A b takes the typed merge f; any other message goes to the superclass's merge.
         */
        @Override
        public AbstractMessage.Builder mergeFrom(final Message other) {
            if (other instanceof b) {
                f((b) other);
            } else {
                super.mergeFrom(other);
            }
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Creates the repeated-field builder on first use, passing o, whether o is owned (bit 4),
         * the parent for change notices and the clean state.
         */
        public final RepeatedFieldBuilderV3<
                k, k.b, MessageOrBuilder>
        d() {
            if (p == null) {
                p = new RepeatedFieldBuilderV3<k, k.b, MessageOrBuilder>(
                        o,
                        ((c_5 & 0x00000004) != 0),
                        getParentForChildren(),
                        isClean());
                // o is set to null after the hand-over, so from then on p is the only holder of
                // the list and the code above checks p before o.
                o = null;
            }
            return p;
        }

        /**
         * Merges the given unknown fields into the existing ones; setUnknownFields below replaces
         * them instead.
         */
        public final b_2 g(
                final UnknownFieldSet unknownFields) {
            return (b_2) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return (b_2) super.setUnknownFields(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return (b_2) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Writes fields in ascending field-number order (1, 2, 3, 6 to 13) and then the unknown
     * fields; absent message fields, empty lists, a false q and an r of 0 are left out.
     */
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        if (c_5 != null) {
            output.writeMessage(1, e());
        }
        // Each string is written through getRaw, which passes along whatever form the lazy list
        // stores without converting it first.
        for (int i = 0; i < m.size(); i++) {
            GeneratedMessageV3.writeString(output, 2, m.getRaw(i));
        }
        for (int i = 0; i < g.size(); i++) {
            GeneratedMessageV3.writeString(output, 3, g.getRaw(i));
        }
        if (o != null) {
            output.writeMessage(6, d());
        }
        if (p != null) {
            output.writeMessage(7, b());
        }
        if (q) {
            output.writeBool(8, q);
        }
        for (int i = 0; i < n_3.size(); i++) {
            output.writeMessage(9, n_3.get(i));
        }
        // Compares against the number of VERIFY_TRUST_CHAIN, which is 0, so the default enum value
        // adds no bytes.
        if (r != c.VERIFY_TRUST_CHAIN.getNumber()) {
            output.writeEnum(10, r);
        }
        if (f != null) {
            output.writeMessage(11, f());
        }
        if (s != null) {
            output.writeMessage(12, c());
        }
        if (d != null) {
            output.writeMessage(13, a());
        }
        // Unknown fields go last, so bytes kept from parsing are written out again after the known
        // fields.
        unknownFields.writeTo(output);
    }

    /**
     * Must count exactly what writeTo writes, field by field, or length prefixes in an outer
     * message would be wrong.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means not yet computed; the result is cached because the message cannot change.
        if (size != -1) return size;

        size = 0;
        if (c_5 != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, e());
        }
        {
            int dataSize = 0;
            for (int i = 0; i < m.size(); i++) {
                dataSize += computeStringSizeNoTag(m.getRaw(i));
            }
            size += dataSize;
            // Fields 2 and 3 have one-byte tags (18 and 26), so each element adds one byte; for
            // example ["ab","c"] gives data (1+2)+(1+1)=5, plus 2 tag bytes, which is 7.
            size += 1 * m.size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < g.size(); i++) {
                dataSize += computeStringSizeNoTag(g.getRaw(i));
            }
            size += dataSize;
            size += 1 * g.size();
        }
        if (o != null) {
            size += CodedOutputStream
                    .computeMessageSize(6, d());
        }
        if (p != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, b());
        }
        if (q) {
            size += CodedOutputStream
                    .computeBoolSize(8, q);
        }
        for (int i = 0; i < n_3.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(9, n_3.get(i));
        }
        // Skipped at 0, the same as in writeTo, so size and output stay in agreement.
        if (r != c.VERIFY_TRUST_CHAIN.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(10, r);
        }
        if (f != null) {
            size += CodedOutputStream
                    .computeMessageSize(11, f());
        }
        if (s != null) {
            size += CodedOutputStream
                    .computeMessageSize(12, c());
        }
        if (d != null) {
            size += CodedOutputStream
                    .computeMessageSize(13, a());
        }
        size += unknownFields.getSerializedSize();
        // Cached alongside memoizedHashCode; both rely on the fields not changing after
        // construction.
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * No field here is checked for being initialized, so when t_2 starts at -1 the first call
     * records 1 and every later call returns true at once.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = t_2;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        t_2 = 1;
        return true;
    }

    /**
     * Values for field r: the numbers are 0 and 1, and UNRECOGNIZED (-1) stands for any number not
     * listed here.
     */
    public enum c implements ProtocolMessageEnum {
        VERIFY_TRUST_CHAIN(0),
        ACCEPT_UNTRUSTED(1),
        UNRECOGNIZED(-1),
        ;

        /**
         * The wire number each constant was declared with; UNRECOGNIZED stores -1, but getNumber
         * refuses to return it.
         */
        public final int c_5;

        static {
            values();
        }

        c(int number) {
            this.c_5 = number;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.c.k.getEnumTypes().get(0);
        }

        /**
         * Throws for UNRECOGNIZED, so callers holding a raw int such as r should write that int
         * directly instead of converting it to c first.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return c_5;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Looks the descriptor up by ordinal(), which works only while the declared constants
            // stay in the same order as the descriptor's values, with UNRECOGNIZED last and
            // rejected above.
            return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.c.k.getEnumTypes().get(0)
                    .getValues().get(ordinal());
        }
    }
}
