/*
 * One page of a paged list the client hands out, with the cursors to the next and previous
 * pages. A subclass fetches a page (getPageRequest); getNextPage and getPrevPage fetch the
 * neighbours for the logged-in user in the page's order, and give null when there is none.
 */
package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.model.PageResponse;

import java.util.List;

public abstract class NexmoPage<T> {
    private final PageResponse<T> pageResponse;

    public NexmoPage(PageResponse<T> pageResponse) {
        this.pageResponse = pageResponse;
    }

    public PageResponse<T> getPageResponse() {
        return pageResponse;
    }

    public List<T> getData() {
        return pageResponse.getData();
    }

    public boolean hasNext() {
        return pageResponse.getLinks() != null && pageResponse.getLinks().getNext() != null;
    }

    public boolean hasPrev() {
        return pageResponse.getLinks() != null && pageResponse.getLinks().getPrev() != null;
    }

    public abstract void getPageRequest(String id, Integer pageSize, NexmoPageOrder order, String cursor, String startDate, NexmoRequestListener<NexmoPage<T>> listener);

    protected void getNextPage(NexmoRequestListener<NexmoPage<T>> listener) {
        if (!hasNext()) {
            listener.onSuccess(null);
            return;
        }
        getPageRequest(NexmoClient.get().getUser().getId(), pageResponse.getPageSize(), order(), pageResponse.getLinks().getNext(), null, listener);
    }

    protected void getPrevPage(NexmoRequestListener<NexmoPage<T>> listener) {
        if (!hasPrev()) {
            listener.onSuccess(null);
            return;
        }
        getPageRequest(NexmoClient.get().getUser().getId(), pageResponse.getPageSize(), order(), pageResponse.getLinks().getPrev(), null, listener);
    }

    private NexmoPageOrder order() {
        return NexmoPageOrder.NexmoPageOrderDesc.getValue().equals(pageResponse.getFilter()) ? NexmoPageOrder.NexmoPageOrderDesc : NexmoPageOrder.NexmoPageOrderAsc;
    }
}
