/*
 * A Kotlin function that returns its String argument unchanged, shared through IDENTITY. A
 * non-String argument fails the cast.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import kotlin.jvm.functions.Function1;

public final class IdentityStringMapper implements Function1 {
    public static final IdentityStringMapper IDENTITY = new IdentityStringMapper();

    @Override
    public final Object invoke(Object obj) {
        String value = (String) obj;
        int flag = MeetingCallViewModel.DEFAULT_FLAG;
        return value;
    }
}
