/*
 * Maps an incoming deep-link URI to an in-app navigation target, keyed by both the URI path and an
 * integer read from the nav controller, then copies selected query parameters into a Bundle under
 * renamed keys before navigating. The routes table is filled once in the static initializer and
 * only read by handleDeepLink. createNavAction and navigateSafely build and run directions for
 * other callers, and navigateSafely records a failed navigation in Crashlytics instead of
 * crashing.
 */
package com.lanlenex.oscar.helper;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.ChangePasswordArgs;
import com.lanlenex.oscar.R;

import java.util.HashMap;
import java.util.Map;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

public class DeepLinkRouter {
        /**
         * Pairs a navigation target with the query-parameter renames that handleDeepLink applies
         * when the route matches.
         */
        public static class DeepLinkTarget {
            public NavDirections target;
            /**
             * In each pair, first is the query parameter name read from the URI and second is the
             * Bundle key the value is stored under.
             */
            public Pair<String, String>[] paramMapping;   // from, to

            public DeepLinkTarget(NavDirections target, Pair<String, String>[] paramMapping) {
                this.target = target;
                this.paramMapping = paramMapping;
            }
        }

        /**
         * Keyed by (path, id), so one path can lead to different targets depending on the id, as
         * the two password recovery entries show; the map is static, public and mutable.
         */
        public static Map<Pair<String, Integer>, DeepLinkTarget> routes = new HashMap<>();

        static {
            AppNavDirections.ActionGlobalChangePassword ap = new AppNavDirections.ActionGlobalChangePassword();
            // For "/en/auth/password_recovery?code=X&email=Y" while the id is R.id.nav_main, the
            // Bundle receives recoveryCode=X and email=Y.
            routes.put(new Pair<>("/en/auth/password_recovery", R.id.nav_main),
                    new DeepLinkTarget(ap, new Pair[]{
                            new Pair<>("code", "recoveryCode"), new Pair<>("email", "email")
                    }));

            ChangePasswordArgs cpa = new ChangePasswordArgs();
            routes.put(new Pair<>("/en/auth/password_recovery", R.id.nav_login),
                    new DeepLinkTarget(cpa, new Pair[]{
                            new Pair<>("code", "recoveryCode"), new Pair<>("email", "email")
                    }));
        }

        public static NavDirections createNavAction(String projectId, String userId,
                                                            boolean expired, boolean paid, String response) {
            // A non-null projectId selects the subscription action and ignores expired, paid and
            // response; otherwise the payment-choose action carries all four values in its
            // arguments.
            if (projectId != null) {
                return new AppNavDirections.ActionNavProjectSubscriptionFragment(userId);
            } else {
                AppNavDirections.ActionNavPaymentChooseFragment action =
                        new AppNavDirections.ActionNavPaymentChooseFragment();
                action.values.put("expired", expired);
                action.values.put("paid", paid);
                action.values.put("response", response);
                action.values.put("user_id", userId);
                return action;
            }
        }

        public static void navigateSafely(NavController controller, NavDirections direction) {
            // A null controller makes the call a silent no-op.
            if (controller == null) return;
            // In case there is no valid navigation link/action, prevent crash and record exception.
            try {
                controller.navigate(direction);
            } catch (IllegalArgumentException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        static public boolean handleDeepLink(NavController navController, Uri data) {
            // Paths are compared exactly, so a trailing slash or a different case finds no route
            // and the method returns false.
            if (data.getPath() != null) {
                // The lookup depends on Pair equality over both parts: the id is the graph's
                // (nav_main in MainActivity, nav_login in OnboardingActivity), as the routes name.
                Pair key = new Pair<>(data.getPath(), navController.getGraph().getId());
                DeepLinkTarget target = routes.get(key);
                if (target != null) {
                    Bundle values = new Bundle();
                    // Map query parameters to arguments
                    for (Pair<String, String> p : target.paramMapping) {
                        // Missing query parameters are skipped rather than stored as null, so the
                        // target receives only the keys present in the URI.
                        String v = data.getQueryParameter(p.first);
                        if (v != null) values.putString(p.second, v);
                    }
                    navController.navigate(target.target.getActionId(), values, null);
                    return true;
                }
            }

            // A false result tells the caller that no route matched and no navigation happened.
            return false;
        }
    }
