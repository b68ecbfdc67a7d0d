package com.mx.stringobf.obf;

/**
 * Stand-in for the runtime of the string-hiding tool, which no registry serves. It returns its
 * argument unchanged: the hidden strings stay hidden and nothing is decoded.
 */
public final class MXEx {

    private MXEx() {
    }

    public static String s(String hidden) {
        return hidden;
    }
}
