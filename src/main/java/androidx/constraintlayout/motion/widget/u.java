/*
 * Holds one set of motion settings read from XML attributes, each with a default, and turns two of
 * its indexes into coordinates taken from the static tables E and F. The constructor assigns every
 * default, then overrides only the attributes present in the tag, and recycles the TypedArray.
 * Methods a and b report the bounds of the views whose ids are f and e. Method c rewrites rows of
 * E and F in place; those tables are static, so every instance sees the change but only the caller
 * recomputes h, g, k and l.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

public class u {
    public float g;

    public float h;

    public int i;

    public float x;

    public boolean j;

    public float t;

    public int c;

    public int d;

    public int e;

    public int f;

    public int D;

    public float s;

    public boolean m;

    public float v;

    public float[] n;

    public int[] o;

    public int w;

    public float p;

    public float q;

    public int b;

    public float k;

    public float l;

    public int a_4;

    public float y;

    public boolean u;

    public float z;

    public int C;

    public final MotionLayout r;
    public float A;
    public float B;

    /**
     * Rows are indexed by a_4: column 0 goes to h and column 1 to g. Rows 5 and 6 start equal to
     * rows 1 and 2, and c reassigns them.
     */
    public static final float[][] E = {{0.5F, 0f}, {0f, 0.5F}, {1f, 0.5F}, {0.5F, 1f}, {0.5F, 0.5F}, {0f, 0.5F}, {1f, 0.5F}};
    /**
     * Rows are indexed by b and give k and l. Rows 4 and 5 start equal to rows 2 and 3, and c
     * reassigns them; a b of 6 or more has no row.
     */
    public static final float[][] F = {{0f, -1f}, {0f, 1f}, {-1f, 0f}, {1f, 0f}, {-1f, 0f}, {1f, 0f}};

    public u(Context context, MotionLayout motionLayout, XmlPullParser xmlPullParser) {
        a_4 = 0;
        b = 0;
        c = 0;
        d = -1;
        e = -1;
        f = -1;
        g = 0.5F;
        h = 0.5F;
        i = -1;
        j = false;
        k = 0.0F;
        l = 1.0F;
        m = false;
        n = new float[2];
        o = new int[2];
        s = 4.0F;
        t = 1.2F;
        u = true;
        v = 1.0F;
        w = 0;
        x = 10.0f;
        y = 10.0f;
        z = 1;
        A = Float.NaN;
        B = Float.NaN;
        C = 0;
        D = 0;
        r = motionLayout;

        // Only attributes set in the tag appear in this loop, so any other field keeps its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser),
                androidx.constraintlayout.widget.R.styleable.OnSwipe);
        int count = typedArray.getIndexCount();

        for(int i = 0; i < count; ++i) {
            int index = typedArray.getIndex(i);

            if(index == 16) {
                d = typedArray.getResourceId(index, d);
            } else if(index == 17) {
                a_4 = typedArray.getInt(index, a_4);
                // a_4 must be 0 to 6, the rows of E; for example, 2 gives h = 1 and g = 0.5.
                h = E[a_4][0];
                g = E[a_4][1];
            } else if(index == 1) {
                b = typedArray.getInt(index, b);
                // For example, b = 3 gives k = 1 and l = 0. A b past the last row sets k and l to
                // NaN and sets j, and toString then returns "rotation".
                if(b < F.length) {
                    k = F[b][0];
                    l = F[b][1];
                } else {
                    l = k = Float.NaN;
                    j = true;
                }
            } else if(index == 6) {
                s = typedArray.getFloat(index, s);
            } else if(index == 5) {
                t = typedArray.getFloat(index, t);
            } else if(index == 7) {
                u = typedArray.getBoolean(index, u);
            } else if(index == 2) {
                v = typedArray.getFloat(index, v);
            } else if(index == 3) {
                x = typedArray.getFloat(index, x);
            } else if(index == 18) {
                e = typedArray.getResourceId(index, e);
            } else if(index == 9) {
                c = typedArray.getInt(index, c);
            } else if(index == 8) {
                w = typedArray.getInteger(index, 0);
            } else if(index == 4) {
                // Unlike d and e, this falls back to 0, not -1.
                f = typedArray.getResourceId(index, 0);
            } else if(index == 10) {
                this.i = typedArray.getResourceId(index, this.i);
            } else if(index == 12) {
                y = typedArray.getFloat(index, y);
            } else if(index == 13) {
                z = typedArray.getFloat(index, z);
            } else if(index == 14) {
                A = typedArray.getFloat(index, A);
            } else if(index == 15) {
                B = typedArray.getFloat(index, B);
            } else if(index == 11) {
                C = typedArray.getInt(index, C);
            } else if(index == 0) {
                D = typedArray.getInt(index, D);
            }
        }

        typedArray.recycle();
    }

    /**
     * Fills the caller's RectF with the parent-relative bounds of view f and returns that same
     * object. It returns null, leaving rectF unchanged, when f is -1 or no such view exists.
     */
    public RectF a(ViewGroup viewGroup, RectF rectF) {
        if(f == -1){
            return null;
        }
        View view = viewGroup.findViewById(f);
        if(view == null){
            return null;
        }
        rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rectF;
    }

    public RectF b(ViewGroup viewGroup, RectF rectF) {
        if(e == -1){
            return null;
        }
        View view = viewGroup.findViewById(e);
        if(view == null){
            return null;
        }
        rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rectF;
    }

    /**
     * With reversed true, F[4] becomes {1, 0} and F[5] becomes {-1, 0}, and E rows 5 and 6 swap
     * likewise. With false, the starting values come back. The rows become shared references, not
     * copies.
     */
    public void c(boolean reversed) {
        if(reversed){
            F[4] = F[3];
            F[5] = F[2];
            E[5] = E[2];
            E[6] = E[1];
        } else {
            F[4] = F[2];
            F[5] = F[3];
            E[5] = E[1];
            E[6] = E[2];
        }
        // When b has no row, k and l stay NaN.
        h = E[a_4][0];
        g = E[a_4][1];
        if(b < F.length){
            k = F[b][0];
            l = F[b][1];
        }
    }

    @Override
    public String toString() {
        return Float.isNaN(k) ? "rotation" : k + " , " + l;
    }
}
