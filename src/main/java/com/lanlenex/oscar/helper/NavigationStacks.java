/*
 * The app's stacks of navigation hosts: controllers holds the NavControllers and hosts the
 * NavHostFragments in use, the innermost (such as the remote-admin container) on top. Back
 * handling and navigation peek the tops. clear empties both; pushController pushes a controller;
 * pushHost pushes a host together with its controller; pop pops one of each when an inner host
 * goes away.
 */
package com.lanlenex.oscar.helper;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Stack;

public final class NavigationStacks {
    private static final NavigationStacks instance = new NavigationStacks();

    public final Stack<NavController> controllers = new Stack<>();
    public final Stack<NavHostFragment> hosts = new Stack<>();

    public static NavigationStacks getInstance() {
        return instance;
    }

    public void clear() {
        controllers.clear();
        hosts.clear();
    }

    public void pushController(NavController controller) {
        controllers.push(controller);
    }

    public void pushHost(NavHostFragment host) {
        hosts.push(host);
        controllers.push(host.getNavController());
    }

    public NavHostFragment topHost() {
        return hosts.isEmpty() ? null : hosts.peek();
    }

    public void pop() {
        if (!controllers.isEmpty()) {
            controllers.pop();
        }
        if (!hosts.isEmpty()) {
            hosts.pop();
        }
    }
}
