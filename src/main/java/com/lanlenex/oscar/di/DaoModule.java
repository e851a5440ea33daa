/*
 * The DAO module handed to the app component; the component's DAO factories only check that it
 * is there and then read each DAO from the database.
 */
package com.lanlenex.oscar.di;

public final class DaoModule {
}
