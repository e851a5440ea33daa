/*
 * Shared click listener whose type decides how target is cast. With 0, target is cast to
 * ChangeBaseUrlActivity and a fixed URL is applied with flag false. Any other type casts target to
 * AssistantFragment and forwards the clicked view.
 */
package com.lanlenex.oscar.debug;

import android.view.View;

import com.lanlenex.oscar.apps.assistant.AssistantFragment;

public final class ObjectClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ObjectClickListener(Object obj, int id) {
        this.type = id;
        this.target = obj;
    }

    @Override
    public final void onClick(View it) {
        // A target of the wrong class throws ClassCastException at click time, not at
        // construction.
        switch (this.type) {
            case 0:
                ((ChangeBaseUrlActivity) this.target).applyUrl("https://api.dev.service.example", false);
                return;
            default:
                ((AssistantFragment) this.target).popBackStackFromView(it);
                return;
        }
    }
}
