/*
 * The component's root module: holds the application Context that the Context provider hands out.
 * Built once in OscarApplication.onCreate, before the component.
 */
package com.lanlenex.oscar.di;

import android.content.Context;

public final class AppModule2 {
    public final Context context;

    public AppModule2(Context context) {
        this.context = context;
    }
}
