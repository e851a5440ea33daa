/*
 * An empty request body, for posts that carry no data.
 */
package com.lanlenex.oscar.model.remote;

public class EmptyRequest {
}
