/*
 * Supplies shared button listeners for dialogs, each constant built with an index that onClick
 * switches on. Index 0 cancels the dialog and index 6 does nothing. Every other index dismisses
 * it, including 7 and any value outside 0 to 15. The constants hold only that index, so one
 * instance can serve many dialogs at once.
 */
package com.lanlenex.oscar.activities;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

  /**
   * Uses cancel rather than dismiss: DialogInterface.cancel also notifies an OnCancelListener, so
   * dialogs that react to cancellation need this instance.
   */
  public static final DialogDismissListener CANCEL_CALL =
      new DialogDismissListener(0);
  public static final DialogDismissListener DISMISS_MAIN =
      new DialogDismissListener(1);
  public static final DialogDismissListener DISMISS_SELECTION =
      new DialogDismissListener(2);
  public static final DialogDismissListener DISMISS_CLIENT_LIST =
      new DialogDismissListener(3);
  public static final DialogDismissListener DISMISS_MEMBER_DETAIL =
      new DialogDismissListener(4);
  public static final DialogDismissListener DISMISS_PAYMENT =
      new DialogDismissListener(5);
  /**
   * onClick takes no action for this index, unlike every other constant.
   */
  public static final DialogDismissListener DISMISS_LOGIN =
      new DialogDismissListener(6);
  public static final DialogDismissListener DISMISS_DEFAULT =
      new DialogDismissListener(7);
  public static final DialogDismissListener DISMISS_GALLERY =
      new DialogDismissListener(8);
  public static final DialogDismissListener DISMISS_ACCOUNT =
      new DialogDismissListener(9);
  public static final DialogDismissListener DISMISS_DEVICE =
      new DialogDismissListener(10);
  public static final DialogDismissListener DISMISS_SETTINGS =
      new DialogDismissListener(11);
  public static final DialogDismissListener DISMISS_ADD_MEMBER =
      new DialogDismissListener(12);
  public static final DialogDismissListener DISMISS_NOOP =
      new DialogDismissListener(13);
  public static final DialogDismissListener DISMISS_UTILITY =
      new DialogDismissListener(14);
  public static final DialogDismissListener DISMISS_FALLBACK =
      new DialogDismissListener(15);

  /**
   * Fixed at construction. Any int is accepted, and values with no case fall into the default
   * dismiss branch.
   */
  public final int index;

  public DialogDismissListener(final int index) {
    this.index = index;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    switch (this.index) {
      case 0:
        dialog.cancel();
        break;
      case 1:
        dialog.dismiss();
        break;
      case 2:
        dialog.dismiss();
        break;
      case 3:
        dialog.dismiss();
        break;
      case 4:
        dialog.dismiss();
        break;
      case 5:
        dialog.dismiss();
        break;
      case 6:
        // no action; the dialog stays open
        break;
      case 8:
        dialog.dismiss();
        break;
      case 9:
        dialog.dismiss();
        break;
      case 10:
        dialog.dismiss();
        break;
      case 11:
        dialog.dismiss();
        break;
      case 12:
        dialog.dismiss();
        break;
      case 13:
        dialog.dismiss();
        break;
      case 14:
        dialog.dismiss();
        break;
      // Index 7 shares the default branch, so an index without its own case behaves exactly like
      // DISMISS_DEFAULT.
      case 7:
      default:
        dialog.dismiss();
        break;
    }
  }
}
