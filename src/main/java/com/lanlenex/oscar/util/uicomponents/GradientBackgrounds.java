/*
 * Builds linear-gradient backgrounds for views. One has two colors and is sized from the view's
 * layout params and the screen; the other has seven colors and is sized from the screen height.
 * Both put the gradient in a zero-radius rounded-rectangle ShapeDrawable inside a
 * StateListDrawable and turn on dithering after setting it.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import com.lanlenex.oscar.OscarApplication;

public class GradientBackgrounds {

    public static void setGradientBackground( Context context, View view) {
        // Layout params are needed for the gradient length; without them the view is left
        // unchanged.
        if(view == null || view.getLayoutParams() == null) return;
        int[] colors = {Color.parseColor("#04081A"), Color.parseColor("#2A2A4D")};
        LinearGradient linGrad = null;
        if(OscarApplication.debugMode) {
            // Here the end point is 90% of the screen width by 90% of the layout height; the other
            // branch uses layout width by screen height instead.
            linGrad = new LinearGradient(0, 0, (int)(context.getResources().getDisplayMetrics().widthPixels * 0.9), (int)(view.getLayoutParams().height * 0.9),
                    colors,
                    null,
                    Shader.TileMode.CLAMP);
        }else{
            // Layout width 1000 with screen height 2000 ends the gradient at (900, 1800);
            // MATCH_PARENT (-1) truncates to 0 and WRAP_CONTENT (-2) to -1, giving an almost
            // vertical gradient.
            linGrad = new LinearGradient(0, 0, (int)(view.getLayoutParams().width * 0.9), (int)(context.getResources().getDisplayMetrics().heightPixels * 0.9),
                    colors,
                    null,
                    Shader.TileMode.CLAMP);
        }

        // All radii are zero, so the shape is a plain rectangle.
        float[] outerRadii = { 0, 0, 0, 0, 0, 0, 0, 0 };
        RoundRectShape rr = new RoundRectShape(outerRadii, null,
                null);
        ShapeDrawable sd = new ShapeDrawable();
        sd.setShape(rr);
        sd.getPaint().setShader(linGrad);
        StateListDrawable bg = new StateListDrawable();
        // An empty state set matches every state, so this drawable is always shown.
        bg.addState(new int[]{}, sd);
        view.setBackgroundDrawable(bg);
        view.getBackground().setDither(true);
    }

    /**
     * Unlike setGradientBackground there is no null check, so view must be non-null.
     */
    public static void setLongGradientBackground(Context context, View view){
        int[] colors = {Color.parseColor("#04081A"), Color.parseColor("#2A2A4D"),Color.parseColor("#35326C"), Color.parseColor("#36265A"), Color.parseColor("#2A1E43"), Color.parseColor("#1E162D"), Color.parseColor("#1E162D")};
        // Runs diagonally to (1.5 × screen height, screen height), for example (3000, 2000) on a
        // 2000 px tall screen; with null positions the seven colors are evenly spaced, and CLAMP
        // holds the last one beyond the end.
        LinearGradient linGrad = new LinearGradient(0, 0, (int)(context.getResources().getDisplayMetrics().heightPixels * 1.5), context.getResources().getDisplayMetrics().heightPixels,
                colors,
                null,
                Shader.TileMode.CLAMP);
        float[] outerRadii = { 0, 0, 0, 0, 0, 0, 0, 0 };
        RoundRectShape rr = new RoundRectShape(outerRadii, null,
                null);
        ShapeDrawable sd = new ShapeDrawable();
        sd.setShape(rr);
        sd.getPaint().setShader(linGrad);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{}, sd);
        view.setBackgroundDrawable(bg);
        view.getBackground().setDither(true);
    }
}
