package com.lanlenex.oscar.util;

public class Utils {
}
