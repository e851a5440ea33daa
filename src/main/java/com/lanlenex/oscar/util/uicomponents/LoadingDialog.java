package com.lanlenex.oscar.util.uicomponents;

public class LoadingDialog {
}
