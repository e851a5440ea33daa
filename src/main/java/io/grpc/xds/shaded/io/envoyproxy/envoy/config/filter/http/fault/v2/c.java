/*
 * An immutable protocol-buffer message `c` with thirteen fields, plus its nested builder `b`.
 * Fields 1, 2, 6 and 7 are singular sub-messages; 3 and 8–13 are strings; 4 is a repeated message;
 * 5 is a repeated string. Bytes enter through the parser `x`, which fills a bare `c` field by
 * field and freezes its lists at the end. They leave through `writeTo`/`getSerializedSize`, which
 * emit fields in ascending number order. `b` collects values, merges other instances through `f`,
 * and copies everything into a new `c` in `buildPartial`; lists are shared between builder and
 * message until one side needs to change them.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2;

import androidx.appcompat.app.t;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UInt32Value;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class c extends GeneratedMessageV3 implements
    MessageOrBuilder {
      private static final long serialVersionUID = 0L;

      /**
       * The shared default instance, with every field empty. `toBuilder` and the builder's `f`
       * compare against it by reference: the first returns an empty builder for it, the second
       * skips the merge entirely.
       */
      public static final c w = new c();

      /**
       * Reads one message from a stream. Each tag is dispatched to a field, so fields may arrive
       * in any order and any number of times.
       */
      public static final Parser<c> x = new AbstractParser<c>() {
        @Override
        public c parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          c message = new c();
          Objects.requireNonNull(extensionRegistry);
          UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
          // bit 1: g was made mutable, bit 2: m was made mutable
          int mutableBits = 0;
          boolean done = false;
          try {
            // The loop stops on tag 0, which marks the end of the input, or when
            // `parseUnknownField` reports an end-group tag by returning false.
            while (!done) {
              // A tag packs the field number and wire type as `number << 3 | type`. For example,
              // 26 = 3 << 3 | 2 is field 3 length-delimited, and 106 = 13 << 3 | 2 is field 13.
              // Every known field here uses wire type 2.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // If field 1 occurs again, the value already held seeds a builder, the newly read
                // value is applied on top with `e`, and `buildPartial` rebuilds it without an
                // initialization check. So repeated occurrences combine rather than simply
                // replace.
                case 10: {
                  io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.a.b subBuilder = null;
                  if (message.c_5 != null) {
                    subBuilder = message.c_5.toBuilder();
                  }
                  message.c_5 = input.readMessage(
                      io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.a.o, extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.e(message.c_5);
                    message.c_5 = subBuilder.buildPartial();
                  }
                  break;
                }
                case 18: {
                  a.b subBuilder = null;
                  if (message.d != null) {
                    subBuilder = message.d.toBuilder();
                  }
                  message.d = input.readMessage(a.n, extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.e(message.d);
                    message.d = subBuilder.buildPartial();
                  }
                  break;
                }
                // Strings are checked as UTF-8 while reading; invalid bytes raise
                // `InvalidProtocolBufferException`. A later occurrence of the same string field
                // overwrites the earlier one.
                case 26:
                  message.f = input.readStringRequireUtf8();
                  break;
                // The list is allocated only on the first element, so a message without field 4
                // keeps the shared empty list. The bit records that `g` is a fresh list that the
                // `finally` block must wrap.
                case 34: {
                  if ((mutableBits & 1) == 0) {
                    message.g = new ArrayList<>();
                    mutableBits |= 1;
                  }
                  message.g.add(input.readMessage(e.o, extensionRegistry));
                  break;
                }
                // Each occurrence of field 5 adds one string. The `LazyStringArrayList` is created
                // lazily, just as the field 4 list is.
                case 42: {
                  String s = input.readStringRequireUtf8();
                  if ((mutableBits & 2) == 0) {
                    message.m = new LazyStringArrayList();
                    mutableBits |= 2;
                  }
                  message.m.add(s);
                  break;
                }
                // `UInt32Value` uses the library's own `mergeFrom`, so a later occurrence of field
                // 6 merges into the earlier one instead of discarding it.
                case 50: {
                  UInt32Value.Builder subBuilder = null;
                  if (message.n != null) {
                    subBuilder = message.n.toBuilder();
                  }
                  message.n = input.readMessage(UInt32Value.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(message.n);
                    message.n = subBuilder.buildPartial();
                  }
                  break;
                }
                case 58: {
                  io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.c.b subBuilder = null;
                  if (message.o != null) {
                    subBuilder = message.o.toBuilder();
                  }
                  message.o = input.readMessage(
                      io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.c.n, extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.e(message.o);
                    message.o = subBuilder.buildPartial();
                  }
                  break;
                }
                case 66:
                  message.p = input.readStringRequireUtf8();
                  break;
                case 74:
                  message.q = input.readStringRequireUtf8();
                  break;
                case 82:
                  message.r = input.readStringRequireUtf8();
                  break;
                case 90:
                  message.s = input.readStringRequireUtf8();
                  break;
                case 98:
                  message.t_2 = input.readStringRequireUtf8();
                  break;
                case 106:
                  message.u = input.readStringRequireUtf8();
                  break;
                // Unrecognized tags are kept in `unknownFieldsBuilder`, so they survive a round
                // trip and are written back by `writeTo`.
                default:
                  if (!message.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                    done = true;
                  }
                  break;
              }
            }
          } catch (InvalidProtocolBufferException ex) {
            throw ex.setUnfinishedMessage(message);
          } catch (IOException ex) {
            throw new InvalidProtocolBufferException(ex).setUnfinishedMessage(message);
          } finally {
            if ((mutableBits & 1) != 0) {
              message.g = Collections.unmodifiableList(message.g);
            }
            if ((mutableBits & 2) != 0) {
              message.m = message.m.getUnmodifiableView();
            }
            message.unknownFields = unknownFieldsBuilder.build();
            message.makeExtensionsImmutable();
          }
          return message;
        }
      };

      /**
       * For the four message fields, null means "not set". The accessors `d()`, `a()`, `g()` and
       * `i()` return a default instance instead of null, and `m()`, `l()`, `n()` and `o()` report
       * presence.
       */
      public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.a c_5;
      public a d;
      public UInt32Value n;
      public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.c o;
      /**
       * Caches the `isInitialized` answer: -1 means not yet computed, and 1 means true.
       */
      public byte v = -1;
      /**
       * Each string field holds either a `String` or a `ByteString`. Its accessor decodes a
       * `ByteString` as UTF-8 once and stores the `String` back.
       */
      public volatile Object f;
      public List<e> g;
      public LazyStringList m;
      public volatile Object p;
      public volatile Object q;
      public volatile Object r;
      public volatile Object s;
      public volatile Object t_2;
      public volatile Object u;

      public c(GeneratedMessageV3.Builder builder) {
        super(builder);
      }

      /**
       * Gives every string field "" and both repeated fields shared empty lists, so no field is
       * null. This is the state the parser starts from.
       */
      public c() {
        f = "";
        g = Collections.emptyList();
        m = LazyStringArrayList.EMPTY;
        p = "";
        q = "";
        r = "";
        s = "";
        t_2 = "";
        u = "";
      }

      @Override
      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new c();
      }

      /**
       * There are no required fields to check. With the code shown, the first call stores 1 in `v`
       * and every call returns true.
       */
      @Override
      public final boolean isInitialized() {
        byte isInitialized = v;
        if (isInitialized == 1) {
          return true;
        }
        if (isInitialized == 0) {
          return false;
        }

        v = 1;
        return true;
      }

      /**
       * Writes the fields in ascending field-number order. Fields holding their default value are
       * skipped, so the default instance writes only its unknown fields.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (c_5 != null) {
          output.writeMessage(1, d());
        }
        if (d != null) {
          output.writeMessage(2, a());
        }
        // An empty string is the default for these fields and is not written. A field set to ""
        // therefore reads back the same as one never set.
        if (!GeneratedMessageV3.isStringEmpty(f)) {
          GeneratedMessageV3.writeString(output, 3, f);
        }
        // Each element of `g` is written as its own field-4 record, in list order.
        for (int i = 0; i < g.size(); i++) {
          output.writeMessage(4, g.get(i));
        }
        // each entry of m is written as field 5 by the helper, which returns the next index
        for (int i = 0; i < m.size(); i = android.support.v4.media.session.b.b(m, i, output, 5, i, 1)) {
        }
        if (n != null) {
          output.writeMessage(6, g());
        }
        if (o != null) {
          output.writeMessage(7, i());
        }
        if (!GeneratedMessageV3.isStringEmpty(p)) {
          GeneratedMessageV3.writeString(output, 8, p);
        }
        if (!GeneratedMessageV3.isStringEmpty(q)) {
          GeneratedMessageV3.writeString(output, 9, q);
        }
        if (!GeneratedMessageV3.isStringEmpty(r)) {
          GeneratedMessageV3.writeString(output, 10, r);
        }
        if (!GeneratedMessageV3.isStringEmpty(s)) {
          GeneratedMessageV3.writeString(output, 11, s);
        }
        if (!GeneratedMessageV3.isStringEmpty(t_2)) {
          GeneratedMessageV3.writeString(output, 12, t_2);
        }
        if (!GeneratedMessageV3.isStringEmpty(u)) {
          GeneratedMessageV3.writeString(output, 13, u);
        }
        // Unknown fields kept by the parser are written after all known fields.
        unknownFields.writeTo(output);
      }

      /**
       * The result is cached in `memoizedSize`, where -1 means not yet computed. The message is
       * immutable, so the size cannot change once cached.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
          return size;
        }

        size = 0;
        if (c_5 != null) {
          size += CodedOutputStream.computeMessageSize(1, d());
        }
        if (d != null) {
          size += CodedOutputStream.computeMessageSize(2, a());
        }
        if (!GeneratedMessageV3.isStringEmpty(f)) {
          size += GeneratedMessageV3.computeStringSize(3, f);
        }
        for (int i = 0; i < g.size(); i++) {
          size += CodedOutputStream.computeMessageSize(4, g.get(i));
        }
        // `dataSize` collects the encoded size of the field-5 strings. That total and the running
        // size then pass through `t.e` together with the list `m`.
        int dataSize = 0;
        for (int i = 0; i < m.size(); i++) {
          dataSize = android.support.v4.media.b.e(m, i, dataSize);
        }
        size = t.e(m, 1, size + dataSize);
        if (n != null) {
          size += CodedOutputStream.computeMessageSize(6, g());
        }
        if (o != null) {
          size += CodedOutputStream.computeMessageSize(7, i());
        }
        if (!GeneratedMessageV3.isStringEmpty(p)) {
          size += GeneratedMessageV3.computeStringSize(8, p);
        }
        if (!GeneratedMessageV3.isStringEmpty(q)) {
          size += GeneratedMessageV3.computeStringSize(9, q);
        }
        if (!GeneratedMessageV3.isStringEmpty(r)) {
          size += GeneratedMessageV3.computeStringSize(10, r);
        }
        if (!GeneratedMessageV3.isStringEmpty(s)) {
          size += GeneratedMessageV3.computeStringSize(11, s);
        }
        if (!GeneratedMessageV3.isStringEmpty(t_2)) {
          size += GeneratedMessageV3.computeStringSize(12, t_2);
        }
        if (!GeneratedMessageV3.isStringEmpty(u)) {
          size += GeneratedMessageV3.computeStringSize(13, u);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Compares field by field. For message fields, presence is compared before contents, so a
       * set-but-empty sub-message is not equal to an unset one.
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
          return true;
        }
        // Any object that is not a `c` is handed to the superclass comparison.
        if (!(obj instanceof c)) {
          return super.equals(obj);
        }
        c other = (c) obj;

        if (m() != other.m()) {
          return false;
        }
        if (m()) {
          if (!d()
              .equals(other.d())) {
            return false;
          }
        }
        if (l() != other.l()) {
          return false;
        }
        if (l()) {
          if (!a()
              .equals(other.a())) {
            return false;
          }
        }
        // Strings are compared through their accessors, so a `String` and a `ByteString` with the
        // same UTF-8 content count as equal.
        if (!k()
            .equals(other.k())) {
          return false;
        }
        // List equality is element by element and depends on order, so the same entries in a
        // different order make two messages unequal.
        if (!g
            .equals(other.g)) {
          return false;
        }
        if (!m
            .equals(other.m)) {
          return false;
        }
        if (n() != other.n()) {
          return false;
        }
        if (n()) {
          if (!g()
              .equals(other.g())) {
            return false;
          }
        }
        if (o() != other.o()) {
          return false;
        }
        if (o()) {
          if (!i()
              .equals(other.i())) {
            return false;
          }
        }
        if (!f()
            .equals(other.f())) {
          return false;
        }
        if (!c()
            .equals(other.c())) {
          return false;
        }
        if (!e()
            .equals(other.e())) {
          return false;
        }
        if (!b()
            .equals(other.b())) {
          return false;
        }
        if (!h()
            .equals(other.h())) {
          return false;
        }
        if (!j()
            .equals(other.j())) {
          return false;
        }
        // Unknown fields take part in equality, so two messages that differ only in unrecognized
        // data are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
          return false;
        }
        return true;
      }

      /**
       * The result is cached in `memoizedHashCode`, where 0 means not yet computed. A message
       * whose hash really works out to 0 is recomputed on every call.
       */
      @Override
      public int hashCode() {
        int hash = memoizedHashCode;
        if (hash != 0) {
          return hash;
        }
        // The seed combines the descriptor's hash with 779, which is 19 × 41. Message fields are
        // mixed in only when present and lists only when non-empty; the string fields are always
        // mixed in.
        hash = io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2.b.e.hashCode() + 779;
        if (m()) {
          hash = androidx.activity.e.b(hash, 37, 1, 53) + d().hashCode();
        }
        if (l()) {
          hash = androidx.activity.e.b(hash, 37, 2, 53) + a().hashCode();
        }
        hash = androidx.activity.e.b(hash, 37, 3, 53) + k().hashCode();
        if (g.size() > 0) {
          hash = androidx.activity.e.b(hash, 37, 4, 53) + g.hashCode();
        }
        if (m.size() > 0) {
          hash = androidx.activity.e.b(hash, 37, 5, 53) + m.hashCode();
        }
        if (n()) {
          hash = androidx.activity.e.b(hash, 37, 6, 53) + g().hashCode();
        }
        if (o()) {
          hash = androidx.activity.e.b(hash, 37, 7, 53) + i().hashCode();
        }
        hash = androidx.activity.e.b(hash, 37, 8, 53) + f().hashCode();
        // Each step multiplies by 37, adds the field number, multiplies by 53, then adds the
        // value's hash, wrapping on int overflow. For example, if `hash` is 1, field 9 gives (37 +
        // 9) × 53 = 2438, plus `c().hashCode()`.
        hash = (37 * hash + 9) * 53 + c().hashCode();
        hash = (37 * hash + 10) * 53 + e().hashCode();
        hash = (37 * hash + 11) * 53 + b().hashCode();
        hash = (37 * hash + 12) * 53 + h().hashCode();
        hash = (37 * hash + 13) * 53 + j().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2.b.f
            .ensureFieldAccessorsInitialized(
                c.class, b.class);
      }

      /**
       * Reports whether field 1 was set. `d()` alone cannot tell this, because it returns a
       * default instance when the field is empty.
       */
      public boolean m() {
        return c_5 != null;
      }

      public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.a d() {
        return c_5 == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.a.n : c_5;
      }

      public boolean l() {
        return d != null;
      }

      public a a() {
        return d == null ? a.m : d;
      }

      /**
       * The first call after a `ByteString` was stored decodes it and replaces the field's value
       * with the resulting `String`. Later calls return that `String` directly.
       */
      public String k() {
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

      public boolean n() {
        return n != null;
      }

      /**
       * Returns the library's default `UInt32Value` when field 6 is unset, so callers never see
       * null.
       */
      public UInt32Value g() {
        return n == null ? UInt32Value.getDefaultInstance() : n;
      }

      public boolean o() {
        return o != null;
      }

      public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.c i() {
        return o == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.c.m : o;
      }

      public String f() {
        Object ref = p;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          p = s;
          return s;
        }
      }

      public String c() {
        Object ref = q;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          q = s;
          return s;
        }
      }

      public String e() {
        Object ref = r;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          r = s;
          return s;
        }
      }

      public String b() {
        Object ref = s;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String str = bs.toStringUtf8();
          s = str;
          return str;
        }
      }

      public String h() {
        Object ref = t_2;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          t_2 = s;
          return s;
        }
      }

      public String j() {
        Object ref = u;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          u = s;
          return s;
        }
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
      }

      @Override
      public Message.Builder newBuilderForType() {
        return w.toBuilder();
      }

      /**
       * For the default instance this returns an empty builder. Otherwise the builder is filled by
       * merging this message through `f`.
       */
      @Override
      public b toBuilder() {
        return this == w
            ? new b() : new b().f(this);
      }

      @Override
      public Message.Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
        return new b(parent);
      }

      /**
       * A mutable builder for `c`. It holds one slot per message field and tracks in `c_5` whether
       * its two lists are private copies it may change in place.
       */
      public static final class b extends GeneratedMessageV3.Builder implements MessageOrBuilder {
          // bit 1: m is a private mutable copy, bit 2: o is a private mutable copy
          public int c_5;
          /**
           * The builder's slots map to the message fields: `d`→`c_5`, `f`→`d`, `g`→`f`,
           * `m`/`n`→`g`, `o`→`m`, `p`→`n`, `q`→`o`, and `r`, `s`, `t`, `u`, `v`, `w`→`p`, `q`,
           * `r`, `s`, `t_2`, `u`.
           */
          public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.a d;
          public a f;
          /**
           * Once `d()` creates this field builder, it takes over the list and `m` becomes null.
           * From then on, field 4 goes through `n` only.
           */
          public RepeatedFieldBuilderV3<e, e.b, Object> n;
          public UInt32Value p;
          public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.c q;
          public Object g = "";
          public List<e> m = Collections.emptyList();
          public LazyStringList o = LazyStringArrayList.EMPTY;
          public Object r = "";
          public Object s = "";
          public Object t = "";
          public Object u = "";
          public Object v = "";
          public Object w = "";

          /**
           * When the library's `alwaysUseFieldBuilders` flag is set, the field-4 builder is
           * created at once instead of on demand.
           */
          public b() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
              d();
            }
          }

          public b(
              GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
              d();
            }
          }

          @Override
          public GeneratedMessageV3.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2.b.f
                .ensureFieldAccessorsInitialized(
                    c.class, b.class);
          }

          /**
           * Resets every slot to its default and clears both ownership bits. Lists go back to the
           * shared empty instances, so no copy is made until something is added.
           */
          public b b() {
            super.clear();
            d = null;
            f = null;
            g = "";
            // If the field builder exists, it is emptied in place rather than discarded, so `m`
            // stays null.
            if (n == null) {
              m = Collections.emptyList();
              c_5 = (c_5 & ~1);
            } else {
              n.clear();
            }
            o = LazyStringArrayList.EMPTY;
            c_5 = (c_5 & ~2);
            p = null;
            q = null;
            r = "";
            s = "";
            t = "";
            u = "";
            v = "";
            w = "";
            return this;
          }

          @Override
          public GeneratedMessageV3.Builder clear() {
            b();
            return this;
          }

          @Override
          public Descriptors.Descriptor
              getDescriptorForType() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2.b.e;
          }

          @Override
          public Message getDefaultInstanceForType() {
            return c.w;
          }

          /**
           * Since `isInitialized` always returns true here, no exception is expected. This is
           * `buildPartial` plus the library's standard check.
           */
          @Override
          public Message build() {
            c result = buildPartial();
            if (!result.isInitialized()) {
              throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
          }

          /**
           * Copies each slot into a new `c`. String slots are passed as they are, so a
           * `ByteString` decodes only later, through the message's accessor.
           */
          @Override
          public c buildPartial() {
            c result = new c(this);
            result.c_5 = d;
            result.d = f;
            result.f = g;
            if (n == null) {
              // When the builder owns a private list, it is wrapped read-only and the bit is
              // cleared before the message shares it. A later change in the builder will then copy
              // the list rather than alter the built message.
              if (((c_5 & 1) != 0)) {
                m = Collections.unmodifiableList(m);
                c_5 = (c_5 & ~1);
              }
              result.g = m;
            } else {
              result.g = n.build();
            }
            // The same hand-over applies to field 5, using `getUnmodifiableView`.
            if (((c_5 & 2) != 0)) {
              o = o.getUnmodifiableView();
              c_5 = (c_5 & ~2);
            }
            result.m = o;
            result.n = p;
            result.o = q;
            result.p = r;
            result.q = s;
            result.r = t;
            result.s = u;
            result.t_2 = v;
            result.u = w;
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
            return (b) super.setField(field, value);
          }
          @Override
          public GeneratedMessageV3.Builder clearField(
              Descriptors.FieldDescriptor field) {
            return (b) super.clearField(field);
          }
          @Override
          public GeneratedMessageV3.Builder clearOneof(
              Descriptors.OneofDescriptor oneof) {
            return (b) super.clearOneof(oneof);
          }
          @Override
          public GeneratedMessageV3.Builder setRepeatedField(
              Descriptors.FieldDescriptor field,
              int index, Object value) {
            return (b) super.setRepeatedField(field, index, value);
          }
          @Override
          public GeneratedMessageV3.Builder addRepeatedField(
              Descriptors.FieldDescriptor field,
              Object value) {
            return (b) super.addRepeatedField(field, value);
          }
          @Override
          public AbstractMessage.Builder mergeFrom(Message other) {
            if (other instanceof c) {
              f((c) other);
            } else {
              super.mergeFrom(other);
            }
            return this;
          }

          /**
           * Merges `other` into this builder. Set message fields merge, non-empty strings
           * overwrite, list entries are appended after the existing ones, and unknown fields are
           * merged last.
           */
          public b f(c other) {
            if (other == c.w) return this;
            if (other.m()) {
              io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.a value = other.d();
              // When both sides hold field 1, a fresh builder receives the builder's value first
              // and `other`'s second through `e`. `other`'s value is applied last.
              if (d != null) {
                io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.a.b merged =
                    io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.a.n.toBuilder();
                merged.e(d);
                merged.e(value);
                d = merged.buildPartial();
              } else {
                d = value;
              }
              onChanged();
            }
            if (other.l()) {
              a value = other.a();
              if (f != null) {
                a.b merged = a.m.toBuilder();
                merged.e(f);
                merged.e(value);
                f = merged.buildPartial();
              } else {
                f = value;
              }
              onChanged();
            }
            // Only a non-empty string replaces the builder's value, so an empty string in `other`
            // never clears a value already set here.
            if (!other.k()
                .isEmpty()) {
              g = other.f;
              onChanged();
            }
            if (n == null) {
              if (!other.g.isEmpty()) {
                // If the builder's list is empty, it just shares `other`'s read-only list and
                // clears bit 1. Otherwise the list is copied once, bit 1 is set, and `other`'s
                // entries are appended.
                if (m.isEmpty()) {
                  m = other.g;
                  c_5 = (c_5 & ~1);
                } else {
                  if ((c_5 & 1) == 0) {
                    m = new ArrayList<>(m);
                    c_5 |= 1;
                  }
                  m.addAll(other.g);
                }
                onChanged();
              }
            } else {
              if (!other.g.isEmpty()) {
                // An empty field builder is dropped and `other`'s list adopted directly. A new
                // field builder is created only when `alwaysUseFieldBuilders` is set.
                if (n.isEmpty()) {
                  n.dispose();
                  n = null;
                  m = other.g;
                  c_5 = (c_5 & ~1);
                  n =
                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                       d() : null;
                } else {
                  n.addAllMessages(other.g);
                }
              }
            }
            // Field 5 uses the same share-or-copy rule as field 4, tracked by bit 2.
            if (!other.m.isEmpty()) {
              if (o.isEmpty()) {
                o = other.m;
                c_5 = (c_5 & ~2);
              } else {
                if ((c_5 & 2) == 0) {
                  o = new LazyStringArrayList(o);
                  c_5 |= 2;
                }
                o.addAll(other.m);
              }
              onChanged();
            }
            if (other.n()) {
              UInt32Value value = other.g();
              if (p != null) {
                p = androidx.appcompat.graphics.drawable.a.m(p, value);
              } else {
                p = value;
              }
              onChanged();
            }
            if (other.o()) {
              io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.c value = other.i();
              if (q != null) {
                io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.c.b merged =
                    io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.fault.v2.c.m.toBuilder();
                merged.e(q);
                merged.e(value);
                q = merged.buildPartial();
              } else {
                q = value;
              }
              onChanged();
            }
            if (!other.f()
                .isEmpty()) {
              r = other.p;
              onChanged();
            }
            if (!other.c()
                .isEmpty()) {
              s = other.q;
              onChanged();
            }
            if (!other.e()
                .isEmpty()) {
              t = other.r;
              onChanged();
            }
            if (!other.b()
                .isEmpty()) {
              u = other.s;
              onChanged();
            }
            if (!other.h()
                .isEmpty()) {
              v = other.t_2;
              onChanged();
            }
            if (!other.j()
                .isEmpty()) {
              w = other.u;
              onChanged();
            }
            // Merges unknown fields through the superclass's `mergeUnknownFields`, not by
            // replacement.
            g(other.unknownFields);
            onChanged();
            return this;
          }

          /**
           * The builder has no required fields to check, so this always returns true.
           */
          @Override
          public final boolean isInitialized() {
            return true;
          }

          @Override
          public AbstractMessage.Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
            e(input, extensionRegistry);
            return this;
          }

          /**
           * Parses a whole message with `x`, then merges it through `f`. On a parse error,
           * whatever was read before the error is still merged in the `finally` block before the
           * `IOException` is rethrown.
           */
          public b e(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
            c parsedMessage = null;
            try {
              parsedMessage = c.x.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException ex) {
              parsedMessage = (c) ex.getUnfinishedMessage();
              throw ex.unwrapIOException();
            } finally {
              if (parsedMessage != null) {
                f(parsedMessage);
              }
            }
            return this;
          }

          /**
           * Creates the field builder on first use from the current list. It passes bit 1 so the
           * field builder knows whether the list is a private copy, then drops `m`.
           */
          public final RepeatedFieldBuilderV3<e, e.b, Object> d() {
            if (n == null) {
              n = new RepeatedFieldBuilderV3<>(
                      m,
                      ((c_5 & 1) != 0),
                      getParentForChildren(),
                      isClean());
              m = null;
            }
            return n;
          }

          @Override
          public GeneratedMessageV3.Builder setUnknownFields(
              final UnknownFieldSet unknownFields) {
            return (b) super.setUnknownFields(unknownFields);
          }

          /**
           * Same as `mergeUnknownFields`, but returns the concrete builder type so `f` can use it
           * directly.
           */
          public final b g(
              final UnknownFieldSet unknownFields) {
            return (b) super.mergeUnknownFields(unknownFields);
          }

          @Override
          public GeneratedMessageV3.Builder mergeUnknownFields(
              final UnknownFieldSet unknownFields) {
            return (b) super.mergeUnknownFields(unknownFields);
          }
      }

      /**
       * Returns the shared parser `x`, so parsing through this method behaves exactly like
       * `x.parsePartialFrom`.
       */
      @Override
      public Parser<c> getParserForType() {
        return x;
      }

      @Override
      public Message getDefaultInstanceForType() {
        return w;
      }
}
