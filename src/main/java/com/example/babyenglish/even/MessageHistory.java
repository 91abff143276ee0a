/*
 * Immutable event carrying one string; HistoryFragment reloads its list when one arrives.
 */
package com.example.babyenglish.even;

public class MessageHistory {
    private MessageHistory(String s) {
        this.message = s;
    }

    public final String message;

    public static MessageHistory getInstance(String s) {
        return new MessageHistory(s);
    }
}
