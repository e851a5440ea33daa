/*
 * Defines a protobuf message d and three nested messages, e, d_2 and c. Each has an immutable
 * message class, a Parser that reads the binary wire format and a Builder that collects and merges
 * values. Parsing runs through each class's parsePartialFrom, which fills a fresh instance one
 * field at a time; builders reach it through mergeFrom(CodedInputStream, …) and then fold the
 * result in with their merge method. Oneof members of d and c share one Object slot, d_4, tagged
 * by the int c_5 holding the set member's field number, and every accessor, size, write, equality
 * and hash step reads c_5 before casting d_4. Builders hand lists to the built message only after
 * freezing them and clearing a bit in f, so later edits copy first.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3;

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
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.i1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class d extends GeneratedMessageV3 implements MessageOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Shared empty instance. Accessors return it for an unset d, toBuilder and the builder's merge
    * compare against it by identity, and newBuilderForType starts from it.
    */
   public static final d t_2 = new d();
   /**
    * Parser returned by getParserForType and used by the builder's f method. It always fills a new
    * d and never calls isInitialized, so its results are partial messages.
    */
   public static final Parser<d> u = new AbstractParser<d>() {
      @Override
      public d parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
         d result = new d();
         // A null registry fails here with NullPointerException before any input is consumed.
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
         boolean done = false;
         // Bits 1, 2 and 4 mark the repeated fields that were made mutable while parsing.
         int mutableBits = 0;
         // Each turn reads one tag, which is the field number shifted left three bits with the
         // wire type in the low bits. So 10 is field 1, 34 is field 4 and 114 is field 14, all
         // with wire type 2 (length-delimited). Field 5 has no case and falls to the unknown-field
         // path.
         while (!done) {
            try {
               try {
                  int tag = input.readTag();
                  switch (tag) {
                     // Tag 0 means the input is exhausted; the switch breaks and done is set
                     // below.
                     case 0:
                        break;
                     // A field 1 that appears more than once is merged, not replaced. The earlier
                     // value becomes a builder, the new one is read, and the new one is merged
                     // into the builder, so two occurrences carrying different subfields end up as
                     // one j.
                     case 10: {
                        j.b fieldBuilder = null;
                        j current = result.f;
                        if (current != null) {
                           fieldBuilder = current.toBuilder();
                        }
                        // With no earlier value this assignment is the final result; otherwise the
                        // merged copy built below overwrites it.
                        j parsed = result.f = input.readMessage(j.o, extensionRegistry);
                        if (fieldBuilder != null) {
                           fieldBuilder.e(parsed);
                           result.f = fieldBuilder.buildPartial();
                        }
                        continue;
                     }
                     // The list starts as the shared immutable empty list from the constructor.
                     // The first element swaps in a private ArrayList and sets bit 1, and later
                     // elements append to that list.
                     case 18: {
                        if ((mutableBits & 1) == 0) {
                           result.g_3 = new ArrayList<>();
                           mutableBits |= 1;
                        }
                        result.g_3.add(input.readMessage(i.r, extensionRegistry));
                        continue;
                     }
                     // Oneof member field 3 lives in d_4. It is merged with the current value only
                     // when c_5 already says 3; otherwise whatever other member d_4 held is
                     // discarded. For example, a stream with field 7 then field 3 leaves c_5 = 3
                     // and loses the field 7 value.
                     case 26: {
                        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b.b_2 oneofBuilder = null;
                        if (result.c_5 == 3) {
                           oneofBuilder = ((io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b) result.d_4)
                                 .toBuilder();
                        }
                        MessageLite parsed = (MessageLite) (result.d_4 = input.readMessage(
                              io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b.v,
                              extensionRegistry));
                        if (oneofBuilder != null) {
                           oneofBuilder.f((io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b) parsed);
                           result.d_4 = oneofBuilder.buildPartial();
                        }
                        // The case is set only after a successful read, so a failed read leaves
                        // the previous case and value in the unfinished message.
                        result.c_5 = 3;
                        continue;
                     }
                     // Repeated string field 4 is read with UTF-8 validation, so malformed bytes
                     // raise InvalidProtocolBufferException. On first use the list becomes a
                     // private LazyStringArrayList under bit 4.
                     case 34: {
                        String value = input.readStringRequireUtf8();
                        if ((mutableBits & 4) == 0) {
                           result.q = new LazyStringArrayList();
                           mutableBits |= 4;
                        }
                        result.q.add(value);
                        continue;
                     }
                     // Repeated field 6 holds g messages and uses bit 2. It is read with the same
                     // parser g.m that oneof member 7 uses, but the two are stored apart.
                     case 50: {
                        if ((mutableBits & 2) == 0) {
                           result.m = new ArrayList<>();
                           mutableBits |= 2;
                        }
                        result.m.add(input.readMessage(g.m, extensionRegistry));
                        continue;
                     }
                     // Oneof member 7 follows the pattern of field 3, with a g value and case 7.
                     case 58: {
                        g.b oneofBuilder = null;
                        if (result.c_5 == 7) {
                           oneofBuilder = ((g) result.d_4).toBuilder();
                        }
                        MessageLite parsed = (MessageLite) (result.d_4 = input.readMessage(g.m, extensionRegistry));
                        if (oneofBuilder != null) {
                           oneofBuilder.e((g) parsed);
                           result.d_4 = oneofBuilder.buildPartial();
                        }
                        result.c_5 = 7;
                        continue;
                     }
                     // Oneof member 8 keeps an e (the nested class below) in d_4 under case 8.
                     case 66: {
                        e.b oneofBuilder = null;
                        if (result.c_5 == 8) {
                           oneofBuilder = ((e) result.d_4).toBuilder();
                        }
                        MessageLite parsed = (MessageLite) (result.d_4 = input.readMessage(e.o, extensionRegistry));
                        if (oneofBuilder != null) {
                           oneofBuilder.e((e) parsed);
                           result.d_4 = oneofBuilder.buildPartial();
                        }
                        result.c_5 = 8;
                        continue;
                     }
                     // Field 9 is a plain singular c in o, separate from oneof member 10, which
                     // also carries a c. A stream can set both at once.
                     case 74: {
                        c.b fieldBuilder = null;
                        c current = result.o;
                        if (current != null) {
                           fieldBuilder = current.toBuilder();
                        }
                        c parsed = result.o = input.readMessage(c.n, extensionRegistry);
                        if (fieldBuilder != null) {
                           fieldBuilder.e(parsed);
                           result.o = fieldBuilder.buildPartial();
                        }
                        continue;
                     }
                     // Oneof member 10 merges into a held c only when the case is already 10.
                     case 82: {
                        c.b oneofBuilder = null;
                        if (result.c_5 == 10) {
                           oneofBuilder = ((c) result.d_4).toBuilder();
                        }
                        MessageLite parsed = (MessageLite) (result.d_4 = input.readMessage(c.n, extensionRegistry));
                        if (oneofBuilder != null) {
                           oneofBuilder.e((c) parsed);
                           result.d_4 = oneofBuilder.buildPartial();
                        }
                        result.c_5 = 10;
                        continue;
                     }
                     // Field 11 in p and oneof member 12 likewise both carry d_2 values and are
                     // kept apart.
                     case 90: {
                        d_2.b fieldBuilder = null;
                        d_2 current = result.p;
                        if (current != null) {
                           fieldBuilder = current.toBuilder();
                        }
                        d_2 parsed = result.p = input.readMessage(d_2.m, extensionRegistry);
                        if (fieldBuilder != null) {
                           fieldBuilder.e(parsed);
                           result.p = fieldBuilder.buildPartial();
                        }
                        continue;
                     }
                     case 98: {
                        d_2.b oneofBuilder = null;
                        if (result.c_5 == 12) {
                           oneofBuilder = ((d_2) result.d_4).toBuilder();
                        }
                        MessageLite parsed = (MessageLite) (result.d_4 = input.readMessage(d_2.m, extensionRegistry));
                        if (oneofBuilder != null) {
                           oneofBuilder.e((d_2) parsed);
                           result.d_4 = oneofBuilder.buildPartial();
                        }
                        result.c_5 = 12;
                        continue;
                     }
                     // Field 13 is an i1 from the config.core package; on repeat it is merged like
                     // the other singular fields.
                     case 106: {
                        i1.b fieldBuilder = null;
                        i1 current = result.r;
                        if (current != null) {
                           fieldBuilder = current.toBuilder();
                        }
                        i1 parsed = result.r = input.readMessage(i1.m, extensionRegistry);
                        if (fieldBuilder != null) {
                           fieldBuilder.e(parsed);
                           result.r = fieldBuilder.buildPartial();
                        }
                        continue;
                     }
                     // Field 14 stores an a in n, with the same merge-on-repeat handling.
                     case 114: {
                        a.b fieldBuilder = null;
                        a current = result.n;
                        if (current != null) {
                           fieldBuilder = current.toBuilder();
                        }
                        a parsed = result.n = input.readMessage(a.m, extensionRegistry);
                        if (fieldBuilder != null) {
                           fieldBuilder.e(parsed);
                           result.n = fieldBuilder.buildPartial();
                        }
                        continue;
                     }
                     // Unrecognized tags go to parseUnknownField, which keeps them in
                     // unknownFieldsBuilder so writeTo can emit them again. A false result ends
                     // parsing as if the input had ended.
                     default:
                        if (!result.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           break;
                        }
                        continue;
                  }
                  // Reached only through break, that is on tag 0 or on a rejected unknown field.
                  done = true;
               } catch (InvalidProtocolBufferException ex) {
                  throw ex.setUnfinishedMessage(result);
               } catch (IOException ex) {
                  throw new InvalidProtocolBufferException(ex).setUnfinishedMessage(result);
               }
            } catch (Throwable thrown) {
               if ((mutableBits & 1) != 0) {
                  result.g_3 = Collections.unmodifiableList(result.g_3);
               }
               if ((mutableBits & 4) != 0) {
                  result.q = result.q.getUnmodifiableView();
               }
               if ((mutableBits & 2) != 0) {
                  result.m = Collections.unmodifiableList(result.m);
               }
               result.unknownFields = unknownFieldsBuilder.build();
               result.makeExtensionsImmutable();
               throw thrown;
            }
         }
         // On success the same freezing happens. Only lists replaced during parsing are wrapped;
         // untouched ones are still the shared empty lists.
         if ((mutableBits & 1) != 0) {
            result.g_3 = Collections.unmodifiableList(result.g_3);
         }
         if ((mutableBits & 4) != 0) {
            result.q = result.q.getUnmodifiableView();
         }
         if ((mutableBits & 2) != 0) {
            result.m = Collections.unmodifiableList(result.m);
         }
         result.unknownFields = unknownFieldsBuilder.build();
         result.makeExtensionsImmutable();
         return result;
      }
   };
   /**
    * Value of the oneof member named by c_5: the package class b for 3, g for 7, e for 8, c for 10
    * and d_2 for 12. It stays null on new and built instances while c_5 is 0.
    */
   public Object d_4;
   /**
    * Singular message fields: j for field 1, a for 14, c for 9, d_2 for 11 and i1 for 13. Null
    * means unset; the accessors then substitute a shared instance, and p, o, m, n and l test for
    * null.
    */
   public j f;
   public a n;
   public c o;
   public d_2 p;
   public i1 r;
   /**
    * Oneof case, holding the field number of the member in d_4, or 0 when none is set.
    */
   public int c_5 = 0;
   /**
    * Cached isInitialized answer: -1 means not computed yet, 1 means true, 0 means false.
    */
   public byte s = -1;
   /**
    * Repeated fields: g_3 is field 2, m is field 6 and q is field 4. The constructor gives them
    * shared empty lists and the parser and builder store frozen ones, so equals and the size loops
    * use them without null checks.
    */
   public List<i> g_3;
   public List<g> m;
   public LazyStringList q;

   /**
    * Used by buildPartial, which then copies every field from the builder into the new instance.
    */
   public d(GeneratedMessageV3.Builder builder) {
      super(builder);
   }

   /**
    * Returns member 8 when it is the set oneof member, and e's shared empty instance otherwise. An
    * unset member and an empty one can therefore be told apart only through k().
    */
   public e a() {
      if (this.c_5 == 8) {
         return (e) this.d_4;
      }
      return e.n;
   }

   public i1 b() {
      i1 value = this.r;
      return value == null ? i1.g : value;
   }

   @Deprecated
   public c c() {
      c value = this.o;
      return value == null ? c.m : value;
   }

   @Deprecated
   public d_2 d() {
      d_2 value = this.p;
      return value == null ? d_2.g : value;
   }

   public a e() {
      a value = this.n;
      return value == null ? a.g : value;
   }

   /**
    * Compares presence before value for each singular field, so an unset field differs from one
    * set to an empty message. Lists compare element by element, the oneof compares first by
    * position and then by its value, and unknown fields must match too. A non-d argument falls
    * back to the superclass comparison.
    */
   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (!(obj instanceof d)) {
         return super.equals(obj);
      }
      d other = (d) obj;
      if (p() != other.p()) {
         return false;
      }
      if (p() && !f().equals(other.f())) {
         return false;
      }
      if (!this.g_3.equals(other.g_3)) {
         return false;
      }
      if (!this.m.equals(other.m)) {
         return false;
      }
      if (o() != other.o()) {
         return false;
      }
      if (o() && !e().equals(other.e())) {
         return false;
      }
      if (m() != other.m()) {
         return false;
      }
      if (m() && !c().equals(other.c())) {
         return false;
      }
      if (n() != other.n()) {
         return false;
      }
      if (n() && !d().equals(other.d())) {
         return false;
      }
      if (!this.q.equals(other.q)) {
         return false;
      }
      if (l() != other.l()) {
         return false;
      }
      if (l() && !b().equals(other.b())) {
         return false;
      }
      // Both oneof positions from k() go to g.b; only when that passes does the switch compare the
      // active member values, chosen by this object's case.
      if (!androidx.constraintlayout.core.g.b(k(), other.k())) {
         return false;
      }
      // A case of 0, or any value not listed, skips the member comparison.
      switch (this.c_5) {
         case 3:
            if (!g().equals(other.g())) {
               return false;
            }
            break;
         case 10:
            if (!h().equals(other.h())) {
               return false;
            }
            break;
         case 12:
            if (!i().equals(other.i())) {
               return false;
            }
            break;
         case 7:
            if (!j().equals(other.j())) {
               return false;
            }
            break;
         case 8:
            if (!a().equals(other.a())) {
               return false;
            }
            break;
         default:
            break;
      }
      if (!this.unknownFields.equals(other.unknownFields)) {
         return false;
      }
      return true;
   }

   public j f() {
      j value = this.f;
      return value == null ? j.n : value;
   }

   public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b g() {
      if (this.c_5 == 3) {
         return (io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b) this.d_4;
      }
      return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b.u;
   }

   @Override
   public Message getDefaultInstanceForType() {
      return t_2;
   }

   @Override
   public Parser<d> getParserForType() {
      return u;
   }

   /**
    * The size is computed in the same field order writeTo uses, so the two must change together.
    * The total is cached in memoizedSize, where -1 means not yet computed, and every later call
    * returns the cached value, so fields must not change after the first call.
    */
   @Override
   public int getSerializedSize() {
      int memoized = this.memoizedSize;
      if (memoized != -1) {
         return memoized;
      }
      int size = 0;
      // Unset singular fields and absent oneof members add nothing, which keeps an empty d at the
      // size of its unknown fields alone.
      if (this.f != null) {
         size = CodedOutputStream.computeMessageSize(1, f());
      }
      for (int pos = 0; pos < this.g_3.size(); pos++) {
         size += CodedOutputStream.computeMessageSize(2, this.g_3.get(pos));
      }
      if (this.c_5 == 3) {
         size += CodedOutputStream.computeMessageSize(3,
               (io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b) this.d_4);
      }
      // The strings of field 4 are summed into tagsSize through the helper, and the running size
      // plus tagsSize goes with the list and 1 to t.e, whose result becomes the new size.
      int tagsSize = 0;
      for (int pos = 0; pos < this.q.size(); pos++) {
         tagsSize = android.support.v4.media.b.e(this.q, pos, tagsSize);
      }
      size = t.e(this.q, 1, size + tagsSize);
      for (int pos = 0; pos < this.m.size(); pos++) {
         size += CodedOutputStream.computeMessageSize(6, this.m.get(pos));
      }
      if (this.c_5 == 7) {
         size += CodedOutputStream.computeMessageSize(7, (g) this.d_4);
      }
      if (this.c_5 == 8) {
         size += CodedOutputStream.computeMessageSize(8, (e) this.d_4);
      }
      if (this.o != null) {
         size += CodedOutputStream.computeMessageSize(9, c());
      }
      if (this.c_5 == 10) {
         size += CodedOutputStream.computeMessageSize(10, (c) this.d_4);
      }
      if (this.p != null) {
         size += CodedOutputStream.computeMessageSize(11, d());
      }
      if (this.c_5 == 12) {
         size += CodedOutputStream.computeMessageSize(12, (d_2) this.d_4);
      }
      if (this.r != null) {
         size += CodedOutputStream.computeMessageSize(13, b());
      }
      if (this.n != null) {
         size += CodedOutputStream.computeMessageSize(14, e());
      }
      // Unknown fields add their own encoded length before the total is stored.
      return this.memoizedSize = this.unknownFields.getSerializedSize() + size;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Deprecated
   public c h() {
      if (this.c_5 == 10) {
         return (c) this.d_4;
      }
      return c.m;
   }

   /**
    * Cached in memoizedHashCode, where 0 means not computed, so a message whose hash works out to
    * 0 is rehashed on every call. Only present singular fields and non-empty lists contribute,
    * each passed to the helper with its field number, so an empty list leaves the hash as if the
    * field were absent, in line with equals.
    */
   @Override
   public int hashCode() {
      int memoized = this.memoizedHashCode;
      if (memoized != 0) {
         return memoized;
      }
      // Starts from the hash of the descriptor k.e_3 plus 779, so messages of other types with the
      // same field values hash differently.
      int hash = k.e_3.hashCode() + 779;
      if (p()) {
         hash = androidx.activity.e.b(hash, 37, 1, 53) + f().hashCode();
      }
      if (this.g_3.size() > 0) {
         hash = androidx.activity.e.b(hash, 37, 2, 53) + this.g_3.hashCode();
      }
      if (this.m.size() > 0) {
         hash = androidx.activity.e.b(hash, 37, 6, 53) + this.m.hashCode();
      }
      if (o()) {
         hash = androidx.activity.e.b(hash, 37, 14, 53) + e().hashCode();
      }
      if (m()) {
         hash = androidx.activity.e.b(hash, 37, 9, 53) + c().hashCode();
      }
      if (n()) {
         hash = androidx.activity.e.b(hash, 37, 11, 53) + d().hashCode();
      }
      if (this.q.size() > 0) {
         hash = androidx.activity.e.b(hash, 37, 4, 53) + this.q.hashCode();
      }
      if (l()) {
         hash = androidx.activity.e.b(hash, 37, 13, 53) + b().hashCode();
      }
      // Only the active oneof member is hashed, tagged with its own field number.
      switch (this.c_5) {
         case 3:
            hash = androidx.activity.e.b(hash, 37, 3, 53) + g().hashCode();
            break;
         case 10:
            hash = androidx.activity.e.b(hash, 37, 10, 53) + h().hashCode();
            break;
         case 12:
            hash = androidx.activity.e.b(hash, 37, 12, 53) + i().hashCode();
            break;
         case 7:
            hash = androidx.activity.e.b(hash, 37, 7, 53) + j().hashCode();
            break;
         case 8:
            hash = androidx.activity.e.b(hash, 37, 8, 53) + a().hashCode();
            break;
         default:
            break;
      }
      // The final factor of 29 is applied before the unknown fields' hash is added, and the sum is
      // cached.
      hash = hash * 29;
      return this.memoizedHashCode = this.unknownFields.hashCode() + hash;
   }

   @Deprecated
   public d_2 i() {
      if (this.c_5 == 12) {
         return (d_2) this.d_4;
      }
      return d_2.g;
   }

   /**
    * Binds the accessor table k.f to d and its builder, for the base class's descriptor-driven
    * calls such as setField, clearField and clearOneof.
    */
   @Override
   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return k.f.ensureFieldAccessorsInitialized(d.class, b.class);
   }

   /**
    * No required fields are checked. The first call stores 1 in s and later calls return the
    * cached value; the shown code never stores 0, so this returns true.
    */
   @Override
   public final boolean isInitialized() {
      byte initialized = this.s;
      if (initialized == 1) {
         return true;
      }
      if (initialized == 0) {
         return false;
      }
      this.s = 1;
      return true;
   }

   public g j() {
      if (this.c_5 == 7) {
         return (g) this.d_4;
      }
      return g.g_3;
   }

   // Position of the set oneof field: 1..5 for fields 3, 7, 8, 10, 12; 6 when none is set.
   public int k() {
      // Any case value other than the five listed member numbers, or 0, maps to position 0.
      switch (this.c_5) {
         case 0:
            return 6;
         case 3:
            return 1;
         case 7:
            return 2;
         case 8:
            return 3;
         case 10:
            return 4;
         case 12:
            return 5;
         default:
            return 0;
      }
   }

   public boolean l() {
      return this.r != null;
   }

   @Deprecated
   public boolean m() {
      return this.o != null;
   }

   @Deprecated
   public boolean n() {
      return this.p != null;
   }

   /**
    * Starts from the default instance, whose toBuilder skips copying and returns an empty builder.
    */
   @Override
   public Message.Builder newBuilderForType() {
      return t_2.toBuilder();
   }

   @Override
   public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
      return new d();
   }

   public boolean o() {
      return this.n != null;
   }

   public boolean p() {
      return this.f != null;
   }

   /**
    * A non-default message is loaded into the new builder through g. That shares its frozen lists
    * and singular values by reference rather than copying them deeply.
    */
   @Override
   public b toBuilder() {
      b builder;
      if (this == t_2) {
         builder = new b();
      } else {
         builder = new b();
         builder.g(this);
      }
      return builder;
   }

   /**
    * Writes present fields in ascending field-number order (1, 2, 3, 4, then 6 through 14), then
    * the unknown fields unchanged. Unset singular fields, absent oneof members and empty lists are
    * skipped, and the order must stay in step with getSerializedSize.
    */
   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      if (this.f != null) {
         output.writeMessage(1, f());
      }
      for (int pos = 0; pos < this.g_3.size(); pos++) {
         output.writeMessage(2, this.g_3.get(pos));
      }
      if (this.c_5 == 3) {
         output.writeMessage(3, (io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b) this.d_4);
      }
      // The loop has an empty body; each step is the helper call, which receives the string list,
      // the position, the stream and the numbers 4 and 1, and whose result becomes the next
      // position.
      for (int pos = 0; pos < this.q.size(); pos = android.support.v4.media.session.b.b(this.q, pos, output, 4, pos, 1)) {
      }
      for (int pos = 0; pos < this.m.size(); pos++) {
         output.writeMessage(6, this.m.get(pos));
      }
      if (this.c_5 == 7) {
         output.writeMessage(7, (g) this.d_4);
      }
      if (this.c_5 == 8) {
         output.writeMessage(8, (e) this.d_4);
      }
      if (this.o != null) {
         output.writeMessage(9, c());
      }
      if (this.c_5 == 10) {
         output.writeMessage(10, (c) this.d_4);
      }
      if (this.p != null) {
         output.writeMessage(11, d());
      }
      if (this.c_5 == 12) {
         output.writeMessage(12, (d_2) this.d_4);
      }
      if (this.r != null) {
         output.writeMessage(13, b());
      }
      if (this.n != null) {
         output.writeMessage(14, e());
      }
      this.unknownFields.writeTo(output);
   }

   @Override
   public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new b(parent);
   }

   /**
    * Installs shared immutable empty lists; parsing and merging replace them with private lists
    * before adding anything.
    */
   public d() {
      this.g_3 = Collections.emptyList();
      this.m = Collections.emptyList();
      this.q = LazyStringArrayList.EMPTY;
   }

   /**
    * Mutable builder for d. Repeated fields live either in plain lists (m, o, t) or, once e() or
    * d() has been called, in the RepeatedFieldBuilderV3 instances n and p; these then own the
    * list, and the plain field is set to null. Singular fields and the oneof mirror the message's
    * fields under different names.
    */
   public static final class b extends GeneratedMessageV3.Builder implements MessageOrBuilder {
      public Object d_4;
      /**
       * Bit 1 set means m is a private ArrayList, bit 2 the same for o, and bit 4 means t is a
       * private LazyStringArrayList. A cleared bit means the list may be shared with a built
       * message or be an empty singleton, so it must be copied before any add.
       */
      public int f;
      public j g_3;
      public RepeatedFieldBuilderV3<i, i.b, MessageOrBuilder> n;
      public RepeatedFieldBuilderV3<g, g.b, MessageOrBuilder> p;
      public a q;
      public c r;
      public d_2 s;
      public i1 u;
      /**
       * Oneof case and value, matching the message's c_5 and d_4: the case is the member's field
       * number, or 0 when unset.
       */
      public int c_5 = 0;
      public List<i> m = Collections.emptyList();
      public List<g> o = Collections.emptyList();
      public LazyStringList t = LazyStringArrayList.EMPTY;

      public b() {
         d defaultInstance = d.t_2;
         // With alwaysUseFieldBuilders set, both repeated-field builders are created at once,
         // which moves m and o into n and p.
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            e();
            d();
         }
      }

      public b(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         d defaultInstance = d.t_2;
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            e();
            d();
         }
      }

      /**
       * Produces the message without the isInitialized check that build adds. Plain lists are
       * handed over as unmodifiable views and their bits cleared, so the builder's next add copies
       * them and the built message is unaffected. Singular messages and the oneof value are shared
       * by reference.
       */
      @Override
      public d buildPartial() {
         d result = new d(this);
         int fromBits = this.f;
         result.f = this.g_3;
         RepeatedFieldBuilderV3<i, i.b, MessageOrBuilder> itemsBuilder = this.n;
         if (itemsBuilder == null) {
            // Example: after a merge copied m, bit 1 is set. Building wraps m and clears the bit,
            // so a later merge that appends copies m into a new ArrayList first and leaves the
            // built message's list as it was.
            if ((fromBits & 1) != 0) {
               this.m = Collections.unmodifiableList(this.m);
               this.f &= ~1;
            }
            result.g_3 = this.m;
         } else {
            result.g_3 = itemsBuilder.build();
         }
         RepeatedFieldBuilderV3<g, g.b, MessageOrBuilder> listBuilder = this.p;
         if (listBuilder == null) {
            if ((this.f & 2) != 0) {
               this.o = Collections.unmodifiableList(this.o);
               this.f &= ~2;
            }
            result.m = this.o;
         } else {
            result.m = listBuilder.build();
         }
         result.n = this.q;
         result.o = this.r;
         result.p = this.s;
         // Only a set member's value is copied across; with case 0, result.d_4 stays null.
         int oneofCase = this.c_5;
         if (oneofCase == 3) {
            result.d_4 = this.d_4;
         }
         if (oneofCase == 7) {
            result.d_4 = this.d_4;
         }
         if (oneofCase == 8) {
            result.d_4 = this.d_4;
         }
         if (oneofCase == 10) {
            result.d_4 = this.d_4;
         }
         if (oneofCase == 12) {
            result.d_4 = this.d_4;
         }
         if ((this.f & 4) != 0) {
            this.t = this.t.getUnmodifiableView();
            this.f &= ~4;
         }
         result.q = this.t;
         result.r = this.u;
         result.c_5 = this.c_5;
         onBuilt();
         return result;
      }

      @Override
      public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (b) super.addRepeatedField(field, value);
      }

      /**
       * Resets every field to unset: singular messages to null, plain lists to the empty
       * singletons with their bits cleared, and the oneof to case 0 with its value dropped.
       * Existing RepeatedFieldBuilderV3 instances are cleared in place and kept.
       */
      public b b() {
         super.clear();
         this.g_3 = null;
         RepeatedFieldBuilderV3<i, i.b, MessageOrBuilder> itemsBuilder = this.n;
         if (itemsBuilder == null) {
            this.m = Collections.emptyList();
            this.f &= ~1;
         } else {
            itemsBuilder.clear();
         }
         RepeatedFieldBuilderV3<g, g.b, MessageOrBuilder> listBuilder = this.p;
         if (listBuilder == null) {
            this.o = Collections.emptyList();
            this.f &= ~2;
         } else {
            listBuilder.clear();
         }
         this.q = null;
         this.r = null;
         this.s = null;
         this.t = LazyStringArrayList.EMPTY;
         this.f &= ~4;
         this.u = null;
         this.c_5 = 0;
         this.d_4 = null;
         return this;
      }

      /**
       * Adds the isInitialized check to buildPartial. Since d.isInitialized returns true in the
       * shown code, the exception branch is not taken.
       */
      @Override
      public Message build() {
         d result = buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         }
         return result;
      }

      @Override
      public b clone() {
         return (b) super.clone();
      }

      @Override
      public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
         return (b) super.clearField(field);
      }

      /**
       * Creates the field-6 builder on first use from the current list o, passing bit 2 to say
       * whether o is already a private copy. Afterwards o is null, and all access to field 6 must
       * go through p.
       */
      public final RepeatedFieldBuilderV3<g, g.b, MessageOrBuilder> d() {
         if (this.p == null) {
            this.p = new RepeatedFieldBuilderV3<>(this.o, (this.f & 2) != 0, getParentForChildren(), isClean());
            this.o = null;
         }
         return this.p;
      }

      /**
       * Does the same for field 2: it wraps m with bit 1 as the mutability flag, then sets m to
       * null.
       */
      public final RepeatedFieldBuilderV3<i, i.b, MessageOrBuilder> e() {
         if (this.n == null) {
            this.n = new RepeatedFieldBuilderV3<>(this.m, (this.f & 1) != 0, getParentForChildren(), isClean());
            this.m = null;
         }
         return this.n;
      }

      // Parses a message from the stream and merges it; a partly parsed message is merged before rethrowing.
      public b f(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         d unfinished = null;
         d parsed;
         try {
            try {
               // The parser reads until tag 0 or a rejected unknown field, and the whole result is
               // then merged into this builder by g.
               parsed = d.u.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException ex) {
               unfinished = (d) ex.getUnfinishedMessage();
               // The unfinished message is captured first; unwrapIOException then hands back the
               // underlying IOException when the failure came from I/O, so callers see the
               // original exception type.
               throw ex.unwrapIOException();
            }
         } catch (Throwable thrown) {
            // Partial data is merged even though the exception still propagates, so the builder
            // keeps every field read before the failure.
            if (unfinished != null) {
               g(unfinished);
            }
            throw thrown;
         }
         if (parsed != null) {
            g(parsed);
         }
         return this;
      }

      /**
       * Merges other into this builder. Set singular messages are merged into any held value,
       * repeated fields are appended, and the oneof is merged when both sides hold the same member
       * and replaced otherwise. Unknown fields are merged too; fields unset in other leave this
       * builder's values alone.
       */
      public b g(d other) {
         // Identity check against the default instance. An empty but distinct message still runs
         // the steps below, which change nothing except calling onChanged.
         if (other == d.t_2) {
            return this;
         }
         // Field 1: when a value is already held, both go through a fresh builder from j.n,
         // current first and incoming second, and the result replaces the held value.
         if (other.p()) {
            j incoming = other.f();
            j current = this.g_3;
            if (current != null) {
               j.b merger = j.n.toBuilder();
               merger.e(current);
               merger.e(incoming);
               this.g_3 = merger.buildPartial();
            } else {
               this.g_3 = incoming;
            }
            onChanged();
         }
         // Field 2 without a field builder: an empty local list simply takes other's frozen list
         // and clears bit 1, so a later add copies it. Otherwise m is copied into a private
         // ArrayList once, setting bit 1, and other's items are appended. Example: merging [x]
         // into an empty builder shares that list; merging [y] next copies it and yields [x, y].
         if (this.n == null) {
            if (!other.g_3.isEmpty()) {
               if (this.m.isEmpty()) {
                  this.m = other.g_3;
                  this.f &= ~1;
               } else {
                  if ((this.f & 1) == 0) {
                     this.m = new ArrayList<>(this.m);
                     this.f |= 1;
                  }
                  this.m.addAll(other.g_3);
               }
               onChanged();
            }
         } else if (!other.g_3.isEmpty()) {
            if (this.n.isEmpty()) {
               this.n.dispose();
               this.n = null;
               this.m = other.g_3;
               this.f &= ~1;
               this.n = GeneratedMessageV3.alwaysUseFieldBuilders ? e() : null;
            } else {
               this.n.addAllMessages(other.g_3);
            }
         }
         // Field 6 follows the same share-or-copy rules, using bit 2 and the builder p.
         if (this.p == null) {
            if (!other.m.isEmpty()) {
               if (this.o.isEmpty()) {
                  this.o = other.m;
                  this.f &= ~2;
               } else {
                  if ((this.f & 2) == 0) {
                     this.o = new ArrayList<>(this.o);
                     this.f |= 2;
                  }
                  this.o.addAll(other.m);
               }
               onChanged();
            }
         } else if (!other.m.isEmpty()) {
            if (this.p.isEmpty()) {
               this.p.dispose();
               this.p = null;
               this.o = other.m;
               this.f &= ~2;
               this.p = GeneratedMessageV3.alwaysUseFieldBuilders ? d() : null;
            } else {
               this.p.addAllMessages(other.m);
            }
         }
         // Field 14 merges through a fresh builder from a.g, current first, as field 1 does.
         if (other.o()) {
            a incoming = other.e();
            a current = this.q;
            if (current != null) {
               a.b merger = a.g.toBuilder();
               merger.e(current);
               merger.e(incoming);
               this.q = merger.buildPartial();
            } else {
               this.q = incoming;
            }
            onChanged();
         }
         // Field 9 starts from c.c(current), which preloads a builder with current's values, then
         // merges incoming; in c's merge a non-empty name from incoming replaces the held name.
         if (other.m()) {
            c incoming = other.c();
            c current = this.r;
            if (current != null) {
               c.b merger = c.c(current);
               merger.e(incoming);
               this.r = merger.buildPartial();
            } else {
               this.r = incoming;
            }
            onChanged();
         }
         // Field 11 uses d_2.c the same way, and d_2's merge lets each non-empty string in
         // incoming replace the held one.
         if (other.n()) {
            d_2 incoming = other.d();
            d_2 current = this.s;
            if (current != null) {
               d_2.b merger = d_2.c(current);
               merger.e(incoming);
               this.s = merger.buildPartial();
            } else {
               this.s = incoming;
            }
            onChanged();
         }
         // Field 4's strings use the same share-or-copy scheme as the message lists, tracked by
         // bit 4 and copied into a new LazyStringArrayList.
         if (!other.q.isEmpty()) {
            if (this.t.isEmpty()) {
               this.t = other.q;
               this.f &= ~4;
            } else {
               if ((this.f & 4) == 0) {
                  this.t = new LazyStringArrayList(this.t);
                  this.f |= 4;
               }
               this.t.addAll(other.q);
            }
            onChanged();
         }
         // Field 13 combines the held and incoming i1 values through the
         // android.support.v4.media.session.b.c helper.
         if (other.l()) {
            i1 incoming = other.b();
            i1 current = this.u;
            if (current != null) {
               this.u = android.support.v4.media.session.b.c(current, incoming);
            } else {
               this.u = incoming;
            }
            onChanged();
         }
         // The branch is chosen by g.c from other's k(). Each case merges one member into d_4 and
         // then sets c_5 to that member's field number, so a member from other replaces a
         // different member held here.
         switch (com.lanlenex.oscar.util.enums.EnumNumbers.ordinal(other.k())) {
            // Member 3 is merged only when this builder also holds member 3 and that value is not
            // the shared b.u instance; otherwise the incoming value is stored as it is.
            case 0: {
               io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b incoming = other.g();
               if (this.c_5 == 3) {
                  Object current = this.d_4;
                  io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b defaultValue =
                        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b.u;
                  // This is an identity test, so a held value equal to b.u but distinct from it
                  // still goes through the merge.
                  if (current != defaultValue) {
                     io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b currentValue =
                           (io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b) current;
                     io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b.b_2 merger = defaultValue.toBuilder();
                     merger.f(currentValue);
                     merger.f(incoming);
                     this.d_4 = merger.buildPartial();
                  } else {
                     this.d_4 = incoming;
                  }
               } else {
                  this.d_4 = incoming;
               }
               onChanged();
               this.c_5 = 3;
               break;
            }
            case 1: {
               g incoming = other.j();
               Object current;
               // Member 7 merges through g.c only when this builder holds a member 7 value other
               // than g.g_3; otherwise the incoming value is stored.
               if (this.c_5 == 7 && (current = this.d_4) != g.g_3) {
                  g.b merger = g.c((g) current);
                  merger.e(incoming);
                  this.d_4 = merger.buildPartial();
               } else {
                  this.d_4 = incoming;
               }
               onChanged();
               this.c_5 = 7;
               break;
            }
            // Member 8 merges through a builder from e.n, current first, when this builder holds a
            // member 8 value that is not e.n; otherwise the incoming value is stored.
            case 2: {
               e incoming = other.a();
               if (this.c_5 == 8) {
                  Object current = this.d_4;
                  e defaultValue = e.n;
                  if (current != defaultValue) {
                     e currentValue = (e) current;
                     e.b merger = defaultValue.toBuilder();
                     merger.e(currentValue);
                     merger.e(incoming);
                     this.d_4 = merger.buildPartial();
                  } else {
                     this.d_4 = incoming;
                  }
               } else {
                  this.d_4 = incoming;
               }
               onChanged();
               this.c_5 = 8;
               break;
            }
            // Member 10 copies the held c through c.c and merges incoming into it, so a non-empty
            // incoming name replaces the held one.
            case 3: {
               c incoming = other.h();
               Object current;
               if (this.c_5 == 10 && (current = this.d_4) != c.m) {
                  c.b merger = c.c((c) current);
                  merger.e(incoming);
                  this.d_4 = merger.buildPartial();
               } else {
                  this.d_4 = incoming;
               }
               onChanged();
               this.c_5 = 10;
               break;
            }
            // Member 12 works like member 10, using d_2.c and d_2's string-replacing merge.
            case 4: {
               d_2 incoming = other.i();
               Object current;
               if (this.c_5 == 12 && (current = this.d_4) != d_2.g) {
                  d_2.b merger = d_2.c((d_2) current);
                  merger.e(incoming);
                  this.d_4 = merger.buildPartial();
               } else {
                  this.d_4 = incoming;
               }
               onChanged();
               this.c_5 = 12;
               break;
            }
            // Any other value leaves this builder's oneof as it was.
            default:
               break;
         }
         h(other.unknownFields);
         onChanged();
         return this;
      }

      @Override
      public Message getDefaultInstanceForType() {
         return d.t_2;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
         return k.e_3;
      }

      /**
       * Merges the set into this builder's unknown fields through the base class and returns this
       * builder typed as b for chaining.
       */
      public final b h(UnknownFieldSet unknownFields) {
         return (b) super.mergeUnknownFields(unknownFields);
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return k.f.ensureFieldAccessorsInitialized(d.class, b.class);
      }

      /**
       * Stream merges go through f, so partial input is kept on failure as described there.
       */
      @Override
      public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         f(input, extensionRegistry);
         return this;
      }

      @Override
      public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (b) super.setField(field, value);
      }

      @Override
      public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (b) super.setRepeatedField(field, index, value);
      }

      @Override
      public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (b) super.setUnknownFields(unknownFields);
      }

      @Override
      public GeneratedMessageV3.Builder clear() {
         b();
         return this;
      }

      @Override
      public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (b) super.clearOneof(oneof);
      }

      @Override
      public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (b) super.mergeUnknownFields(unknownFields);
      }

      /**
       * Messages of type d take the direct field-by-field path in g; any other Message goes
       * through the base class's descriptor-driven merge.
       */
      @Override
      public AbstractMessage.Builder mergeFrom(Message other) {
         if (other instanceof d) {
            g((d) other);
         } else {
            super.mergeFrom(other);
         }
         return this;
      }

      /**
       * A builder reports ready without checking anything; only the message side caches the
       * answer.
       */
      @Override
      public final boolean isInitialized() {
         return true;
      }
   }

   /**
    * Nested message with four singular message fields: the package class b at 1, g at 2, c at 3
    * and d_2 at 4. It is the type of d's oneof member 8, and since it has no repeated fields or
    * oneof, its builder needs no bit flags.
    */
   public static final class e extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final e n = new e();
      /**
       * Uses the same loop as d's parser written as a chain of ifs. Tags 10, 18, 26 and 34 are
       * fields 1 to 4, each merged into an earlier occurrence, and any other nonzero tag goes to
       * parseUnknownField.
       */
      public static final Parser<e> o = new AbstractParser<e>() {
         @Override
         public e parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
               throws InvalidProtocolBufferException {
            e result = new e();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
               try {
                  try {
                     int tag = input.readTag();
                     // Tag 0, or a false answer from parseUnknownField, falls through to setting
                     // done.
                     if (tag != 0) {
                        if (tag == 10) {
                           io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b.b_2 fieldBuilder = null;
                           // Field c_5 here is a message reference, not a oneof case as in d, so
                           // null means field 1 is unset.
                           io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b current = result.c_5;
                           if (current != null) {
                              fieldBuilder = current.toBuilder();
                           }
                           io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b parsed = result.c_5 = input.readMessage(
                                 io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b.v,
                                 extensionRegistry);
                           if (fieldBuilder != null) {
                              fieldBuilder.f(parsed);
                              result.c_5 = fieldBuilder.buildPartial();
                           }
                           continue;
                        }
                        if (tag == 18) {
                           g.b fieldBuilder = null;
                           g current = result.d_4;
                           if (current != null) {
                              fieldBuilder = current.toBuilder();
                           }
                           g parsed = result.d_4 = input.readMessage(g.m, extensionRegistry);
                           if (fieldBuilder != null) {
                              fieldBuilder.e(parsed);
                              result.d_4 = fieldBuilder.buildPartial();
                           }
                           continue;
                        }
                        if (tag == 26) {
                           c.b fieldBuilder = null;
                           c current = result.f;
                           if (current != null) {
                              fieldBuilder = current.toBuilder();
                           }
                           c parsed = result.f = input.readMessage(c.n, extensionRegistry);
                           if (fieldBuilder != null) {
                              fieldBuilder.e(parsed);
                              result.f = fieldBuilder.buildPartial();
                           }
                           continue;
                        }
                        if (tag == 34) {
                           d_2.b fieldBuilder = null;
                           d_2 current = result.g_3;
                           if (current != null) {
                              fieldBuilder = current.toBuilder();
                           }
                           d_2 parsed = result.g_3 = input.readMessage(d_2.m, extensionRegistry);
                           if (fieldBuilder != null) {
                              fieldBuilder.e(parsed);
                              result.g_3 = fieldBuilder.buildPartial();
                           }
                           continue;
                        }
                        if (result.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           continue;
                        }
                     }
                     done = true;
                  } catch (InvalidProtocolBufferException ex) {
                     throw ex.setUnfinishedMessage(result);
                  } catch (IOException ex) {
                     throw new InvalidProtocolBufferException(ex).setUnfinishedMessage(result);
                  }
               } catch (Throwable thrown) {
                  result.unknownFields = unknownFieldsBuilder.build();
                  result.makeExtensionsImmutable();
                  throw thrown;
               }
            }
            result.unknownFields = unknownFieldsBuilder.build();
            result.makeExtensionsImmutable();
            return result;
         }
      };
      /**
       * Null means unset. The accessors a, d, b and c substitute shared instances, and e, h, f and
       * g report presence for fields 1, 2, 3 and 4.
       */
      public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b c_5;
      public g d_4;
      public c f;
      public d_2 g_3;
      /**
       * Cached isInitialized answer: -1 means unknown, 1 means true.
       */
      public byte m = -1;

      public e(GeneratedMessageV3.Builder builder) {
         super(builder);
      }

      public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b a() {
         io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b value = this.c_5;
         return value == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b.u : value;
      }

      @Deprecated
      public c b() {
         c value = this.f;
         return value == null ? c.m : value;
      }

      @Deprecated
      public d_2 c() {
         d_2 value = this.g_3;
         return value == null ? d_2.g : value;
      }

      public g d() {
         g value = this.d_4;
         return value == null ? g.g_3 : value;
      }

      public boolean e() {
         return this.c_5 != null;
      }

      /**
       * For each of the four fields, presence must match and present values must be equal; unknown
       * fields are compared last.
       */
      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         }
         if (!(obj instanceof e)) {
            return super.equals(obj);
         }
         e other = (e) obj;
         if (e() != other.e()) {
            return false;
         }
         if (e() && !a().equals(other.a())) {
            return false;
         }
         if (h() != other.h()) {
            return false;
         }
         if (h() && !d().equals(other.d())) {
            return false;
         }
         if (f() != other.f()) {
            return false;
         }
         if (f() && !b().equals(other.b())) {
            return false;
         }
         if (g() != other.g()) {
            return false;
         }
         if (g() && !c().equals(other.c())) {
            return false;
         }
         if (!this.unknownFields.equals(other.unknownFields)) {
            return false;
         }
         return true;
      }

      @Deprecated
      public boolean f() {
         return this.f != null;
      }

      @Deprecated
      public boolean g() {
         return this.g_3 != null;
      }

      @Override
      public Message getDefaultInstanceForType() {
         return n;
      }

      @Override
      public Parser<e> getParserForType() {
         return o;
      }

      /**
       * Sizes fields 1 to 4 in the order writeTo emits them, skipping null ones, and caches the
       * sum with the unknown fields' size in memoizedSize.
       */
      @Override
      public int getSerializedSize() {
         int memoized = this.memoizedSize;
         if (memoized != -1) {
            return memoized;
         }
         int size = 0;
         if (this.c_5 != null) {
            size = CodedOutputStream.computeMessageSize(1, a());
         }
         if (this.d_4 != null) {
            size += CodedOutputStream.computeMessageSize(2, d());
         }
         if (this.f != null) {
            size += CodedOutputStream.computeMessageSize(3, b());
         }
         if (this.g_3 != null) {
            size += CodedOutputStream.computeMessageSize(4, c());
         }
         return this.memoizedSize = this.unknownFields.getSerializedSize() + size;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public boolean h() {
         return this.d_4 != null;
      }

      /**
       * Seeded from descriptor k.k plus 779. Each present field is passed to the helper with its
       * field number, then the total is multiplied by 29 and the unknown fields' hash is added.
       */
      @Override
      public int hashCode() {
         int memoized = this.memoizedHashCode;
         if (memoized != 0) {
            return memoized;
         }
         int hash = k.k.hashCode() + 779;
         if (e()) {
            hash = androidx.activity.e.b(hash, 37, 1, 53) + a().hashCode();
         }
         if (h()) {
            hash = androidx.activity.e.b(hash, 37, 2, 53) + d().hashCode();
         }
         if (f()) {
            hash = androidx.activity.e.b(hash, 37, 3, 53) + b().hashCode();
         }
         if (g()) {
            hash = androidx.activity.e.b(hash, 37, 4, 53) + c().hashCode();
         }
         hash = hash * 29;
         return this.memoizedHashCode = this.unknownFields.hashCode() + hash;
      }

      /**
       * A non-default message is merged into a new builder, which takes its field references
       * directly because the builder starts empty.
       */
      @Override
      public b toBuilder() {
         b builder;
         if (this == n) {
            builder = new b();
         } else {
            builder = new b();
            builder.e(this);
         }
         return builder;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return k.l.ensureFieldAccessorsInitialized(e.class, b.class);
      }

      /**
       * As in d, the first call caches 1 and the method returns true.
       */
      @Override
      public final boolean isInitialized() {
         byte initialized = this.m;
         if (initialized == 1) {
            return true;
         }
         if (initialized == 0) {
            return false;
         }
         this.m = 1;
         return true;
      }

      @Override
      public Message.Builder newBuilderForType() {
         return n.toBuilder();
      }

      @Override
      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
         return new e();
      }

      /**
       * Writes present fields in field-number order, then the unknown fields.
       */
      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.c_5 != null) {
            output.writeMessage(1, a());
         }
         if (this.d_4 != null) {
            output.writeMessage(2, d());
         }
         if (this.f != null) {
            output.writeMessage(3, b());
         }
         if (this.g_3 != null) {
            output.writeMessage(4, c());
         }
         this.unknownFields.writeTo(output);
      }

      public e() {
      }

      @Override
      public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new b(parent);
      }

      /**
       * Builder for e. A null field means unset, and buildPartial copies all four references
       * straight into the message.
       */
      public static final class b extends GeneratedMessageV3.Builder implements MessageOrBuilder {
         public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b c_5;
         public g d_4;
         public c f;
         public d_2 g_3;

         public b() {
            e defaultInstance = e.n;
         }

         public b(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            e defaultInstance = e.n;
         }

         @Override
         public e buildPartial() {
            e result = new e(this);
            result.c_5 = this.c_5;
            result.d_4 = this.d_4;
            result.f = this.f;
            result.g_3 = this.g_3;
            onBuilt();
            return result;
         }

         @Override
         public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (b) super.addRepeatedField(field, value);
         }

         /**
          * Resets the four fields to null after the base class clears its own state, including
          * unknown fields.
          */
         public b b() {
            super.clear();
            this.c_5 = null;
            this.d_4 = null;
            this.f = null;
            this.g_3 = null;
            return this;
         }

         @Override
         public Message build() {
            e result = buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
         }

         @Override
         public b clone() {
            return (b) super.clone();
         }

         @Override
         public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return (b) super.clearField(field);
         }

         /**
          * Parses one e from the stream and merges it by e(), merging any partial result before
          * rethrowing, as d's builder does.
          */
         public b d(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            e unfinished = null;
            e parsed;
            try {
               try {
                  parsed = e.o.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException ex) {
                  unfinished = (e) ex.getUnfinishedMessage();
                  throw ex.unwrapIOException();
               }
            } catch (Throwable thrown) {
               if (unfinished != null) {
                  e(unfinished);
               }
               throw thrown;
            }
            if (parsed != null) {
               e(parsed);
            }
            return this;
         }

         /**
          * Each field set in other is merged into the held value when there is one and taken as is
          * otherwise. Field 1 goes through a builder from b.u; fields 2 to 4 go through the static
          * c helpers of g, c and d_2.
          */
         public b e(e other) {
            if (other == e.n) {
               return this;
            }
            if (other.e()) {
               io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b incoming = other.a();
               io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b current = this.c_5;
               if (current != null) {
                  io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b.b_2 merger =
                        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.b.u.toBuilder();
                  merger.f(current);
                  merger.f(incoming);
                  this.c_5 = merger.buildPartial();
               } else {
                  this.c_5 = incoming;
               }
               onChanged();
            }
            if (other.h()) {
               g incoming = other.d();
               g current = this.d_4;
               if (current != null) {
                  g.b merger = g.c(current);
                  merger.e(incoming);
                  this.d_4 = merger.buildPartial();
               } else {
                  this.d_4 = incoming;
               }
               onChanged();
            }
            if (other.f()) {
               c incoming = other.b();
               c current = this.f;
               if (current != null) {
                  c.b merger = c.c(current);
                  merger.e(incoming);
                  this.f = merger.buildPartial();
               } else {
                  this.f = incoming;
               }
               onChanged();
            }
            if (other.g()) {
               d_2 incoming = other.c();
               d_2 current = this.g_3;
               if (current != null) {
                  d_2.b merger = d_2.c(current);
                  merger.e(incoming);
                  this.g_3 = merger.buildPartial();
               } else {
                  this.g_3 = incoming;
               }
               onChanged();
            }
            // Unknown fields are merged last, after the four known fields.
            f(other.unknownFields);
            onChanged();
            return this;
         }

         public final b f(UnknownFieldSet unknownFields) {
            return (b) super.mergeUnknownFields(unknownFields);
         }

         @Override
         public Message getDefaultInstanceForType() {
            return e.n;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return k.k;
         }

         @Override
         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return k.l.ensureFieldAccessorsInitialized(e.class, b.class);
         }

         @Override
         public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
               throws IOException {
            d(input, extensionRegistry);
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (b) super.setField(field, value);
         }

         @Override
         public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (b) super.setRepeatedField(field, index, value);
         }

         @Override
         public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (b) super.setUnknownFields(unknownFields);
         }

         @Override
         public GeneratedMessageV3.Builder clear() {
            b();
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (b) super.clearOneof(oneof);
         }

         @Override
         public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (b) super.mergeUnknownFields(unknownFields);
         }

         /**
          * Only e instances use the direct merge; other messages use the base class path.
          */
         @Override
         public AbstractMessage.Builder mergeFrom(Message other) {
            if (other instanceof e) {
               e((e) other);
            } else {
               super.mergeFrom(other);
            }
            return this;
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }
      }
   }

   /**
    * Nested message with two UTF-8 string fields, 1 in c and 2 in d_4, each held as a String or
    * ByteString and decoded on demand. It is the type of d's field 11, d's oneof member 12 and e's
    * field 4.
    */
   public static final class d_2 extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final d_2 g = new d_2();
      /**
       * Reads tags 10 and 18 as fields 1 and 2; a repeated tag simply overwrites the earlier
       * string, so the last occurrence wins.
       */
      public static final Parser<d_2> m = new AbstractParser<d_2>() {
         @Override
         public d_2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
               throws InvalidProtocolBufferException {
            d_2 result = new d_2();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
               try {
                  try {
                     int tag = input.readTag();
                     if (tag != 0) {
                        if (tag == 10) {
                           // readStringRequireUtf8 rejects malformed UTF-8 with
                           // InvalidProtocolBufferException and yields a String, so a parsed
                           // message starts with String values.
                           result.c = input.readStringRequireUtf8();
                           continue;
                        }
                        if (tag == 18) {
                           result.d_4 = input.readStringRequireUtf8();
                           continue;
                        }
                        if (result.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           continue;
                        }
                     }
                     done = true;
                  } catch (InvalidProtocolBufferException ex) {
                     throw ex.setUnfinishedMessage(result);
                  } catch (IOException ex) {
                     throw new InvalidProtocolBufferException(ex).setUnfinishedMessage(result);
                  }
               } catch (Throwable thrown) {
                  result.unknownFields = unknownFieldsBuilder.build();
                  result.makeExtensionsImmutable();
                  throw thrown;
               }
            }
            result.unknownFields = unknownFieldsBuilder.build();
            result.makeExtensionsImmutable();
            return result;
         }
      };
      /**
       * Cached isInitialized answer: -1 means unknown, 1 means true.
       */
      public byte f = -1;
      /**
       * Holds a String or ByteString. It is volatile so that the String stored back by the
       * decoding accessor is seen by other threads reading the same message.
       */
      public volatile Object c;
      public volatile Object d_4;

      public d_2(GeneratedMessageV3.Builder builder) {
         super(builder);
      }

      /**
       * Returns a builder preloaded with prototype's values by merging it into an empty builder.
       * Merging skips empty strings, so an empty prototype gives an empty builder.
       */
      public static b c(d_2 prototype) {
         b builder = g.toBuilder();
         builder.e(prototype);
         return builder;
      }

      /**
       * Field 2 as a String: a ByteString is decoded as UTF-8 once and the String is stored back
       * in d_4, so later calls take the first branch.
       */
      public String a() {
         Object ref = this.d_4;
         if (ref instanceof String) {
            return (String) ref;
         }
         String s = ((ByteString) ref).toStringUtf8();
         this.d_4 = s;
         return s;
      }

      /**
       * Field 1 as a String, decoded and cached in c in the same way.
       */
      public String b() {
         Object ref = this.c;
         if (ref instanceof String) {
            return (String) ref;
         }
         String s = ((ByteString) ref).toStringUtf8();
         this.c = s;
         return s;
      }

      @Override
      public b toBuilder() {
         b builder;
         if (this == g) {
            builder = new b();
         } else {
            builder = new b();
            builder.e(this);
         }
         return builder;
      }

      /**
       * Compares the decoded strings, so a String and a ByteString holding the same text are
       * equal. Unknown fields must also match.
       */
      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         }
         if (!(obj instanceof d_2)) {
            return super.equals(obj);
         }
         d_2 other = (d_2) obj;
         if (!b().equals(other.b())) {
            return false;
         }
         if (!a().equals(other.a())) {
            return false;
         }
         if (!this.unknownFields.equals(other.unknownFields)) {
            return false;
         }
         return true;
      }

      @Override
      public Message getDefaultInstanceForType() {
         return g;
      }

      @Override
      public Parser<d_2> getParserForType() {
         return m;
      }

      /**
       * Empty strings are omitted from the size, as writeTo omits them. isStringEmpty handles both
       * String and ByteString holdings.
       */
      @Override
      public int getSerializedSize() {
         int memoized = this.memoizedSize;
         if (memoized != -1) {
            return memoized;
         }
         int size = 0;
         if (!GeneratedMessageV3.isStringEmpty(this.c)) {
            size = GeneratedMessageV3.computeStringSize(1, this.c);
         }
         if (!GeneratedMessageV3.isStringEmpty(this.d_4)) {
            size += GeneratedMessageV3.computeStringSize(2, this.d_4);
         }
         return this.memoizedSize = this.unknownFields.getSerializedSize() + size;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Both fields always contribute, even when empty, unlike d's presence-gated fields. The
       * helper receives the descriptor k.i and the numbers 779, 37, 1 and 53.
       */
      @Override
      public int hashCode() {
         int memoized = this.memoizedHashCode;
         if (memoized != 0) {
            return memoized;
         }
         int hash = android.support.v4.media.a.h(k.i, 779, 37, 1, 53);
         // Given the helper result H and field 1's string hash h1, this gives ((h1 + H) * 37 + 2)
         // * 53; field 2's hash is then added and the total multiplied by 29.
         hash = ((b().hashCode() + hash) * 37 + 2) * 53;
         hash = (a().hashCode() + hash) * 29;
         return this.memoizedHashCode = this.unknownFields.hashCode() + hash;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return k.j.ensureFieldAccessorsInitialized(d_2.class, b.class);
      }

      @Override
      public final boolean isInitialized() {
         byte initialized = this.f;
         if (initialized == 1) {
            return true;
         }
         if (initialized == 0) {
            return false;
         }
         this.f = 1;
         return true;
      }

      @Override
      public Message.Builder newBuilderForType() {
         return g.toBuilder();
      }

      @Override
      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
         return new d_2();
      }

      /**
       * Writes only non-empty strings, field 1 first, then the unknown fields.
       */
      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if (!GeneratedMessageV3.isStringEmpty(this.c)) {
            GeneratedMessageV3.writeString(output, 1, this.c);
         }
         if (!GeneratedMessageV3.isStringEmpty(this.d_4)) {
            GeneratedMessageV3.writeString(output, 2, this.d_4);
         }
         this.unknownFields.writeTo(output);
      }

      /**
       * Both fields default to the empty string, so the accessors never see null on a new
       * instance.
       */
      public d_2() {
         this.c = "";
         this.d_4 = "";
      }

      @Override
      public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new b(parent);
      }

      public static final class b extends GeneratedMessageV3.Builder implements MessageOrBuilder {
         /**
          * Builder copies of the two fields, each a String or ByteString starting at the empty
          * string.
          */
         public Object c = "";
         public Object d_4 = "";

         public b() {
            d_2 defaultInstance = d_2.g;
         }

         public b(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            d_2 defaultInstance = d_2.g;
         }

         /**
          * Copies both raw objects to the message without decoding them.
          */
         @Override
         public d_2 buildPartial() {
            d_2 result = new d_2(this);
            result.c = this.c;
            result.d_4 = this.d_4;
            onBuilt();
            return result;
         }

         @Override
         public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (b) super.addRepeatedField(field, value);
         }

         public b b() {
            super.clear();
            this.c = "";
            this.d_4 = "";
            return this;
         }

         @Override
         public Message build() {
            d_2 result = buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
         }

         @Override
         public b clone() {
            return (b) super.clone();
         }

         @Override
         public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return (b) super.clearField(field);
         }

         /**
          * Parses one d_2 and merges it through e(), merging a partial result before rethrowing.
          */
         public b d(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            d_2 unfinished = null;
            d_2 parsed;
            try {
               try {
                  parsed = d_2.m.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException ex) {
                  unfinished = (d_2) ex.getUnfinishedMessage();
                  throw ex.unwrapIOException();
               }
            } catch (Throwable thrown) {
               if (unfinished != null) {
                  e(unfinished);
               }
               throw thrown;
            }
            if (parsed != null) {
               e(parsed);
            }
            return this;
         }

         /**
          * Follows the proto3 scalar rule: a non-empty string in other overwrites the builder's
          * value, and an empty one leaves it alone. Example: merging {c: "x", d_4: ""} into {c:
          * "a", d_4: "b"} gives {c: "x", d_4: "b"}.
          */
         public b e(d_2 other) {
            if (other == d_2.g) {
               return this;
            }
            // The emptiness checks call b() and a(), which decode and store Strings in other
            // first, so the objects copied here are Strings.
            if (!other.b().isEmpty()) {
               this.c = other.c;
               onChanged();
            }
            if (!other.a().isEmpty()) {
               this.d_4 = other.d_4;
               onChanged();
            }
            f(other.unknownFields);
            onChanged();
            return this;
         }

         public final b f(UnknownFieldSet unknownFields) {
            return (b) super.mergeUnknownFields(unknownFields);
         }

         @Override
         public Message getDefaultInstanceForType() {
            return d_2.g;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return k.i;
         }

         @Override
         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return k.j.ensureFieldAccessorsInitialized(d_2.class, b.class);
         }

         @Override
         public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
               throws IOException {
            d(input, extensionRegistry);
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (b) super.setField(field, value);
         }

         @Override
         public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (b) super.setRepeatedField(field, index, value);
         }

         @Override
         public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (b) super.setUnknownFields(unknownFields);
         }

         @Override
         public GeneratedMessageV3.Builder clear() {
            b();
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (b) super.clearOneof(oneof);
         }

         @Override
         public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (b) super.mergeUnknownFields(unknownFields);
         }

         @Override
         public AbstractMessage.Builder mergeFrom(Message other) {
            if (other instanceof d_2) {
               e((d_2) other);
            } else {
               super.mergeFrom(other);
            }
            return this;
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }
      }
   }

   /**
    * Nested message with a UTF-8 string in field 1, read through getName, and a oneof whose only
    * member is an i1 at field 2. It is the type of d's field 9, d's oneof member 10 and e's field
    * 3.
    */
   public static final class c extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final c m = new c();
      /**
       * Reads tag 10 as the name and tag 18 as oneof member 2; any other nonzero tag goes to the
       * unknown-field path.
       */
      public static final Parser<c> n = new AbstractParser<c>() {
         @Override
         public c parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
               throws InvalidProtocolBufferException {
            c result = new c();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
               try {
                  try {
                     int tag = input.readTag();
                     if (tag != 0) {
                        if (tag == 10) {
                           // A later name in the stream replaces an earlier one.
                           result.f = input.readStringRequireUtf8();
                           continue;
                        }
                        if (tag == 18) {
                           // A repeated member 2 is merged into the held i1 when the case is
                           // already 2; the case is set to 2 after the read.
                           i1.b oneofBuilder = null;
                           if (result.c_5 == 2) {
                              oneofBuilder = ((i1) result.d_4).toBuilder();
                           }
                           MessageLite parsed = (MessageLite) (result.d_4 = input.readMessage(i1.m, extensionRegistry));
                           if (oneofBuilder != null) {
                              oneofBuilder.e((i1) parsed);
                              result.d_4 = oneofBuilder.buildPartial();
                           }
                           result.c_5 = 2;
                           continue;
                        }
                        if (result.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           continue;
                        }
                     }
                     done = true;
                  } catch (InvalidProtocolBufferException ex) {
                     throw ex.setUnfinishedMessage(result);
                  } catch (IOException ex) {
                     throw new InvalidProtocolBufferException(ex).setUnfinishedMessage(result);
                  }
               } catch (Throwable thrown) {
                  result.unknownFields = unknownFieldsBuilder.build();
                  result.makeExtensionsImmutable();
                  throw thrown;
               }
            }
            result.unknownFields = unknownFieldsBuilder.build();
            result.makeExtensionsImmutable();
            return result;
         }
      };
      /**
       * d_4 holds the i1 when c_5 is 2, and c_5 is 0 when no member is set.
       */
      public Object d_4;
      public int c_5 = 0;
      public byte g_3 = -1;
      /**
       * The name, held as a String or ByteString and replaced by its decoded String on first read
       * through getName.
       */
      public volatile Object f;

      public c(GeneratedMessageV3.Builder builder) {
         super(builder);
      }

      /**
       * Builds a copy of prototype by merging it into an empty builder; used by d's and e's merges
       * to combine c values.
       */
      public static b c(c prototype) {
         b builder = m.toBuilder();
         builder.e(prototype);
         return builder;
      }

      // Position of the set oneof field: 1 for field 2, 2 when none is set.
      public int a() {
         int oneofCase = this.c_5;
         return oneofCase != 0 ? oneofCase != 2 ? 0 : 1 : 2;
      }

      /**
       * Returns the member only when the case is 2, and i1.g otherwise.
       */
      public i1 b() {
         if (this.c_5 == 2) {
            return (i1) this.d_4;
         }
         return i1.g;
      }

      @Override
      public b toBuilder() {
         b builder;
         if (this == m) {
            builder = new b();
         } else {
            builder = new b();
            builder.e(this);
         }
         return builder;
      }

      /**
       * Compares the name, then the oneof position through g.b, and the i1 values only when this
       * side's case is 2; unknown fields are compared last.
       */
      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         }
         if (!(obj instanceof c)) {
            return super.equals(obj);
         }
         c other = (c) obj;
         if (!getName().equals(other.getName())) {
            return false;
         }
         if (!androidx.constraintlayout.core.g.b(a(), other.a())) {
            return false;
         }
         // Reached only after the positions matched, so when this side has case 2 the other side
         // is expected to hold an i1 too.
         if (this.c_5 != 2 || b().equals(other.b())) {
            if (!this.unknownFields.equals(other.unknownFields)) {
               return false;
            }
            return true;
         }
         return false;
      }

      @Override
      public Message getDefaultInstanceForType() {
         return m;
      }

      /**
       * Decodes a ByteString name as UTF-8 once and stores the String back, so later calls skip
       * decoding.
       */
      public String getName() {
         Object ref = this.f;
         if (ref instanceof String) {
            return (String) ref;
         }
         String s = ((ByteString) ref).toStringUtf8();
         this.f = s;
         return s;
      }

      @Override
      public Parser<c> getParserForType() {
         return n;
      }

      /**
       * An empty name is left out; the oneof member is sized only when the case is 2.
       */
      @Override
      public int getSerializedSize() {
         int memoized = this.memoizedSize;
         if (memoized != -1) {
            return memoized;
         }
         int size = 0;
         if (!GeneratedMessageV3.isStringEmpty(this.f)) {
            size = GeneratedMessageV3.computeStringSize(1, this.f);
         }
         if (this.c_5 == 2) {
            size += CodedOutputStream.computeMessageSize(2, (i1) this.d_4);
         }
         return this.memoizedSize = this.unknownFields.getSerializedSize() + size;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * The name always contributes, even when empty, while the i1 value counts only when the case
       * is 2.
       */
      @Override
      public int hashCode() {
         int memoized = this.memoizedHashCode;
         if (memoized != 0) {
            return memoized;
         }
         int hash = android.support.v4.media.a.h(k.g, 779, 37, 1, 53);
         hash = getName().hashCode() + hash;
         // The member's hash is tagged with field number 2 through the helper before being added.
         if (this.c_5 == 2) {
            int prefix = androidx.activity.e.b(hash, 37, 2, 53);
            hash = b().hashCode() + prefix;
         }
         hash = hash * 29;
         return this.memoizedHashCode = this.unknownFields.hashCode() + hash;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return k.h_3.ensureFieldAccessorsInitialized(c.class, b.class);
      }

      @Override
      public final boolean isInitialized() {
         byte initialized = this.g_3;
         if (initialized == 1) {
            return true;
         }
         if (initialized == 0) {
            return false;
         }
         this.g_3 = 1;
         return true;
      }

      @Override
      public Message.Builder newBuilderForType() {
         return m.toBuilder();
      }

      @Override
      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
         return new c();
      }

      /**
       * Writes a non-empty name, then the member when the case is 2, then the unknown fields, in
       * the same order getSerializedSize counts them.
       */
      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if (!GeneratedMessageV3.isStringEmpty(this.f)) {
            GeneratedMessageV3.writeString(output, 1, this.f);
         }
         if (this.c_5 == 2) {
            output.writeMessage(2, (i1) this.d_4);
         }
         this.unknownFields.writeTo(output);
      }

      @Override
      public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new b(parent);
      }

      /**
       * The name defaults to the empty string; the oneof starts unset with case 0.
       */
      public c() {
         this.f = "";
      }

      /**
       * Builder for c, holding the name and the oneof case and value.
       */
      public static final class b extends GeneratedMessageV3.Builder implements MessageOrBuilder {
         public Object d_4;
         public int c_5 = 0;
         public Object f = "";

         public b() {
            c defaultInstance = c.m;
         }

         public b(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            c defaultInstance = c.m;
         }

         /**
          * The value is copied only for case 2, while the case is copied in every case, so an
          * unset oneof builds with a null d_4.
          */
         @Override
         public c buildPartial() {
            c result = new c(this);
            result.f = this.f;
            int oneofCase = this.c_5;
            if (oneofCase == 2) {
               result.d_4 = this.d_4;
            }
            result.c_5 = oneofCase;
            onBuilt();
            return result;
         }

         @Override
         public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (b) super.addRepeatedField(field, value);
         }

         /**
          * Clears the name to empty and drops the oneof value along with its case.
          */
         public b b() {
            super.clear();
            this.f = "";
            this.c_5 = 0;
            this.d_4 = null;
            return this;
         }

         @Override
         public Message build() {
            c result = buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
         }

         @Override
         public b clone() {
            return (b) super.clone();
         }

         @Override
         public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return (b) super.clearField(field);
         }

         /**
          * Parses one c and merges it through e(), merging a partial result before rethrowing.
          */
         public b d(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            c unfinished = null;
            c parsed;
            try {
               try {
                  parsed = c.n.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException ex) {
                  unfinished = (c) ex.getUnfinishedMessage();
                  throw ex.unwrapIOException();
               }
            } catch (Throwable thrown) {
               if (unfinished != null) {
                  e(unfinished);
               }
               throw thrown;
            }
            if (parsed != null) {
               e(parsed);
            }
            return this;
         }

         /**
          * A non-empty name in other overwrites the builder's name. The branch chosen from
          * other.a() through g.c handles other's member 2, merging or replacing it and setting the
          * case to 2; unknown fields are merged last.
          */
         public b e(c other) {
            if (other == c.m) {
               return this;
            }
            if (!other.getName().isEmpty()) {
               this.f = other.f;
               onChanged();
            }
            if (com.lanlenex.oscar.util.enums.EnumNumbers.ordinal(other.a()) == 0) {
               i1 incoming = other.b();
               Object current;
               // The held i1 is combined with the incoming one through the helper only when the
               // case is 2 and the held value is not the shared i1.g; otherwise the incoming value
               // is stored.
               if (this.c_5 == 2 && (current = this.d_4) != i1.g) {
                  this.d_4 = android.support.v4.media.session.b.c((i1) current, incoming);
               } else {
                  this.d_4 = incoming;
               }
               onChanged();
               this.c_5 = 2;
            }
            f(other.unknownFields);
            onChanged();
            return this;
         }

         public final b f(UnknownFieldSet unknownFields) {
            return (b) super.mergeUnknownFields(unknownFields);
         }

         @Override
         public Message getDefaultInstanceForType() {
            return c.m;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return k.g;
         }

         @Override
         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return k.h_3.ensureFieldAccessorsInitialized(c.class, b.class);
         }

         @Override
         public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
               throws IOException {
            d(input, extensionRegistry);
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (b) super.setField(field, value);
         }

         @Override
         public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (b) super.setRepeatedField(field, index, value);
         }

         @Override
         public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (b) super.setUnknownFields(unknownFields);
         }

         @Override
         public GeneratedMessageV3.Builder clear() {
            b();
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (b) super.clearOneof(oneof);
         }

         @Override
         public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (b) super.mergeUnknownFields(unknownFields);
         }

         /**
          * Only c instances use the direct merge in e(); any other message goes through the base
          * class.
          */
         @Override
         public AbstractMessage.Builder mergeFrom(Message other) {
            if (other instanceof c) {
               e((c) other);
            } else {
               super.mergeFrom(other);
            }
            return this;
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }
      }
   }
}
