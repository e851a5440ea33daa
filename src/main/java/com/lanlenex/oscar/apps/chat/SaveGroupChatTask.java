/*
 * Background step after a group chat has been fetched: stores the view model's group chat and
 * returns its id for the result callback that follows on the main thread (ChatErrorCallback reads a
 * String).
 */
package com.lanlenex.oscar.apps.chat;

import java.util.concurrent.Callable;

public final class SaveGroupChatTask implements Callable<Object> {
    public final ChatViewModel viewModel;
    public final int kind;

    public SaveGroupChatTask(ChatViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object call() {
        viewModel.groupRepository.saveGroupChat(viewModel.groupChat);
        return viewModel.groupChat.getId();
    }
}
