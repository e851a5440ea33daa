/*
 * The injection entry points of the app's component: BaseFragment and BaseAppFragment call these
 * from their attach step to receive their shared dependencies. AppComponent implements them.
 */
package com.lanlenex.oscar.di;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.BaseAppFragment;

public interface AppModule {
    void inject(BaseFragment baseFragment);

    void inject(BaseAppFragment baseAppFragment);
}
