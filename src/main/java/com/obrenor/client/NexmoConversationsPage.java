/*
 * A page of the logged-in user's conversations; made from the core's page by wrapping each
 * conversation, and fetching its neighbours through the core client.
 */
package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.conversation.Conversation;

import java.util.ArrayList;
import java.util.List;

public class NexmoConversationsPage extends NexmoPage<NexmoConversation> {

    public NexmoConversationsPage(PageResponse<NexmoConversation> pageResponse) {
        super(pageResponse);
    }

    public static void CreateNexmoConversationsPageFromConversation(PageResponse<Conversation> page, NexmoRequestListener<NexmoPage<NexmoConversation>> listener) {
        listener.onSuccess(new NexmoConversationsPage(convert(page)));
    }

    private static PageResponse<NexmoConversation> convert(PageResponse<Conversation> page) {
        List<NexmoConversation> conversations = new ArrayList<>();
        if (page.getData() != null) {
            for (Conversation conversation : page.getData()) {
                conversations.add(new NexmoConversation(conversation));
            }
        }
        return new PageResponse<>(page.getPageSize(), page.getCursor(), page.getFilter(), conversations, page.getLinks());
    }

    @Override
    public void getPageRequest(String userId, Integer pageSize, NexmoPageOrder order, String cursor, String startDate, NexmoRequestListener<NexmoPage<NexmoConversation>> listener) {
        NexmoClient.get().getCoreConversationClient().getConversationsPage(userId, pageSize, cursor, order, null, new ICoreAPIActionListener<PageResponse<Conversation>>() {
            @Override
            public void onSuccess(PageResponse<Conversation> result) {
                if (result == null) {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                    return;
                }
                CreateNexmoConversationsPageFromConversation(result, listener);
            }

            @Override
            public void onError(CoreConversationApiError error) {
                listener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }
}
