package com.lanlenex.oscar.util;

public class Scheduling {
}
