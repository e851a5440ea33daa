package com.lanlenex.oscar.util.listenerInterface;

public class LoginListener {
}
