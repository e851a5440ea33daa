/*
 * The component's root module: holds the application Context that the Context provider hands out.
 * Built once in OscarApplication.onCreate, before the component.
 */
package com.lanlenex.oscar.di;

import android.content.Context;

public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
