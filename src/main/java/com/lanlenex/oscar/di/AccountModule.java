/*
 * The account module handed to the app component; the component's account-manager provider only
 * checks that it is there and then reads the system AccountManager from the context.
 */
package com.lanlenex.oscar.di;

public final class AccountModule {
}
