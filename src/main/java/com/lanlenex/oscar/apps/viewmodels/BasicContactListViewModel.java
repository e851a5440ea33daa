/*
 * The concrete ContactListViewModel chosen when the preferences do not report the given id as the
 * current user.
 */
package com.lanlenex.oscar.apps.viewmodels;

public class BasicContactListViewModel extends ContactListViewModel {
}
