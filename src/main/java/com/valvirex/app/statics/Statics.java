package com.valvirex.app.statics;

/**
 * Keys here must stay unchanged, or values stored under an old key are no longer found.
 */
public class Statics {
    /**
     * Preference key of the current account's id.
     */
    public static final String ACCOUNT_ID = "account_id";
}
