/*
 * Base of the request bodies sent to the conversation service; Gson writes only each subclass's
 * own fields.
 */
package com.obrenor.clientcore.model.request_info;

import java.io.Serializable;

public abstract class RequestInfo implements Serializable {
}
