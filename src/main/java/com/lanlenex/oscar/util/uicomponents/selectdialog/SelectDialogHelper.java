package com.lanlenex.oscar.util.uicomponents.selectdialog;

public class SelectDialogHelper {
}
