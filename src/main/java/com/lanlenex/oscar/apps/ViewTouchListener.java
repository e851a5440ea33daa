/*
 * One touch listener serves three owners, chosen by mode. Mode 0 flags a NewsAppFragment search as
 * submitted. Mode 1 turns a tap on a day of a DailyMedicationsFragment date strip into the selected day.
 * Any other mode drags the floating button of CloseKeyboardButtonService. The target is cast to
 * its mode's owner type, so a mismatched pair throws ClassCastException.
 */
package com.lanlenex.oscar.apps;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.apps.medications.DailyMedicationsFragment;
import com.lanlenex.oscar.apps.medications.WeekHelper;
import com.lanlenex.oscar.services.CloseKeyboardButtonService;
import com.lanlenex.oscar.services.ServiceActionRunnable;

import java.util.Calendar;

public  final class ViewTouchListener implements View.OnTouchListener {


    public final int mode;
    public final Object target;

    public ViewTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target=target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (mode) {

            case 0 -> {
                ((NewsAppFragment) target).searchSubmitted = true;
                // Returning false lets the view go on handling the touch in its usual way.
                return false;
            }
          case 1 -> {
              DailyMedicationsFragment fragment=(DailyMedicationsFragment)target;
              // The touched cell's position is its day's count from the base day that WeekHelper
              // counts from; a touch between cells picks nothing.
              View cell = ((RecyclerView) view).findChildViewUnder(event.getX(), event.getY());
              if (event.getAction() == MotionEvent.ACTION_DOWN && cell != null) {
                  int dayOffset = ((RecyclerView) view).getChildAdapterPosition(cell);
                  fragment.medicationViewModel.durationDays.setValue(dayOffset);
                  fragment.medicationViewModel.scheduler.dayOffset = dayOffset;
                  Calendar calendar = WeekHelper.getBaseCalendar();
                  calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
                  fragment.medicationViewModel.loadRemindersForDate(calendar.getTime(), fragment.medicationViewModel.medicationName);
              }

              // Returning true for every action consumes the touch, including the moves and
              // releases that do nothing here.
              return true;
          }
          default ->  {
              CloseKeyboardButtonService buttonService=(CloseKeyboardButtonService)target;
              switch (event.getAction()) {
                  case MotionEvent.ACTION_DOWN:
                      // Record the initial touch position
                      buttonService.lastTouchX = buttonService.overlayParams.x - event.getRawX();
                      buttonService.lastTouchY = buttonService.overlayParams.y - event.getRawY();
                      int finalX = buttonService.overlayParams.x;
                      int finalY = buttonService.overlayParams.y;
                      // After 200 ms a ServiceActionRunnable runs with the position captured at
                      // press time; the Handler is bound to the calling thread's looper.
                      new Handler().postDelayed(
                              new ServiceActionRunnable(buttonService, finalX, finalY, 0),
                              200
                      );
                      break;

                  case MotionEvent.ACTION_MOVE:
                      // Update the position of the button when dragging
                      buttonService.overlayParams.x = (int) (event.getRawX() + buttonService.lastTouchX);
                      buttonService.overlayParams.y = (int) (event.getRawY() + buttonService.lastTouchY);
                      buttonService.windowManager.updateViewLayout(view, buttonService.overlayParams);
                      break;

              }
              return true;
          }
        }
    }
}
