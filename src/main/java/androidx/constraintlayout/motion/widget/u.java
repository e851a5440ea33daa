/*
 * Holds one set of motion settings read from XML attributes (the OnSwipe tag), each with a
 * default, and turns two of its indexes into coordinates taken from the static tables TOUCH_SIDES
 * and TOUCH_DIRECTION. Members carry the names of ConstraintLayout's TouchResponse. The constructor
 * assigns every default, then overrides only the attributes present in the tag, and recycles the
 * TypedArray. getLimitBoundsTo and getTouchRegion report the bounds of the views whose ids are
 * mLimitBoundsTo and mTouchRegionId. setRTL rewrites rows of TOUCH_SIDES and TOUCH_DIRECTION in
 * place; those tables are static, so every instance sees the change but only the caller recomputes
 * mTouchAnchorX, mTouchAnchorY, mTouchDirectionX and mTouchDirectionY.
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
    public float mTouchAnchorY;

    public float mTouchAnchorX;

    public int mRotationCenterId;

    public float mDragThreshold;

    public boolean mIsRotateMode;

    public float mMaxAcceleration;

    public int mOnTouchUp;

    public int mTouchAnchorId;

    public int mTouchRegionId;

    public int mLimitBoundsTo;

    public int mAutoCompleteMode;

    public float mMaxVelocity;

    public boolean mDragStarted;

    public float mDragScale;

    public float[] mAnchorDpDt;

    public int[] mTempLoc;

    public int mFlags;

    public float mLastTouchX;

    public float mLastTouchY;

    public int mTouchSide;

    public float mTouchDirectionX;

    public float mTouchDirectionY;

    public int mTouchAnchorSide;

    public float mSpringDamping;

    public boolean mMoveWhenScrollAtTop;

    public float mSpringMass;

    public int mSpringBoundary;

    public final MotionLayout mMotionLayout;
    public float mSpringStiffness;
    public float mSpringStopThreshold;

    /**
     * Rows are indexed by mTouchAnchorSide: column 0 goes to mTouchAnchorX and column 1 to
     * mTouchAnchorY. Rows 5 and 6 start equal to rows 1 and 2, and setRTL reassigns them.
     */
    public static final float[][] TOUCH_SIDES = {{0.5F, 0f}, {0f, 0.5F}, {1f, 0.5F}, {0.5F, 1f}, {0.5F, 0.5F}, {0f, 0.5F}, {1f, 0.5F}};
    /**
     * Rows are indexed by mTouchSide and give mTouchDirectionX and mTouchDirectionY. Rows 4 and 5
     * start equal to rows 2 and 3, and setRTL reassigns them; a mTouchSide of 6 or more has no row.
     */
    public static final float[][] TOUCH_DIRECTION = {{0f, -1f}, {0f, 1f}, {-1f, 0f}, {1f, 0f}, {-1f, 0f}, {1f, 0f}};

    public u(Context context, MotionLayout motionLayout, XmlPullParser xmlPullParser) {
        mTouchAnchorSide = 0;
        mTouchSide = 0;
        mOnTouchUp = 0;
        mTouchAnchorId = -1;
        mTouchRegionId = -1;
        mLimitBoundsTo = -1;
        mTouchAnchorY = 0.5F;
        mTouchAnchorX = 0.5F;
        mRotationCenterId = -1;
        mIsRotateMode = false;
        mTouchDirectionX = 0.0F;
        mTouchDirectionY = 1.0F;
        mDragStarted = false;
        mAnchorDpDt = new float[2];
        mTempLoc = new int[2];
        mMaxVelocity = 4.0F;
        mMaxAcceleration = 1.2F;
        mMoveWhenScrollAtTop = true;
        mDragScale = 1.0F;
        mFlags = 0;
        mDragThreshold = 10.0f;
        mSpringDamping = 10.0f;
        mSpringMass = 1;
        mSpringStiffness = Float.NaN;
        mSpringStopThreshold = Float.NaN;
        mSpringBoundary = 0;
        mAutoCompleteMode = 0;
        mMotionLayout = motionLayout;

        // Only attributes set in the tag appear in this loop, so any other field keeps its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser),
                androidx.constraintlayout.widget.R.styleable.OnSwipe);
        int count = typedArray.getIndexCount();

        for(int i = 0; i < count; ++i) {
            int index = typedArray.getIndex(i);

            if(index == 16) {
                mTouchAnchorId = typedArray.getResourceId(index, mTouchAnchorId);
            } else if(index == 17) {
                mTouchAnchorSide = typedArray.getInt(index, mTouchAnchorSide);
                // mTouchAnchorSide must be 0 to 6, the rows of TOUCH_SIDES; for example, 2 gives
                // mTouchAnchorX = 1 and mTouchAnchorY = 0.5.
                mTouchAnchorX = TOUCH_SIDES[mTouchAnchorSide][0];
                mTouchAnchorY = TOUCH_SIDES[mTouchAnchorSide][1];
            } else if(index == 1) {
                mTouchSide = typedArray.getInt(index, mTouchSide);
                // For example, mTouchSide = 3 gives mTouchDirectionX = 1 and mTouchDirectionY = 0.
                // A mTouchSide past the last row sets both to NaN and sets mIsRotateMode, and
                // toString then returns "rotation".
                if(mTouchSide < TOUCH_DIRECTION.length) {
                    mTouchDirectionX = TOUCH_DIRECTION[mTouchSide][0];
                    mTouchDirectionY = TOUCH_DIRECTION[mTouchSide][1];
                } else {
                    mTouchDirectionY = mTouchDirectionX = Float.NaN;
                    mIsRotateMode = true;
                }
            } else if(index == 6) {
                mMaxVelocity = typedArray.getFloat(index, mMaxVelocity);
            } else if(index == 5) {
                mMaxAcceleration = typedArray.getFloat(index, mMaxAcceleration);
            } else if(index == 7) {
                mMoveWhenScrollAtTop = typedArray.getBoolean(index, mMoveWhenScrollAtTop);
            } else if(index == 2) {
                mDragScale = typedArray.getFloat(index, mDragScale);
            } else if(index == 3) {
                mDragThreshold = typedArray.getFloat(index, mDragThreshold);
            } else if(index == 18) {
                mTouchRegionId = typedArray.getResourceId(index, mTouchRegionId);
            } else if(index == 9) {
                mOnTouchUp = typedArray.getInt(index, mOnTouchUp);
            } else if(index == 8) {
                mFlags = typedArray.getInteger(index, 0);
            } else if(index == 4) {
                // Unlike mTouchAnchorId and mTouchRegionId, this falls back to 0, not -1.
                mLimitBoundsTo = typedArray.getResourceId(index, 0);
            } else if(index == 10) {
                this.mRotationCenterId = typedArray.getResourceId(index, this.mRotationCenterId);
            } else if(index == 12) {
                mSpringDamping = typedArray.getFloat(index, mSpringDamping);
            } else if(index == 13) {
                mSpringMass = typedArray.getFloat(index, mSpringMass);
            } else if(index == 14) {
                mSpringStiffness = typedArray.getFloat(index, mSpringStiffness);
            } else if(index == 15) {
                mSpringStopThreshold = typedArray.getFloat(index, mSpringStopThreshold);
            } else if(index == 11) {
                mSpringBoundary = typedArray.getInt(index, mSpringBoundary);
            } else if(index == 0) {
                mAutoCompleteMode = typedArray.getInt(index, mAutoCompleteMode);
            }
        }

        typedArray.recycle();
    }

    /**
     * Fills the caller's RectF with the parent-relative bounds of view mLimitBoundsTo and returns
     * that same object. It returns null, leaving rectF unchanged, when mLimitBoundsTo is -1 or no
     * such view exists.
     */
    public RectF getLimitBoundsTo(ViewGroup viewGroup, RectF rectF) {
        if(mLimitBoundsTo == -1){
            return null;
        }
        View view = viewGroup.findViewById(mLimitBoundsTo);
        if(view == null){
            return null;
        }
        rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rectF;
    }

    public RectF getTouchRegion(ViewGroup viewGroup, RectF rectF) {
        if(mTouchRegionId == -1){
            return null;
        }
        View view = viewGroup.findViewById(mTouchRegionId);
        if(view == null){
            return null;
        }
        rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rectF;
    }

    /**
     * With reversed true, TOUCH_DIRECTION[4] becomes {1, 0} and TOUCH_DIRECTION[5] becomes {-1, 0},
     * and TOUCH_SIDES rows 5 and 6 swap likewise. With false, the starting values come back. The
     * rows become shared references, not copies.
     */
    public void setRTL(boolean reversed) {
        if(reversed){
            TOUCH_DIRECTION[4] = TOUCH_DIRECTION[3];
            TOUCH_DIRECTION[5] = TOUCH_DIRECTION[2];
            TOUCH_SIDES[5] = TOUCH_SIDES[2];
            TOUCH_SIDES[6] = TOUCH_SIDES[1];
        } else {
            TOUCH_DIRECTION[4] = TOUCH_DIRECTION[2];
            TOUCH_DIRECTION[5] = TOUCH_DIRECTION[3];
            TOUCH_SIDES[5] = TOUCH_SIDES[1];
            TOUCH_SIDES[6] = TOUCH_SIDES[2];
        }
        // When mTouchSide has no row, mTouchDirectionX and mTouchDirectionY stay NaN.
        mTouchAnchorX = TOUCH_SIDES[mTouchAnchorSide][0];
        mTouchAnchorY = TOUCH_SIDES[mTouchAnchorSide][1];
        if(mTouchSide < TOUCH_DIRECTION.length){
            mTouchDirectionX = TOUCH_DIRECTION[mTouchSide][0];
            mTouchDirectionY = TOUCH_DIRECTION[mTouchSide][1];
        }
    }

    @Override
    public String toString() {
        return Float.isNaN(mTouchDirectionX) ? "rotation" : mTouchDirectionX + " , " + mTouchDirectionY;
    }
}
