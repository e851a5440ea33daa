/*
 * Debug host that places a SelectContactFragment into the main_fragment container when the
 * activity starts without one.
 */
package com.lanlenex.oscar.debug;

import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.chat.SelectContactFragment;
import com.lanlenex.oscar.helper.DeepLinkRouter;

import java.util.Map;

public class ContainerActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fragment is added on onStart only when none with this tag is present yet, so returning
        // to the started state adds no further instance or back-stack entry under the same tag.
        SelectContactFragment fragment = new SelectContactFragment();
        Map<Pair<String, Integer>, DeepLinkRouter.DeepLinkTarget> routes = DeepLinkRouter.routes;

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null && fragmentManager.findFragmentByTag("select_contact_fragment") == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.main_fragment, fragment, "select_contact_fragment");
            // Because of the back-stack entry, Back pops this transaction before it finishes the
            // activity.
            transaction.addToBackStack("select_contact_fragment");
            transaction.commit();
        }
    }
}
