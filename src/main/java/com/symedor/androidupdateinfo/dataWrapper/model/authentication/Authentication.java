/*
 * Gson model of an auth reply: an error flag and a nested Data object whose token field carries
 * the issued token.
 */
package com.symedor.androidupdateinfo.dataWrapper.model.authentication;

/**
 * Reply of user registration (data holds the token) and of the FCM token registration.
 */
public class Authentication {
    private boolean isError;
    private Data data;

    public boolean getIsError() {
        return isError;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested, so Gson can create it without an enclosing instance.
     */
    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
