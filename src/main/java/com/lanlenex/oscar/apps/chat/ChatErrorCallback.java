/*
 * Completes ChatViewModel's asynchronous work. For ids 0 to 2 a failed request clears the loading
 * flag and still posts a success event, and any other id ignores the error. A background result
 * re-runs group creation handling with the view model's current group.
 */
package com.lanlenex.oscar.apps.chat;

import com.lanlenex.oscar.helper.executor.AppExecutors;

public final class ChatErrorCallback implements io.reactivex.rxjava3.functions.Consumer, AppExecutors.ResultCallback2 {
    /**
     * Selects the error branch in accept; onResult does not use it.
     */
    public final int callbackId;
    public final ChatViewModel viewModel;

    public ChatErrorCallback(ChatViewModel chatViewModel, int callbackId) {
        this.callbackId = callbackId;
        this.viewModel = chatViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        int id = this.callbackId;
        ChatViewModel chatViewModel = this.viewModel;
        switch (id) {
            case 0:
                Throwable error = (Throwable) value;
                // Ids 0 to 2 all clear loading and post TRUE; case 1 differs only in the method it
                // uses to set the flag.
                chatViewModel.isLoading.postValue(Boolean.FALSE);
                chatViewModel.successEvent.postEvent(Boolean.TRUE);
                return;
            case 1:
                Throwable secondError = (Throwable) value;
                chatViewModel.isLoading.setValue(Boolean.FALSE);
                chatViewModel.successEvent.postEvent(Boolean.TRUE);
                return;
            case 2:
                Throwable thirdError = (Throwable) value;
                chatViewModel.isLoading.postValue(Boolean.FALSE);
                chatViewModel.successEvent.postEvent(Boolean.TRUE);
                return;
            default:
                Throwable otherError = (Throwable) value;
                chatViewModel.getClass();
                return;
        }
    }

    @Override // com.lanlenex.oscar.helper.executor.AppExecutors.ResultCallback2
    public final void onResult(Object value) {
        ChatViewModel chatViewModel = this.viewModel;
        String result = (String) value;
        // The string result is not used; the current groupChat field is passed, whatever its value
        // is at this moment.
        chatViewModel.onGroupChatCreated(chatViewModel.groupChat);
    }
}
