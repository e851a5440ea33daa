package com.lanlenex.oscar.adapters;

public class ContactSelectAdapter {
}
