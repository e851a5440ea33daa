package com.lanlenex.oscar.util;

public class CrashHandler {
}
