/*
 * Callback interface that receives InternalMediaStatusEvent objects through a single method.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.InternalMediaStatusEvent;

public interface IInternalMediaStatusEventListener {

    void onInternalMediaStatusEvent(InternalMediaStatusEvent event);


}
