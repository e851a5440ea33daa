/*
 * Holds a FavoritePhoneContactDao, app executors and user preferences for other repositories;
 * ContactRepository keeps one as its local repository.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.FavoritePhoneContactDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.util.UserPreferences;

public class DataHelper {
    /**
     * Despite its name, holds the FavoritePhoneContactDao passed in as conversationDao.
     */
    public FavoritePhoneContactDao chatDao;
    public AppExecutors executor;
    public UserPreferences sessionManager;

    public DataHelper(FavoritePhoneContactDao conversationDao,
                          AppExecutors appExecutors,
                          UserPreferences userPreferences) {
        this.chatDao = conversationDao;
        this.executor = appExecutors;
        this.sessionManager = userPreferences;
    }
}
