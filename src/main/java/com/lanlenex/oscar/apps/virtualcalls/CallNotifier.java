/*
 * The virtual-call notifier that the app component makes once and hands to VirtualCallManager,
 * which keeps it; the manager builds and posts the incoming-call notification itself, so nothing
 * is asked of this object.
 */
package com.lanlenex.oscar.apps.virtualcalls;

public class CallNotifier {
}
