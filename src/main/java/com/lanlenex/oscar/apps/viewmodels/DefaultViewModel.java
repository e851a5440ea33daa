/*
 * Subclass of ContactListViewModel that adds nothing, so it behaves exactly as its parent.
 */
package com.lanlenex.oscar.apps.viewmodels;

public class DefaultViewModel extends ContactListViewModel {

}
