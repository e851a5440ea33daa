/*
 * Maps a DTMF digit (0-9, *, #, A-D) to the ToneGenerator tone that plays it; any other text
 * gives -1.
 */
package com.obrenor.minirtcsdk;

import android.media.ToneGenerator;

public class DtmfTones {
    public static int getDTMFToneForDigit(String digit) {
        if (digit == null || digit.length() != 1) {
            return -1;
        }
        switch (Character.toUpperCase(digit.charAt(0))) {
            case '0': return ToneGenerator.TONE_DTMF_0;
            case '1': return ToneGenerator.TONE_DTMF_1;
            case '2': return ToneGenerator.TONE_DTMF_2;
            case '3': return ToneGenerator.TONE_DTMF_3;
            case '4': return ToneGenerator.TONE_DTMF_4;
            case '5': return ToneGenerator.TONE_DTMF_5;
            case '6': return ToneGenerator.TONE_DTMF_6;
            case '7': return ToneGenerator.TONE_DTMF_7;
            case '8': return ToneGenerator.TONE_DTMF_8;
            case '9': return ToneGenerator.TONE_DTMF_9;
            case '*': return ToneGenerator.TONE_DTMF_S;
            case '#': return ToneGenerator.TONE_DTMF_P;
            case 'A': return ToneGenerator.TONE_DTMF_A;
            case 'B': return ToneGenerator.TONE_DTMF_B;
            case 'C': return ToneGenerator.TONE_DTMF_C;
            case 'D': return ToneGenerator.TONE_DTMF_D;
            default: return -1;
        }
    }
}
