package com.lanlenex.oscar.util.events;

public class Event {
}
