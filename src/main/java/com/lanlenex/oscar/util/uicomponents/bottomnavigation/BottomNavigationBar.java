package com.lanlenex.oscar.util.uicomponents.bottomnavigation;

public class BottomNavigationBar {
}
