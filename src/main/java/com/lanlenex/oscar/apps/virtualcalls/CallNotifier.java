/*
 * The notifier that VirtualCallManager holds for virtual (operator) calls. It keeps no state;
 * one shared instance comes from CallNotifierFactory.
 */
package com.lanlenex.oscar.apps.virtualcalls;

public final class CallNotifier {
}
