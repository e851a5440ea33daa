/*
 * The database module handed to the app component (the component's database factory only checks
 * that it is there), together with the static checks of the contact editor: removeWhitespace
 * takes the spaces out of the phone text, then isValidPhone and isValidEmail tell whether a phone
 * number and an e-mail address have a valid form.
 */
package com.facebook.appevents.ml;

import android.util.Patterns;

public final class g {

    public static String removeWhitespace(String numbers) {
        return numbers.replaceAll("\\s", "");
    }

    public static boolean isValidPhone(String number) {
        return Patterns.PHONE.matcher(number).matches();
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
