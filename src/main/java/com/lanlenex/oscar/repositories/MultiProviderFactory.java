/*
 * Builds one of four repository types on each get() call from five injected Providers, with the
 * caseId fixed at construction choosing which. Each branch asks every provider in order and casts
 * its result, so the providers passed in must produce exactly the types that branch expects, or
 * get() throws ClassCastException. The chat, conversation and reminder repositories get their
 * AppExecutors by field assignment after construction, so provider5 must supply AppExecutors in
 * those cases. Nothing is cached, and every call returns a new instance.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.ChatDao;
import com.lanlenex.oscar.db.dao.ContactDao;
import com.lanlenex.oscar.db.dao.LocalConversationDao;
import com.lanlenex.oscar.db.dao.ReminderDao;
import com.lanlenex.oscar.apps.reminder.ReminderAlarmScheduler;
import com.lanlenex.oscar.helper.ExecutorWrapper;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.ChatImageLoader;
import com.lanlenex.oscar.util.UserPreferences;

import javax.inject.Provider;

public final class MultiProviderFactory implements Provider {
    /**
     * Picks the branch in get(): 0 builds a chat repository, 1 a conversation repository, 2 a
     * contact repository, and any other value a reminder repository.
     */
    public final int caseId;
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;
    public final Provider provider5;

    public MultiProviderFactory(Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, int caseId) {
        this.caseId = caseId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
    }

    @Override
    public Object get() {
        switch (caseId) {
            case 0: {
                ChatDao chatDao = (ChatDao)provider1.get();
                ApiRepository apiRepository = (ApiRepository)provider2.get();
                ChatImageLoader chatImageLoader = (ChatImageLoader)provider3.get();
                UserPreferences userPreferences = (UserPreferences)provider4.get();
                ChatRepository chatRepository = new ChatRepository(chatDao, apiRepository, chatImageLoader, userPreferences);
                // The executor is assigned only after the constructor has returned, so only code
                // that runs after construction sees this provider's AppExecutors.
                chatRepository.executor = (AppExecutors)provider5.get();
                return chatRepository;
            }
            case 1: {
                LocalConversationDao localConversationDao = (LocalConversationDao)provider1.get();
                // provider2 must yield a ChatRepository, because ConversationRepository reads that
                // repository's chatDao when it counts unseen items.
                ChatRepository chatRepository = (ChatRepository)provider2.get();
                LocalUserRepository userRepository2 = (LocalUserRepository)provider3.get();
                UserPreferences userPreferences = (UserPreferences)provider4.get();
                ConversationRepository conversationRepository = new ConversationRepository(localConversationDao, chatRepository, userRepository2, userPreferences);
                conversationRepository.executor = (AppExecutors)provider5.get();
                return conversationRepository;
            }
            case 2: {
                ApiRepository apiRepository = (ApiRepository)provider1.get();
                AppExecutors appExecutors = (AppExecutors)provider2.get();
                DataHelper dataHelper = (DataHelper)provider3.get();
                ContactDao contactDao = (ContactDao)provider4.get();
                ExecutorWrapper executorWrapper = (ExecutorWrapper)provider5.get();
                // Unlike the other cases, ContactRepository takes its AppExecutors through the
                // constructor, and provider5 supplies an ExecutorWrapper instead.
                return new ContactRepository(apiRepository, appExecutors, dataHelper, contactDao, executorWrapper);
            }
            // Any caseId other than 0, 1 or 2, including negative values, falls through to the
            // reminder repository.
            default: {
                ReminderDao reminderDao = (ReminderDao)provider1.get();
                AppExecutors appExecutors = (AppExecutors)provider2.get();
                ReminderAlarmScheduler reminderAlarmScheduler = (ReminderAlarmScheduler)provider3.get();
                UserPreferences userPreferences = (UserPreferences)provider4.get();
                ReminderRepository reminderRepository = new ReminderRepository(reminderDao, appExecutors, reminderAlarmScheduler, userPreferences);
                // The reminder repository receives AppExecutors twice: provider2 through the
                // constructor and provider5 as the executor field. These are different instances
                // if the two providers return different objects.
                reminderRepository.executor = (AppExecutors)provider5.get();
                return reminderRepository;
            }
        }
    }
}
