/*
 * The app's stacks of navigation hosts: c holds the NavControllers and d the NavHostFragments in
 * use, the innermost (such as the remote-admin container) on top. Back handling and navigation
 * peek the tops. g empties both; m pushes a controller; n pushes a host together with its
 * controller; l pops one of each when an inner host goes away.
 */
package com.braintreepayments.api;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Stack;

public final class o2 {
    private static final o2 instance = new o2();

    public final Stack<NavController> c = new Stack<>();
    public final Stack<NavHostFragment> d = new Stack<>();

    public static o2 h() {
        return instance;
    }

    public void g() {
        c.clear();
        d.clear();
    }

    public void m(NavController controller) {
        c.push(controller);
    }

    public void n(NavHostFragment host) {
        d.push(host);
        c.push(host.getNavController());
    }

    public NavHostFragment k() {
        return d.isEmpty() ? null : d.peek();
    }

    public void l() {
        if (!c.isEmpty()) {
            c.pop();
        }
        if (!d.isEmpty()) {
            d.pop();
        }
    }
}
